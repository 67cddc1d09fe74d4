/*
 * Lays out one button per location in wrapping rows, left to right, and reports a tapped button's
 * location to a listener. setLocations replaces the buttons and requests a layout. onMeasure
 * measures each child at its natural size, works out its top-left point and stores it keyed by
 * child index, and onLayout places each child at its stored point with its measured size.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.gameday.service.listener.ILocationSelectionListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LocationSelectionView extends LinearLayout
{
    /**
     * Child index to top-left Point; filled by onMeasure, read by onLayout, cleared on each
     * measure that has children.
     */
    private Map m_mapLocations = new TreeMap();

    public LocationSelectionView(Context context)
    {
        super(context);
    }

    public LocationSelectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public LocationSelectionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean bChanged, int l, int t, int r, int b)
    {
        if (getChildCount() != 0)
        {
            View viewLast = getChildAt(0);

            for (int iInd = 0; iInd < getChildCount(); ++iInd)
            {
                View view = getChildAt(iInd);
                // The int index is boxed to an Integer, matching the keys onMeasure stored; a
                // child with no point is not laid out in this pass.
                Point pt  = (Point)m_mapLocations.get(iInd);
                if (pt != null)
                {
                    view.layout(pt.x, pt.y, pt.x + view.getMeasuredWidth(), pt.y + view.getMeasuredHeight());
                }
            }
        }
    }
    
    // Places the children in rows and spreads each row's spare width between its children
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (getChildCount() != 0)
        {
            m_mapLocations.clear();
            int i          = 0;
            int iWidth     = MeasureSpec.getSize(widthMeasureSpec);
            int iHeight    = 0;
            int iRowHeight = 0;
            int iStart     = 0;
            int iRowWidth  = 0;
            // Vertical gap between rows; the wrap test also counts one margin per child already in
            // the row, though positions themselves get no margin.
            int iMargin    = AndroidUtils.toPixels(15);
            
            View viewFirst = getChildAt(0);
            // Unspecified specs give each child its natural size, unclipped by the view's width.
            viewFirst.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                              MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            iRowWidth = viewFirst.getMeasuredWidth();
            iRowHeight = viewFirst.getMeasuredHeight();
            m_mapLocations.put(0, new Point(0, 0));
            
            for (i = 1; i < getChildCount(); ++i)
            {
                View view = getChildAt(i);                
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                // Wraps when the next child, the row's widths and the margins would exceed the
                // width; the child that triggers a wrap starts the next row whatever its own
                // width, and a row whose width is still zero never wraps.
                if ((iRowWidth > 0) &
                    (view.getMeasuredWidth() + iRowWidth + (i - iStart) * iMargin > iWidth))
                {
                    int iExcess = iWidth - iRowWidth;
                    // Splits spare width into n + 1 equal gaps for the n children in the row:
                    // width 300 with children of 100 and 80 gives excess 120 and stretch 40, so
                    // they start at 40 and 180, with 40 px to the left, between and to the right.
                    // A row wider than the view gets 0.
                    int iStretch = Math.max(0, iExcess / (i - iStart + 1));

                    for (int iInd = iStart; iInd < i; ++iInd)
                    {
                        Point pt = (Point)m_mapLocations.get(iInd);
                        // Child k of the row, counted from 0, moves right by k + 1 gaps on top of
                        // the widths already in its x.
                        pt.x += (iInd - iStart + 1) * iStretch;
                    }
                    
                    // The next row starts below the tallest child of this row plus the margin.
                    iHeight += (iRowHeight + iMargin);
                    iRowWidth = view.getMeasuredWidth();
                    iRowHeight = view.getMeasuredHeight();
                    
                    m_mapLocations.put(i, new Point(0, iHeight));
                    iStart = i;
                }
                else
                {
                    // x is the sum of the widths of earlier children in the row; y is the row's
                    // top.
                    m_mapLocations.put(i, new Point(iRowWidth, iHeight));
                    if (view.getMeasuredHeight() > iRowHeight)
                    {
                        iRowHeight = view.getMeasuredHeight();
                    }
                    
                    iRowWidth += view.getMeasuredWidth();
                }
            }
            
            // The last row is stretched the same way, and its height is added without a trailing
            // margin.
            if (iRowWidth > 0)
            {
                int iExcess = iWidth - iRowWidth;
                int iStretch = Math.max(0, iExcess / (getChildCount() - iStart + 1));

                for (int iInd = iStart; iInd < getChildCount(); ++iInd)
                {
                    Point pt = (Point)m_mapLocations.get(iInd);
                    pt.x += (iInd - iStart + 1) * iStretch;
                    
                }

                iHeight += iRowHeight;
            }
            
            // The height spec is ignored; the height is the sum of the rows.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), iHeight);
        }
        else
        {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        }
    }

    public void setLocations(List listLocations, ILocationSelectionListener listener)
    {
        Typeface typeface = AndroidUtils.getLatoLight(getContext());
        // Old buttons go, so the next measure rebuilds every stored point.
        removeAllViews();
        // Padding in dp inside each button on all four sides.
        int iMargin = AndroidUtils.toPixels(8);
        
        for (final Location location : (List<Location>)CollectionUtils.makeNotNull(listLocations))
        {
            Button button = new Button(getContext());
            AndroidUtils.setBackground(button, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
            button.setText(location.getName());
            button.setTypeface(typeface);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Text colour chosen to contrast with the primary-colour background.
            button.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
            button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            button.setMinHeight(20);
            button.setMinimumHeight(20);
            
            button.setPadding(iMargin, iMargin, iMargin, iMargin);
            button.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                    {
                        // Each button's listener holds its own location, so the tap reports the
                        // location that button shows.
                        listener.onLocationSelected(location);
                    }
                }
            });
            addView(button);
        }

        requestLayout();
    }
}
