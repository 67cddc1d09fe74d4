package com.elbebex.gameday.view.page;

/**
 * A view that can be used as a page in a PageView.
 */
public interface IPage {

  /**
   * Called after the page has fully slid out of view.
   */
  public void onHidden();

  /**
   * Called when the page becomes current, before its slide-in starts.
   */
  public void onVisible();

}
