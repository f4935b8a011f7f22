/*
 * Drives the proxy ll against a local Binder that plays the remote overlay and records what
 * arrives. Each proxy call is expected to send its own transaction code after the interface token.
 * The test checks the codes in call order, the arguments sent with code 12, and that the bundle
 * passed with code 6 is filled only when the reply says so.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayProxyTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.overlay.client.IAdOverlay";

    /** The remote side: records each call and answers 6 with a filled bundle and 11 with true. */
    private static class Overlay extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final List<Object> args = new ArrayList<>();
        boolean fill;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the caller wrote this descriptor first, so every
            // recorded code also shows that the token was sent.
            data.enforceInterface(DESCRIPTOR);
            codes.add(code);
            if (code == 12) {
                args.add(data.readInt());
                args.add(data.readInt());
                // The intent travels as a presence flag followed by its parcel; only its action is
                // kept for the assertion.
                args.add(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data).getAction() : null);
            }
            reply.writeNoException();
            if (code == 6) {
                // The leading int says whether a bundle follows. With fill false, the test expects
                // the caller's bundle to be left untouched.
                reply.writeInt(fill ? 1 : 0);
                Bundle state = new Bundle();
                state.putString("state", "saved");
                state.writeToParcel(reply, 0);
            } else if (code == 11) {
                reply.writeInt(1);
            }
            return true;
        }
    }

    @Test
    public void eachCallSendsItsOwnCodeWithTheInterfaceToken() throws Exception {
        Overlay overlay = new Overlay();
        ll proxy = new ll(overlay);
        proxy.a(new Bundle());
        proxy.f();
        proxy.g();
        proxy.h();
        proxy.i();
        Bundle untouched = new Bundle();
        proxy.b(untouched);
        proxy.j();
        proxy.k();
        proxy.l();
        proxy.d();
        assertTrue(proxy.e());
        proxy.a(7, -1, new Intent("done"));
        proxy.a((com.google.android.gms.dynamic.IObjectWrapper) null);
        overlay.fill = true;
        Bundle filled = new Bundle();
        proxy.b(filled);

        // Code 6 appears twice, once for each b call, before and after fill is set.
        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 6), overlay.codes);
        assertEquals(List.of(7, -1, "done"), overlay.args);
        assertFalse(untouched.containsKey("state"));
        assertEquals("saved", filled.getString("state"));
    }
}
