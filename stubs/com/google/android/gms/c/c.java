/* Small replacement for Play services' task completion callback (shrunk name). */
package com.google.android.gms.c;

interface c<TResult> {
    void a(a_2<TResult> task);
}
