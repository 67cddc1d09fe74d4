/*
 * Base notification event holding title, content, date and domain. Equality is defined over event
 * name, date, title and content, so the domain never affects equals or hashCode. Subclasses
 * provide getEventName, so two events with different names are never equal even when their other
 * fields match.
 */
package com.elbebex.datamodel.event;

import com.elbebex.datamodel.Domain;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;

public abstract class AbstractNotificationEvent implements INotificationEvent, Identical {

  protected String m_sTitle;

  protected String m_sContent;

  protected Date   m_date;

  protected Domain m_domain;

  public AbstractNotificationEvent() {
    // Chains to the four-argument constructor, so every field starts null.
    this(null, null);
  }

  public AbstractNotificationEvent(Date date, Domain domain) {
    this(null, null, date, domain);
  }

  public AbstractNotificationEvent(String sTitle, String sContent, Date date, Domain domain) {
    m_sTitle = sTitle;
    m_sContent = sContent;
    m_date = date;
    m_domain = domain;
  }

  public boolean equals(Object that) {
    // The instanceof check keeps equals from reaching the casting isIdentical(Object), which would
    // throw ClassCastException on other types.
    if (that instanceof AbstractNotificationEvent) {
      return isIdentical((AbstractNotificationEvent) that);
    }
    return false;
  }

  public int hashCode() {
    // Hashes the same four values that isIdentical compares, so equal events give equal hash
    // codes.
    return Arrays.hashCode(new Object[] {getEventName(), getDate(), getTitle(), getContent()});
  }

  /* (non-Javadoc)
   * @see com.elbebex.datamodel.event.INotificationEvent#getAlertMechanisms()
   */
  public EnumSet getAlertMechanisms() {
    // Returns a new empty set on each call, meaning no alert mechanism by default.
    return EnumSet.noneOf(AlertMechanism.class);
  }

  /* (non-Javadoc)
   * @see com.elbebex.datamodel.event.INotificationEvent#getContent()
   */
  public String getContent() {
    return m_sContent;
  }

  /* (non-Javadoc)
   * @see com.elbebex.datamodel.event.INotificationEvent#getDate()
   */
  public Date getDate() {
    return m_date;
  }

  public Domain getDomain() {
    return m_domain;
  }

  /* (non-Javadoc)
   * @see com.elbebex.datamodel.event.INotificationEvent#getTitle()
   */
  public String getTitle() {
    return m_sTitle;
  }

  public boolean isHistoryRequired() {
    return false;
  }

  public boolean isIdentical(AbstractNotificationEvent that) {
    // Each field goes through NullSafeUtils.isEqual because any of them may be null, as the
    // no-argument constructor leaves them.
    return NullSafeUtils.isEqual(getEventName(), that.getEventName())
        && NullSafeUtils.isEqual(getDate(), that.getDate())
        && NullSafeUtils.isEqual(getTitle(), that.getTitle())
        && NullSafeUtils.isEqual(getContent(), that.getContent());
  }

  public boolean isIdentical(Object that) {
    return isIdentical((AbstractNotificationEvent) that);
  }

  public void setContent(String sContent) {
    m_sContent = sContent;
  }

  public void setDate(Date date) {
    m_date = date;
  }

  public void setDomain(Domain domain) {
    m_domain = domain;
  }

  public void setTitle(String sTitle) {
    m_sTitle = sTitle;
  }
}
