/*
 * Stand-in for Google Play services (which can't be had here): the status of a call. The
 * stand-ins answer with status code 0 (success).
 */
package com.google.android.gms.common.api;

public final class Status implements Result
{
    private final int m_statusCode;

    public Status(int statusCode)
    {
        m_statusCode = statusCode;
    }

    public Status getStatus()
    {
        return this;
    }

    @Override
    public String toString()
    {
        return "Status{statusCode=" + m_statusCode + "}";
    }
}
