/*
 * Receives Binder calls for IStreetViewPanoramaViewDelegate and sends transaction codes 1 to 9 to
 * its abstract methods, in the same pattern as t: check the descriptor, read the arguments, call,
 * then write the no-exception marker and any result. a(IBinder) returns null for a null binder. It
 * returns the local object when queryLocalInterface yields one that implements the interface, and
 * otherwise a new aa built from the binder.
 */
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate;

public abstract class z extends Binder
    implements IStreetViewPanoramaViewDelegate
{

    public static IStreetViewPanoramaViewDelegate a(IBinder ibinder)
    {
        IStreetViewPanoramaViewDelegate istreetviewpanoramaviewdelegate;
        if(ibinder != null)
        {
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            if(iinterface != null && (iinterface instanceof IStreetViewPanoramaViewDelegate))
                istreetviewpanoramaviewdelegate = (IStreetViewPanoramaViewDelegate)iinterface;
            else
                istreetviewpanoramaviewdelegate = new aa(ibinder);
        } else
        {
            istreetviewpanoramaviewdelegate = null;
        }
        return istreetviewpanoramaviewdelegate;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        boolean flag = true;
        switch(i)
        {
        default:
            // Unknown codes go to Binder.onTransact, whose return value becomes the result; every
            // listed code returns true.
            flag = super.onTransact(i, parcel, parcel1, j);
            break;

        case 1598968902: 
            parcel1.writeString("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            break;

        case 1: // '\001'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            // The returned delegate is sent as its binder, or as a null binder when it is null,
            // and t.a can turn that binder back into an IStreetViewPanoramaDelegate.
            IStreetViewPanoramaDelegate istreetviewpanoramadelegate = a();
            parcel1.writeNoException();
            IBinder ibinder1 = null;
            if(istreetviewpanoramadelegate != null)
                ibinder1 = istreetviewpanoramadelegate.asBinder();
            parcel1.writeStrongBinder(ibinder1);
            break;

        case 2: // '\002'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            Bundle bundle1 = null;
            // A 0 flag passes null to a, and a nonzero flag builds the Bundle through
            // Bundle.CREATOR.
            if(parcel.readInt() != 0)
                bundle1 = Bundle.CREATOR.createFromParcel(parcel);
            a(bundle1);
            parcel1.writeNoException();
            break;

        case 3: // '\003'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            // Codes 3 to 6 carry no arguments and no result beyond the exception marker.
            b();
            parcel1.writeNoException();
            break;

        case 4: // '\004'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            c();
            parcel1.writeNoException();
            break;

        case 5: // '\005'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            d();
            parcel1.writeNoException();
            break;

        case 6: // '\006'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            e();
            parcel1.writeNoException();
            break;

        case 7: // '\007'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            Bundle bundle = null;
            if(parcel.readInt() != 0)
                bundle = Bundle.CREATOR.createFromParcel(parcel);
            // The same Bundle object given to b is written back after the call, so whatever b puts
            // into it reaches the caller. A null input gives a reply of 0 alone.
            b(bundle);
            parcel1.writeNoException();
            if(bundle != null)
            {
                parcel1.writeInt(1);
                bundle.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 8: // '\b'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            // The view goes back as its binder, or as a null binder when f returns null.
            com.google.android.gms.b.h view = f();
            parcel1.writeNoException();
            IBinder ibinder = null;
            if(view != null)
                ibinder = view.asBinder();
            parcel1.writeStrongBinder(ibinder);
            break;

        case 9: // '\t'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
            // The incoming binder passes through ah.a before a receives it.
            a(ah.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;
        }
        return flag;
    }
}
