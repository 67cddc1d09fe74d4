/*
 * Paints a button background and its content: text only, an image over a line of bottom text, or a
 * row of left text, image and right text spaced by a padding map. The fill is chosen on each draw
 * from the pressed and enabled states, and a change of state or crop triggers a redraw. Every
 * constructor funnels into the eleven-argument one. All layout happens in draw: text and image
 * sizes are measured first, then margin widths are worked out, and the content is placed left to
 * right. The crop rectangle widens or narrows the layout area and shifts the drawing up and left.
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
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.image.ImageSize;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ButtonDrawable extends Drawable {
	/**
	 * Padding-map value meaning "share the leftover width equally with the other such slots". Any
	 * fixed value is used as pixels.
	 */
	public static final int AVAILABLE_SPACE = -1;
	
	/**
	 * Margin slots across the button row, in drawing order. IMAGE is vertical: a positive value is
	 * the margin above and below the image, and a negative value other than AVAILABLE_SPACE is the
	 * image height negated.
	 */
	public enum Padding {
		LEFT,
		LEFT_OF_IMAGE,
		IMAGE,
		RIGHT_OF_IMAGE,
		RIGHT
	}
	
	private final Paint m_paint;
	private final Paint m_paintPressed;
	private final Paint m_paintDisabled;
	private final Bitmap m_image;
	private final Paint m_paintText;
	private final String m_sLeftText;
	private final String m_sRightText;
	private final String m_sBottomText;
	/**
	 * Keys are Padding values and values are Integer. The caller's map is stored as given, not
	 * copied, so later changes to it change the layout.
	 */
	private final Map m_mapPadding;
	private final boolean m_bCenterOnText;
	private final int m_iRadius;
	/**
	 * Stays null until setCrop is called; draw then treats it as an all-zero crop.
	 */
	private Rect m_rcCrop;
	
	public ButtonDrawable(Context context, int resId, int clr) {
		this(BitmapFactory.decodeResource(context.getResources(), resId), clr);
	}
     
     public ButtonDrawable(Context context, int resId, int clr, int radius) {
          this(BitmapFactory.decodeResource(context.getResources(), resId), clr, "", "", "", null, 0, null, false, 0, radius);
     }
     
     /**
      * Text-only button from a string resource, with no image. The text color is the contrast of
      * the fill.
      */
     public ButtonDrawable(Context context, int idsText, int clr, Typeface font, int iSize, int radius) {
          this((Bitmap) null, clr, context.getString(idsText), null, null, font, iSize, null, false, ColorUtils.getContrastingColor(clr), radius);
     }
     
     public ButtonDrawable(Context context, int resId, int clr, String text, Typeface font, int textSize, int radius) {
          this(BitmapFactory.decodeResource(context.getResources(), resId), clr, text, font, textSize, radius);
     }

     public ButtonDrawable(Context context, int resId, int clr, String sLeftText, String sRightText, Typeface font, int textSize, Map mapPadding, boolean bCenterOnText) {
		this(BitmapFactory.decodeResource(context.getResources(), resId), clr, sLeftText, sRightText, font, textSize, mapPadding, bCenterOnText);
	}
     
     public ButtonDrawable(Context context, int resId, int clr, String sLeftText, String sRightText, Typeface font, int textSize, Map mapPadding, boolean bCenterOnText, int clrText) {
          this(BitmapFactory.decodeResource(context.getResources(), resId), clr, sLeftText, sRightText, font, textSize, mapPadding, bCenterOnText, clrText);
     }
     
     public ButtonDrawable(Bitmap image, int clr) {
          this(image, clr, "", "", null, 0, null, false);
     }
     
     public ButtonDrawable(Bitmap image, int clr, int radius) {
          this(image, clr, "", "", "", null, 0, null, false, 0, radius);
     }
     
  	/**
  	 * The text here becomes the bottom text under the image, not the row text, so draw takes the
  	 * stacked layout.
  	 */
  	public ButtonDrawable(Bitmap image, int clr, String text, Typeface font, int textSize, int radius) {
          this(image, clr, null, null, text, font, textSize, null, false, ColorUtils.getContrastingColor(clr), radius);
	}

	public ButtonDrawable(Bitmap image, int clr, String sLeftText, String sRightText, Typeface font, int textSize, Map mapPadding, boolean bCenterOnText) {
          this(image, clr, sLeftText, sRightText, font, textSize, mapPadding, bCenterOnText, ColorUtils.getContrastingColor(clr));
     }
     
     /**
      * Radius 0 gives square corners, and there is no bottom text, so draw uses the row layout.
      */
     public ButtonDrawable(Bitmap image, int clr, String sLeftText, String sRightText, Typeface font, int textSize, Map mapPadding, boolean bCenterOnText, int clrText) {
          this(image, clr, sLeftText, sRightText, null, font, textSize, mapPadding, bCenterOnText, clrText, 0);
     }
     
     /**
      * Text-only button. The text is passed as the left text, the only text drawn when there is no
      * image.
      */
     public ButtonDrawable(String text, int clr, Typeface font, int textSize, int radius) {
          this((Bitmap) null, clr, text, null, null, font, textSize, null, false, ColorUtils.getContrastingColor(clr), radius);
     }
          
     public ButtonDrawable(Bitmap image, int clr, String sLeftText, String sRightText, String sBottomText, Typeface font, int textSize, Map mapPadding, boolean bCenterOnText, int clrText, int radius) {
		m_image = image;
		m_paint = paint(clr);
		// Pressed fill: a transparent button gets a translucent gray. A light color (luminosity
		// above 220) is darkened by 30, and any other color is brightened by 30, so the press
		// stays visible on both.
		if (clr == Color.TRANSPARENT) m_paintPressed = paint(0x4C404040);
		else m_paintPressed = paint(ColorUtils.luminosity(clr) > 220 ? ColorUtils.adjustColorBrightness(clr, -30) : ColorUtils.adjustColorBrightness(clr, 30));
		// Disabled fill uses the same shifted color as pressed, converted to grayscale.
		m_paintDisabled = paint(ColorUtils.grayscale(ColorUtils.luminosity(clr) > 220 ? ColorUtils.adjustColorBrightness(clr, -30) : ColorUtils.adjustColorBrightness(clr, 30)));
		m_sLeftText = sLeftText;
		m_sRightText = sRightText;
          m_sBottomText = sBottomText;
		// With no map, LEFT and RIGHT both share the leftover width, so the content is centered
		// horizontally.
		if (mapPadding == null) {
			mapPadding = new HashMap();
			mapPadding.put(Padding.LEFT, AVAILABLE_SPACE);
			mapPadding.put(Padding.RIGHT, AVAILABLE_SPACE);
		}
		m_mapPadding = mapPadding;
		m_bCenterOnText = bCenterOnText;
		m_paintText = paint(clrText);
		
		// A null font falls back to the default typeface.
		if (font == null) font = Typeface.DEFAULT;
		m_paintText.setTextAlign(Align.LEFT);
		m_paintText.setAntiAlias(true);
		m_paintText.setStyle(Style.FILL);
		m_paintText.setTypeface(font);
		m_paintText.setTextSize(AndroidUtils.toPixels(textSize));

		m_iRadius = radius;
	}

	/**
	 * Rounded corners and transparent fills leave pixels uncovered, so the drawable reports itself
	 * as translucent.
	 */
	@Override
	public int getOpacity() {
		return android.graphics.PixelFormat.TRANSLUCENT;
	}

	/**
	 * Returns the mapped value, or iDefaultPadding when the value is AVAILABLE_SPACE. For example,
	 * with LEFT mapped to -1 and a default of 40, the result is 40; with LEFT mapped to 8, it is
	 * 8.
	 */
	private int getPadding(Padding nKey, int iDefaultPadding) {
		int iPadding = NullSafeUtils.toInteger((Integer) m_mapPadding.get(nKey));
		return iPadding != AVAILABLE_SPACE ? iPadding : iDefaultPadding;
	}

	/**
	 * Returning true makes the view pass pressed and enabled changes into setState.
	 */
	@Override
	public boolean isStateful() {
		return true;
	}
	
	/**
	 * Linear scan of the current state set. With no state set, it returns false, so draw uses the
	 * disabled paint.
	 */
	private boolean isState(int state) {
		if (getState() == null) return false;
		for (int iState : getState()) {
			if (iState == state) return true;
		}
		return false;
	}
	
	private Paint paint(int clr) {
		Paint paint = new Paint();
		paint.setColor(clr);
		paint.setStyle(Style.FILL);
		return paint;
	}

	@Override
	public void draw(Canvas canvas) {
		// Pressed wins over enabled; a button that is neither pressed nor enabled gets the
		// grayscale paint.
		Paint paint = (isState(android.R.attr.state_pressed)) ? m_paintPressed : ((isState(android.R.attr.state_enabled)) ? m_paint : m_paintDisabled);
          if (m_iRadius <= 0) {
               canvas.drawRect(canvas.getClipBounds(), paint);
          }
          else {
               // The radius is scaled with AndroidUtils.toPixels, like the text size and the
               // 5-unit paddings.
               float radius = AndroidUtils.toPixels(m_iRadius);
               canvas.drawRoundRect(new RectF(canvas.getClipBounds().left, canvas.getClipBounds().top, canvas.getClipBounds().right, canvas.getClipBounds().bottom), radius, radius, paint);
          }
		// Without an image, only the left text is drawn; right and bottom text are ignored.
		if (m_image == null) {
			if (NullSafeUtils.isNotEmpty(m_sLeftText)) {
				Rect rcText = new Rect(0, 0, 0, 0);
				m_paintText.getTextBounds(m_sLeftText, 0, m_sLeftText.length(), rcText);
				if (((Integer) m_mapPadding.get(Padding.LEFT)) == AVAILABLE_SPACE) {
					// Subtracting exactCenterY puts the middle of the glyph box at half height.
					// With RIGHT fixed, the text is right-aligned RIGHT pixels from the edge:
					// width 200, text 60, RIGHT 10 gives x = 130.
					if (((Integer) m_mapPadding.get(Padding.RIGHT)) == AVAILABLE_SPACE) canvas.drawText(m_sLeftText, (canvas.getWidth() - rcText.width()) / 2, canvas.getHeight() / 2 - rcText.exactCenterY(), m_paintText);
					else canvas.drawText(m_sLeftText, canvas.getWidth() - rcText.width() - ((Integer) m_mapPadding.get(Padding.RIGHT)), canvas.getHeight() / 2 - rcText.exactCenterY(), m_paintText);					
				}
				else {
					// With LEFT fixed and RIGHT shared, the text starts LEFT pixels in. With both
					// fixed, it is centered as if both were shared.
					if (((Integer) m_mapPadding.get(Padding.RIGHT)) == AVAILABLE_SPACE) canvas.drawText(m_sLeftText, ((Integer) m_mapPadding.get(Padding.LEFT)), canvas.getHeight() / 2 - rcText.exactCenterY(), m_paintText);
					else canvas.drawText(m_sLeftText, (canvas.getWidth() - rcText.width()) / 2, canvas.getHeight() / 2 - rcText.exactCenterY(), m_paintText);
				}
			}
		}
		else {
               Rect rcCrop = m_rcCrop == null ? new Rect(0, 0, 0, 0) : m_rcCrop;
               if (NullSafeUtils.isNotEmpty(m_sBottomText)) {
                    // In this layout, crop values enlarge the area the content is laid out in, and
                    // they also offset it up and left.
                    int iClipWidth = canvas.getWidth() + rcCrop.left + rcCrop.right;
                    int iClipHeight = canvas.getHeight() + rcCrop.top + rcCrop.bottom;
                    // One gap of this size goes above the image, one between image and text, and
                    // one below the text, which is why three are reserved in the height bound.
                    int iPadding = AndroidUtils.toPixels(5);
      			Rect rcText = new Rect(0, 0, 0, 0);
                    m_paintText.getTextBounds(m_sBottomText, 0, m_sBottomText.length(), rcText);
                    // Example: a 100x120 area with text 20 high and a gap of 5 bounds the image to
                    // 100 by 85.
                    ImageSize size = com.elbebex.util.image.AspectUtils.constrainAspect(iClipWidth, iClipHeight - rcText.height() - (iPadding * 3), m_image.getWidth(), m_image.getHeight());
                    canvas.drawBitmap(m_image, new Rect(0, 0, m_image.getWidth(), m_image.getHeight()), new Rect(((iClipWidth - size.width) / 2) - rcCrop.left, iPadding - rcCrop.top, (iClipWidth + size.width) / 2 - rcCrop.left, size.height + iPadding - rcCrop.top), null);
                    // rcText.top is negative (above the baseline), so subtracting it sets the text
                    // top exactly one gap below the image.
                    canvas.drawText(m_sBottomText, ((iClipWidth - rcText.width()) / 2) - rcCrop.left, size.height + (iPadding * 2) - rcText.top - rcCrop.top, m_paintText);
     		}
               else {
                    // In the row layout, the crop is subtracted, so the content is fitted into the
                    // part of the canvas left uncropped.
                    int iClipWidth = canvas.getWidth() - rcCrop.left - rcCrop.right;
                    int iClipHeight = canvas.getHeight() - rcCrop.top - rcCrop.bottom;

                    //determine resulting dimensions and create rectangles
                    //slots: 0 left margin, 1 left text, 2 margin left of image, 3 image, 4 margin right of image, 5 right text, 6 right margin
                    Rect[] rgRects = new Rect[7];
     			
                    //determine width/height of text
                    rgRects[1] = new Rect(0, 0, 0, 0);
                    // An empty left text keeps slot 1 at zero size, so it takes no width in the
                    // margin sums.
                    if (NullSafeUtils.isNotEmpty(m_sLeftText)) m_paintText.getTextBounds(m_sLeftText, 0, m_sLeftText.length(), rgRects[1]);
     			
                    //determine width/height of button image
                    ImageSize size;
                    // A negative IMAGE value such as -48 caps the image height at 48. Otherwise
                    // the value is a margin on top and bottom: IMAGE 6 on a 60-high area bounds
                    // the height to 48. AVAILABLE_SPACE here counts as a margin of 0.
                    if (getPadding(Padding.IMAGE, 0) < 0) size = com.elbebex.util.image.AspectUtils.constrainAspect(iClipWidth, -getPadding(Padding.IMAGE, 0), m_image.getWidth(), m_image.getHeight());
     			else size = com.elbebex.util.image.AspectUtils.constrainAspect(iClipWidth, iClipHeight - (getPadding(Padding.IMAGE, 0) * 2), m_image.getWidth(), m_image.getHeight());
                    rgRects[3] = new Rect(0, 0, size.width, size.height);
     			
                    //determine width/height of right text
                    rgRects[5] = new Rect(0, 0, 0, 0);
                    if (NullSafeUtils.isNotEmpty(m_sRightText)) m_paintText.getTextBounds(m_sRightText, 0, m_sRightText.length(), rgRects[5]);
     			
                    //calculate margins
                    int iMarginTotal = 0;
                    int iMarginsAutoLeft = 0;
                    // Centering on text applies only when at most one of the two texts is present;
                    // with both present, the normal split below is used.
                    if (m_bCenterOnText && (NullSafeUtils.isEmpty(m_sLeftText) || NullSafeUtils.isEmpty(m_sRightText))) {
                         if (NullSafeUtils.isNotEmpty(m_sLeftText)) {
                              // The left margin is fixed so that the left text sits centered. LEFT
                              // is then excluded from the shared-margin count, along with IMAGE.
                              rgRects[0] = new Rect(0, 0, (iClipWidth - rgRects[1].width()) / 2, 0);
                              iMarginTotal = 0;
                              iMarginsAutoLeft = 0;
                              for (Map.Entry entry : (Set<Map.Entry>) m_mapPadding.entrySet()) {
                                   if (!NullSafeUtils.isOneOf((Enum) entry.getKey(), new Padding[] { Padding.IMAGE, Padding.LEFT })) {
                                        // Shared slots are counted and fixed slots summed. The
                                        // leftover width after margin, text, image and fixed slots
                                        // is divided by that count.
                                        if (NullSafeUtils.toInteger((Integer) entry.getValue()) == AVAILABLE_SPACE) ++iMarginsAutoLeft;
                                        else iMarginTotal += (Integer) entry.getValue();
                                   }
                              }
                              // Example: width 300, left text 100 (so margin 100), image 40,
                              // LEFT_OF_IMAGE 10 and RIGHT shared. One shared slot gets
                              // (300-100-100-40-10)/1 = 50. The zero-count guard avoids dividing
                              // by zero.
                              rgRects[2] = new Rect(0, 0, getPadding(Padding.LEFT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[0].width() - rgRects[1].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                              rgRects[4] = new Rect(0, 0, getPadding(Padding.RIGHT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[0].width() - rgRects[1].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                              rgRects[6] = new Rect(0, 0, getPadding(Padding.RIGHT, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[0].width() - rgRects[1].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                         }
                         else {
                              // Here the right margin is set so that the right text, or nothing,
                              // is centered. RIGHT is excluded from the count, and the leftover is
                              // shared by the other margins.
                              rgRects[6] = new Rect(0, 0, (iClipWidth - rgRects[5].width()) / 2, 0);
                              iMarginTotal = 0;
                              iMarginsAutoLeft = 0;
                              for (Map.Entry entry : (Set<Map.Entry>) m_mapPadding.entrySet()) {
                                   if (!NullSafeUtils.isOneOf((Enum) entry.getKey(), new Padding[] { Padding.IMAGE, Padding.RIGHT })) {
                                        if (NullSafeUtils.toInteger((Integer) entry.getValue()) == AVAILABLE_SPACE) ++iMarginsAutoLeft;
                                        else iMarginTotal += (Integer) entry.getValue();
                                   }
                              }
                              rgRects[0] = new Rect(0, 0, getPadding(Padding.LEFT, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[6].width() - rgRects[5].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                              rgRects[2] = new Rect(0, 0, getPadding(Padding.LEFT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[6].width() - rgRects[5].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                              rgRects[4] = new Rect(0, 0, getPadding(Padding.RIGHT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[6].width() - rgRects[5].width() - rgRects[3].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                         }
                    }
                    else {
                         iMarginTotal = 0;
                         iMarginsAutoLeft = 0;
                         // All non-IMAGE entries take part. For example, width 300, left text 80,
                         // image 40, and LEFT and RIGHT both shared: each gets (300-80-40)/2 = 90.
                         for (Map.Entry entry : (Set<Map.Entry>) m_mapPadding.entrySet()) {
                              if (entry.getKey() != Padding.IMAGE) {
                                   if (NullSafeUtils.toInteger((Integer) entry.getValue()) == AVAILABLE_SPACE) ++iMarginsAutoLeft;
                                   else iMarginTotal += (Integer) entry.getValue();
                              }
                         }
                         rgRects[0] = new Rect(0, 0, getPadding(Padding.LEFT, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[1].width() - rgRects[3].width() - rgRects[5].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                         rgRects[2] = new Rect(0, 0, getPadding(Padding.LEFT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[1].width() - rgRects[3].width() - rgRects[5].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                         rgRects[4] = new Rect(0, 0, getPadding(Padding.RIGHT_OF_IMAGE, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[1].width() - rgRects[3].width() - rgRects[5].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                         rgRects[6] = new Rect(0, 0, getPadding(Padding.RIGHT, iMarginsAutoLeft == 0 ? 0 : ((iClipWidth - rgRects[1].width() - rgRects[3].width() - rgRects[5].width() - iMarginTotal) / iMarginsAutoLeft)), 0);
                    }
     	          
                    //draw
                    int iWidthTotal = rgRects[0].width() - rcCrop.left;
                    if (NullSafeUtils.isNotEmpty(m_sLeftText)) canvas.drawText(m_sLeftText, iWidthTotal, iClipHeight / 2 - rgRects[1].exactCenterY() - rcCrop.top, m_paintText);
     			iWidthTotal += rgRects[1].width() + rgRects[2].width();
     			Rect rcCompositeImage = new Rect();
     			rcCompositeImage.left = iWidthTotal;
     			// The image is centered vertically in the layout height, then moved up by the
     			// crop's top edge, matching the text baselines.
     			rcCompositeImage.top = (iClipHeight - rgRects[3].height()) / 2 - rcCrop.top;
     			rcCompositeImage.right = rcCompositeImage.left + rgRects[3].width();
     			rcCompositeImage.bottom = rcCompositeImage.top + rgRects[3].height();
     			canvas.drawBitmap(m_image, new Rect(0, 0, m_image.getWidth(), m_image.getHeight()), rcCompositeImage, null);
     			iWidthTotal += rgRects[3].width() + rgRects[4].width();
     			if (NullSafeUtils.isNotEmpty(m_sRightText)) canvas.drawText(m_sRightText, iWidthTotal, iClipHeight / 2 - rgRects[5].exactCenterY() - rcCrop.top, m_paintText);
	         }
          }
	}
	
	@Override
	public void setAlpha(int alpha) {}

	@Override
	public void setColorFilter(ColorFilter cf) {}
	
	/**
	 * Stores the crop as four edge amounts and redraws. The bottom-text layout adds them to the
	 * area size and the row layout subtracts them.
	 */
	public void setCrop(int left, int top, int right, int bottom) {
          m_rcCrop = new Rect(left, top, right, bottom);
          invalidateSelf();
     }
	
	/**
	 * Invalidates before delegating so that a pressed or enabled change repaints with the matching
	 * paint.
	 */
	@Override
	public boolean setState(int[] stateSet) {
		invalidateSelf();
		return super.setState(stateSet);
	}
}
