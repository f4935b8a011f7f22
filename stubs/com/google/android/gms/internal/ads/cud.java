/*
 * Small replacement for Play services' binder proxy base (shrunk name): x() gives a data parcel
 * with the interface token written; a(..) and b(..) transact and read the reply's exception.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class cud implements IInterface {
    private final IBinder a;
    private final String b;

    protected cud(IBinder binder, String descriptor) {
        this.a = binder;
        this.b = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return a;
    }

    protected final Parcel x() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    /** Transacts and returns the reply, which the caller recycles. */
    protected final Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final void b(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
