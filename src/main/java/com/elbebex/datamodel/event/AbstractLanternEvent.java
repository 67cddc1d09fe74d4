/*
 * Base event that stores the domain and reports no history requirement; subclasses supply the
 * event name.
 */
package com.elbebex.datamodel.event;

import com.elbebex.datamodel.Domain;

public abstract class AbstractLanternEvent implements ILanternEvent {

  protected Domain              m_domain;

  public void setDomain(Domain domain) {
    m_domain = domain;
  }

  public Domain getDomain() {
    return m_domain;
  }

  public boolean isHistoryRequired() {
    return false;
  }

}
