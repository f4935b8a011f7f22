/* Small replacement for Play services' IAdOverlay interface (shrunk name), with ll's methods. */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface lj extends IInterface {
    void a(Bundle bundle) throws RemoteException;

    void f() throws RemoteException;

    void g() throws RemoteException;

    void h() throws RemoteException;

    void i() throws RemoteException;

    void b(Bundle bundle) throws RemoteException;

    void j() throws RemoteException;

    void k() throws RemoteException;

    void l() throws RemoteException;

    void d() throws RemoteException;

    boolean e() throws RemoteException;

    void a(int requestCode, int resultCode, Intent intent) throws RemoteException;

    void a(com.google.android.gms.dynamic.IObjectWrapper object) throws RemoteException;
}
