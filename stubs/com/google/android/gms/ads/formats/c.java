/* Small replacement for Play services' native ad type and its image (shrunk names). */
package com.google.android.gms.ads.formats;

public abstract class c {
    public abstract static class b {
    }
}
