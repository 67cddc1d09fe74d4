/*
 * Plain data holder that links one alias value of a given type to a customer id, together with a
 * verified flag and a creation date. It has only getters and setters.
 */
package com.elbebex.datamodel.payments.customer;

import java.util.Date;

// Alias associated with a customer, e.g. a phone number or a home site
public class CustomerAlias {
  public enum CustomerAliasType {
    PHONE_NUMBER,
    CUSTOMER_HOME_SITE, // Home site of a customer
    GROUP_ADMIN
  }

  private CustomerAliasType m_aliasType;
  private String m_sAlias;
  private String m_sCustomerId;
  /**
   * Id of this alias record itself, separate from m_sCustomerId, which points at the owning
   * customer.
   */
  private String m_sId;
  /**
   * Stays false until setVerified is called.
   */
  private boolean m_bVerified;
  private Date m_dtCreated;

  public String getAlias() {
    return m_sAlias;
  }

  public CustomerAliasType getAliasType() {
    return m_aliasType;
  }

  public Date getCreatedDate() {
    return m_dtCreated;
  }

  public String getCustomerId() {
    return m_sCustomerId;
  }

  public String getId() {
    return m_sId;
  }

  public boolean isVerified() {
    return m_bVerified;
  }

  public void setAlias(String alias) {
    m_sAlias = alias;
  }

  public void setAliasType(CustomerAliasType aliasType) {
    m_aliasType = aliasType;
  }

  public void setCreatedDate(Date createdDate) {
    m_dtCreated = createdDate;
  }

  public void setCustomerId(String customerId) {
    m_sCustomerId = customerId;
  }

  public void setId(String id) {
    m_sId = id;
  }

  public void setVerified(boolean verified) {
    m_bVerified = verified;
  }
}
