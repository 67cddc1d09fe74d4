/*
 * Tax organization: an Address extended with its own id and name, which TaxOrganizationBson stores
 * alongside the address fields.
 */
package com.elbebex.datamodel.payments.tax;

import com.elbebex.datamodel.Address;

public class TaxOrganization extends Address {

    private String m_sId;
    private String m_sName;

    public String getId() {
        return m_sId;
    }

    public void setId(String sId) {
        m_sId = sId;
    }

    public String getName() {
        return m_sName;
    }

    public void setName(String sName) {
        m_sName = sName;
    }
}
