/*
 * Draws one LabelItem as a full-width tile: the item's background colour over the visible area,
 * its label centred, and optionally a dark grey line on both sides of the text. setItem builds
 * every paint from the item, so it has to run before the item is measured or drawn; until then the
 * view measures to zero height and draws only what the base tile draws.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.elbebex.gameday.R;
import com.elbebex.gameday.model.LabelItem;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

public class LabelView extends TileView
{
    private LabelItem m_item;
    private Paint     m_paintBkgnd;
    private Paint     m_paintLine;
    private TextPaint m_paintText;

	public LabelView(Context context)
	{
		super(context);
		init();
	}

	public LabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public LabelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public LabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

	private void init()
	{
	    // Makes sure onDraw runs, since the label is painted there rather than by child views.
	    setWillNotDraw(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        if (m_item != null)
        {
            canvas.drawRect(canvas.getClipBounds(), m_paintBkgnd);

            Rect rcRect = new Rect();
            m_paintText.getTextBounds(m_item.getLabel(), 0, m_item.getLabel().length(), rcRect);
            
            // y = height / 2 − exactCenterY puts the centre of the text's bounds on the view's
            // middle line.
            canvas.drawText(m_item.getLabel(), getWidth() / 2, getHeight() / 2 - rcRect.exactCenterY(), m_paintText);
            
           if (m_paintLine != null)
           {
               // Gap kept clear for the text: its width plus 20 dp, centred, so each line stops 10
               // dp from the text; with width 600 px, text 100 px and 20 dp = 40 px, the lines end
               // at 230 and start at 370.
               int iHalf = rcRect.width() + AndroidUtils.toPixels(20);
               // Both lines stop 30 dp from the view's edges.
               canvas.drawLine(AndroidUtils.toPixels(30), getHeight() / 2, (getWidth() - iHalf) / 2, getHeight() / 2, m_paintLine);
               canvas.drawLine((getWidth() + iHalf) / 2, getHeight() / 2, getWidth() - AndroidUtils.toPixels(30), getHeight() / 2, m_paintLine);
           }
        }
    }
	
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
	    int iWidth = MeasureSpec.getSize(widthMeasureSpec);

	    if (m_item == null)
	    {
	        setMeasuredDimension(iWidth, 0);
	    }
	    else
	    {
	        Rect rcRect = new Rect();
	        m_paintText.getTextBounds(m_item.getLabel(), 0, m_item.getLabel().length(), rcRect);
            // Height is the text's height plus 20 dp, for 10 dp above and below when centred.
            setMeasuredDimension(iWidth, rcRect.height() + AndroidUtils.toPixels(20));
	    }
	}

	@Override
	public void setItem(IIdentifiable item, TileScrollView scrollview, boolean bRefresh)
	{
	    // Any other item type makes this cast throw ClassCastException.
	    m_item = (LabelItem)item;
	    
        m_paintText = AndroidUtils.textPaint(m_item.getTextColor(), 20, AndroidUtils.getLatoRegular(getContext()));
        m_paintBkgnd = AndroidUtils.fillPaint(m_item.getBackgroundColor());
        
        // onDraw draws the side lines only while this paint is non-null.
        if (m_item.isHorizontalLine())
        {
            m_paintLine = AndroidUtils.fillPaint(AndroidUtils.getColor(getContext(), R.color.gr_grayDark));
            m_paintLine.setStrokeWidth(AndroidUtils.toPixels(3));
        }
        else
        {
            m_paintLine = null;
        }
	}
}
