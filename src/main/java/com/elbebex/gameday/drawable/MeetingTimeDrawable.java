/*
 * Draws a rounded translucent pane with a small label above the meeting time at the left and a
 * square bitmap at the right edge. The fill switches to a shifted shade while pressed, and each
 * state change repaints. setMeetingTime replaces the time and redraws; setCrop slides the image
 * past the right edge by a fraction of its width.
 */
package com.elbebex.gameday.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class MeetingTimeDrawable extends Drawable {
	private final Paint m_paint;
	private final Paint m_paintPressed;
	private final Bitmap m_image;
	private final TextPaint m_paintLbl;
	private final TextPaint m_paintTime;
	private final String m_sLbl;
	private float m_fCrop;
	private String m_sTime;
	
	public MeetingTimeDrawable(Context context) {
		m_image = BitmapFactory.decodeResource(context.getResources(), R.drawable.meeting_time_pane);
		// The background color resource is given alpha 224 so the pane shows slightly through.
		int clr = ColorUtils.withAlpha(224, AndroidUtils.getColor(context, R.color.bg_meeting_time));
		m_paint = AndroidUtils.fillPaint(clr);
		// Same pressed rule as the button drawable, but the shifted color keeps alpha 224.
		if (clr == Color.TRANSPARENT) m_paintPressed = AndroidUtils.fillPaint(0x4C404040);
		else m_paintPressed = AndroidUtils.fillPaint(ColorUtils.luminosity(clr) > 220 ? ColorUtils.withAlpha(224, ColorUtils.adjustColorBrightness(clr, -30)) : ColorUtils.withAlpha(224, ColorUtils.adjustColorBrightness(clr, 30)));
		m_paintLbl = AndroidUtils.textPaint(AndroidUtils.getColor(context, R.color.white), 12, AndroidUtils.getLatoRegular(context));
		m_paintLbl.setTextAlign(Align.LEFT);
		m_paintTime = AndroidUtils.textPaint(AndroidUtils.getColor(context, R.color.white), 16, AndroidUtils.getLatoRegular(context));
		m_paintTime.setTextAlign(Align.LEFT);
		m_sLbl = context.getString(R.string.lbl_meeting_time);
	}

	private boolean isState(int state) {
		if (getState() == null) return false;
		for (int iState : getState()) {
			if (iState == state) return true;
		}
		return false;
	}
	
	@Override
	public void draw(Canvas canvas) {
		Paint paint = (isState(android.R.attr.state_pressed)) ? m_paintPressed : m_paint;
		float rx = AndroidUtils.toPixels(3);
		canvas.drawRoundRect(new RectF(canvas.getClipBounds().left, canvas.getClipBounds().top, canvas.getClipBounds().right, canvas.getClipBounds().bottom), rx, rx, paint);
		Rect rcBounds = new Rect(0, 0, 0, 0);
		m_paintLbl.getTextBounds(m_sLbl, 0, m_sLbl.length(), rcBounds);
		Rect rcTime = new Rect(0, 0, 0, 0);
		if (NullSafeUtils.isNotEmpty(m_sTime)) m_paintTime.getTextBounds(m_sTime, 0, m_sTime.length(), rcTime);
		// Top of the label-plus-time block, centered with a 5-unit gap between the lines. For
		// example, height 60, label 12 and time 16 give y = (60-5-12-16)/2 = 13. A null time
		// leaves rcTime empty, so the label centers alone.
		int y = (canvas.getClipBounds().height() - AndroidUtils.toPixels(5) - rcBounds.height() - rcTime.height()) / 2;
		canvas.drawText(m_sLbl, AndroidUtils.toPixels(5), y - rcBounds.top, m_paintLbl);
		if (m_sTime != null) canvas.drawText(m_sTime, AndroidUtils.toPixels(5), y + AndroidUtils.toPixels(5) + rcBounds.height() - rcTime.top, m_paintTime);
		Rect rcCompositeImage = new Rect();
		// The image is a square as tall as the pane. m_fCrop moves that fraction of it past the
		// right edge: height 60 and crop 0.25 give left = right - 45 and right = right + 15.
		rcCompositeImage.left = canvas.getClipBounds().right - (int) (canvas.getClipBounds().height() * (1 - m_fCrop));
		rcCompositeImage.top = 0;
		rcCompositeImage.right = canvas.getClipBounds().right + (int) (canvas.getClipBounds().height() * m_fCrop);
		rcCompositeImage.bottom = canvas.getClipBounds().height();
		canvas.drawBitmap(m_image, new Rect(0, 0, m_image.getWidth(), m_image.getHeight()), rcCompositeImage, null);
	}

	@Override
	public int getOpacity() {
		return android.graphics.PixelFormat.OPAQUE;
	}

	@Override
	public boolean isStateful() {
		return true;
	}
	
	@Override
	public void setAlpha(int alpha) {}

	@Override
	public void setColorFilter(ColorFilter cf) {}
	
	/**
	 * Fraction of the square image pushed beyond the right edge, applied on the next draw.
	 */
	public void setCrop(float fCrop) {
		m_fCrop = fCrop;
	}
	
	/**
	 * Replacing the time redraws at once; null omits the second line.
	 */
	public void setMeetingTime(String sTime) {
		m_sTime = sTime;
		invalidateSelf();
	}

	@Override
	public boolean setState(int[] stateSet) {
		invalidateSelf();
		return super.setState(stateSet);
	}
}
