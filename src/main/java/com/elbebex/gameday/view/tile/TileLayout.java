/*
 * Positions item tiles for the owning scroll view and gives views only to the tiles around the
 * visible area. onMeasure asks the adapter for each item's size and packs the tiles left to right
 * into rows that wrap at the measured width. It records each tile's rectangle in the scroll view's
 * m_mapLayout and files its id by bottom edge in m_mapBottoms. adjustScroll reads those maps to
 * pick the tiles that meet the visible rect, moves views that left it into the per-class pool
 * m_mapUnusedViews, and lays out views for the rest. All of this state lives in the scroll view,
 * so onMeasure must fill the maps before adjustScroll can find anything.
 */
package com.elbebex.gameday.view.tile;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class TileLayout
	extends LinearLayout
{
	/**
	 * All layout state is read from and written to this scroll view's fields; this class keeps
	 * none of its own.
	 */
	final TileScrollView scrollView;
	
	public TileLayout(
		TileScrollView scrollView,
		Context context)
	{
		super(context);
		this.scrollView = scrollView;
	}

	public TileLayout(
		TileScrollView scrollView,
		Context context,
		AttributeSet attrs)
	{
		super(context, attrs);
		this.scrollView = scrollView;
	}

	public TileLayout(
		TileScrollView scrollView,
		Context context,
		AttributeSet attrs,
		int defStyle)
	{
		super(context, attrs, defStyle);
		this.scrollView = scrollView;
	}
	
	/**
	 * bForce lays out every bound view again even when the visible set and the positions are
	 * unchanged; onLayout passes true, and a scroll change passes false.
	 */
	protected void adjustScroll(boolean bForce)
	{
		// A maximized view is stretched over the whole visible rect, and the tiles are left as
		// they are.
		if (scrollView.m_maximizedView != null)
		{
			final Rect r = scrollView.getVisibleRect();
			
			scrollView.m_maximizedView.measure(
				MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
			AndroidUtils.layout(scrollView.m_maximizedView, r);
		}
		else
		{
			// Find all views that intersect the screen or lie to its right
			final Rect r = scrollView.getVisibleRect();
			
			// A negative top, as when scrolled above the content, leaves the bound views as they
			// were.
			if (r.top < 0 || scrollView.m_adapter == null)
				return;
			
			Set<String> setNewItems = new TreeSet<String>();
			// The exclusive tailMap drops tiles whose bottom is at or above the top edge; with
			// r.top 500, a bottom of 500 is skipped and 501 is kept. Buckets come in ascending
			// bottom order.
			Iterator<Map.Entry<Integer, Set<String>>> iter = scrollView.m_mapBottoms.tailMap(r.top, false).entrySet().iterator();
			
			if (iter.hasNext())
				do
				{
					boolean bFound = false;
					
					for (String itemId : CollectionUtils.makeNotNull(iter.next().getValue()))
					{
						Rect itemRect = scrollView.m_mapLayout.get(itemId);
						
						if (Rect.intersects(r, itemRect) || itemRect.left > r.right)
						{
							bFound = true;
							setNewItems.add(itemId);
						}
					}
					
					// Tiles are packed top to bottom, so the first bucket with no tile on screen
					// ends the walk; with r.bottom 2400, a bucket whose only tile starts at 2450
					// stops it.
					if (!bFound)
						break;
				}
				while (iter.hasNext());
				
			// Bound all the items that we've discovered
			if (bForce || !scrollView.m_mapViews.keySet().equals(setNewItems))
			{
				// A bound view is kept only if its item is still wanted, still present and still
				// of the adapter's view class. Any other view goes into the per-class pool and
				// leaves m_mapViews through the iterator.
				Iterator<Map.Entry<String, TileView>> viewIter = scrollView.m_mapViews.entrySet().iterator();
				
				while (viewIter.hasNext())
				{
					Map.Entry<String, TileView> entry = viewIter.next();
					IIdentifiable item = scrollView.m_mapItems.get(entry.getKey());
					
					if (setNewItems.contains(entry.getKey()) &&
						item != null &&
						scrollView.m_adapter.getViewClass(item).equals(entry.getValue().getClass()))
					{
						// Removing the id here leaves setNewItems holding only the items that
						// still need a view.
						setNewItems.remove(entry.getKey());
						final Rect viewRect = scrollView.m_mapLayout.get(entry.getKey());
						final Rect curLoc = new Rect(
							entry.getValue().getLeft(),
							entry.getValue().getTop(),
							entry.getValue().getRight(),
							entry.getValue().getBottom());
						
						// Measuring and laying out only the moved views keeps scrolling cheap when
						// nothing shifted.
						if (bForce || !viewRect.equals(curLoc))
						{
							entry.getValue().measure(
								MeasureSpec.makeMeasureSpec(viewRect.width(), MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(viewRect.height(), MeasureSpec.EXACTLY));
							entry.getValue().layout(
								viewRect.left,
								viewRect.top,
								viewRect.right,
								viewRect.bottom);
						}
					}
					else
					{
						CollectionUtils.addToMultiMap(
							entry.getValue().getClass(),
							entry.getValue(), 
							scrollView.m_mapUnusedViews);
						viewIter.remove();
					}
				}
				
				for (String itemId : setNewItems)
				{
					IIdentifiable item = scrollView.m_mapItems.get(itemId);
					
					if (item != null)
					{
						// getViewForItem takes a pooled view of the right class before building a
						// new one, so the pool filled above is drained here first.
						final TileView view = scrollView.getViewForItem(item);
						Rect viewRect = scrollView.m_mapLayout.get(itemId);
						
						view.measure(
								MeasureSpec.makeMeasureSpec(viewRect.width(), MeasureSpec.EXACTLY),
								MeasureSpec.makeMeasureSpec(viewRect.height(), MeasureSpec.EXACTLY));
						view.layout(
							viewRect.left,
							viewRect.top,
							viewRect.right,
							viewRect.bottom);
					}
				}
				
				// Pooled views stay children of this layout, so GONE hides them until
				// getViewForItem makes them visible again.
				for (Collection<TileView> col : scrollView.m_mapUnusedViews.values())
					for (TileView view : col)
						view.setVisibility(View.GONE);
			}
		}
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
		// Every layout pass binds and lays out the visible tiles again.
		adjustScroll(true);
	}
	
	/** {@inheritDoc} */
	@Override
	protected void onMeasure(
		int widthMeasureSpec,
		int heightMeasureSpec)
	{
		int iWidth = MeasureSpec.getSize(widthMeasureSpec);
		
		// An unchanged width keeps the earlier rows and the earlier measured height;
		// TileScrollView.layout() zeroes m_iLastMeasuredWidth to force a fresh pass.
		if (iWidth == 0 || scrollView.m_iLastMeasuredWidth == iWidth || scrollView.m_adapter == null)
		{
			setMeasuredDimension(
				MeasureSpec.getSize(widthMeasureSpec), 
				getMeasuredHeight());
		}
		else
		{
			scrollView.m_iLastMeasuredWidth = iWidth;
			scrollView.m_mapLayout.clear();
			scrollView.m_mapBottoms.clear();
			
			if (CollectionUtils.isEmpty(scrollView.m_listItems))
			{
				setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec),
					0);
			}
			else
			{
				// Get the dimensions for each item
				List<Measurement> listMeasurements = new ArrayList<Measurement>(scrollView.m_listItems.size());
				
				for (IIdentifiable item : scrollView.m_listItems)
					listMeasurements.add(scrollView.m_adapter.measureView(iWidth, item));
					
				// Layout the items
				int iLeft = 0;
				// Counts the items of each view class seen so far against the adapter's per-class
				// cap; a cap below zero means no cap.
				Map<Class<? extends TileView>, Integer> mapMaxViews = 
					new HashMap<Class<? extends TileView>, Integer>();
				List<MeasurementRow> listRows = new ArrayList<MeasurementRow>();
				MeasurementRow row = new MeasurementRow();
				
				for (int i = 0; i < CollectionUtils.size(scrollView.m_listItems); i++)
				{
					Measurement m = listMeasurements.get(i);
					IIdentifiable item = scrollView.m_listItems.get(i);
					Class<? extends TileView> cls = scrollView.m_adapter.getViewClass(item);
					int iMaxViews = scrollView.m_adapter.getMaximumViewCount(cls);
					
					if (iMaxViews > -1)
					{
						int iViews = NullSafeUtils.toInteger(mapMaxViews.get(cls));
						
						iViews++;
						mapMaxViews.put(cls, iViews);
						
						// An item over its class cap joins the current row without the wrap test
						// and without moving the running left edge.
						if (iViews > iMaxViews)
						{
							row.add(m);
							continue;
						}
					}
					
					// Move to a new row if we can't fit this item
					if (iLeft > 0 && i > 0)
						iLeft += Math.max(
							listMeasurements.get(i - 1).rightMargin, 
							m.leftMargin);
					else
						iLeft = m.leftMargin;
					
					// The gap between neighbours is the larger of their two margins. With width
					// 1000, a tile ending at 600 with right margin 10 and a next tile with left
					// margin 20, width 300 and right margin 20 gives 620+300+20 = 940, which fits,
					// so iLeft becomes 920. A following tile 100 wide with margins of 20 gives
					// 940+100+20 = 1060 and wraps to a new row at 20.
					if (iLeft + m.width + m.rightMargin > iWidth)
					{
						iLeft = m.leftMargin;
						listRows.add(row);
						row = new MeasurementRow();
					}
					
					// Add the measurement to the current row
					iLeft += m.width;
					row.add(m);
				}
				// The last open row is never added inside the loop.
				listRows.add(row);
				
				// Set the bounds of each view
				for (int i = 0; i < listRows.size(); i++)
				{
					// Rows must run in order, because each row's top uses the bottoms that the
					// previous iteration stored on the row above.
					row = listRows.get(i);
					MeasurementRow prevRow = CollectionUtils.get(listRows, i - 1);
					
					if (prevRow == null)
						prevRow = new MeasurementRow();
					iLeft = 0;
					
					for (int j = 0; j < row.size(); j++)
					{
						Measurement m = row.get(j);
						Measurement leftM = CollectionUtils.get(row, j - 1);
						int iLeftMargin = m.leftMargin;
						
						if (leftM != null && leftM.rightMargin > iLeftMargin)
							iLeftMargin = leftM.rightMargin;
						
						// Vertical margins collapse as well. With a previous bottom of 300, a
						// bottomWithMargin of 316 and a topMargin of 8, the top is max(308, 316) =
						// 316.
						int iTop = Math.max(prevRow.bottom + m.topMargin, prevRow.bottomWithMargin);
						Rect boundaries = new Rect(
							iLeft + iLeftMargin,
							iTop,
							iLeft + iLeftMargin + m.width,
							iTop + m.height);
						scrollView.m_mapLayout.put(m.itemId, boundaries);
						// Registers the tile for adjustScroll's lookup by bottom edge. An empty tile
						// (an item that takes no room) is never in view and would end that lookup.
						if (!boundaries.isEmpty())
							putBottom(m.itemId, boundaries.bottom);	
						
						row.bottom = Math.max(row.bottom, boundaries.bottom);
						row.bottomWithMargin = Math.max(row.bottomWithMargin, boundaries.bottom + m.bottomMargin);
						// The next tile starts from this tile's right edge, and its margin is
						// added on the next step.
						iLeft = boundaries.right;
					}
				}
				
				// Adjust the size of this
				row = listRows.get(listRows.size() - 1);
				// The height covers the last row's bottom margin but never falls below the offered
				// height.
				setMeasuredDimension(
					MeasureSpec.getSize(widthMeasureSpec),
					Math.max(
						MeasureSpec.getSize(heightMeasureSpec),
						row.bottomWithMargin));
			}
		}
	}
	
	/**
	 * Groups ids by bottom edge; the TreeSet per bucket drops duplicate ids.
	 */
	protected void putBottom(String itemId, int bottom)
	{
		Set<String> ids = scrollView.m_mapBottoms.get(bottom);
		
		if (ids == null)
		{
			ids = new TreeSet<String>();
			scrollView.m_mapBottoms.put(bottom, ids);
		}
		
		ids.add(itemId);
	}
}
