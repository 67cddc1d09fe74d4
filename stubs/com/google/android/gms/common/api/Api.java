/*
 * Stand-in for Google Play services (which can't be had here): names an API that a
 * GoogleApiClient stand-in is built with (LocationServices.API). It carries nothing.
 */
package com.google.android.gms.common.api;

public final class Api
{
}
