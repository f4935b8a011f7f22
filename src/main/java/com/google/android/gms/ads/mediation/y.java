/*
 * Declares one method, getVideoController(), through which an implementer hands out its dkq.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.dkq;

public interface y {
    dkq getVideoController();
}
