/*
 * Draws a team header strip, backed by an EventData: a translucent fill in the team's primary
 * colour, a logo square at the top left, and an optional city line above the team name in upper
 * case. setEvent stores the event, resets both logos, sets the paint colours, and asks the service
 * proxy for the team and league logos. Answers arrive in onImageLoaded, which matches them by id
 * and redraws. onMeasure and draw use the same logo width, margins and wrap widths, so the
 * measured height fits the text that draw lays out.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.activity.IProxyActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.image.AspectUtils;
import com.elbebex.util.image.ImageSize;

public class PotentialTeamHeader extends View implements ILoadImageListener {
    /**
     * Padding in pixels around the text, and the gap added below the city line.
     */
    private static final int MARGIN = AndroidUtils.toPixels(4);

    private Paint m_paintBG = paint();
    /**
     * Field initialisers run after the superclass constructor, so getContext() already returns the
     * view's context here.
     */
    private TextPaint m_paintCity = paint(AndroidUtils.toPixels(12), AndroidUtils.getLatoLight(getContext()));
    private TextPaint m_paintName = paint(AndroidUtils.toPixels(16), AndroidUtils.getLatoRegular(getContext()));

    private EventData m_event = null;
    private Bitmap m_bmpTeamLogo = null;
    private Bitmap m_bmpLeagueLogo = null;

    public PotentialTeamHeader(Context context) {
        super(context);
    }

    public PotentialTeamHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PotentialTeamHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PotentialTeamHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Paint paint() {
        Paint p = new Paint();

        p.setStyle(Style.FILL);
        return p;
    }

    private TextPaint paint(int textSize, Typeface typeface) {
        TextPaint p = new TextPaint();

        p.setStyle(Style.FILL);
        p.setTextAlign(Align.LEFT);
        p.setTextSize(textSize);
        p.setTypeface(typeface);
        return p;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no event nothing is painted, not even the background.
        if(m_event != null) {
            canvas.drawRect(canvas.getClipBounds(), m_paintBG);

            // Width of the logo square at the left. The text wrap width and the centring test
            // below both reserve this much room.
            final int LOGO_SIZE = AndroidUtils.toPixels(35);
            // Height taken by the city block, so the name can be placed below it; stays 0 when
            // there is no city.
            int y = 0;

            if(m_bmpTeamLogo != null) {
                Rect src = new Rect();
                AndroidUtils.getBitmapInnerBounds(m_bmpTeamLogo, src);
                int top = AndroidUtils.toPixels(4);
                // The team logo is fitted into a box inset by 4dp on each side, then centred in
                // the logo square. At density 1 the box is 27x27; a fitted width of 27 gives left
                // = (35 - 27) / 2 = 4.
                ImageSize size = AspectUtils.constrainAspect(LOGO_SIZE - 2 * top, LOGO_SIZE - 2 * top, src.width(), src.height());
                canvas.drawBitmap(m_bmpTeamLogo, src, new Rect((LOGO_SIZE - size.width) / 2, (LOGO_SIZE - size.height) / 2, (LOGO_SIZE - size.width) / 2 + size.width, (LOGO_SIZE - size.height) / 2 + size.height), null);
            } else if(m_bmpLeagueLogo != null) {
                Rect src = new Rect();
                AndroidUtils.getBitmapInnerBounds(m_bmpLeagueLogo, src);
                ImageSize size = AspectUtils.constrainAspect(LOGO_SIZE, LOGO_SIZE, src.width(), src.height());
                // The league logo is a fallback with no inset and no centring; it is pinned to the
                // top-left corner and may fill the whole square.
                canvas.drawBitmap(m_bmpLeagueLogo, src, new Rect(0, 0, size.width, size.height), null);
            }

            if(NullSafeUtils.isNotEmpty(m_event.team.getCity())) {
                // Wrap width is the view width minus the logo and two margins, clamped at zero so
                // a view narrower than that never passes a negative width.
                StaticLayout layout = new StaticLayout(m_event.team.getCity(), m_paintCity, Math.max(0, getWidth() - LOGO_SIZE - MARGIN * 2), Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                y += layout.getHeight() + MARGIN;
                canvas.save();
                // Single-line width of the city text, used only to decide between centring it and
                // placing it after the logo.
                final int textWidth = (int)StaticLayout.getDesiredWidth(NullSafeUtils.makeNotNull(m_event.team.getCity()), m_paintCity);

                // Centred text would overlap the logo when half its width plus logo and margin
                // passes the view's midpoint. With width 300, logo 35 and margin 4, a 200px text
                // gives 100 + 39 = 139 ≤ 150, so it is centred at x = 50; a 240px text gives 159 >
                // 150, so it starts at x = 39.
                if((textWidth / 2) + LOGO_SIZE + MARGIN > getWidth() / 2)
                    canvas.translate(LOGO_SIZE + MARGIN, MARGIN);
                else
                    canvas.translate((getWidth() - textWidth) / 2, MARGIN);
                layout.draw(canvas);
                canvas.restore();
            }

            // The name is drawn even when missing; makeNotNull is applied before toUpperCase.
            StaticLayout layout = new StaticLayout(NullSafeUtils.makeNotNull(m_event.team.getName()).toUpperCase(), m_paintName, Math.max(0, getWidth() - LOGO_SIZE - MARGIN * 2), Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            canvas.save();
            final int textWidth = (int)StaticLayout.getDesiredWidth(NullSafeUtils.makeNotNull(m_event.team.getName()).toUpperCase(), m_paintName);

            // Same centring rule as the city, shifted down by the city block height.
            if((textWidth / 2) + LOGO_SIZE + MARGIN > getWidth() / 2)
                canvas.translate(LOGO_SIZE + MARGIN, y + MARGIN);
            else
                canvas.translate((getWidth() - textWidth) / 2, y + MARGIN);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onImageLoaded(ImageType type, String id, Bitmap bitmap) {
        // Matching is by id only; the image type is not checked, and a team-id match is tested
        // before the league id.
        if(m_event != null && NullSafeUtils.isEqual(id, m_event.team.getId())) {
            m_bmpTeamLogo = bitmap;
            // invalidate alone is enough, because the logos do not affect the measured height.
            invalidate();
        } else if(m_event != null && m_event.team.getLeague() != null && NullSafeUtils.isEqual(id, m_event.team.getLeague().getId())) {
            m_bmpLeagueLogo = bitmap;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if(width == 0)
            setMeasuredDimension(width, 0);

        // Must match the logo width used in draw, so the wrap widths and line counts agree.
        final int LOGO_SIZE = AndroidUtils.toPixels(35);
        int city = 0;

        if(m_event != null && NullSafeUtils.isNotEmpty(m_event.team.getCity())) {
            StaticLayout layout = new StaticLayout(m_event.team.getCity(), m_paintCity, Math.max(0, width - LOGO_SIZE - MARGIN * 2), Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            city = layout.getHeight() + MARGIN;
        }

        // Placeholder text, so an empty or missing name still reserves one line of name height.
        String name = "TEAM";

        if(m_event != null && NullSafeUtils.isNotEmpty(m_event.team.getName())) {
            name = m_event.team.getName();
        }

        StaticLayout layout = new StaticLayout(name.toUpperCase(), m_paintName, Math.max(0, width - LOGO_SIZE - MARGIN * 2), Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // City block, plus name block, plus a margin above and below. At density 1, a 16px city
        // and a 21px name give (16 + 4) + 21 + 8 = 49, which stays above the 40px floor.
        int height = city + layout.getHeight() + MARGIN * 2;

        height = Math.max(height, AndroidUtils.toPixels(40));
        setMeasuredDimension(width, height);
    }

    /**
     * silent only stores the event and clears the logos. Colours, image requests and relayout are
     * skipped, so the paints keep the previous event's colours.
     */
    public void setEvent(EventData event, boolean silent) {
        m_event = event;
        m_bmpTeamLogo = null;
        m_bmpLeagueLogo = null;

        if(!silent) {
            if(m_event != null) {
                // Both text paints use a colour chosen to contrast with the team's primary colour,
                // which also tints the background at alpha 221.
                int contrast = ColorUtils.getContrastingColor(m_event.team.getPrimaryColor());
    
                m_paintCity.setColor(contrast);
                m_paintName.setColor(contrast);
                m_paintBG.setColor(ColorUtils.withAlpha(221, m_event.team.getPrimaryColor()));
                // The hosting context must implement IProxyActivity, or this cast throws.
                LanternServiceProxy proxy = ((IProxyActivity)getContext()).getServiceProxy();
    
                // A missing proxy returns here, skipping the image requests and the requestLayout
                // below.
                if(proxy == null)
                    return;
                // Results come back through onImageLoaded on this view.
                proxy.getImage(ImageType.TEAM_LOGO, m_event.team.getId(), m_event.team.getLogoChanged(), this);
    
                if(m_event.team.getLeague() != null) {
                    proxy.getImage(ImageType.LEAGUE_LOGO, m_event.team.getLeague().getId(), m_event.team.getLeague().getLogoChanged(), this);
                }
            }
            // Relayout is needed because the city and name can change the height; it also runs
            // when the event is null.
            requestLayout();
        }
    }
}
