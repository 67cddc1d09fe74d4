/*
 * Stand-in for Google Play services (which can't be had here): the real initializer loads the
 * maps code from the Google Play services app. Nothing needs loading here, so it only answers
 * success (ConnectionResult.SUCCESS).
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer
{
    private MapsInitializer()
    {
    }

    public static synchronized int initialize(Context context)
    {
        return ConnectionResult.SUCCESS;
    }
}
