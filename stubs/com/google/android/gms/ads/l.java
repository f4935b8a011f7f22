/* Small replacement for Play services' video controller (shrunk name). */
package com.google.android.gms.ads;

public final class l {
}
