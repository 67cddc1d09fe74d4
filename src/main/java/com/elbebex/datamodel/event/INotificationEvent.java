/*
 * Extends events with title, content, date and a set of AlertMechanism values.
 */
package com.elbebex.datamodel.event;

import java.util.Date;
import java.util.EnumSet;

public interface INotificationEvent extends ILanternEvent {

  public enum AlertMechanism {
    VIBRATE, SOUND, LED;
  }

  public EnumSet getAlertMechanisms();

  public String getContent();

  public Date getDate();

  public String getTitle();
}
