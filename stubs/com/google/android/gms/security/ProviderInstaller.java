/*
 * Stand-in for Google Play services (which can't be had here): the real installIfNeeded updates
 * the device's security provider from the Google Play services app. Here the platform's provider
 * is used as it is, so it does nothing.
 */
package com.google.android.gms.security;

import android.content.Context;

public class ProviderInstaller
{
    private ProviderInstaller()
    {
    }

    public static void installIfNeeded(Context context)
    {
    }
}
