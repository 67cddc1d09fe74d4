package com.elbebex.gameday.payment;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;

/**
 * Simple POJO to hold all the stuff needed to process a payment request,
 * as well as necessary items for the web request.
 */
public class PaymentRequest
{
    private final String m_sRecipient;
    private final Order m_order;
    private final Organization m_org;
    private final Team m_team;
    private final SiteOfSale m_site;
    
    /**
     * Every field is set once and never checked, so any getter may return null. Callers must pass
     * site before team.
     */
    public PaymentRequest(String sRecipient, Order order, Organization org, SiteOfSale site, Team team)
    {
        m_sRecipient = sRecipient;
        m_order = order;
        m_org = org;
        m_site = site;
        m_team = team;
    }
    
    public Order getOrder()
    {
        return m_order;
    }
    
    public Organization getOrg()
    {
    	return m_org;
    }
    
    public String getRecipient()
    {
        return m_sRecipient;
    }
    
    public SiteOfSale getSite()
    {
    	return m_site;
    }
    
    public Team getTeam()
    {
    	return m_team;
    }
}
