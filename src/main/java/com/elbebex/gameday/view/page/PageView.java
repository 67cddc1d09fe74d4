/*
 * Holds its children as full-size pages side by side and shows the one at index m_iPage. Children
 * are positioned by hand at whole multiples of the view width, offset by the current index. toPage
 * moves between pages with a 400 ms animation that re-lays out the old and new child on every
 * frame, and it tells IPage children when they become visible or hidden. Lifecycle calls are
 * passed on to each child that is an ILifecycleView. A request to go past the last page calls the
 * listener's onTerminated instead of moving.
 */
package com.elbebex.gameday.view.page;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.CollectionUtils;

import java.util.Arrays;
import java.util.List;

public class PageView extends LinearLayout implements ILifecycleView {

  /**
   * Length of a page transition, in milliseconds.
   */
  private static final int ANIM_DURATION = 400;

  private IPageViewListener m_listener;
  /**
   * Index of the child shown. It is package-private, so code in the same package can read or set
   * it directly.
   */
  int m_iPage = 0;

  public PageView(Context context) {
    super(context);
    init();
  }

  public PageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public PageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public PageView(Context context, AttributeSet attrs, int defStyle,
      int defStyleRes) {
    super(context, attrs, defStyle, defStyleRes);
    init();
  }

  private void init() {
    setOrientation(HORIZONTAL);
  }

  /**
   * Child i is placed at width * (i - m_iPage). With a width of 1080 and m_iPage 1, child 0 spans
   * -1080..0 (off to the left), child 1 spans 0..1080 (shown) and child 2 spans 1080..2160.
   */
  private void layoutChildren() {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view != null) {
        view.layout(getWidth() * (i - m_iPage), 0, getWidth()
            * (i - m_iPage + 1), getHeight());
      }
    }
  }

  public int getCurrentPage() {
    return m_iPage;
  }

  public void nextPage() {
    nextPage(false);
  }

  /**
   * At the last page this terminates rather than moving. With no children the check is 0 >= -1, so
   * it terminates as well.
   */
  public void nextPage(boolean bRemovePreviousPageWhenComplete) {
    if (m_iPage >= getChildCount() - 1) {
      terminate();
    } else {
      toPage(m_iPage + 1, bRemovePreviousPageWhenComplete);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // onCreate, onDestroy, onLowMemory, onPause, onResume and onSaveInstanceState all use the same
    // loop, passing the call to each child that implements ILifecycleView.
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onCreate(savedInstanceState);
      }
    }
  }

  @Override
  public void onDestroy() {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onDestroy();
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    layoutChildren();
  }

  @Override
  public void onLowMemory() {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onLowMemory();
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The spec sizes are taken whatever the mode, and each child is measured to exactly that size,
    // so every page fills the whole view.
    int w = MeasureSpec.getSize(widthMeasureSpec);
    int h = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(w, h);
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view != null) {
        view.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
      }
    }
  }

  @Override
  public void onPause() {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onPause();
      }
    }
  }

  @Override
  public void onResume() {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onResume();
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    for (int i = 0; i < getChildCount(); ++i) {
      View view = getChildAt(i);
      if (view instanceof ILifecycleView) {
        ((ILifecycleView) view).onSaveInstanceState(outState);
      }
    }
  }

  public void previousPage() {
    if (m_iPage > 0) {
      toPage(m_iPage - 1, false);
    }
  }

  @Override
  public void removeViewAt(int iPage) {
    // Removing a page after the current one changes no index. Removing one before it decrements
    // m_iPage, so the same child stays shown.
    if (iPage > m_iPage) {
      super.removeViewAt(iPage);
    } else if (iPage == m_iPage) {
      // The current page is not removed at once. The view slides to the next page and drops the
      // old one when the transition ends. If the current page is the last, nextPage terminates and
      // no child is removed.
      nextPage(true);
    } else {
      super.removeViewAt(iPage);
      --m_iPage;
    }
  }

  public void setListener(IPageViewListener listener) {
    this.m_listener = listener;
  }

  public void setViews(List<? extends View> views) {
    removeAllViews();
    if (views != null) {
      for (View view : views) {
        addView(view);
      }
    }
    // Clamps the index to the new last child. With no children it becomes 0.
    m_iPage = Math.max(0, Math.min(m_iPage, getChildCount() - 1));
    // onVisible is sent only when the index ends at 0, and it goes to the first element of the
    // given list.
    if (m_iPage == 0) {
      View first = CollectionUtils.getFirst(views);
      if (first instanceof IPage) {
        ((IPage) first).onVisible();
      }
    }
    // Asks for a new layout so that onLayout places the new children at their page offsets.
    requestLayout();
  }

  public void setViews(View... views) {
    setViews(Arrays.asList(views));
  }

  public void terminate() {
    // Without a listener this does nothing.
    if (m_listener != null) {
      m_listener.onTerminated();
    }
  }

  public void toPage(int iPage) {
    toPage(iPage, false);
  }

  public void toPage(int iPage, final boolean bRemoveOldPageAfterTransition) {
    // Placing the children at their current offsets first makes the old page start the animation
    // from its resting position.
    layoutChildren();
    // A lower target index means the pages slide to the right. oldView is read before m_iPage
    // changes, and the new page gets onVisible before the animation starts.
    final boolean bBack = m_iPage > iPage;
    final View oldView = getChildAt(m_iPage);
    m_iPage = iPage;
    final View newView = getChildAt(m_iPage);
    if (newView instanceof IPage) {
      ((IPage) newView).onVisible();
    }
    Animation anim = new Animation() {
      private boolean removed = false;

      @Override
      protected void applyTransformation(float interpolatedTime,
          Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Going back, the old page slides from 0 to +width and the new page from -width to 0. With
        // width 1000 at time 0.5, old spans 500..1500 and new spans -500..500.
        if (bBack) {
          oldView.layout((int) (getWidth() * interpolatedTime), 0,
              (int) (getWidth() * (1 + interpolatedTime)), getHeight());
          newView.layout((int) (getWidth() * (interpolatedTime - 1)), 0,
              (int) (getWidth() * interpolatedTime), getHeight());
        } else {
          // Going forward, the old page slides from 0 to -width and the new page from +width to 0.
          oldView.layout((int) (getWidth() * -interpolatedTime), 0,
              (int) (getWidth() * (1f - interpolatedTime)), getHeight());
          newView.layout((int) (getWidth() * (1f - interpolatedTime)), 0,
              (int) (getWidth() * (2f - interpolatedTime)), getHeight());
        }
        // The removed flag makes the end-of-transition work run once, even if a frame at time 1 is
        // applied more than once.
        if (interpolatedTime == 1 && !removed) {
          if (bRemoveOldPageAfterTransition) {
            // Removal is requested only through nextPage, which moves forward, so the old page
            // sits at m_iPage - 1. removeViewAt takes its lower-index branch, removes it and
            // decrements m_iPage, so the shown page keeps its place.
            removeViewAt(m_iPage - 1);
          }
          if (oldView instanceof IPage) {
            ((IPage) oldView).onHidden();
          }
          removed = true;
        }
      }
    };
    // The Transformation is left as it is, so the animation does not move the PageView itself. Its
    // only effect is the child layout done in applyTransformation.
    anim.setDuration(ANIM_DURATION);
    anim.setStartOffset(0);
    startAnimation(anim);
  }

}
