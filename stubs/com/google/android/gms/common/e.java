/* Stand-in for Play services' "services not available" exception (shrunk name). */
package com.google.android.gms.common;

public final class e extends Exception {
    public e(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
