package com.elbebex.gameday.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a rounded track with a round thumb. The track takes the tint colour
 * while checked and grey while not; a disabled switch is drawn faded.
 */
public class SwitchButton extends CompoundButton {

	private int m_iTintColor = Color.rgb(0, 122, 255);
	private int m_iThumbWidth = 70;
	private int m_iThumbHeight = 40;
	private int m_iThumbRadius = 20;
	private final Paint m_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF m_rect = new RectF();

	public SwitchButton(Context context) {
		super(context);
		init();
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setClickable(true);
		setButtonDrawable(null);
	}

	public void setTintColor(int color) {
		m_iTintColor = color;
		invalidate();
	}

	public void setThumbSize(int width, int height) {
		m_iThumbWidth = width;
		m_iThumbHeight = height;
		requestLayout();
	}

	public void setThumbRadius(int radius) {
		m_iThumbRadius = radius;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(m_iThumbWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(m_iThumbHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(m_iThumbRadius, height / 2);

		m_paint.setAlpha(255);
		m_paint.setColor(isChecked() ? m_iTintColor : Color.LTGRAY);
		if (!isEnabled()) {
			m_paint.setAlpha(110);
		}
		m_rect.set(left, top, left + width, top + height);
		canvas.drawRoundRect(m_rect, height / 2, height / 2, m_paint);

		float cx = isChecked() ? left + width - height / 2 : left + height / 2;
		m_paint.setColor(Color.WHITE);
		if (!isEnabled()) {
			m_paint.setAlpha(160);
		}
		canvas.drawCircle(cx, top + height / 2, radius - 2, m_paint);
	}
}
