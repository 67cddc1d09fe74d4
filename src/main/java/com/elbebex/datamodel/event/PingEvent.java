/*
 * Event named Ping that carries only the inherited domain.
 */
package com.elbebex.datamodel.event;

public class PingEvent extends AbstractLanternEvent {

  public static final String NAME = "Ping";

  public PingEvent() {
  }

  public String getEventName() {
    return NAME;
  }

}
