/*
 * Holds a set of values for one object: final setters store each value in a private field, and
 * final getters return it unchanged, with nothing validated or copied on the way. The non-final
 * methods k(), l() and n() and the empty methods a(View), a(View, Map, Map), b(View) and s() do
 * nothing beyond their defaults here, so a subclass can override them.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import java.util.List;
import java.util.Map;

public class w {

    private String a;
    private List<com.google.android.gms.ads.formats.c.b> b;
    private String c;
    private com.google.android.gms.ads.formats.c.b d;
    private String e;
    private String f;
    /**
     * Boxed, so g() returns null until a(Double) is called, and unboxing that result into a double
     * would then throw NullPointerException.
     */
    private Double g;
    private String h;
    private String i;
    private View l;
    private View m;
    /**
     * k, l and n have no setter in this class, so k(), l() and n() return false, null and 0 unless
     * a subclass overrides them.
     */
    private boolean k;
    private float n;
    private com.google.android.gms.ads.l j;
    private Object o;
    /**
     * Created once and never replaced, so p() never returns null and always returns this same
     * Bundle; extras a caller puts into it are seen by every later caller.
     */
    private Bundle p = new Bundle();
    private boolean q;
    private boolean r;

    /**
     * Several overloads named a take a reference, so a call such as a(null) does not compile
     * without a cast, and a String argument picks this overload rather than a(Object).
     */
    public final void a(String value) {
        this.a = value;
    }

    public final void a(List<com.google.android.gms.ads.formats.c.b> value) {
        this.b = value;
    }

    public final void b(String value) {
        this.c = value;
    }

    public final void a(com.google.android.gms.ads.formats.c.b value) {
        this.d = value;
    }

    public final void c(String value) {
        this.e = value;
    }

    public final void d(String value) {
        this.f = value;
    }

    public final void a(Double value) {
        this.g = value;
    }

    public final void e(String value) {
        this.h = value;
    }

    public final void f(String value) {
        this.i = value;
    }

    public final void a(com.google.android.gms.ads.l value) {
        this.j = value;
    }

    public final void a(Object value) {
        this.o = value;
    }

    public final void a(boolean value) {
        this.q = value;
    }

    public final void b(boolean value) {
        this.r = value;
    }

    public final String a() {
        return a;
    }

    public final List<com.google.android.gms.ads.formats.c.b> b() {
        return b;
    }

    public final String c() {
        return c;
    }

    public final com.google.android.gms.ads.formats.c.b d() {
        return d;
    }

    public final String e() {
        return e;
    }

    public final String f() {
        return f;
    }

    public final Double g() {
        return g;
    }

    public final String h() {
        return h;
    }

    public final String i() {
        return i;
    }

    public final com.google.android.gms.ads.l j() {
        return j;
    }

    public boolean k() {
        return k;
    }

    public View l() {
        return l;
    }

    public final View m() {
        return m;
    }

    public float n() {
        return n;
    }

    public final Object o() {
        return o;
    }

    public final Bundle p() {
        return p;
    }

    public final boolean q() {
        return q;
    }

    public final boolean r() {
        return r;
    }

    public void a(View view) {}

    public void a(View view, Map<String, View> map, Map<String, View> map1) {
    }

    public void b(View view) {}

    public void s() {}
}
