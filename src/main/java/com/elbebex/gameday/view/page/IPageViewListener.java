/*
 * Notified by PageView.terminate when paging moves past the last page.
 */
package com.elbebex.gameday.view.page;

public interface IPageViewListener {

  public void onTerminated();

}
