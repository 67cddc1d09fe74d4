/*
 * Receives the tab scroll offset and is notified when the selected tab changes.
 */
package com.elbebex.gameday.view.tab;

public interface ITabChangeListener {

  public void onScroll(float offset);

  public void onTabChanged();

}
