/*
 * Draws a horizontal progress track for an order as a row of circles joined by lines, one circle
 * per step label. Each label sits under or over its circle, and the current step's label is
 * repeated in large text at the top. setSteps supplies the labels and setStep the zero-based
 * current index, which triggers a redraw. onMeasure sizes the height from the label text, and
 * onDraw does all the painting because the group lays out no children. The three paints share a
 * white color and black shadow: m_paint draws circles and lines, m_textPaint the small labels and
 * m_stepPaint the heading.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.CollectionUtils;

import java.util.List;

//========================================================================================

public class OrderProgressView extends ViewGroup
{
	private Paint m_paint;
	private Paint m_textPaint;
	private Paint m_stepPaint;

	private List m_listSteps;
	/**
	 * Zero-based index into m_listSteps of the current step; circles up to and including it are
	 * drawn filled.
	 */
	private int m_iStep;
	
	public OrderProgressView( Context context )
	{
		super( context );
		m_paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_stepPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		initView( context );
	}

	public OrderProgressView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		m_paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_stepPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		initView( context );
	}

	public OrderProgressView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		m_paint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_textPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		m_stepPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
		initView( context );
	}

	private void initView( Context context )
	{
		// ViewGroup skips onDraw by default, so without this flag the track would never appear.
		setWillNotDraw( false );
		
		Typeface typeface = AndroidUtils.getLatoLight( context );

		m_paint.setStrokeWidth( AndroidUtils.toPixels( 3 ) );
		m_paint.setPathEffect( null );
		m_paint.setColor( Color.WHITE );
		m_paint.setStyle( Style.STROKE );
		m_paint.setShadowLayer( 0.5f, AndroidUtils.toPixels( 1 ), AndroidUtils.toPixels( 1 ), Color.BLACK );

		m_textPaint.setStrokeWidth( 1 );
		m_textPaint.setPathEffect( null );
		m_textPaint.setColor( Color.WHITE );
		m_textPaint.setStyle( Paint.Style.FILL_AND_STROKE );
		m_textPaint.setShadowLayer( 0.5f, AndroidUtils.toPixels( 1 ), AndroidUtils.toPixels( 1 ), Color.BLACK );
		m_textPaint.setTypeface( typeface );
		m_textPaint.setTextSize( TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 10, AndroidUtils.getDisplayMetrics( context ) ) );

		m_stepPaint.setStrokeWidth( 2 );
		m_stepPaint.setPathEffect( null );
		m_stepPaint.setColor( Color.WHITE );
		m_stepPaint.setStyle( Paint.Style.FILL_AND_STROKE );
		m_stepPaint.setShadowLayer( 0.5f, AndroidUtils.toPixels( 1 ), AndroidUtils.toPixels( 1 ), Color.BLACK );
		m_stepPaint.setTypeface( typeface );
		m_stepPaint.setTextSize( TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 24, AndroidUtils.getDisplayMetrics( context ) ) );
	}
	
	//--------------------------------------------------------------------------------------

	public List getSteps()
	{
		return m_listSteps;
	}

	//--------------------------------------------------------------------------------------

	@Override
	protected void onDraw( Canvas canvas )
	{
		super.onDraw( canvas );
		
		int n = CollectionUtils.size( m_listSteps );
		if( n != 0 )
		{
			// Baseline of the track is 14dp plus 2px up from the bottom, then raised further by
			// the tallest label so labels drawn under the line still fit.
			int y = getHeight() - AndroidUtils.toPixels( 14 ) - 2;

			int maxHeight = 0;
			for( Object obj : m_listSteps )
			{
				String text = (String)obj;

				Rect bounds = new Rect();
				m_textPaint.getTextBounds( text, 0, text.length(), bounds );
				
				maxHeight = Math.max( maxHeight, bounds.height() );
			}
			
			y -= maxHeight;
			
			// Splits the width into n + 1 equal gaps so circles sit at step, 2*step and so on up
			// to n*step; a width of 500 with 4 labels gives step 100 and circles at 100, 200, 300
			// and 400.
			int step = getWidth() / (n + 1);
			// Draws every circle except the last, each with the line to the next circle; the last
			// circle needs no trailing line and is drawn after the loop.
			for( int i = 1 ; i < n ; i++ )
			{
				Rect bounds = new Rect();
				m_textPaint.getTextBounds( (String)m_listSteps.get( i - 1 ), 0, ((String)m_listSteps.get( i - 1 )).length(), bounds );

				// Circle i shows label i - 1, so it is filled once m_iStep reaches i - 1; with
				// m_iStep 1 the first two circles are filled.
				m_paint.setStyle( m_iStep >= i - 1 ? Style.FILL_AND_STROKE : Style.STROKE );
				canvas.drawCircle( step * i, y, AndroidUtils.toPixels( 8 ), m_paint );

				canvas.drawLine( step * i + AndroidUtils.toPixels( 8 ), y, step * (i + 1) - AndroidUtils.toPixels( 8 ), y, m_paint );
				// Labels alternate sides, centered on their circles: odd positions go 14dp below
				// the line plus the tallest label's height, even positions 14dp above it.
				canvas.drawText( (String)m_listSteps.get( i - 1 ), step * i - bounds.width() / 2, i % 2 == 0 ? y - AndroidUtils.toPixels( 14 ) : y + AndroidUtils.toPixels( 14 ) + maxHeight, m_textPaint );
			}

			// The last circle is filled only when m_iStep equals n - 1 exactly.
			m_paint.setStyle( m_iStep == n - 1 ? Style.FILL_AND_STROKE : Style.STROKE );
			canvas.drawCircle( step * n, y, AndroidUtils.toPixels( 8 ), m_paint );

			Rect bounds = new Rect();
			m_textPaint.getTextBounds( (String)m_listSteps.get( n - 1 ), 0, ((String)m_listSteps.get( n - 1 )).length(), bounds );
			canvas.drawText( (String)m_listSteps.get( n - 1 ), step * n - bounds.width() / 2, n % 2 == 0 ? y - AndroidUtils.toPixels( 14 ) : y + AndroidUtils.toPixels( 14 ) + maxHeight, m_textPaint );

			// When this lookup gives null no heading is drawn; otherwise the current label is
			// centered across the full width with its baseline at its own text height.
			String stepText = (String)CollectionUtils.get( m_listSteps, m_iStep );
			
			if( stepText != null )
			{
				m_stepPaint.getTextBounds( stepText, 0, stepText.length(), bounds );
				canvas.drawText( stepText, getWidth() / 2 - bounds.width() / 2, bounds.height(), m_stepPaint );
			}
		}
	}
	
	//--------------------------------------------------------------------------------------

	@Override
	protected void onLayout( boolean changed, int left, int top, int right, int bottom )
	{
	}

	//--------------------------------------------------------------------------------------

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		// The width is taken from the spec's size in every measure mode; only the height is
		// computed here.
		int width = MeasureSpec.getSize( widthMeasureSpec );

		// 28dp with no steps; with steps, it adds twice the first label's height in the small
		// paint, plus that label's height in the large paint, plus 25dp.
		int height = AndroidUtils.toPixels( 28 );
		if( !CollectionUtils.isEmpty( m_listSteps ) )
		{
			Rect bounds = new Rect();
			m_textPaint.getTextBounds( (String)m_listSteps.get( 0 ), 0, ((String)m_listSteps.get( 0 )).length(), bounds );
			height += bounds.height() + bounds.height();
			
			m_stepPaint.getTextBounds( (String)m_listSteps.get( 0 ), 0, ((String)m_listSteps.get( 0 )).length(), bounds );
			height += bounds.height() + AndroidUtils.toPixels( 25 );
		}
		
		setMeasuredDimension( width, height );
	}

	//--------------------------------------------------------------------------------------

	public void setStep( int step )
	{
		m_iStep = step;
		invalidate();
	}

	//--------------------------------------------------------------------------------------

	public void setSteps( List steps )
	{
		// Stores the list itself without redrawing or remeasuring; every element is cast to String
		// when measured and drawn.
		m_listSteps = steps;
	}
}

//========================================================================================
