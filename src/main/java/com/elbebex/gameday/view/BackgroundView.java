/*
 * An ImageView in MATRIX scale type that scales a bitmap uniformly until it covers the view, then
 * shifts it so the chosen anchor stays visible. It recomputes the matrix on layout or on a new
 * bitmap, caching the bounds it was built for so repeat passes are skipped.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BackgroundView extends ImageView
{			
	public enum HorizontalAnchor
		{ LEFT, CENTER, RIGHT }
	
	public enum VerticalAnchor
		{ TOP, CENTER, BOTTOM }

	private Rect m_rcImage;
	private Rect m_bounds;
	private HorizontalAnchor m_horizontalAnchor = HorizontalAnchor.CENTER;
	private VerticalAnchor m_verticalAnchor = VerticalAnchor.BOTTOM;
	
	public BackgroundView(Context context)
		{ super(context); setScaleType(ScaleType.MATRIX); }
	
	public BackgroundView(Context context, AttributeSet attrs)
		{ super(context, attrs); setScaleType(ScaleType.MATRIX); }
	
	public BackgroundView(Context context, AttributeSet attrs, int defStyle)
		{ super(context, attrs, defStyle); setScaleType(ScaleType.MATRIX); }
	
	private double aspect(Rect rc) { return (double)rc.width() / rc.height(); }
	
	private void updateImageMatrix()
	{
		if (m_rcImage != null)
		{			
			Rect bounds = new Rect(getLeft(), getTop(), getRight(), getBottom());						
			// Recomputes only for non-empty bounds that differ from the cached ones and only once
			// a drawable is set. The bounds are in parent coordinates, so moving the view also
			// counts as a change.
			if ((bounds.height() != 0) && (bounds.width() != 0) && ((m_bounds == null) || (!m_bounds.equals(bounds))) && (getDrawable() != null))
			{
				m_bounds = bounds;				
			
				Matrix mat = new Matrix();
				// An image with a wider aspect is scaled to the view's height and cropped
				// sideways. For example, 1000x500 into 400x400 scales by 0.8 to 800 wide, so
				// CENTER shifts left by 200 and RIGHT by 400.
				if (aspect(m_rcImage) > aspect(m_bounds))
				{
					float scaleFactor = (float)m_bounds.height() / m_rcImage.height();
					mat.setScale(scaleFactor, scaleFactor);
					switch (m_horizontalAnchor)
					{
					case CENTER:
						{ mat.postTranslate(-(scaleFactor * m_rcImage.width() - m_bounds.width()) / 2, 0); break; }
					case RIGHT:
						{ mat.postTranslate(-(scaleFactor * m_rcImage.width() - m_bounds.width()), 0); break; }
					case LEFT:
					default:
						break;
					}
				}
				else
				{
					float scaleFactor = (float)m_bounds.width() / m_rcImage.width();
					mat.setScale(scaleFactor, scaleFactor);			
					switch (m_verticalAnchor)
					{
					case CENTER:
						{ mat.postTranslate(0, -(scaleFactor * m_rcImage.height() - m_bounds.height()) / 2); break; }
					case BOTTOM:
						{ mat.postTranslate(0, -(scaleFactor * m_rcImage.height() - m_bounds.height())); break; }
					case TOP:
					default:
						break;
					}
				}
				
				setImageMatrix(mat);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);		
		updateImageMatrix();
	}
	
	/**
	 * New anchors are only stored and take effect at the next recompute, from changed bounds or a
	 * new bitmap.
	 */
	public void setAnchor(HorizontalAnchor horizontal, VerticalAnchor vertical)
	{
		m_horizontalAnchor = horizontal;
		m_verticalAnchor = vertical;
	}
	
	@Override
	public void setImageBitmap(Bitmap bm)
	{
		m_bounds = null;		
		if (bm != null)
			{ m_rcImage = new Rect(0, 0, bm.getWidth(), bm.getHeight()); }
		else
			{ m_rcImage = null; }
		
		// This runs before the superclass stores the bitmap, so getDrawable still returns the
		// earlier drawable. On the first bitmap it is null, and the matrix waits for the next
		// layout.
		updateImageMatrix();
		super.setImageBitmap(bm);
	}	
	
	@Override
	public void setImageResource(int resId)
	{
		// Decoding here routes resources through setImageBitmap, so the image size gets recorded.
		setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

}
