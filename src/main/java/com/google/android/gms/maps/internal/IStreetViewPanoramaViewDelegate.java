/*
 * Methods that can throw RemoteException. z.onTransact maps transaction codes 1 to 9 to a(),
 * a(Bundle), b(), c(), d(), e(), b(Bundle), f() and a(ag) in that order, so the wire codes, not
 * the declaration order here, decide which method each call reaches.
 */
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.ag;

public interface IStreetViewPanoramaViewDelegate
    extends IInterface
{

    public abstract IStreetViewPanoramaDelegate a()
        throws RemoteException;

    public abstract void a(Bundle bundle)
        throws RemoteException;

    public abstract void a(ag callback)
        throws RemoteException;

    public abstract void b()
        throws RemoteException;

    public abstract void b(Bundle bundle)
        throws RemoteException;

    public abstract void c()
        throws RemoteException;

    public abstract void d()
        throws RemoteException;

    public abstract void e()
        throws RemoteException;

    public abstract com.google.android.gms.b.h f()
        throws RemoteException;
}
