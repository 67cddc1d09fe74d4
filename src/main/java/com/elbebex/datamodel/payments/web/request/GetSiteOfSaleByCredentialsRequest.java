/*
 * Carries a username and a password as two Strings, username first in the constructor. Each getter
 * returns its value as given.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetSiteOfSaleByCredentialsRequest
{
    private final String m_sUsername;
    private final String m_sPassword;

    public GetSiteOfSaleByCredentialsRequest(String sUsername, String sPassword)
    {
        m_sUsername = sUsername;
        m_sPassword = sPassword;
    }

    public String getPassword()
    {
        return m_sPassword;
    }

    public String getUsername()
    {
        return m_sUsername;
    }
}
