/*
 * Holds a customer's two game-notification flags. The customer id is fixed at construction, while
 * both flags can be changed later.
 */
package com.elbebex.datamodel.payments.customer;

public class CustomerPreferences {
  private final String m_sCustomerId;
  private boolean m_bNotifyAllGames;
  private boolean m_bNotifyTailoredGames;

  /**
   * Defaults to no notifications for all games but notifications for tailored games.
   */
  public CustomerPreferences(String customerId) {
    this(customerId, false, true);
  }

  public CustomerPreferences(String customerId, boolean bNotifyAllGames, boolean bNotifyTailoredGames) {
    m_sCustomerId = customerId;
    m_bNotifyAllGames = bNotifyAllGames;
    m_bNotifyTailoredGames = bNotifyTailoredGames;
  }

  public String getCustomerId() {
    return m_sCustomerId;
  }

  public boolean isNotifyAllGames() {
    return m_bNotifyAllGames;
  }

  public boolean isNotifyTailoredGames() {
    return m_bNotifyTailoredGames;
  }

  public void setNotifyAllGames(final boolean notifyAllGames) {
    m_bNotifyAllGames = notifyAllGames;
  }

  public void setNotifyTailoredGames(boolean notifyTailoredGames) {
    m_bNotifyTailoredGames = notifyTailoredGames;
  }
}
