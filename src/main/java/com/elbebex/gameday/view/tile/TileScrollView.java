package com.elbebex.gameday.view.tile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The TileScrollView is similar in behavior to a standard Android ScrollView, but it tiles item views instead of
 * requiring views to be manually placed.<br/><br/>
 * 
 * To use the TileScrollView, one generally performs the following steps:
 * <ol>
 * 	<li>Create a new ITileViewAdapter</li>
 * 	<li>Create a new TileScrollView and tie it to a new adapter by invoking {@link TileScrollView#init}</li>
 * 	<li>Add the TileScrollView to your layout</li>
 * 	<li>Add items to the list by {@link TileScrollView#setItems} or {@link TileScrollView#addItem}</li>
 * </ol>
 * At this point, the TileScrollView will load TileViews corresponding to the items in the list. Note that these views
 * won't instantly appear. Like a standard Android ScrollView, the TileScrollView only initializes views relevant to
 * the current view rect and will initialize other views as the user scrolls.
 */
public class TileScrollView
	extends ScrollView
	implements ILifecycleView
{
	/**
	 * Duration in milliseconds shared by the maximize, restore, slide and fade animations.
	 */
	protected static final int ANIM_DURATION = 400;
	
	/**
	 * Items in display order, which is rebuilt by iSort on every add, update and sort.
	 */
	protected final List<IIdentifiable> m_listItems = new ArrayList<IIdentifiable>();
	/**
	 * Items keyed by adapter id, kept in step with m_listItems; an id already present is never
	 * added twice.
	 */
	protected final Map<String, IIdentifiable> m_mapItems = new HashMap<String, IIdentifiable>();
	/**
	 * TileLayout.onMeasure reuses the cached tile rects while the width equals this value;
	 * layout() sets it to 0 to force a fresh computation.
	 */
	protected int m_iLastMeasuredWidth = 0;
	protected TileLayout m_layout;
	/**
	 * Tile rect per item id in TileLayout coordinates; rebuilt only when TileLayout.onMeasure
	 * recomputes.
	 */
	protected final Map<String, Rect> m_mapLayout = new HashMap<String, Rect>();
	/**
	 * Tile bottom edge mapped to the ids ending there; sorted so adjustScroll can start from the
	 * first bottom below the visible top.
	 */
	protected final TreeMap<Integer, Set<String>> m_mapBottoms = new TreeMap<Integer, Set<String>>();
	/**
	 * Views currently bound to an item, keyed by item id; in adjustScroll only tiles in view keep
	 * an entry.
	 */
	protected final Map<String, TileView> m_mapViews = new HashMap<String, TileView>();
	/**
	 * Recycled views per class; they stay children of m_layout and are hidden with GONE rather
	 * than removed.
	 */
	protected final Map<Class<? extends TileView>, List<TileView>> m_mapUnusedViews = new HashMap<Class<? extends TileView>, List<TileView>>();
	/**
	 * Cleared while a tile is maximized and set again only on the last frame of restoreItem's
	 * animation.
	 */
	protected boolean m_bScrollEnabled = true;
	protected TileView m_maximizedView = null;
		
	/** The adapter that controls the behavior of the TileScrollView. */
	public ITileViewAdapter m_adapter;
	
	protected View.OnClickListener m_clickListener = null;
	protected Bundle m_initState;
	/**
	 * A value of -1 means no tap is in progress; onTouchEvent tests against -0.5 to detect it.
	 */
	protected float m_downX = -1.0f;
	protected float m_downY = -1.0f;
	
	public TileScrollView(
		Context context)
	{
		super(context);
		init();
	}

	public TileScrollView(
		Context context,
		AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public TileScrollView(
		Context context,
		AttributeSet attrs,
		int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	/**
	 * Adds an item to the list of items in the TileScrollView.
	 * 
	 * @param item an item to add to the list
	 */
	public void addItem(
		IIdentifiable item)
	{
		// Without an adapter, or when the id is already present, the call does nothing.
		if (m_adapter != null && 
			!m_mapItems.containsKey(m_adapter.getId(item)))
		{
			m_mapItems.put(m_adapter.getId(item), item);
			m_listItems.add(item);
			// Every add re-sorts the whole list and recomputes all tile rects.
			iSort(m_adapter.prepareSort());
			layout();
		}
	}
	
	/**
	 * Returns a list of items in the TileScrollView.
	 * 
	 * @return a list of items in the TileScrollView.
	 */
	public List<IIdentifiable> getItems()
	{
		return CollectionUtils.unmodifiableCopy(m_listItems);
	}

	protected int getLeftMargin()
	{
		return 0;
	}
	
	/**
	 * Returns the view bound to the item; otherwise reuses the most recently recycled view of the
	 * adapter's class, otherwise builds one. Returns null when there is no adapter or construction
	 * throws.
	 */
	protected TileView getViewForItem(
		final IIdentifiable item)
	{
		TileView ret = null;
		
		if (m_adapter != null)
		{
			ret = m_mapViews.get(m_adapter.getId(item));
			
			if (ret == null)
			{
				Class<? extends TileView> cls = m_adapter.getViewClass(item);
				List<TileView> listUnused = m_mapUnusedViews.get(cls);
				
				if (CollectionUtils.isEmpty(listUnused))
				{
					try
					{
						// Every TileView class the adapter names needs a public constructor taking
						// only a Context; otherwise the exception is printed and null is returned.
						Constructor<? extends TileView> ctor = cls.getConstructor(Context.class);
	
						ret = ctor.newInstance(getContext());
						// A new view gets onCreate with the saved state and then onResume, so it
						// is in the same lifecycle phase as views created earlier.
						if (ret instanceof ILifecycleView) {
							((ILifecycleView)ret).onCreate(m_initState);
							((ILifecycleView)ret).onResume();
						}
						m_mapViews.put(m_adapter.getId(item), ret);
						
						m_layout.addView(ret);
						ret.setItem(item, this, false);
						ret.setVisibility(View.VISIBLE);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// A recycled view is already a child of m_layout, so it is not added again;
					// VISIBLE undoes the GONE set by adjustScroll.
					ret = listUnused.remove(listUnused.size() - 1);
					
					m_mapViews.put(m_adapter.getId(item), ret);
					ret.setItem(item, this, false);
					ret.setVisibility(View.VISIBLE);
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * Visible area in content coordinates; for example scrollY 300 and height 800 give top 300 and
	 * bottom 1100.
	 */
	protected Rect getVisibleRect()
	{
		return new Rect(
			0,
			getScrollY(),
			getWidth(),
			getHeight() + getScrollY());
	}
	
	/**
	 * Sorts by the adapter's comparables, compared position by position until one differs.
	 * Collections.sort is stable, so items that compare equal keep their previous order.
	 */
	protected void iSort(Object sortParam)
	{
		if (m_adapter != null)
		{
			List<TileViewSorter> listSorters = new ArrayList<TileViewSorter>(m_listItems.size());
			
			for (IIdentifiable item : m_listItems)
				listSorters.add(m_adapter.getSorter(item, sortParam));
			
			Collections.sort(listSorters, new Comparator<TileViewSorter>() {
				@Override
				public int compare(TileViewSorter a, TileViewSorter b)
				{
					int ret = 0;
					List<Object> listA = a.getComparables();
					List<Object> listB = b.getComparables();
					
					// The loop length comes from a's list, so every sorter must return the same
					// number of comparables.
					for (int i = 0; i < a.getComparables().size(); i++)
					{
						Object itemA = listA.get(i);
						Object itemB = listB.get(i);
						// The type is taken from whichever side is non-null; when both are null,
						// or the type is not one of these five, the position compares equal.
						Object sample = (itemA == null ? itemB : itemA);
						
						if (sample instanceof String)
							ret = NullSafeUtils.compare(
								(String)itemA, 
								(String)itemB);
						else if (sample instanceof Date)
							ret = NullSafeUtils.compare(
								(Date)itemA,
								(Date)itemB);
						else if (sample instanceof Integer)
							ret = NullSafeUtils.compare(
								(Integer)itemA,
								(Integer)itemB);
						else if (sample instanceof Long)
							ret = NullSafeUtils.compare(
								(Long)itemA,
								(Long)itemB);
						else if (sample instanceof Double)
							ret = NullSafeUtils.compare(
								(Double)itemA,
								(Double)itemB);
							
						if (ret != 0)
							break;
					}
					
					return ret;
				}});

			m_listItems.clear();
			for (TileViewSorter sorter : listSorters)
				m_listItems.add(sorter.getIdentifiable());
		}
	}
	
	protected void init()
	{
		// Gives the scroll view focus ahead of its tiles; the default touch branch requests it
		// from touch.
		setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		setFocusable(true);
		setFocusableInTouchMode(true);

		m_layout = new TileLayout(this, getContext());
		m_layout.setLayoutParams(new FrameLayout.LayoutParams(
			LayoutParams.MATCH_PARENT, 
			LayoutParams.WRAP_CONTENT));
		m_layout.setOrientation(LinearLayout.VERTICAL);
		addView(m_layout);
	}
	
	/**
	 * Initializes the TileScrollView with an adapter.
	 * 
	 * @param adapter an adapter that controls the behavior of the TileScrollView
	 */
	public void init(
		ITileViewAdapter adapter)
	{
		m_adapter = adapter;
	}
	
	/**
	 * Determines whether the user is scrolled to the bottom of a TileScrollView.
	 * 
	 * @return <code>true</code> if the user is scrolled to the bottom of the TileScrollView, <code>false</code> otherwise
	 */
	public boolean isAtBottom()
	{
		return getScrollY() == Math.max(0, m_layout.getMeasuredHeight() - getHeight());
	}
	
	@SuppressLint("WrongCall")
	public void layout()
	{
		// Zeroing the cached width makes TileLayout.onMeasure recompute every tile rect instead of
		// reusing them.
		m_iLastMeasuredWidth = 0;
		// onMeasure is called directly, which the WrongCall suppression allows. Width is exact
		// (minus the left margin), and height is unspecified so content may grow past the view.
		m_layout.onMeasure(
			MeasureSpec.makeMeasureSpec(
				getWidth() - getLeftMargin(), 
				MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.UNSPECIFIED));
		// When the content height is unchanged, the tiles are rebound directly with a forced
		// adjustScroll instead of running a layout pass.
		if (m_layout.getHeight() != m_layout.getMeasuredHeight())
			m_layout.layout(
				getLeftMargin(),
				0,
				getWidth(),
				m_layout.getMeasuredHeight());
		else
			m_layout.adjustScroll(true);
	}
	
	/**
	 * Maximizes a TileView so that it covers the entire visible area of the TileScrollView. 
	 * 
	 * @param item the item to maximize
	 */
	public void maximizeItem(
		final IIdentifiable item)
	{
		if (m_adapter != null)
		{
			// Touch scrolling stops before the animation starts, and the tile beneath stays fixed
			// until restoreItem ends.
			m_bScrollEnabled = false;
			// While this is non-null, scrollTo and overScrollBy are blocked, and adjustScroll
			// stretches this view over the visible rect.
			final TileView view = m_maximizedView = getViewForItem(item);
			
			if (m_maximizedView != null)
			{
				view.bringToFront();
				view.maximize();
				
				final Rect viewRect = m_mapLayout.get(m_adapter.getId(item));
				
				if (viewRect != null)
				{
					final Rect itemRect = getVisibleRect();
					// The growth starts from the tile's own vertical span at full visible width
					// and ends covering the visible rect.
					final Rect startRect = new Rect(itemRect.left, viewRect.top, itemRect.right, viewRect.bottom);
					// The Animation is used only as a per-frame callback: the transformation is
					// left untouched and each frame measures and places the view directly.
					Animation anim = new Animation() {
						@Override
						protected void applyTransformation(
							float t, 
							Transformation trans)
						{
							Rect r = AnimationUtils.animateRect(startRect, itemRect, t);
							
							view.measure(
								MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
							AndroidUtils.layout(view, r);
						}
					};
					anim.setDuration(ANIM_DURATION);
					TileScrollView.this.startAnimation(anim);
				}
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Kept so that views created later in getViewForItem receive the same saved state.
		m_initState = savedInstanceState;
		
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onCreate(savedInstanceState);

		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onCreate(savedInstanceState);
	}
	
	/** {@inheritDoc} */
	@Override
	public void onDestroy()
	{
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onDestroy();

		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onDestroy();
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// While scrolling is disabled, no touch is intercepted, so gestures reach the tiles.
		return !m_bScrollEnabled ? false : super.onInterceptTouchEvent(ev);
	}

	/** {@inheritDoc} */
	@Override
	protected void onLayout(
		boolean changed,
		int l, 
		int t, 
		int r, 
		int b)
	{
		// The arguments are ignored; every layout pass recomputes all tile rects through layout().
		layout();
	}

	/** {@inheritDoc} */
	@Override
	public void onLowMemory()
	{
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onLowMemory();

		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onLowMemory();
	}

	/** {@inheritDoc} */
	@Override
	public void onPause()
	{
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onPause();
		
		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onPause();
	}
	
	/** {@inheritDoc} */
	@Override
	public void onResume()
	{
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onResume();

		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onResume();
	}
	
	/** {@inheritDoc} */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		for (TileView view : m_mapViews.values())
			if (view instanceof ILifecycleView)
				((ILifecycleView)view).onSaveInstanceState(outState);

		for (Collection<TileView> col : m_mapUnusedViews.values())
			for (TileView view : CollectionUtils.makeNotNull(col))
				if (view instanceof ILifecycleView)
					((ILifecycleView)view).onSaveInstanceState(outState);
	}
	
	/** {@inheritDoc} */
	@Override
	protected void onScrollChanged(
		int l, 
		int t, 
		int oldl, 
		int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		// Rebinds views to the tiles now in view; it is not forced, so nothing happens when the
		// visible set is unchanged.
		m_layout.adjustScroll(false);
	}
	
	/** {@inheritDoc} */
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Tap detection uses raw coordinates: a move of 20 px or more on either axis cancels the
		// tap, and an ACTION_UP within 20 px of the down point fires the click listener.
		boolean ret = true;
		
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				m_downX = ev.getRawX();
				m_downY = ev.getRawY();
				// Returning false on ACTION_DOWN while scrolling is disabled means the rest of
				// that gesture is not delivered here, so no click fires.
				ret = !m_bScrollEnabled ? false : super.onTouchEvent(ev);
				break;
				
			case MotionEvent.ACTION_UP:
				if (m_clickListener != null && 
					m_downX > -0.5f &&
					Math.abs(ev.getRawX() - m_downX) < 20 &&
					Math.abs(ev.getRawY() - m_downY) < 20)
					m_clickListener.onClick(TileScrollView.this);
				ret = super.onTouchEvent(ev);
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getRawX() - m_downX) >= 20 ||
					Math.abs(ev.getRawY() - m_downY) >= 20)
				{
					m_downX = -1.0f;
					m_downY = -1.0f;
				}
				ret = super.onTouchEvent(ev);
				break;
				
			// Any other action, such as a cancel, also requests focus before default handling.
			default:
				requestFocusFromTouch();
				ret = super.onTouchEvent(ev);
		}
		
		return ret;
	}
	
	/** {@inheritDoc} */
	@Override
	protected boolean overScrollBy(
		int deltaX,
		int deltaY,
		int scrollX,
		int scrollY,
		int scrollRangeX,
		int scrollRangeY,
		int maxOverScrollX,
		int maxOverScrollY, 
		boolean isTouchEvent)
	{
		// Over-scroll is suppressed while a tile is maximized.
		return m_maximizedView != null ? 
			false :
			super.overScrollBy(
				deltaX, 
				deltaY, 
				scrollX,
				scrollY, 
				scrollRangeX, 
				scrollRangeY, 
				maxOverScrollX, 
				maxOverScrollY, 
				isTouchEvent);
	}

	/**
	 * Redraws the view for an item.  This method does not change the order of items within the TileScrollView.
	 * 
	 * @param item an item whose view should be redrawn 
	 */
	public void redraw(
			IIdentifiable item,
			boolean bReposition)
	{
		// Only an item that currently has a bound view is rebound; an item off screen is picked up
		// on its next bind.
		if (m_adapter != null)
		{
			final TileView view = m_mapViews.get(m_adapter.getId(item));
			
			if (view != null)
			{
				view.setItem(item, this, false);
				
				// A maximized view is stretched over the visible rect again instead of being laid
				// out as a tile.
				if (view == m_maximizedView)
				{
					Rect r = getVisibleRect();
					
					m_maximizedView.measure(
						MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
					AndroidUtils.layout(m_maximizedView, r);
				}
				else if (bReposition)
					layout();
			}
		}
	}
	
	/**
	 * Redraws the views for all of the items in the list and auto-arranges the views.
	 */
	public void redrawAll()
	{
		// Iterates a copy and lays out once at the end instead of once per item.
		for (IIdentifiable item : getItems())
			redraw(item, false);
		layout();
	}
	
	/**
	 * Removes an item from the list of items in the TileScrollView.
	 * 
	 * @param item an item to remove from the list
	 */
	public void removeItem(
		IIdentifiable item)
	{
		if (m_adapter != null &&
			m_mapItems.remove(m_adapter.getId(item)) != null)
		{
			m_listItems.remove(item);
			// updateItem re-sorts, recomputes the rects and recycles the removed item's view; it
			// also calls onItemChanged for the removed item.
			updateItem(item);
		}
	}
	
	/**
	 * Restores a maximized item to its place among the tiles.
	 *  
	 * @param item the item to restore
	 */
	public void restoreItem(
		final IIdentifiable item)
	{
		if (m_adapter != null)
		{
			// Cleared first so that scrollTo and adjustScroll work normally during the shrink
			// animation.
			m_maximizedView = null;
			final TileView view = getViewForItem(item);
			view.bringToFront();
			
			final Rect viewRect = m_mapLayout.get(m_adapter.getId(item));
			
			if (viewRect != null)
			{
				final Rect itemRect = getVisibleRect();
				// The shrink starts from the tile's own columns at full visible height and ends at
				// its tile rect.
				final Rect startRect = new Rect(viewRect.left, itemRect.top, viewRect.right, itemRect.bottom);
				Animation anim = new Animation() {
					@Override
					protected void applyTransformation(
						float t, 
						Transformation trans)
					{
						Rect r = AnimationUtils.animateRect(startRect, viewRect, t);
						
						view.measure(
							MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
							MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
						AndroidUtils.layout(view, r);
						// The view is restored and scrolling is re-enabled only on the final
						// frame.
						if (t == 1.0f)
						{
							view.restore();
							m_bScrollEnabled = true;
						}
					}
				};
				anim.setDuration(ANIM_DURATION);
				TileScrollView.this.startAnimation(anim);
			}
			else
			{
				view.restore();
				m_bScrollEnabled = true;
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void scrollTo(
		int x, 
		int y)
	{
		// Programmatic scrolling is ignored while a tile is maximized.
		if (m_maximizedView == null)
			super.scrollTo(x, y);
	}
	
	/**
	 * Sets up a Runnable to scroll the TileScrollView to the bottom of the current list.
	 */
	public void scrollToBottom()
	{
		// Posted so that it runs after pending layout has set the measured height; it calls the
		// superclass directly, bypassing the maximized check in scrollTo.
		post(new Runnable() {
			@Override
			public void run()
			{
				// Scrolls even while a view is maximized
				TileScrollView.super.scrollTo(0, m_layout.getMeasuredHeight() - getHeight());
			}});
	}
	
	/**
	 * Sets the items in the TileScrollView. 
	 * 
	 * @param newItems a list of items in the TileScrollView
	 */
	public void setItems(
		Collection<? extends IIdentifiable> newItems)
	{
		if (m_adapter != null)
		{
			// Every bound and recycled view is paused, saved and destroyed before all views are
			// detached.
			for (TileView view : m_mapViews.values())
				if (view instanceof ILifecycleView)
				{
					((ILifecycleView)view).onPause();
					Bundle b = new Bundle();
					((ILifecycleView)view).onSaveInstanceState(b);
					((ILifecycleView)view).onDestroy();
				}
			
			for (Collection<TileView> col : m_mapUnusedViews.values())
				for (TileView view : CollectionUtils.makeNotNull(col))
					if (view instanceof ILifecycleView)
					{
						((ILifecycleView)view).onPause();
						Bundle b = new Bundle();
						((ILifecycleView)view).onSaveInstanceState(b);
						((ILifecycleView)view).onDestroy();
					}

			m_mapViews.clear();
			m_mapUnusedViews.clear();
			m_layout.removeAllViews();
			m_listItems.clear();
			m_mapItems.clear();
			
			// When ids repeat, the first item with that id is kept.
			for (IIdentifiable item : CollectionUtils.makeNotNull(newItems))
				if (!m_mapItems.containsKey(m_adapter.getId(item)))
				{
					m_mapItems.put(m_adapter.getId(item), item);
					m_listItems.add(item);
				}
	
			iSort(m_adapter.prepareSort());
			layout();
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public void setOnClickListener(View.OnClickListener listener)
	{
		// The listener is kept here and not passed to the superclass; it fires only from the tap
		// detection in onTouchEvent.
		m_clickListener = listener;
	}
	
	/**
	 * Sorts the items in the TileScrollView.
	 */
	public void sort()
	{
		if (m_adapter != null)
		{
			iSort(m_adapter.prepareSort());
			layout();
		}
	}
	
	/**
	 * The view is already at newLoc, and the animation slides it in from the old offset. For
	 * example, old left 0 and new left 200 give a start x of -200.
	 */
	protected void translateView(
		TileView view,
		Rect oldLoc,
		Rect newLoc)
	{
		// See if we have any work to do
		if (oldLoc == null || newLoc == null || oldLoc.equals(newLoc))
			return;
		
		// Construct the translation animation
		Animation anim = new TranslateAnimation(
			oldLoc.left - newLoc.left, 
			0.0f, 
			oldLoc.top - newLoc.top,
			0.0f);
		anim.setDuration(ANIM_DURATION);
		anim.setStartOffset(0);
		
		// Invoke the animation
		view.startAnimation(anim);
	}
	
	/**
	 * Updates an item in the TileScrollView.
	 * 
	 * @param item an updated version of an item already in the list of the TileScrollView
	 */
	public void updateItem(
		IIdentifiable item)
	{
		if (m_adapter != null)
		{
			// Sort the items
			iSort(m_adapter.prepareSort());
			
			// Remember old item stuff
			Class<? extends TileView> oldClass = m_adapter.getViewClass(item);
			// Class of the view bound to the item before re-layout, compared below with the class
			// the adapter now reports.
			TileView oldView = m_mapViews.get(m_adapter.getId(item));
			Class<? extends TileView> cls = oldView != null ? oldView.getClass() : null;
			// Ids bound before re-layout; after the loop below, what remains are ids that lost
			// their view, either removed or scrolled out of view.
			Set<String> setUnused = new HashSet<String>(m_mapViews.keySet());
			Map<String, Rect> mapOldLayout = new HashMap<String, Rect>(m_mapLayout);
						
			// Re-layout things
			layout();
			
			// Update all views
			for (Map.Entry<String, TileView> entry : m_mapViews.entrySet())
			{
				setUnused.remove(entry.getKey());
				
				// Views slide from their old rect. The updated item fades in instead only when its
				// class changed and the view now bound has the new class.
				if (!entry.getKey().equals(m_adapter.getId(item)) ||
					NullSafeUtils.isEqual(cls, oldClass) ||
					!NullSafeUtils.isEqual(entry.getValue().getClass(), oldClass))
				{
					translateView(
						entry.getValue(), 
						mapOldLayout.get(entry.getKey()),
						m_mapLayout.get(entry.getKey()));						
				}
				else
				{
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(ANIM_DURATION);
					anim.setStartOffset(0);
					entry.getValue().setAnimation(anim);
				}
			}
			
			// Animate newly-visible views
			for (String itemId : setUnused)
				if (!itemId.equals(m_adapter.getId(item)) ||
					m_mapItems.containsKey(itemId))
				{
					// A removed item is skipped. Others get a view placed at their new rect and
					// slide from the old one; the final layout() rebinds only the tiles in view.
					IIdentifiable obj = m_mapItems.get(itemId);
					
					if (obj != null)
					{
						TileView view = getViewForItem(obj);
						Rect viewRect = m_mapLayout.get(m_adapter.getId(obj));
						
						if (viewRect != null)
						{
							view.layout(
								viewRect.left,
								viewRect.top,
								viewRect.right,
								viewRect.bottom);
							translateView(
								view,
								mapOldLayout.get(itemId),
								m_mapLayout.get(itemId));
						}
					}
				}
			
			// Layout again
			layout();
			
			// Fire the callback
			m_adapter.onItemChanged(item);
		}
	}
}
