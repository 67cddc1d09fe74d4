/*
 * Stand-in for Google Play services (which can't be had here): the outcome of a connection to
 * the Google Play services app. The stand-ins never fail, so only SUCCESS is used.
 */
package com.google.android.gms.common;

public final class ConnectionResult
{
    public static final int SUCCESS = 0;

    private ConnectionResult()
    {
    }
}
