/*
 * Receives Binder calls for IStreetViewPanoramaDelegate and turns each numbered transaction into a
 * call on the matching abstract method, which a concrete subclass supplies. a(IBinder) gives
 * callers the interface for a binder: the local object when queryLocalInterface returns one that
 * implements it, otherwise a new u built from the binder. For each transaction, onTransact checks
 * the descriptor and reads arguments in the order the sender wrote them. It then calls the method
 * and writes a no-exception marker, followed by any result.
 */
package com.google.android.gms.maps.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class t extends Binder implements IStreetViewPanoramaDelegate
{

    /**
     * A null binder gives null. If queryLocalInterface returns an object of another type, that
     * object is ignored and u is used instead.
     */
    public static IStreetViewPanoramaDelegate a(IBinder ibinder)
    {
        IStreetViewPanoramaDelegate istreetviewpanoramadelegate;
        if(ibinder != null)
        {
            IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if(iinterface != null && (iinterface instanceof IStreetViewPanoramaDelegate))
                istreetviewpanoramadelegate = (IStreetViewPanoramaDelegate)iinterface;
            else
                istreetviewpanoramadelegate = new u(ibinder);
        } else
        {
            istreetviewpanoramadelegate = null;
        }
        return istreetviewpanoramadelegate;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
        throws RemoteException
    {
        // Every listed code leaves flag true. Only the default branch takes its value from
        // Binder.onTransact.
        boolean flag = true;
        switch(i)
        {
        default:
            flag = super.onTransact(i, parcel, parcel1, j);
            break;

        // Answered by writing only the descriptor string, with no enforceInterface check and no
        // exception marker.
        case 1598968902: 
            parcel1.writeString("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            break;

        case 1: // '\001'
            // All numbered cases first check that the request begins with this descriptor.
            // enforceInterface throws SecurityException on a mismatch, before any argument is
            // read.
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // Booleans travel as ints, and any nonzero value is true: a sent 1 calls a(true) and 0
            // calls a(false). Cases 2 to 4 do the same for b, c and d.
            a(parcel.readInt() != 0);
            parcel1.writeNoException();
            break;

        case 2: // '\002'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            b(parcel.readInt() != 0);
            parcel1.writeNoException();
            break;

        case 3: // '\003'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            c(parcel.readInt() != 0);
            parcel1.writeNoException();
            break;

        case 4: // '\004'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            d(parcel.readInt() != 0);
            parcel1.writeNoException();
            break;

        case 5: // '\005'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            boolean flag5 = a();
            parcel1.writeNoException();
            // The no-exception marker goes first, then the result as 1 for true or 0 for false.
            // The sender must read them back in that order.
            parcel1.writeInt(flag5 ? 1 : 0);
            break;

        case 6: // '\006'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            boolean flag6 = b();
            parcel1.writeNoException();
            parcel1.writeInt(flag6 ? 1 : 0);
            break;

        case 7: // '\007'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            boolean flag7 = c();
            parcel1.writeNoException();
            parcel1.writeInt(flag7 ? 1 : 0);
            break;

        case 8: // '\b'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            boolean flag8 = d();
            parcel1.writeNoException();
            parcel1.writeInt(flag8 ? 1 : 0);
            break;

        case 9: // '\t'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            StreetViewPanoramaCamera streetviewpanoramacamera1 = null;
            // A leading int says whether a camera follows. 0 passes null and reads no camera, and
            // nonzero reads it from the parcel; the long after it is read in both cases.
            if(parcel.readInt() != 0)
                streetviewpanoramacamera1 = StreetViewPanoramaCamera.CREATOR.a(parcel);
            a(streetviewpanoramacamera1, parcel.readLong());
            parcel1.writeNoException();
            break;

        case 10: // '\n'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            StreetViewPanoramaCamera streetviewpanoramacamera = e();
            parcel1.writeNoException();
            // Results that may be null use the same flag: 1 followed by the written camera, or 0
            // alone.
            if(streetviewpanoramacamera != null)
            {
                parcel1.writeInt(1);
                streetviewpanoramacamera.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 11: // '\013'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            a(parcel.readString());
            parcel1.writeNoException();
            break;

        case 12: // '\f'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            LatLng latlng = null;
            if(parcel.readInt() != 0)
                latlng = LatLng.CREATOR.a(parcel);
            a(latlng);
            parcel1.writeNoException();
            break;

        case 13: // '\r'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            LatLng latlng1 = null;
            if(parcel.readInt() != 0)
                latlng1 = LatLng.CREATOR.a(parcel);
            // The int read after the optional LatLng is passed as the second argument.
            a(latlng1, parcel.readInt());
            parcel1.writeNoException();
            break;

        case 14: // '\016'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            StreetViewPanoramaLocation streetviewpanoramalocation = f();
            parcel1.writeNoException();
            if(streetviewpanoramalocation != null)
            {
                parcel1.writeInt(1);
                streetviewpanoramalocation.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 15: // '\017'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // Cases 15, 16, 17 and 20 read a strong binder and pass it through dc.a, cz.a, df.a or
            // di.a before calling a.
            a(dc.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 16: // '\020'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            a(cz.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 17: // '\021'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            a(df.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;

        case 18: // '\022'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            // The argument arrives as a binder handled by com.google.android.gms.b.i.a. The
            // orientation result goes back in the nullable flag form.
            StreetViewPanoramaOrientation streetviewpanoramaorientation = a(com.google.android.gms.b.i.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            if(streetviewpanoramaorientation != null)
            {
                parcel1.writeInt(1);
                streetviewpanoramaorientation.writeToParcel(parcel1, 1);
            } else
            {
                parcel1.writeInt(0);
            }
            break;

        case 19: // '\023'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            StreetViewPanoramaOrientation streetviewpanoramaorientation1 = null;
            if(parcel.readInt() != 0)
                streetviewpanoramaorientation1 = StreetViewPanoramaOrientation.CREATOR.a(parcel);
            com.google.android.gms.b.h wrapper = a(streetviewpanoramaorientation1);
            parcel1.writeNoException();
            IBinder ibinder = null;
            // A null wrapper is sent as a null binder, not with a flag int.
            if(wrapper != null)
                ibinder = wrapper.asBinder();
            parcel1.writeStrongBinder(ibinder);
            break;

        case 20: // '\024'
            parcel.enforceInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            a(di.a(parcel.readStrongBinder()));
            parcel1.writeNoException();
            break;
        }
        // Only the default branch can make this false.
        return flag;
    }
}
