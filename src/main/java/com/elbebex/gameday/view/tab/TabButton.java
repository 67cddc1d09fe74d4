/*
 * Draws one Tab as a custom toggle button. It fills the background with the checked or unchecked
 * paint, draws the tab's bitmap scaled and centred or otherwise its label, and adds a numbered
 * badge at the top right of that content. setColors has to run before the first draw, because
 * every paint starts null. setTab has to run before drawing, because onDraw reads the tab whenever
 * there is no bitmap. Releasing a touch inside the button asks the enclosing Tabs to select this
 * tab's id.
 */
package com.elbebex.gameday.view.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.image.AspectUtils;
import com.elbebex.util.image.ImageSize;

public class TabButton extends CompoundButton {

  /**
   * Bitmaps are decoded in setTab only for non-zero resource ids, so a label-only tab keeps both
   * null.
   */
  private Bitmap m_bmpChecked;
  private Bitmap m_bmpUnchecked;
  private Paint m_checkedPaint;
  /**
   * The badge is drawn only when this is greater than zero.
   */
  private int m_iNotificationCount;
  private TextPaint m_labelPaint;
  private Paint m_notificationPaint;
  private Paint m_notificationTextPaint;
  private Tab m_tab;
  private Paint m_uncheckedPaint;

  public TabButton(Context context) {
    super(context);
  }

