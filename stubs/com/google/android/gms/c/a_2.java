/* Small replacement for Play services' task base type (shrunk name). */
package com.google.android.gms.c;

public abstract class a_2<TResult> {
}
