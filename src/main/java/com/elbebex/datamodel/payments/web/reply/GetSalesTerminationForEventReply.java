/*
 * Holds a list of sales terminations that setSalesTerminations can replace after construction.
 * getSalesTerminations returns whichever list was stored last, without copying it.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.List;

public class GetSalesTerminationForEventReply
{
    private List m_listSalesTerminations;
    
    public GetSalesTerminationForEventReply(List salesTerminations)
    {
        m_listSalesTerminations = salesTerminations;
    }

    public List getSalesTerminations()
    {
        return m_listSalesTerminations;
    }

    public void setSalesTerminations(List salesTerminations)
    {
        m_listSalesTerminations = salesTerminations;
    }
}
