/*
 * Pages through tab views horizontally, one full-width page per tab, with a fractional position
 * where 1.5 means halfway between pages 1 and 2. An ITabAdapter supplies each page lazily through
 * getViewForIndex, and the inner TabLayout places each page by its index, with the adapter's
 * margin between pages. Releasing a touch or flinging snaps to a whole page with a short scroll
 * animation. Every scroll change reports the position to the adapter and tells it when a page
 * index comes into view. Lifecycle and menu calls are forwarded to the pages already created, and
 * setAdapter must come before setTabCount, which asks the adapter for page 0 at once.
 */
package com.elbebex.gameday.view.tab;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.elbebex.gameday.menu.IMenuContributor;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.gameday.view.tile.ILifecycleView;

import java.util.HashSet;
import java.util.Set;

public class TabContainer extends HorizontalScrollView implements IMenuContributor, ILifecycleView {
	private static final int SWIPE_MIN_DISTANCE = 5;
	private static final int SWIPE_THRESHOLD_VELOCITY = 300;
	/**
	 * The running snap animation; setPosition nulls it so that frames still queued do nothing.
	 */
	Animation m_animation;
	ITabAdapter m_adapter;
	/**
	 * One slot per tab, null until getViewForIndex creates that page.
	 */
	View[] m_arrViews;
	private GestureDetector m_gestureDectector;
	/**
	 * Kept so that pages created later get the same onCreate bundle as the pages created earlier.
	 */
	protected Bundle  m_initState;
	int m_iTabCnt;
	/**
	 * Holds the floor and ceiling page indexes from the last scroll change, so the adapter is told
	 * only about newly revealed pages.
	 */
	private final Set m_setVisibleViews = new HashSet<Integer>();
	private TabLayout m_container;
	/**
	 * True only while setPosition moves the scroll, so the adapter is not told of a position it
	 * set itself.
	 */
	private boolean m_bManualScroll = false;
	private boolean m_bEnableScroll = true;
	
	public TabContainer(Context context) {
		super(context);
		m_iTabCnt = 0;
		m_animation = null;
		m_adapter = null;
		init();
	}

	public TabContainer(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		m_iTabCnt = 0;
		m_animation = null;
		m_adapter = null;
		init();
	}

	public TabContainer(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		m_iTabCnt = 0;
		m_animation = null;
		m_adapter = null;
		init();
	}

	/**
	 * Divides the scroll offset by one page stride, which is width plus margin: width 400, margin
	 * 20 and scrollX 630 give 1.5. Returns 0 when the content fits without scrolling.
	 */
	final float getCurrentPosition() {
		if (maxScroll() == 0)
			return 0.0F;
		else
			return (float) getScrollX() / (float) (getWidth() + m_adapter.getMargin());
	}

	private int maxScroll() {
		return m_container.getMeasuredWidth() - getMeasuredWidth();
	}

