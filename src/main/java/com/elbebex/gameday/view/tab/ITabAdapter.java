/*
 * Supplies a view for each tab index, with a default margin of zero, and receives scroll and
 * visibility callbacks.
 */
package com.elbebex.gameday.view.tab;

import android.view.View;

public abstract class ITabAdapter {

  public int getMargin() {
    return 0;
  }

  public abstract View getView(int index);

  public abstract void onScroll(float offset);

  public abstract void onViewBecameVisible(int index, View view);

}
