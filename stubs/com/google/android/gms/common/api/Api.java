/*
 * Stand-in for Google Play services (which can't be had here): names an API that a
 * GoogleApiClient stand-in is built with (LocationServices.API). It carries no options.
 */
package com.google.android.gms.common.api;

public final class Api
{
    private final String m_name;

    public Api(String name)
    {
        m_name = name;
    }

    @Override
    public String toString()
    {
        return m_name;
    }
}
