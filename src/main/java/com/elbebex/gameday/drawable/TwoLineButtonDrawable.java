/*
 * Paints a button background, rounded or square, over the canvas clip bounds, with two lines of
 * text centred and stacked vertically. The constructors resolve string and colour resources, and
 * the last one builds the normal, pressed and text paints once. draw then picks the fill from the
 * current pressed state. Because isStateful returns true and setState invalidates, each press or
 * release redraws with the other fill.
 */
package com.elbebex.gameday.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

public class TwoLineButtonDrawable extends Drawable {

    /**
     * Fill used when not pressed; m_paintPressed is used while android.R.attr.state_pressed is in
     * the state set.
     */
    private final Paint                       m_paint;
    private final Paint                       m_paintPressed;
    private final TextPaint                   m_paintLine1;
    private final TextPaint                   m_paintLine2;
    private final String                      m_sLine1;
    private final String                      m_sLine2;
    /**
     * Corner radius, passed to AndroidUtils.toPixels at draw time; zero or less draws a plain
     * rectangle.
     */
    private final int                         m_iRadius;

    public TwoLineButtonDrawable(final Context context, final int iLine1TextId, final boolean bLine1Bold, final int iLine1Size,
            final int iLine2TextId, final boolean bLine2Bold, final int iLine2Size, final int iColorId) {
        // Delegates with alpha 255, so the resource colour keeps full alpha.
        this(context, iLine1TextId, bLine1Bold, iLine1Size, iLine2TextId, bLine2Bold, iLine2Size, iColorId, 255);
    }

    public TwoLineButtonDrawable(final Context context, final int iLine1TextId, final boolean bLine1Bold, final int iLine1Size,
            final int iLine2TextId, final boolean bLine2Bold, final int iLine2Size, final int iColorId, final int iAlpha) {
        // Resolves both text ids and the colour id, applies iAlpha and fixes the corner radius at
        // 3.
        this(context,
                context.getString(iLine1TextId),
                bLine1Bold,
                iLine1Size,
                context.getString(iLine2TextId),
                bLine2Bold,
                iLine2Size,
                ColorUtils.withAlpha(iAlpha, AndroidUtils.getColor(context, iColorId)),
                3);
    }

    public TwoLineButtonDrawable(final Context context, final String sLine1, final boolean bLine1Bold, final int iLine1Size,
            final String sLine2, final boolean bLine2Bold, final int iLine2Size, final int iColor, final int iRadius) {
        m_paint = AndroidUtils.fillPaint(iColor);
        // Colours with luminosity above 220 get a pressed shade 30 darker, others 30 brighter; the
        // original alpha is reapplied, so a translucent button stays equally translucent when
        // pressed.
        final int iPressed = ColorUtils.luminosity(iColor) > 220 ? ColorUtils.withAlpha(ColorUtils.alpha(iColor), ColorUtils.adjustColorBrightness(iColor, -30))
                : ColorUtils.withAlpha(ColorUtils.alpha(iColor), ColorUtils.adjustColorBrightness(iColor, 30));
        // A colour value of exactly 0 gets a fixed pressed colour instead of the derived shade.
        if (iColor == 0) {
            m_paintPressed = AndroidUtils.fillPaint(0x4c404040);
        } else {
            m_paintPressed = AndroidUtils.fillPaint(iPressed);
        }
        m_paintLine1 = AndroidUtils.textPaint(AndroidUtils.getColor(context, ColorUtils.isBright(iColor) ? R.color.text_on_bright : android.R.color.white),
                iLine1Size,
                bLine1Bold ? AndroidUtils.getLatoRegular(context) : AndroidUtils.getLatoLight(context));
        // With left alignment the x given to drawText is the text's left edge, which draw computes
        // from the measured width to centre the line.
        m_paintLine1.setTextAlign(Paint.Align.LEFT);
        m_paintLine2 = AndroidUtils.textPaint(AndroidUtils.getColor(context, !ColorUtils.isBright(iColor) ? android.R.color.white : R.color.text_on_bright),
                iLine2Size,
                bLine2Bold ? AndroidUtils.getLatoRegular(context) : AndroidUtils.getLatoLight(context));
        m_paintLine2.setTextAlign(Paint.Align.LEFT);
        m_sLine1 = sLine1;
        m_sLine2 = sLine2;
        m_iRadius = iRadius;
    }

    public void draw(final Canvas canvas) {
        final Paint p = isState(android.R.attr.state_pressed) ? m_paintPressed : m_paint;
        if (m_iRadius > 0) {
            final float radius = AndroidUtils.toPixels(m_iRadius);
            canvas.drawRoundRect(new RectF(canvas.getClipBounds().left,
                    canvas.getClipBounds().top,
                    canvas.getClipBounds().right,
                    canvas.getClipBounds().bottom), radius, radius, p);
        } else {
            canvas.drawRect(new RectF(canvas.getClipBounds().left,
                    canvas.getClipBounds().top,
                    canvas.getClipBounds().right,
                    canvas.getClipBounds().bottom), p);
        }
        // getTextBounds gives tight glyph bounds whose top is negative (above the baseline), which
        // the baseline maths below relies on.
        final Rect rLine1 = new Rect(0, 0, 0, 0);
        m_paintLine1.getTextBounds(m_sLine1, 0, m_sLine1.length(), rLine1);
        final Rect rLine2 = new Rect(0, 0, 0, 0);
        m_paintLine2.getTextBounds(m_sLine2, 0, m_sLine2.length(), rLine2);
        final int iTop = (canvas.getClipBounds().height() - AndroidUtils.toPixels(5) - rLine1.height() - rLine2.height()) / 2;

        // Subtracting rLine1.top puts the top of the glyphs at iTop; with top = -25 in the
        // example, the baseline lands at 45.
        canvas.drawText(m_sLine1, (canvas.getClipBounds().width() - rLine1.width()) / 2, iTop - rLine1.top, m_paintLine1);
        canvas.drawText(m_sLine2,
                (canvas.getClipBounds().width() - rLine2.width()) / 2,
                (iTop + AndroidUtils.toPixels(5)) + rLine1.height() - rLine2.top,
                m_paintLine2);
    }

    /**
     * Returns false when the state array is null or does not contain iExpected.
     */
    private boolean isState(final int iExpected) {
        boolean bResult = false;
        if (getState() != null) {
            for (final int iState : getState()) {
                if (iState == iExpected) {
                    bResult = true;
                    break;
                }
            }
        }
        return bResult;
    }

    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public boolean isStateful() {
        return true;
    }

    public void setAlpha(final int alpha) {
    }

    public void setColorFilter(final ColorFilter filter) {
    }

    /**
     * Invalidating on every state change makes draw run again, so it switches between the pressed
     * and normal fills.
     */
    public boolean setState(final int[] stateSet) {
        invalidateSelf();
        return super.setState(stateSet);
    }
}
