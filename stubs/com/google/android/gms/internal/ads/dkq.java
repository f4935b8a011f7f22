/* Small replacement for Play services' video controller interface (shrunk name). */
package com.google.android.gms.internal.ads;

public interface dkq {
}
