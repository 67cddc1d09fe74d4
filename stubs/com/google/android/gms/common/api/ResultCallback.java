/*
 * Stand-in for Google Play services (which can't be had here): receives the result of a
 * PendingResult stand-in.
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result>
{
    void onResult(R result);
}
