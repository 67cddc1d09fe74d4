/*
 * Plain mutable link from one tax rate id to a product id and a site id, built by
 * TaxAssignmentBson through the three-argument constructor.
 */
package com.elbebex.datamodel.payments.tax;

public class TaxAssignment {

    private String m_sProductId;
    private String m_sTaxRateId;
    private String m_sSiteId;

    public TaxAssignment() {
    }

    /**
     * Arguments come in tax rate, product, site order, which differs from the field order;
     * TaxAssignmentBson passes them in this order.
     */
    public TaxAssignment(String sTaxRateId, String sProductId, String sSiteId) {
        m_sTaxRateId = sTaxRateId;
        m_sProductId = sProductId;
        m_sSiteId = sSiteId;
    }

    public String getProductId() {
        return m_sProductId;
    }

    public void setProductId(String sProductId) {
        m_sProductId = sProductId;
    }

    public String getSiteId() {
        return m_sSiteId;
    }

    public void setSiteId(String sSiteId) {
        m_sSiteId = sSiteId;
    }

    public String getTaxRateId() {
        return m_sTaxRateId;
    }

    public void setTaxRateId(String sTaxRateId) {
        m_sTaxRateId = sTaxRateId;
    }
}
