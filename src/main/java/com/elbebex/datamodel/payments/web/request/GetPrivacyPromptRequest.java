/*
 * Carries one organization ID, set at construction and read through getOrgId.
 */
package com.elbebex.datamodel.payments.web.request;

public class GetPrivacyPromptRequest
{
    private final String m_sOrgId;

    public GetPrivacyPromptRequest(String sOrgId)
    {
        m_sOrgId = sOrgId;
    }

    public String getOrgId()
    {
        return m_sOrgId;
    }
}