  public TabButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TabButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // A pressed button uses the checked paint too, which gives touch feedback before the tab is
    // selected.
    canvas
        .drawRect(canvas.getClipBounds(), isPressed() || isChecked() ? m_checkedPaint
            : m_uncheckedPaint);
    Bitmap b = isChecked() ? m_bmpChecked : m_bmpUnchecked;
    int iLabelWidth = 0;
    if (b != null) {
      // The box given is the view size less toPixels(16) on each axis, together with the bitmap's
      // own size.
      ImageSize size = AspectUtils.constrainAspect(getWidth()
          - AndroidUtils.toPixels(16), getHeight() - AndroidUtils.toPixels(16),
          b.getWidth(), b.getHeight());
      // The returned size is centred by splitting the spare space evenly. A 200x100 view with an
      // 80x80 size draws at x 60..140 and y 10..90.
      canvas.drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()),
          new Rect((getWidth() - size.width) / 2,
              (getHeight() - size.height) / 2,
              (getWidth() + size.width) / 2, (getHeight() + size.height) / 2),
          null);
      iLabelWidth = size.width;
    } else if (NullSafeUtils.isNotEmpty(m_tab.getLabel())) {
      Rect bounds = new Rect();
      m_labelPaint.getTextBounds(m_tab.getLabel(), 0, m_tab.getLabel()
          .length(), bounds);
      // Text bounds are measured from the baseline, so subtracting exactCenterY centres the text
      // vertically. Bounds with top -20 and bottom 0 give a centre of -10, so in a 100-high view
      // the baseline falls at 60 and the text spans 40..60.
      canvas.drawText(m_tab.getLabel(), getWidth() / 2, getHeight() / 2
          - bounds.exactCenterY(), m_labelPaint);
      iLabelWidth = bounds.width();
    }

    // The content width decides where the badge goes. With no bitmap and no label it stays 0, and
    // the badge sits at the horizontal centre.
    if (m_iNotificationCount > 0) {
      int iPadding = AndroidUtils.toPixels(8);
      // The badge is centred at the right edge of the centred content, (width + content) / 2: 140
      // for a 200-wide view with 80-wide content. Its radius and centre y are both toPixels(8), so
      // it touches the top edge.
      canvas.drawCircle((getWidth() + iLabelWidth) / 2, iPadding, iPadding,
          m_notificationPaint);
      String sText = String.valueOf(m_iNotificationCount);
      Rect bounds = new Rect(0, 0, 0, 0);
      m_notificationTextPaint.getTextBounds(sText, 0, sText.length(), bounds);
      // The count is centred vertically on the circle in the same way as the label.
      canvas.drawText(sText, (iLabelWidth + getWidth()) / 2, iPadding
          - bounds.exactCenterY(), m_notificationTextPaint);
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);

    // Height always comes from the spec size, whatever the mode. An exact width is used as given.
    if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
      setMeasuredDimension(width, height);
    } else {
      if (m_tab != null && NullSafeUtils.isNotEmpty(m_tab.getLabel())) {
        Rect bounds = new Rect();
        m_labelPaint.getTextBounds(m_tab.getLabel(), 0, m_tab.getLabel()
            .length(), bounds);
        // A label wins over a bitmap when both exist. Measuring it needs m_labelPaint, so
        // setColors must have run first.
        width = bounds.width() + AndroidUtils.toPixels(20);
      } else if (m_bmpChecked != null) {
        // The width keeps the checked bitmap's aspect at the given height: a height of 96 with a
        // 64x32 bitmap gives 192. With neither a label nor a bitmap, the width stays at the spec
        // size.
        width = height * m_bmpChecked.getWidth() / m_bmpChecked.getHeight();
      }
      // AT_MOST caps the computed width at the spec size. UNSPECIFIED takes it unchanged.
      if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
        setMeasuredDimension(Math.min(width,
            MeasureSpec.getSize(widthMeasureSpec)), height);
      } else {
        setMeasuredDimension(width, height);
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (isEnabled()) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          setPressed(true);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          setPressed(false);
          // Touch coordinates are view-relative, so they are offset by left and top before testing
          // against the view's bounds in its parent. Both UP and CANCEL end the press, and only
          // UP selects the tab when its point lies inside. A Tabs ancestor is required.
          if (event.getAction() == MotionEvent.ACTION_UP
              && new Rect(getLeft(), getTop(), getRight(), getBottom())
              .contains(getLeft() + (int) event.getX(),
                  getTop() + (int) event.getY())) {
            AndroidUtils.getParentView(this, Tabs.class)
                .setCheckedNotify(m_tab.getId());
          }
          break;
      }
      // Every event on an enabled button is consumed, including moves, so the whole gesture keeps
      // coming here.
      return true;
    } else {
      // A disabled button leaves events unconsumed and never changes its pressed state.
      return false;
    }
  }

  /**
   * The drawing depends on the checked and pressed state, so both setters invalidate to redraw.
   */
  @Override
  public void setChecked(boolean checked) {
    super.setChecked(checked);
    invalidate();
  }

  /**
   * The badge uses fixed ARGB colours, and only the background colours come from the caller.
   */
  public void setColors(int iChecked, int iUnchecked) {
    m_checkedPaint = AndroidUtils.fillPaint(iChecked);
    m_uncheckedPaint = AndroidUtils.fillPaint(iUnchecked);
    m_notificationPaint = AndroidUtils.fillPaint(0xFFFF0000);
    m_notificationTextPaint = AndroidUtils.textPaint(0xFFFFFFFF, 10,
        AndroidUtils.getLatoLight(getContext()));
    // The label colour contrasts with the checked colour and is used in both states, so it is not
    // adjusted for the unchecked background.
    m_labelPaint = AndroidUtils.textPaint(
        ColorUtils.getContrastingColor(iChecked), 14,
        AndroidUtils.getLatoLight(getContext()));
  }

  public void setNotificationCount(int iNewCount) {
    m_iNotificationCount = iNewCount;
    invalidate();
  }

  @Override
  public void setPressed(boolean pressed) {
    super.setPressed(pressed);
    invalidate();
  }

  /**
   * Replacing the tab replaces the bitmaps only for non-zero resource ids. Nothing here calls
   * invalidate or requestLayout.
   */
  public void setTab(Tab tab) {
    m_tab = tab;
    if (tab.getCheckedResource() != 0) {
      m_bmpChecked = BitmapFactory.decodeResource(getResources(),
          tab.getCheckedResource());
    }
    if (tab.getUncheckedResource() != 0) {
      m_bmpUnchecked = BitmapFactory.decodeResource(getResources(),
          tab.getUncheckedResource());
    }
  }

}
