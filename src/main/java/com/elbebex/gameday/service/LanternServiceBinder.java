/*
 * Hands clients that bind to the service the LanternService instance given at construction.
 */
package com.elbebex.gameday.service;

import android.os.Binder;

public class LanternServiceBinder
  extends Binder
{
  private final LanternService m_service;
  
  public LanternServiceBinder(LanternService service)
  {
    m_service = service;
  }
  
  public LanternService getService()
  {
    return m_service;
  }
}
