/*
 * Holds a customer record on top of the inherited Address fields: identity, contact, login,
 * personal and status data. assign copies another customer's own fields onto this one, and
 * duplicate builds a fresh copy through it. isIdentical compares only the profile fields.
 * Full-name reads and writes go through NameUtils, which receives this object and works through
 * its first and last name accessors.
 */
package com.elbebex.datamodel.payments.customer;

import com.elbebex.datamodel.Address;
import com.elbebex.util.IDuplicate;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.name.INamed;
import com.elbebex.util.name.NameUtils;

import java.util.Date;

public class Customer extends Address implements IDuplicate, Identical, IIdentifiable, INamed {
  public enum Gender {UNKNOWN, MALE, FEMALE}

  /**
   * New customers start active, and only setActive or assign changes that.
   */
  private boolean m_bActive = true;
  private Date m_dtCreate;
  private Date m_dtDOB;
  private String m_sEmail;
  private String m_sFirstName;
  private String m_sId;
  private String m_sLastName;
  private Gender m_gender;
  private String m_sPassword;
  private String m_sThirdPartyId;

  public Customer() {
  }

  /**
   * A null argument leaves this object unchanged. The Date fields are copied by reference, so the
   * copy and the source share the same DOB and create-time objects. The gender is taken through
   * getGender, so a source with a null gender gives UNKNOWN in the copy.
   */
  public void assign(Customer customer) {
    if (customer != null) {
      setId(customer.getId());
      setThirdPartyId(customer.getThirdPartyId());
      setEmail(customer.getEmail());
      setPassword(customer.getPassword());
      setDOB(customer.getDOB());
      setFirstName(customer.getFirstName());
      setLastName(customer.getLastName());
      setGender(customer.getGender());
      setActive(customer.isActive());
      setCreateTime(customer.getCreateTime());
    }
  }

  /**
   * The copy is a new object filled by assign, so later setter calls on either object do not
   * change the other's fields.
   */
  @Override
  public Customer duplicate() {
    Customer dup = new Customer();
    dup.assign(this);
    return dup;
  }

  public Date getCreateTime() {
    return m_dtCreate;
  }

  public Date getDOB() { return m_dtDOB; }

  public String getEmail() { return m_sEmail; }

  @Override
  public String getFirstName() { return m_sFirstName; }

  /**
   * Built from the current first and last names on each call, since no full-name value is kept.
   */
  public String getFullName() {
    return NameUtils.buildFullName(this);
  }

  /**
   * Never returns null: an unset gender reads as UNKNOWN, which is also the value that assign
   * copies and isIdentical compares.
   */
  public Gender getGender() { return m_gender == null ? Gender.UNKNOWN : m_gender; }

  @Override
  public String getId() { return m_sId; }

  @Override
  public String getLastName() { return m_sLastName; }

  public String getPassword() {
    return m_sPassword;
  }

  public String getThirdPartyId() {
    return m_sThirdPartyId;
  }

  public boolean isActive() {
    return m_bActive;
  }

  /**
   * Compares email, password, DOB, names and gender with null-safe equality. Id, third-party id,
   * active flag and create time are ignored, so two records with different ids can still be
   * identical. Because getGender maps null to UNKNOWN, a null gender matches an explicit UNKNOWN.
   */
  public boolean isIdentical(Customer other) {
    return other != null &&
           NullSafeUtils.isEqual(getEmail(), other.getEmail()) &&
           NullSafeUtils.isEqual(getPassword(), other.getPassword()) &&
           NullSafeUtils.isEqual(getDOB(), other.getDOB()) &&
           NullSafeUtils.isEqual(getFirstName(), other.getFirstName()) &&
           NullSafeUtils.isEqual(getLastName(), other.getLastName()) &&
           NullSafeUtils.isEqual(getGender(), other.getGender());
  }

  @Override
  public boolean isIdentical(Object other) {
    // Casts without a type check, so a non-Customer argument throws ClassCastException, while null
    // gives false.
    return isIdentical((Customer) other);
  }

  public void setActive(final boolean active) {
    m_bActive = active;
  }

  public void setCreateTime(final Date createDate) {
    m_dtCreate = createDate;
  }

  public void setDOB(final Date dateOfBirth) {
    m_dtDOB = dateOfBirth;
  }

  public void setEmail(String email) {
    m_sEmail = email;
  }

  @Override
  public void setFirstName(String first) { m_sFirstName = first; }

  /**
   * NameUtils.parseName receives this object and sets the name parts on it, so the full name is
   * never stored.
   */
  public void setFullName(String full) {
    NameUtils.parseName(full, this);
  }

  public void setGender(Gender gender) { m_gender = gender; }

  @Override
  public void setId(String id) { m_sId = id; }

  @Override
  public void setLastName(String last) { m_sLastName = last; }

  public void setPassword(final String password) {
    m_sPassword = password;
  }

  public void setThirdPartyId(String id) {
    m_sThirdPartyId = id;
  }
}