	/**
	 * Positions within 0.0001 count as equal, so no zero-length animation starts. Any running
	 * animation is cancelled first. Over 200 ms, each frame sets the scroll offset to the
	 * interpolated position times the page stride.
	 */
	public void animatePosition(final float startPosition, final float endPosition) {
		if (Math.abs(startPosition - endPosition) < 0.0001F)
			return;
		if (m_animation != null)
			m_animation.cancel();
		m_animation = new Animation() {

            protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (m_animation != null) {
				    super.applyTransformation(interpolatedTime, t);
				    setScrollX((int)((getWidth() + m_adapter.getMargin()) * AnimationUtils.animate(startPosition, 
				    	endPosition, interpolatedTime)));
				}
            }
        };
        m_animation.setDuration(200L);
        m_animation.setStartOffset(0L);
        startAnimation(m_animation);
	}

	/**
	 * Returns null when there is no adapter or tab array, or when the index is outside 0 to
	 * count-1. A new page gets onCreate with the stored state and then onResume, so it matches
	 * pages made earlier. Pages are added to the layout in creation order, and TabLayout places
	 * them by index.
	 */
	public View getViewForIndex(int index) {
		if (m_adapter == null || m_arrViews == null || index < 0 || index >= m_arrViews.length)
			return null;
		else {
			View curView = m_arrViews[index];
			if (curView == null) {
				curView = m_adapter.getView(index);
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onCreate(m_initState);
					((ILifecycleView) curView).onResume();
				}
				m_container.addView(curView);
				m_arrViews[index] = curView;
			}
			return curView;
		}
	}

	/**
	 * The position is truncated, so at 1.7 page 1 counts as visible.
	 */
	public View getVisibleTab() {
		return getViewForIndex((int) getCurrentPosition());
	}

	public void init() {
		setHorizontalScrollBarEnabled(false);
		m_container = new TabLayout(getContext());
		m_container.setOrientation(LinearLayout.HORIZONTAL);
		addView(m_container);
		// A horizontal fling faster than 300 px/s moves to the next whole page in the fling
		// direction. At 1.3 a leftward fling (negative velocity) goes to 2 and a rightward one
		// goes to 1. Slower flings and errors return false, so onTouchEvent falls back to snapping
		// to the nearer page.
		m_gestureDectector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
		    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
		        boolean handled = true;
		        try {
		        	if (Math.abs(velocityX) > 300F) {
		        		float targetPosition;
		        		if (velocityX < 0.0F) {
		        			targetPosition = (float)Math.ceil(getCurrentPosition());
		        		} else {
		        			targetPosition = (float)Math.floor(getCurrentPosition());
		        		}

		        		animatePosition(getCurrentPosition(), targetPosition);
		        	} else {
		        		handled = false;
		        	}
		        } catch (Exception exception) {
		            Log.e("Fling", (new StringBuilder()).append("There was an error processing the Fling event:").append(exception.getMessage()).toString());
		            handled = false;
		        }
		        return handled;
		    }
		});
	}

	/**
	 * Stores the state for pages not yet created and passes it to the pages that exist.
	 */
	public void onCreate(Bundle initState) {
		m_initState = initState;
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onCreate(m_initState);
				}
			}
		}
	}

	/**
	 * Only the visible page contributes menu items.
	 */
	public void onCreateOptionsMenu(Menu menu) {
		if (m_arrViews != null) {
			View visibleTab = getVisibleTab();
			if (visibleTab instanceof IMenuContributor) {
				((IMenuContributor) visibleTab).onCreateOptionsMenu(menu);
			}
		}
	}

	public void onDestroy() {
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onDestroy();
				}
			}
		}
	}

	/**
	 * With scrolling disabled the container never intercepts, so touches reach the pages.
	 */
	public boolean onInterceptTouchEvent(MotionEvent motionevent) {
		return !m_bEnableScroll ? false : super.onInterceptTouchEvent(motionevent);
	}

	public void onLowMemory() {
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onLowMemory();
				}
			}
		}
	}

	/**
	 * Takes both sizes from the specs whatever their mode and gives them to the inner layout
	 * exactly. TabLayout then reports its own full width, which sets the scroll range.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (m_container != null)
			m_container.measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	public void onOptionsItemSelected(MenuItem menuitem) {
		if (m_arrViews != null) {
			View visibleTab = getVisibleTab();
			if (visibleTab instanceof IMenuContributor) {
				((IMenuContributor) visibleTab).onOptionsItemSelected(menuitem);
			}
		}
	}

	public void onPause() {
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onPause();
				}
			}
		}
	}

	public void onResume() {
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onResume();
				}
			}
		}
	}

	public void onSaveInstanceState(Bundle bundle) {
		if (m_arrViews != null) {
			for (View curView: m_arrViews) {
				if (curView instanceof ILifecycleView) {
					((ILifecycleView) curView).onSaveInstanceState(bundle);
				}
			}
		}
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (m_adapter != null) {
			float f = getCurrentPosition();
			if (!m_bManualScroll) {
				m_adapter.onScroll(f);
			}

			// At most one page is announced per change, and floor is checked first. With {1, 2}
			// recorded, moving to 2.3 gives floor 2 and ceiling 3, so page 3 is announced. At a
			// whole position floor and ceiling are the same. Past the last page the adapter
			// receives a null view.
			final int floorIndex = (int) Math.floor(f);
			final int ceilIndex = (int) Math.ceil(f);
            if (!m_setVisibleViews.contains(floorIndex)) {
            	m_adapter.onViewBecameVisible(floorIndex, getViewForIndex(floorIndex));
            } else if (!m_setVisibleViews.contains(ceilIndex)) {
            	m_adapter.onViewBecameVisible(ceilIndex, getViewForIndex(ceilIndex));
            } 
            // The set is replaced, not merged, so a page scrolled away and back is announced
            // again.
            m_setVisibleViews.clear();
            m_setVisibleViews.add(floorIndex);
            m_setVisibleViews.add(ceilIndex);
		}
	}

	/**
	 * When scrolling is disabled, nothing is consumed. If the event is not a fling, lifting the
	 * finger snaps to the nearer page, and exactly half goes back: 1.6 goes to 2 and 1.5 goes to
	 * 1. Other events go to HorizontalScrollView, so dragging scrolls normally.
	 */
	public boolean onTouchEvent(MotionEvent motionevent) {
		boolean flag = true;
		if (!m_bEnableScroll) {
			return false;
		} else if (!m_gestureDectector.onTouchEvent(motionevent)) {
			if (motionevent.getAction() == MotionEvent.ACTION_UP) {
				float currentPosition = getCurrentPosition();
				if (currentPosition - Math.floor(currentPosition) > 0.5)
					animatePosition(currentPosition, (float) Math.ceil(currentPosition));
				else
					animatePosition(currentPosition, (float) Math.floor(currentPosition));
			} else {
				flag = super.onTouchEvent(motionevent);
			}
		}
		return flag;
	}

	/**
	 * Left empty so that focus changes inside a page do not scroll the container, which
	 * HorizontalScrollView would otherwise do.
	 */
	public void requestChildFocus(View view, View focused) {
	}

	public void setAdapter(ITabAdapter adapter) {
		m_adapter = adapter;
	}

	/**
	 * Jumps to a fractional position without animating. Any running snap is cancelled and dropped,
	 * and scrolling is turned back on. The manual flag suppresses the onScroll echo because
	 * onScrollChanged fires during setScrollX.
	 */
	public void setPosition(float limit) {
		m_bEnableScroll = true;
		m_bManualScroll = true;
		if (m_animation != null) {
			m_animation.cancel();
			m_animation = null;
			clearAnimation();
		}
		setScrollX((int)((getWidth() + m_adapter.getMargin()) * limit));
		m_bManualScroll = false;
	}

	public void setScrollEnabled(boolean flag) {
		m_bEnableScroll = flag;
	}

	/**
	 * Drops all pages and makes an empty array of the given size. It then creates page 0 and
	 * announces it, which needs the adapter to be set.
	 */
	public void setTabCount(int count) {
		m_iTabCnt = count;
		m_container.removeAllViews();
		m_arrViews = new View[count];
		m_setVisibleViews.add(0);
		m_adapter.onViewBecameVisible(0, getViewForIndex(0));
	}
	
	class TabLayout extends LinearLayout {
		public TabLayout(Context context) {
			super(context);
		}

		public TabLayout(Context context, AttributeSet attributeset) {
			super(context, attributeset);
		}

		public TabLayout(Context context, AttributeSet attributeset, int i) {
			super(context, attributeset, i);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Each created page is as wide and tall as the container and starts one stride further
			// per index. Index 2 at width 400 and margin 20 starts at 840, which matches the
			// scroll offset for position 2.
			if (m_arrViews != null) {
				for (int i = 0; i < m_arrViews.length; i ++) {
					View curView = m_arrViews[i];
					if (curView != null) {
						int curLeft = i * (TabContainer.this.getWidth() + m_adapter.getMargin());
						curView.layout(curLeft, 0, curLeft + TabContainer.this.getWidth(), TabContainer.this.getHeight());
					}
				}
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// Only pages already created are measured, each exactly at the container's size.
			if (m_arrViews != null) {
				int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
				int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
				for (int i = 0; i < m_arrViews.length; i ++) {
					View curView = m_arrViews[i];
					if (curView != null)
						curView.measure(childWidthSpec, childHeightSpec);
				}
			}
			// Counts every tab, created or not, so the scroll range is complete: 3 tabs, width
			// 400, margin 20 gives 1240, which is max scroll 840 = position 2.0. Before the tabs
			// are set (and the adapter, while the activity still loads its event) it is empty.
			setMeasuredDimension(m_iTabCnt == 0 ? 0 : m_iTabCnt * width + m_adapter.getMargin() * (m_iTabCnt - 1), height);
		}		
	}
}
