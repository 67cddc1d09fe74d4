/*
 * Wraps a snapping seek bar in a layout that draws text around it: a label centred over the thumb,
 * one label under each snap position of the selection list, and a smaller target label with a
 * short vertical line at a position that may fall between snaps. The adapter supplies every string
 * drawn, and setSelections sets both the list and the number of snap positions. onMeasure,
 * onLayout and onDraw share the same vertical bands, sized from the sample text "MEASURE" so the
 * height doesn't depend on the labels shown.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.List;

/**
 * LabelSeekBar
 * Compound control for label seek bar
 *
 */
public class LabelSeekBar extends LinearLayout
{
	/**
	 * Gap in dp between the thumb label band and the top of the seek bar; onMeasure allows for it
	 * by raising the bottom padding from 8 to 24 dp while the thumb label shows.
	 */
	private static final int   ABOVE_THUMB_MARGIN    = 16;
	/**
	 * Gap in dp between the bottom of the seek bar and the labels drawn under it.
	 */
	private static final int   UNDER_THUMB_MARGIN    = 6;
	/**
	 * Inset in dp of the seek bar from each side; onDraw places text a further 15 dp in on each
	 * side.
	 */
	private int                m_iMargin             = 15;
	private boolean            m_bThumbLabelVisible  = true;
	private ILabelSeekBarAdapter m_adapter              = null;
	private SnappingSeekBar    m_seekBar             = null;
	private Object             m_target;
	/**
	 * Fractional snap index of the target; 1.5 draws it midway between the labels of entries 1 and
	 * 2.
	 */
	private double             m_dTargetIndex;
    /**
     * One entry per snap position, in order, so seek bar index i selects entry i.
     */
    private List               m_listObjects;
    private TextPaint          m_paintThumb          = textPaint(AndroidUtils.toPixels(16));
	private TextPaint          m_paintTarget         = textPaint(AndroidUtils.toPixels(10));
	private TextPaint          m_paintLabel          = textPaint(AndroidUtils.toPixels(12));
	private Paint              m_paintTargetLine;
	private SeekBar.OnSeekBarChangeListener m_listener;

	public LabelSeekBar(Context context)
	{
		super(context);
		init(context);
	}

	public LabelSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public LabelSeekBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Centre alignment makes each drawText x the middle of the text, so labels sit centred on
	 * their snap positions.
	 */
	private TextPaint textPaint(int iTextSize)
	{
		TextPaint paint = new TextPaint();
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(iTextSize);
		paint.setTypeface(AndroidUtils.getLatoLight(getContext()));
		return paint;
	}
	
	/**
	 * The entry at the seek bar's current snap index, or null while no list has been set.
	 */
	public Object getSelection()
	{
	    return m_listObjects == null ? null : CollectionUtils.get(m_listObjects, m_seekBar.getIndex());
	}

