/*
 * Star rating control that paints its stars straight onto the canvas; it uses no child views.
 * setRating sets the value and the number of stars. onMeasure works out how many stars fit per row
 * from the offered width, and onDraw lays the stars out in that grid. A tap on a star sets the
 * rating to that star's position. The star bitmaps are static, decoded by the first instance and
 * shared by all.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.ViewGroup;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;

public class SurveyRatingView extends ViewGroup {

	// Properties
	private int GAP = 15;
	private int STAR_SIZE = 35;
	/**
	 * Stars per row, set in onMeasure. It stays 0 until the first measure pass, and onDraw draws
	 * nothing while it is 0.
	 */
	private int m_iColumns;
	private int m_iRating = 0;
	private int m_iMaximum = 0;
	
	// Images
	private static Bitmap m_bmpStar = null;
	private static Bitmap m_bmpStarEmpty = null;
	
	public SurveyRatingView(Context context) {
		super(context);
		initView(context);
	}

	public SurveyRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);	
		initView(context);
	}

	public SurveyRatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	private void initView(Context context) {
		if (m_bmpStar == null)
			m_bmpStar = BitmapFactory.decodeResource(getResources(), R.drawable.star);
		if (m_bmpStarEmpty == null)
			m_bmpStarEmpty = BitmapFactory.decodeResource(getResources(), R.drawable.star_empty);
		// A ViewGroup skips onDraw unless this flag is cleared.
		setWillNotDraw(false);
	}
	
	public int getRating() { return m_iRating; }
	
	@Override
	protected void onDraw(Canvas canvas) {
		int nGap = AndroidUtils.toPixels(GAP);
		int nSize = AndroidUtils.toPixels(STAR_SIZE);
		
		super.onDraw(canvas);
		
		if (m_iColumns == 0)
			return;
		
		// Draw each of the rating stars
		int x = 0, y = 0;
		Bitmap bmpDraw;
		Rect rSrc, rTgt;
		
		// Example: with a pitch of 50 (size plus gap) and 3 columns, star 5 sits in column 1, row
		// 1, at x = 50, y = 50.
		for (int i=1; i <= m_iMaximum; i++) {
			// Filled up to the rating, empty beyond it
			bmpDraw = (i <= m_iRating ? m_bmpStar : m_bmpStarEmpty); 
			
			// Calculate position
			x = ((i - 1) % m_iColumns) * (nSize + nGap);
			y = ((i - 1) / m_iColumns) * (nSize + nGap);

			rSrc = new Rect(0, 0, bmpDraw.getWidth(), bmpDraw.getHeight());
			rTgt = new Rect(x, y, x + nSize, y + nSize);
			
			// Draw into frame
			canvas.drawBitmap(bmpDraw, rSrc, rTgt, null);
		}
	}

	@Override
	protected void onLayout(boolean bChanged, int left, int top, int right,
			int bottom) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int nGap = AndroidUtils.toPixels(GAP);
		int nSize = AndroidUtils.toPixels(STAR_SIZE);
		
		// How many can fit per row? The last star needs no trailing gap.
		m_iColumns = MeasureSpec.getSize(widthMeasureSpec) / (nSize + nGap);
		// Adds a column when one more star fits once the trailing gap is dropped. For example,
		// with size 35, gap 15 and width 135: 135 / 50 = 2, and 3 * 50 - 15 = 135 still fits, so 3
		// columns. A width below one pitch still gets 1 column, which keeps the later divisions by
		// m_iColumns from dividing by zero.
		if (((m_iColumns + 1) * (nSize + nGap) - nGap <= MeasureSpec.getSize(widthMeasureSpec))|| m_iColumns == 0) m_iColumns += 1;
		
		// How many rows do we need?
		int iRows = (m_iMaximum + m_iColumns - 1) / m_iColumns;
		
		// Set dimensions
		this.setMeasuredDimension(
				Math.max(0, Math.min(MeasureSpec.getSize(widthMeasureSpec), m_iMaximum * (nSize + nGap) - nGap)), 
				Math.max(0, iRows * (nSize + nGap) - nGap));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int nGap = AndroidUtils.toPixels(GAP);
		int nSize = AndroidUtils.toPixels(STAR_SIZE);
		
		// Only ACTION_DOWN inside a star's square counts; touches in a gap are ignored. Example:
		// pitch 50, touch at x = 60, y = 10 gives column 1, row 0, and rating 2, capped at the
		// maximum. Every touch event is consumed, whether or not the rating changes.
		if (event.getAction() == MotionEvent.ACTION_DOWN && 
			event.getX() % (nGap + nSize) < nSize &&
			event.getY() % (nGap + nSize) < nSize ) {
			int iX = (int)event.getX() / (nGap + nSize);
			int iY = (int)event.getY() / (nGap + nSize);
			m_iRating = Math.min(iY * m_iColumns + iX + 1, m_iMaximum); 
			performClick();
			invalidate();
		}
		return true;
	}
	
	@Override
	public boolean performClick() {
		playSoundEffect(SoundEffectConstants.CLICK);
		return super.performClick();
	}
	
	public void setRating(int iRating, int iMaximum) {
		m_iRating = iRating;
		m_iMaximum = iMaximum;
		requestLayout();
		invalidate();
	}
}
