/*
 * Contract every event type meets: a name, a domain and a history flag.
 */
package com.elbebex.datamodel.event;

import com.elbebex.datamodel.Domain;

public interface ILanternEvent {

  public Domain getDomain();

  public String getEventName();

  public boolean isHistoryRequired();

  public void setDomain(Domain domain);
}
