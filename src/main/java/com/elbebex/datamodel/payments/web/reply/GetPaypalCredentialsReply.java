/*
 * Wraps one PaypalCredentials object that setPaypalCredentials can replace after construction.
 * getPaypalCredentials returns whichever reference was stored last, null included.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.paypal.PaypalCredentials;

public class GetPaypalCredentialsReply
{
    private PaypalCredentials m_paypalCredentials;
    
    public GetPaypalCredentialsReply(PaypalCredentials paypalCredentials)
    {
        m_paypalCredentials = paypalCredentials;
    }

    public PaypalCredentials getPaypalCredentials()
    {
        return m_paypalCredentials;
    }

    public void setPaypalCredentials(PaypalCredentials paypalCredentials)
    {
        m_paypalCredentials = paypalCredentials;
    }
}
