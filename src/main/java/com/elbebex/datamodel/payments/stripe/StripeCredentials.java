/*
 * Holds an organization id, a charge environment, and a public and a private API key as one
 * mutable bean. The no-argument constructor and setters let a serializer fill it field by field,
 * while the four-argument constructor sets everything at once. Equality and hash code both cover
 * all four fields, so two instances match only when every field matches.
 */
package com.elbebex.datamodel.payments.stripe;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.util.NullSafeUtils;

import java.util.Objects;

public class StripeCredentials
{
    private String m_sOrgId;

    private ChargeEnvironment m_chargeEnvironment;

    private String m_sPublicApiKey;

    private String m_sPrivateApiKey;

    public StripeCredentials() { }

    public StripeCredentials(
        String sOrgId, ChargeEnvironment chargeEnvironment, String sPublicApiKey, String sPrivateApiKey)
    {
        m_sOrgId = sOrgId;
        m_chargeEnvironment = chargeEnvironment;
        m_sPublicApiKey = sPublicApiKey;
        m_sPrivateApiKey = sPrivateApiKey;
    }

    @Override
    public boolean equals(Object objOther)
    {
        boolean bIsEqual = false;

        if (objOther instanceof StripeCredentials)
        {
            StripeCredentials other = (StripeCredentials)objOther;
            // The key and id strings go through NullSafeUtils.isEqual, while the environment enum
            // is compared with ==, which is correct for enum constants and also treats two null
            // environments as equal.
            bIsEqual =
                NullSafeUtils.isEqual(m_sOrgId, other.m_sOrgId) &&
                m_chargeEnvironment == other.m_chargeEnvironment &&
                NullSafeUtils.isEqual(m_sPublicApiKey, other.m_sPublicApiKey) &&
                NullSafeUtils.isEqual(m_sPrivateApiKey, other.m_sPrivateApiKey);
        }
        return bIsEqual;
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields equals compares, so equal instances always get equal hash
        // codes; Objects.hash accepts null fields.
        return Objects.hash(m_sOrgId, m_chargeEnvironment, m_sPublicApiKey, m_sPrivateApiKey);
    }

    public ChargeEnvironment getChargeEnvironment() { return m_chargeEnvironment; }

    public String getOrgId() { return m_sOrgId; }

    public String getPrivateApiKey() { return m_sPrivateApiKey; }

    public String getPublicApiKey() { return m_sPublicApiKey; }

    public void setChargeEnvironment(ChargeEnvironment chargeEnvironment) { m_chargeEnvironment = chargeEnvironment; }
    
    public void setOrgId(String sOrgId) { m_sOrgId = sOrgId; }

    public void setPrivateApiKey(String sPrivateApiKey) { m_sPrivateApiKey = sPrivateApiKey; }

    public void setPublicApiKey(String sPublicApiKey) { m_sPublicApiKey = sPublicApiKey; }
}
