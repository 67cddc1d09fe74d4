/*
 * Reports one boolean authorization flag, fixed at construction and read through isAuthorized.
 */
package com.elbebex.datamodel.payments.web.reply;

public class GetPaypalAuthorizationStateReply
{
    private final boolean m_bAuthorized;
    
    public GetPaypalAuthorizationStateReply(boolean bAuthorized)
    {
        m_bAuthorized = bAuthorized;
    }

    public boolean isAuthorized()
    {
        return m_bAuthorized;
    }
}
