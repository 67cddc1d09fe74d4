/*
 * Draws a vertical timeline in the left margin beside the tiles of a scroll view. For each visible
 * item with an adapter date, it centres the local time and zone beside the item and joins the
 * labels with line segments. It also draws a horizontal marker above the first item whose date is
 * in the future. Paints are built in init and reused on every draw.
 */
package com.elbebex.gameday.view.tile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TimeZone;

public class TimelineScrollView extends TileScrollView
{
    Paint m_ptLine;
    Paint m_ptNow;
    TextPaint m_ptText;


    public TimelineScrollView(Context context)
    {
        super(context);
    }

    
    public TimelineScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    
    public TimelineScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    
    /**
     * Width of the timeline column: 50 passed through AndroidUtils.toPixels. Labels are laid out
     * in this width and the vertical line runs at half of it.
     */
    @Override
    protected int getLeftMargin()
    {
        return AndroidUtils.toPixels(50);
    }

    
    
    @Override
    protected void init()
    {
        super.init();

        // Without clearing this flag the framework may skip onDraw for this view, and no timeline
        // would appear.
        setWillNotDraw(false);

        m_ptLine = AndroidUtils.fillPaint(AndroidUtils.getColor(getContext(), R.color.dark_gray_border));
        m_ptLine.setStrokeWidth(AndroidUtils.toPixels(2));
        m_ptText = AndroidUtils.textPaint(AndroidUtils.getColor(getContext(), R.color.dark_gray_text), 12, AndroidUtils.getLatoLight(getContext()));
        m_ptText.setTextAlign(Paint.Align.LEFT);
        
        m_ptNow = AndroidUtils.fillPaint(0xffb42832);
        m_ptNow.setStrokeWidth(AndroidUtils.toPixels(1));
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Rect rectCanvas = getVisibleRect();
        // Nothing is drawn while no adapter is set or the visible rectangle's top is negative.
        if ((rectCanvas.top >= 0) && (m_adapter != null))
        {
            // Start of the next vertical segment: the scroll offset, so the first segment begins
            // at the top of the visible area.
            int lastBottom = this.getScrollY();

            // Walks only entries whose key exceeds the visible top, in ascending key order; each
            // value holds the ids of the items under that key.
            SortedMap map = m_mapBottoms.tailMap(rectCanvas.top, false);
            if (!map.isEmpty())
            {
                Date dtNow = new Date();
                // true while the previous item lies in the past, so the "now" line goes above the first future item
                boolean continuing = true;
                for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
                {
                    boolean onCanvas = false;
                    for (String itemId : (Collection<String>)CollectionUtils.makeNotNull((Collection)((Map.Entry)iterator.next()).getValue()))
                    {
                        Date dt = m_adapter.getTimelineDate(m_mapItems.get(itemId));

                        boolean ifAfter = ((dt != null) && dtNow.before(dt));
                        Rect rectItem = m_mapLayout.get(itemId);
                        boolean found = Rect.intersects(rectCanvas, rectItem);
                        
                        if (found)
                        {
                            // Example: items at 9:00 and 11:00, now 10:00. After the 9:00 item
                            // continuing is true and 11:00 is future, so the marker goes 4 scaled
                            // pixels above it. A future first item gets the marker too, since
                            // continuing starts true.
                            if (ifAfter && continuing)
                            {
                                canvas.drawLine(0, rectItem.top - AndroidUtils.toPixels(4), getWidth(), rectItem.top - AndroidUtils.toPixels(4), m_ptNow);
                            }

                            if (dt != null)
                            {
                                String strDate = DateUtils.format(TimeZone.getDefault(), dt, "h:mma'\n'z");
                                StaticLayout text = new StaticLayout(strDate, m_ptText, getLeftMargin(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                                canvas.save();
                                // Centres the label on the item: top 100, bottom 300 and a
                                // 40-pixel label give (100 + 300 - 40) / 2 = 180, so the label
                                // spans 180 to 220.
                                int mid = (rectItem.top + rectItem.bottom - text.getHeight()) / 2;
                                canvas.translate(0, mid);
                                text.draw(canvas);
                                canvas.restore();
                                // Segment from the previous label, or the top, to 5 scaled pixels
                                // above this label; lastBottom then moves to 5 scaled pixels below
                                // it.
                                canvas.drawLine(getLeftMargin() / 2, lastBottom, getLeftMargin() / 2, mid - AndroidUtils.toPixels(5), m_ptLine);
                                lastBottom = mid + text.getHeight() + AndroidUtils.toPixels(5);
                            }
                            
                            onCanvas = true;
                        }

                        // Set after every item, visible or not, so the next item can check whether
                        // this one was past or undated.
                        continuing = (dt == null) || dtNow.after(dt);
                    }

                    // Stops at the first entry none of whose items meets the visible rectangle.
                    if (!onCanvas)
                    {
                        break;
                    }
                }
            }

            // Closes the timeline from the last label to the bottom of the visible area, getHeight
            // plus the scroll offset.
            canvas.drawLine(getLeftMargin() / 2, lastBottom, getLeftMargin() / 2, getHeight() + getScrollY(), m_ptLine);
        }
    }
}
