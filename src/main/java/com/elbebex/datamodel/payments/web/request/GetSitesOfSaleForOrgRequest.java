/*
 * Holds one organization ID, fixed at construction and returned by getOrgId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetSitesOfSaleForOrgRequest
{
    private final String m_sOrgId;

    public GetSitesOfSaleForOrgRequest(String sOrgId)
    {
        m_sOrgId = sOrgId;
    }

    public String getOrgId()
    {
        return m_sOrgId;
    }
}
