/*
 * A ReusableCreditCard that also carries a CVV. fromReusable and stripCVV convert between the two
 * forms.
 */
package com.elbebex.creditcard;

public class ManualEntryCreditCard extends ReusableCreditCard
{
    private String m_sCVV;


    public ManualEntryCreditCard()
    {

    }

    /**
     * The result shares rc's CreditCard and Address instances rather than copies, so later edits
     * to either object show in both cards.
     */
    public static ManualEntryCreditCard fromReusable(ReusableCreditCard rc, String sCVV)
    {
       ManualEntryCreditCard me = new ManualEntryCreditCard();
       me.setCreditCard(rc.getCreditCard());
       me.setBillingAddress(rc.getBillingAddress());
       me.setCVV(sCVV);
       return me;
    }
    
    @Override
    public String getCVV()
    {
        return m_sCVV;
    }
    
    public void setCVV(String sCVV)
    {
        m_sCVV = sCVV;
    }
    
    /**
     * The returned card keeps the same card and address objects, and its getCVV gives null.
     */
    public ReusableCreditCard stripCVV()
    {
       ReusableCreditCard rc = new ReusableCreditCard();
       rc.setCreditCard(this.getCreditCard());
       rc.setBillingAddress(this.getBillingAddress());
       return rc;
    }

}
