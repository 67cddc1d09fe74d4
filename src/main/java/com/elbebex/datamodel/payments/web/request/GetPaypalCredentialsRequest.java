/*
 * Combines an organization ID with a ChargeEnvironment, both fixed at construction. It has the
 * same shape as GetStripeCredentialsRequest: org ID first, environment second.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.ChargeEnvironment;

public class GetPaypalCredentialsRequest
{
    private final String m_sOrgId;
    private final ChargeEnvironment m_chargeEnvironment;

    public GetPaypalCredentialsRequest(String sOrgId, ChargeEnvironment chargeEnvironment)
    {
        m_sOrgId = sOrgId;
        m_chargeEnvironment = chargeEnvironment;
    }

    public ChargeEnvironment getChargeEnvironment()
    {
        return m_chargeEnvironment;
    }

    public String getOrgId()
    {
        return m_sOrgId;
    }
}
