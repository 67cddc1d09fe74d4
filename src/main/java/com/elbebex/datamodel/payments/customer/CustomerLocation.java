/*
 * Pairs a grid point with the time it was recorded.
 */
package com.elbebex.datamodel.payments.customer;

import com.elbebex.util.grid.GridPoint;

import java.util.Date;

/**
 * Holds the location of a customer...
 */
public class CustomerLocation {
  private GridPoint m_location;
  private Date m_dtTime;

  /**
   * Leaves both fields null until they are set, as CustomerLocationBson does when it reads a
   * document.
   */
  public CustomerLocation() {
  }

  /**
   * Stamps the time of construction alongside the given point.
   */
  public CustomerLocation(final GridPoint location) {
    m_location = location;
    m_dtTime = new Date();
  }

  public GridPoint getLocation() {
    return m_location;
  }

  public Date getTime() {
    return m_dtTime;
  }

  public void setLocation(final GridPoint location) {
    m_location = location;
  }

  public void setTime(final Date time) {
    m_dtTime = time;
  }
}
