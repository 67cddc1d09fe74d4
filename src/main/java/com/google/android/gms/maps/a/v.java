/*
 * Declares methods callable through IInterface, each able to throw RemoteException. Several match
 * IStreetViewPanoramaViewDelegate, including a() returning IStreetViewPanoramaDelegate and the
 * Bundle-taking a and b. Here, though, f() returns nothing, g() returns a boolean, and two more a
 * overloads take com.google.android.gms.b.h values.
 */
package com.google.android.gms.maps.a;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

public interface v
    extends IInterface
{

    public abstract com.google.android.gms.b.h a(com.google.android.gms.b.h h, com.google.android.gms.b.h h1, Bundle bundle)
        throws RemoteException;

    public abstract IStreetViewPanoramaDelegate a()
        throws RemoteException;

    public abstract void a(Bundle bundle)
        throws RemoteException;

    public abstract void a(com.google.android.gms.b.h h, StreetViewPanoramaOptions streetviewpanoramaoptions, Bundle bundle)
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

    public abstract void f()
        throws RemoteException;

    public abstract boolean g()
        throws RemoteException;

}
