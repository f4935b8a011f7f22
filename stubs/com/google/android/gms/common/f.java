/* Stand-in for Play services' "services need repair" exception (shrunk name). */
package com.google.android.gms.common;

public class f extends Exception {
    public f(String message) {
        super(message);
    }
}
