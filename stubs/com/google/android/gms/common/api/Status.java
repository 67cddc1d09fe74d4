/*
 * Stand-in for Google Play services (which can't be had here): the status of a call. The
 * stand-ins' calls always succeed.
 */
package com.google.android.gms.common.api;

public final class Status implements Result
{
    public Status getStatus()
    {
        return this;
    }
}