	protected void init(Context context)
	{
		m_seekBar = new SnappingSeekBar(context);
		m_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			@Override public void onStopTrackingTouch(SeekBar   seekBar) { }
			@Override public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override public void onProgressChanged(SeekBar seekBar, int i, boolean bFromUser) 
			{
				// Redraws on every progress change, whether or not the user made it, so the thumb
				// label follows the thumb, and tells the owner's listener of the change.
				invalidate();
				if (m_listener != null)
				{
					m_listener.onProgressChanged(seekBar, i, bFromUser);
				}
			}
		});
		addView(m_seekBar);
		// A layout's onDraw is skipped unless this flag is cleared, and all labels are drawn
		// there.
		setWillNotDraw(false);
		
		m_paintTargetLine = new Paint();
		m_paintTargetLine.setColor(AndroidUtils.getPrimaryColor(getContext()));
		m_paintTargetLine.setStyle(Paint.Style.FILL_AND_STROKE);
		m_paintTargetLine.setStrokeWidth(AndroidUtils.toPixels(2));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (m_adapter != null)
		{
			// Text x positions run from iXMargin to the width minus iXMargin.
			int iXMargin = AndroidUtils.toPixels(15 + m_iMargin);

			Rect  textBounds = new Rect(0, 0, 0, 0);
			int   iAbove = 0;
			if (m_bThumbLabelVisible)
			{
				iAbove = ABOVE_THUMB_MARGIN;
				
				String strIndex = m_adapter.getThumbLabel(m_seekBar.getIndex(), getSelection());
				m_paintThumb.getTextBounds(strIndex, 0, strIndex.length(), textBounds);
				// Maps progress linearly onto the text span: with width 400 px, iXMargin 60 px and
				// progress 50 of 100, x = 50 × 280 / 100 + 60 = 200, the middle.
				float fX = (float)Math.round((m_seekBar.getProgress() * (getWidth() - 2 * iXMargin)) / (double)m_seekBar.getMax()) + iXMargin;
				// Baseline chosen so the top of the text sits 2 dp below the view's top.
				canvas.drawText(strIndex, fX, AndroidUtils.toPixels(2) - textBounds.top, m_paintThumb);
				
				// Swaps the thumb text's bounds for the sample's, so every offset below uses the
				// band height onLayout reserved, whatever the thumb text is; with the label
				// hidden, textBounds stays empty and iAbove stays 0.
				m_paintThumb.getTextBounds("MEASURE", 0, 7, textBounds);
			}
			
			Rect  labelTextBounds = new Rect(0, 0, 0, 0);
			int   iCount = CollectionUtils.size(m_listObjects);
			for (int iInd = 0; iInd < iCount; ++iInd)
			{
				// Spreads snap positions evenly: with 5 entries and a 280 px span, entry 1 lands
				// at 70 px plus iXMargin. With one entry the division is 0 / 0.0, NaN, which
				// Math.round turns into 0, so it sits at iXMargin.
				long lLeft = Math.round((iInd * (getWidth() - 2 * iXMargin)) / (double)(iCount - 1)) + iXMargin;
				String strLabel = m_adapter.getLabel(iInd, m_listObjects.get(iInd));
				if (NullSafeUtils.isNotEmpty(strLabel))
				{
					m_paintLabel.getTextBounds(strLabel, 0, strLabel.length(), labelTextBounds);
					// Baseline puts the label's top UNDER_THUMB_MARGIN dp below the seek bar's
					// bottom, which onLayout placed at iAbove dp plus the band height plus the
					// bar's height.
					canvas.drawText(strLabel, lLeft,
						AndroidUtils.toPixels(UNDER_THUMB_MARGIN + iAbove) - labelTextBounds.top + textBounds.height() + m_seekBar.getMeasuredHeight(),
						m_paintLabel);
				}
			}
			
			// Same spacing as the labels but with the fractional index, so the target can fall
			// between snap positions.
			long lLeft = Math.round((m_dTargetIndex * (getWidth() - 2 * iXMargin)) / (double)(iCount - 1)) + iXMargin;
			// The adapter gets the index truncated toward zero, e.g. 2 for 2.7.
			String strLabel = m_adapter.getLabel((int)m_dTargetIndex, m_target);
			if (NullSafeUtils.isNotEmpty(strLabel))
			{
				m_paintTarget.getTextBounds(strLabel, 0, strLabel.length(), labelTextBounds);
				// The target text's top sits 5 dp under the thumb label band, inside the gap above
				// the seek bar.
				canvas.drawText(strLabel, lLeft, AndroidUtils.toPixels(5) + textBounds.height() - labelTextBounds.top, m_paintTarget);
				
				// Vertical middle of the seek bar; the line spans 6 dp above and below it.
				long lPos = AndroidUtils.toPixels(iAbove) + textBounds.height() + m_seekBar.getMeasuredHeight() / 2;
				// Shifts the 2 dp line left by half its width so it is centred on lLeft.
				int iOffset = AndroidUtils.toPixels(2) / 2;
				canvas.drawLine(lLeft - iOffset, lPos - AndroidUtils.toPixels(6), lLeft - iOffset, lPos + AndroidUtils.toPixels(6), 
						m_paintTargetLine);
			}
		}
	}

	@Override
	protected void onLayout(boolean bChanged, int l, int t, int r, int b)
	{
	    int    iAbove = 0;
	    
		if (m_bThumbLabelVisible)
		{
		    Rect textBounds = new Rect(0, 0, 0, 0);
	        m_paintThumb.getTextBounds("MEASURE", 0, 7, textBounds);
			// Top of the seek bar: the sample text's height plus the 16 dp gap, or zero while the
			// thumb label is hidden.
			iAbove = textBounds.height() + AndroidUtils.toPixels(ABOVE_THUMB_MARGIN);
		}
		
		int iMargin = AndroidUtils.toPixels(m_iMargin);
		// The bar's horizontal inset matches the width onMeasure gave it: the full width less the
		// margin on each side.
		m_seekBar.layout(iMargin, iAbove, getWidth() - iMargin, m_seekBar.getMeasuredHeight() + iAbove);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Only the width spec's size is used; the height is computed below, whatever the height
		// spec says.
		int          iWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The seek bar gets exactly the width less both margins, and its own natural height.
		m_seekBar.measure(MeasureSpec.makeMeasureSpec(iWidth - AndroidUtils.toPixels(2 * m_iMargin), MeasureSpec.EXACTLY),
				          MeasureSpec.makeMeasureSpec(0,      MeasureSpec.UNSPECIFIED)                                          );

		// Bottom padding in dp; the 24 used with a thumb label is 8 plus ABOVE_THUMB_MARGIN,
		// because the height below adds only text heights.
		int          iDyBelow = 8;

	    Rect thumbBounds = new Rect(0, 0, 0, 0);
		if (m_bThumbLabelVisible)
		{
	        iDyBelow = 24;
	        
	        m_paintThumb.getTextBounds("MEASURE", 0, 7, thumbBounds);
		}
		
	    Rect labelBounds = new Rect(0, 0, 0, 0);
	    m_paintLabel.getTextBounds("MEASURE", 0, 7, labelBounds);

	    int iHeight = m_seekBar.getMeasuredHeight();
	    iHeight += (thumbBounds.height() + labelBounds.height());
		setMeasuredDimension(iWidth, iHeight + AndroidUtils.toPixels(iDyBelow));
	}

	public void setAdapter(ILabelSeekBarAdapter adapter)
    {
    	this.m_adapter = adapter;
    }

	public void setColor(int iColor)
	{
		m_seekBar.setColor(iColor);
	}

	public void setMargin(int iMargin)
	{
		// Read by onMeasure, onLayout and onDraw on their next pass.
		this.m_iMargin = iMargin;
	}

	/**
	 * Only onProgressChanged is passed on, for every change whether or not the user made it.
	 */
	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener)
	{
		this.m_listener = listener;
	}

	public void setSelection(int iIndex)
	{
		if (m_seekBar != null)
		{
			m_seekBar.setSelection(iIndex);
		}
	}

	/**
	 * Selects the list position of object; a null object, no list yet, or an object not in the
	 * list all select index 0.
	 */
	public void setSelection(Object object)
	{
		if (m_seekBar != null)
		{
			int iIndex = 0;
			
			if (m_listObjects != null && object != null)
			{
			    iIndex = Math.max(0, m_listObjects.indexOf(object));
			}
			
			m_seekBar.setSelection(iIndex);
		}
	}
	
	public void setSelections(List listObjects)
    {
	    this.m_listObjects = listObjects;
	    // The seek bar snaps to as many positions as the list has entries.
	    m_seekBar.setSnapCount(CollectionUtils.size(listObjects));
    }

	public void setTarget(Object target, double dTargetIndex)
	{
		this.m_target = target;
		// Drawn on the next onDraw; no redraw is requested here.
		this.m_dTargetIndex = dTargetIndex;
	}

	public void setThumbLabelVisible(boolean visible)
	{
		// Read by onMeasure, onLayout and onDraw on their next pass.
		this.m_bThumbLabelVisible = visible;
	}
}
