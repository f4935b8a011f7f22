/* Small replacement for Play services' precondition checks (shrunk name). */
package com.google.android.gms.common.internal;

public final class n {
    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void a(boolean state, Object errorMessage) {
        if (!state) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
