/* Small replacement for Play services' object wrapper interface (shrunk name). */
package com.google.android.gms.b;

import android.os.IInterface;

public interface a_2 extends IInterface {
}
