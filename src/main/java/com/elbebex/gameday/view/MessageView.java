/*
 * Draws one chat message as a speech bubble: a tile that measures, positions and paints its own
 * time and text labels over a hand-built bubble path. setItem binds the message and marks it
 * right-aligned when the sender id equals the conversation's customer id. It also copies the
 * paints and flag bitmap from the owning ConversationView, and onDraw paints nothing until a
 * shadow paint has arrived this way. onMeasure sizes the time label freely and caps the text width
 * to what remains. onLayout places both labels, and onDraw shapes the bubble from their measured
 * widths, with the tail on the right for the customer's messages and an avatar on the left for
 * others.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.conversation.ConversationParticipant;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.TimeZone;

public class MessageView extends TileView {

	private ConversationMessage m_message;
	private TextView            m_text;
	private TextView            m_time;
	private boolean             m_bRightAlign = false;
	private Paint               m_backgroundPaint = null;
	private Paint				m_shadowPaint = null;
	private Paint				m_initialsPaint = null;
	private Paint				m_initialsTextPaint = null;
	private Bitmap				m_bmpGameday = null;
	
	public MessageView(Context context) {
		super(context);
		initView(context);
	}

	public MessageView(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
	}

	public MessageView(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initView(context);
	}
	
	private void initView(Context context)
	{
		// A ViewGroup skips onDraw by default; clearing this flag makes onDraw run so the bubble
		// gets painted.
		setWillNotDraw(false);
		
		
        // These labels are not added with addView here; this class measures, lays out and draws
        // them itself.
        m_text = new TextView(context);
        m_text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        m_text.setTypeface(AndroidUtils.getLatoRegular(context));
        m_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        
        m_time = new TextView(context);
        m_time.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        m_time.setTypeface(AndroidUtils.getLatoLight(context));
        m_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);        
	}
	
	public boolean isRightAlign()
	{
		return m_bRightAlign;
	}
	
	@Override 
	protected void onDraw(Canvas canvas)
	{
		// The shadow paint is only set when setItem received a ConversationView owner; until then
		// nothing is drawn.
		if (m_shadowPaint != null) {
			int nCorner = AndroidUtils.toPixels(15); 
			int nPadding = AndroidUtils.toPixels(10);
			// Insets the path by 2 px from the view edges.
			int nFudge=2;
			
			Path path = new Path();
			final int nFlagOffset = AndroidUtils.toPixels(40);
			
			if (m_bRightAlign) {
				// The bubble starts after the time label plus padding, and its tail points right.
				// For example, at 1 px per dp with a time width of 50 and a text width of 100, the
				// body runs from x=62 to x=170 and the tail tip is at (185, 9).
				int nLeft = m_time.getMeasuredWidth() + nPadding;
				
				path.moveTo(nLeft + nFudge, 2);
				path.lineTo(nLeft + nFudge, getHeight() - nFudge);
				path.lineTo(nLeft + m_text.getMeasuredWidth() + nPadding, getHeight() - nFudge);
				path.lineTo(nLeft + m_text.getMeasuredWidth() + nPadding, nCorner + nFudge);
				path.lineTo(nLeft + m_text.getMeasuredWidth() + nPadding + nCorner, (nCorner / 2) + nFudge);
				path.lineTo(nLeft + m_text.getMeasuredWidth() + nPadding, nFudge);
				path.lineTo(nLeft + nFudge, nFudge);
			}
			else
			{
				ConversationParticipant fromParticipant = AndroidUtils.getParentView(this, ConversationView.class).getSender(m_message);
				
				// participants other than OFD get a colored circle with their initials
				if ((fromParticipant != null) && (fromParticipant.getType() != ConversationParticipant.ParticipantType.OFD)) {
					canvas.drawCircle(AndroidUtils.toPixels(20), AndroidUtils.toPixels(12), AndroidUtils.toPixels(12), m_initialsPaint);
					String sInitials = fromParticipant.getInitials();
					Rect rcBounds = new Rect();
					// Subtracting exactCenterY, which is negative for text above the baseline,
					// centres the initials vertically on the circle's centre at 12dp.
					m_initialsTextPaint.getTextBounds(sInitials, 0, sInitials.length(), rcBounds);
					canvas.drawText(fromParticipant.getInitials(), AndroidUtils.toPixels(20), AndroidUtils.toPixels(12) - rcBounds.exactCenterY(), m_initialsTextPaint);
				}
				else if (m_bmpGameday != null) { // otherwise show the gameday flag
					Rect rcSource = new Rect(0, 0, m_bmpGameday.getWidth(), m_bmpGameday.getHeight());
					// The flag is scaled into a 30dp square that starts 5dp above the view's top
					// edge.
					Rect rcDest = new Rect(AndroidUtils.toPixels(5), AndroidUtils.toPixels(-5), AndroidUtils.toPixels(35), AndroidUtils.toPixels(25));
					canvas.drawBitmap(m_bmpGameday, rcSource, rcDest, null);
				}
				
				// The left bubble starts 40dp in to leave room for the avatar; its tail tip sits
				// at x=40dp and its body begins at 55dp, where onLayout puts the text.
				path.moveTo(nFlagOffset + nCorner, nFudge); // start top left
				path.lineTo(nFlagOffset, (nCorner / 2) + nFudge); // triangle corner point

				path.lineTo(nFlagOffset + nCorner, nCorner + nFudge); // triangle bottom right
				path.lineTo(nFlagOffset + nCorner, getHeight() - nFudge); // bottom left
				path.lineTo(nFlagOffset + nCorner + m_text.getMeasuredWidth() + nPadding - nFudge, getHeight() - nFudge); // bottom right
				path.lineTo(nFlagOffset + nCorner + m_text.getMeasuredWidth() + nPadding - nFudge, nFudge); // top right
				path.lineTo(nFlagOffset + nCorner, nFudge); // top left
			}
			
			Path shadowPath = new Path();
			// The shadow is the same path shifted 1 px down and painted first, so the bubble
			// covers it except along the bottom edge.
			shadowPath.addPath(path, 0, 1);

			canvas.drawPath(shadowPath, m_shadowPaint);
			canvas.drawPath(path, m_backgroundPaint);
						
			// The labels are drawn after the bubble so they sit on top of it.
			drawChild(canvas, m_text, 0);
			drawChild(canvas, m_time, 0);
		}
	}
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
    	// The text's top edge is 5dp down and the smaller time label's is 7dp. When right-aligned,
    	// the time starts at 5dp and the text at 15dp plus the time's width; otherwise the text
    	// starts at 60dp and the time at 70dp plus the text's width.
    	int w = AndroidUtils.toPixels(5);
    	int h = AndroidUtils.toPixels(7);
    	
    	if (isRightAlign())
    	{
			m_text.layout(3 * w + m_time.getMeasuredWidth(), w, 3 * w + m_time.getMeasuredWidth() + m_text.getMeasuredWidth(), w + m_text.getMeasuredHeight());
			m_time.layout(w, h, w + m_time.getMeasuredWidth(), h + m_time.getMeasuredHeight());
    	}
    	else
    	{
			m_text.layout(AndroidUtils.toPixels(55) + w, w, AndroidUtils.toPixels(55) + w + m_text.getMeasuredWidth(), w + m_text.getMeasuredHeight());
			m_time.layout(AndroidUtils.toPixels(65) + w + m_text.getMeasuredWidth(), h, w + AndroidUtils.toPixels(65) + m_text.getMeasuredWidth() + m_time.getMeasuredWidth(), h + m_time.getMeasuredHeight());
    	}
    }
    
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	final int nWidth = MeasureSpec.getSize(widthMeasureSpec); 
    	
    	// The time label is measured with no limit, so the text gets what is left after the time
    	// label and a fixed allowance: 35dp when right-aligned, 75dp otherwise. For example, with
    	// a 320dp width and a 40dp time label, left-aligned text is capped at 205dp. The height is
    	// the text height plus 10dp.
    	measureChild(m_time, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
    			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	
    	if (isRightAlign())
    	{
    		measureChild(m_text, MeasureSpec.makeMeasureSpec(nWidth - m_time.getMeasuredWidth() - AndroidUtils.toPixels(35), MeasureSpec.AT_MOST), 
    				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    		setMeasuredDimension(m_text.getMeasuredWidth() + AndroidUtils.toPixels(35) + m_time.getMeasuredWidth(), m_text.getMeasuredHeight() + AndroidUtils.toPixels(10));
    	}
    	else
    	{
        	measureChild(m_text, MeasureSpec.makeMeasureSpec(nWidth - m_time.getMeasuredWidth() - AndroidUtils.toPixels(75), MeasureSpec.AT_MOST), 
        			MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        	setMeasuredDimension(m_text.getMeasuredWidth() + AndroidUtils.toPixels(75) + m_time.getMeasuredWidth(), m_text.getMeasuredHeight() + AndroidUtils.toPixels(10));
    	}
    }       	
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView owner,
			boolean bIsLoading) {
		m_message = (ConversationMessage) item;
		m_text.setText(m_message.getMessage());
		// The sent time is shown in the device time zone with the "h:mma" pattern, for example
		// "3:05PM".
		m_time.setText(DateUtils.format(TimeZone.getDefault(), m_message.getSentTime(), "h:mma"));
		
		ConversationView conversation = (ConversationView) owner;
		
		// With no owner, the alignment and paints keep their previous values.
		if (conversation != null) {
			// The comparison is null-safe, and only the customer's own messages are right-aligned.
			m_bRightAlign = NullSafeUtils.isEqual(conversation.getCustomerId(), m_message.getSenderParticipantId());
			m_backgroundPaint = m_bRightAlign ? conversation.getRightPaint() : conversation.getLeftPaint();
			m_shadowPaint = conversation.getShadowPaint();
			m_initialsPaint = conversation.getInitialsPaint();
			m_initialsTextPaint = conversation.getInitialsTextPaint();
			m_bmpGameday = conversation.getGamedayFlag();
		}

		// Requests a redraw so the new paints and alignment take effect.
		invalidate();
	}
}
