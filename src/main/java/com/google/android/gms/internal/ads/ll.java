/*
 * Sends calls across a Binder connection: each method builds a Parcel from x(), writes its
 * arguments and passes the parcel with its own integer code from 1 to 13. Methods that need an
 * answer call a(code, parcel), read the returned reply and recycle it; the rest call b(code,
 * parcel) and read nothing back. The receiving side tells calls apart by code and reads arguments
 * in the order they were written, so neither the codes nor the write order can change on one side
 * alone.
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ll extends cud implements lj {
    ll(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void a(Bundle bundle) throws RemoteException {
        Parcel parcel = x();
        cuf.a(parcel, bundle);
        b(1, parcel);
    }

    @Override
    public final void f() throws RemoteException {
        b(2, x());
    }

    @Override
    public final void g() throws RemoteException {
        b(3, x());
    }

    @Override
    public final void h() throws RemoteException {
        b(4, x());
    }

    @Override
    public final void i() throws RemoteException {
        b(5, x());
    }

    @Override
    public final void b(Bundle bundle) throws RemoteException {
        Parcel parcel = x();
        cuf.a(parcel, bundle);
        Parcel reply = a(6, parcel);
        // A nonzero leading int means the remote side returned Bundle contents, which are read
        // back into the caller's own bundle; a zero leaves that bundle unchanged.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void j() throws RemoteException {
        b(7, x());
    }

    @Override
    public final void k() throws RemoteException {
        b(8, x());
    }

    @Override
    public final void l() throws RemoteException {
        b(9, x());
    }

    @Override
    public final void d() throws RemoteException {
        b(10, x());
    }

    @Override
    public final boolean e() throws RemoteException {
        Parcel reply = a(11, x());
        boolean result = cuf.a(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void a(int requestCode, int resultCode, Intent intent) throws RemoteException {
        Parcel parcel = x();
        parcel.writeInt(requestCode);
        parcel.writeInt(resultCode);
        cuf.a(parcel, intent);
        b(12, parcel);
    }

    @Override
    public final void a(com.google.android.gms.dynamic.IObjectWrapper object) throws RemoteException {
        Parcel parcel = x();
        cuf.a(parcel, object);
        b(13, parcel);
    }
}
