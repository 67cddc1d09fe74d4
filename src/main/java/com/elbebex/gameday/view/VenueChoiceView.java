/*
 * Lets the user choose where a group watches an event from three venue buttons (event venue, bar,
 * home). A single collapse fraction from 0 to 1 drives the layout. At 0 the label and three
 * full-size buttons sit in a row below the stadium preview. At 1 the buttons shrink onto one spot
 * at the left with the chosen one on top, and the plan button and, for the event venue only, the
 * preview fade in. onLayout picks 0 or 1 from the group's venue type, while collapse and expand
 * run 400 ms animations that call layout with each intermediate fraction. setEvent must run before
 * the plan button is tapped.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.activity.LsiTimelineActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.HashMap;
import java.util.Map;

public class VenueChoiceView extends ViewGroup
{
    /**
     * Base button size in dp: full-size venue buttons are this square, and collapsed ones keep
     * this width but are 35 dp tall.
     */
    private static final int BUTTON_HEIGHT = 50;

    /**
     * Event whose site and meeting-location map the plan button updates; onLayout treats a null
     * event as the expanded state.
     */
    EventData m_event = null;
    /**
     * Set by setEvent and read by VenueClickListener; while null, layout positions only the three
     * venue buttons.
     */
    Group m_group;

    /**
     * Package-private so VenueClickListener can find the tapped button among the three.
     */
    Button m_btnVenue;
    Button m_btnBar;
    Button m_btnHome;
    /**
     * Plan button, made visible and faded in as the view collapses, and hidden again when expand
     * finishes.
     */
    Button m_btnPlan;

    private StadiumPreView m_stadiumPreView;

    /**
     * Kept as fields so layout can crop their bottom edge as the buttons collapse.
     */
    private ButtonDrawable m_drawableVenue;
    private ButtonDrawable m_drawableBar;
    private ButtonDrawable m_drawableHome;

    private TextView m_tvWatchAt;

    /**
     * Inside an LsiTimelineActivity the invite dialog opens in place. Elsewhere a new
     * LsiTimelineActivity is started with the event and a "launch_invitation" flag.
     */
    final void launchInvitation() {

        LsiTimelineActivity eventActivity = AndroidUtils.getContext(getContext(), LsiTimelineActivity.class);
        if (eventActivity != null) {
            eventActivity.launchInviteDialog();
        }
        else {
            Intent intent = new Intent(getContext(), LsiTimelineActivity.class);
            AndroidUtils.putExtraObject(intent, m_event);
            intent.putExtra("launch_invitation", true);
            // The request code goes to the nearest LsiAbstractActivity in the context chain, which
            // starts the timeline activity.
            AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).startActivityForResult(intent, 1016);
        }
    }

    public VenueChoiceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public VenueChoiceView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("NewApi")
    public VenueChoiceView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Animates from expanded (fraction 0) to collapsed (1) over 400 ms. The plan button and
     * preview are made transparent first so they do not show at full opacity before the first
     * frame lays them out, and the plan button must be visible for its fade-in to be seen.
     */
    final void collapse() {

        m_btnPlan.setAlpha(0);
        m_btnPlan.setVisibility(View.VISIBLE);
        m_stadiumPreView.setAlpha(0);

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                layout(t);
            }
        };
        animation.setDuration(400);

        startAnimation(animation);
    }

    /**
     * Animates back by feeding 1 - t to layout, and on the final frame (t == 1) hides the plan
     * button; bGone stops that from repeating if the final frame is applied more than once.
     */
    final void expand() {

        Animation animation = new Animation() {

            boolean bGone = false;

            @Override
            protected void applyTransformation(float t, Transformation transformation) {

                layout(1 - t);

                if (t == 1 && !bGone) {
                    m_btnPlan.setVisibility(View.GONE);
                    bGone = true;
                }
            }
        };
        animation.setDuration(400);
        startAnimation(animation);
    }

    /**
     * Returns a button's rectangle at one end of the animation. Small bounds are identical for
     * every type (10 dp from the left, 10 dp below the preview, 50 x 35 dp), so collapsed buttons
     * overlap exactly. Full bounds split the width left after three buttons and the label into
     * five gaps, place the event button two gaps past the label width, and step each later type
     * one button plus one gap right.
     */
    private Rect getButtonBounds(VenueType venueType, boolean bSmall) {
        final int width = AndroidUtils.toPixels(BUTTON_HEIGHT);
        final int height = AndroidUtils.toPixels(bSmall ? 35 : BUTTON_HEIGHT);

        final int top =
                AndroidUtils.toPixels(10) +
                m_stadiumPreView.getMeasuredHeight();

        final Rect rect;
        if (bSmall) {
            final int offset = AndroidUtils.toPixels(10);
            rect = new Rect(offset, top, width + offset, top + height);
        } else {
            // Example at 3 px per dp, a 1080 px view and a 300 px label: gap = (1080 - 450 - 300)
            // / 5 = 66, so event, bar and home start at 432, 648 and 864 px, and home ends at
            // 1014.
            final int gap = (getWidth() - (width * 3) - m_tvWatchAt.getMeasuredWidth()) / 5;
            // Full-size buttons sit 15 dp higher than collapsed ones; right starts at 0 and is set
            // once the type's offset is applied.
            rect = new Rect(((gap * 2) + m_tvWatchAt.getMeasuredWidth()), top - AndroidUtils.toPixels(15), 0, top - AndroidUtils.toPixels(15) + height);
            if (venueType == VenueType.BAR) {
                rect.left += (width + gap);
            }
            else if (venueType == VenueType.HOME) {
                rect.left += ((width + gap) * 2);
            }
            rect.right = rect.left + width;
        }
        return rect;
    }

    /**
     * Lays out every child for a fraction from 0 (expanded) to 1 (collapsed). Each venue button
     * gets the rectangle AnimationUtils.animateRect produces from its full bounds, small bounds
     * and the fraction. Everything after the buttons needs a group and is skipped while m_group is
     * null.
     */
    final void layout(float collapse) {

        Rect desired = getButtonBounds(VenueType.EVENT, false);
        Rect actual = getButtonBounds(VenueType.EVENT, true);
        AndroidUtils.layout(m_btnVenue, AnimationUtils.animateRect(desired, actual, collapse));

        desired = getButtonBounds(VenueType.BAR, false);
        actual = getButtonBounds(VenueType.BAR, true);
        AndroidUtils.layout(m_btnBar, AnimationUtils.animateRect(desired, actual, collapse));

        desired = getButtonBounds(VenueType.HOME, false);
        actual = getButtonBounds(VenueType.HOME, true);
        AndroidUtils.layout(m_btnHome, AnimationUtils.animateRect(desired, actual, collapse));

        if (m_group != null) {

            // Collapsed buttons share one rectangle, so only the one on top, the group's chosen
            // type, is seen.
            if (m_group.getVenueType() == VenueType.EVENT) {
                m_btnVenue.bringToFront();
            }
            else if (m_group.getVenueType() == VenueType.BAR) {
                m_btnBar.bringToFront();
            }
            else if (m_group.getVenueType() == VenueType.HOME) {
                m_btnHome.bringToFront();
            }

            // Crops up to 15 dp from each button's bottom in step with the fraction, e.g. 7.5 dp
            // at 0.5.
            final int borderOffset = (int)(AndroidUtils.toPixels(15) * collapse);
            m_drawableVenue.setCrop(0, 0, 0, borderOffset);
            m_drawableBar.setCrop(0, 0, 0, borderOffset);
            m_drawableHome.setCrop(0, 0, 0, borderOffset);

            m_stadiumPreView.layout(0, 0, getWidth(), m_stadiumPreView.getMeasuredHeight());
            // The preview fades in with the fraction only for the event venue; for bar, home or no
            // choice it stays transparent.
            if (m_group.getVenueType() == VenueType.EVENT) {
                m_stadiumPreView.setAlpha(collapse);
            }
            else {
                m_stadiumPreView.setAlpha(0);
            }

            final int pad = AndroidUtils.toPixels(10);
            final int height = AndroidUtils.toPixels(BUTTON_HEIGHT);
            final int top =
                    AndroidUtils.toPixels(10) +
                    m_stadiumPreView.getMeasuredHeight();

            // Horizontal shift of the plan button: the view width less 100 dp at fraction 0,
            // falling to 0 at 1, so it slides in from the right. With a 1080 px view at 3 px per
            // dp that is 780 px expanded and 390 px halfway.
            final int left = (int)((getWidth() - AndroidUtils.toPixels(2 * BUTTON_HEIGHT)) * (1 - collapse));
            // At rest it spans from 40 dp plus one button size to 10 dp short of the right edge,
            // 35 dp tall, level with the collapsed buttons.
            m_btnPlan.layout(AndroidUtils.toPixels(40) + height + left, top, getWidth() - AndroidUtils.toPixels(10) + left, top + AndroidUtils.toPixels(35));
            m_btnPlan.setAlpha(collapse);
            // The label is centred vertically in the 50 dp band of the full-size buttons and fades
            // out as the view collapses.
            m_tvWatchAt.layout(pad, top - AndroidUtils.toPixels(15) + ((height - m_tvWatchAt.getMeasuredHeight()) / 2), pad + m_tvWatchAt.getMeasuredWidth(), top - AndroidUtils.toPixels(15) + ((height + m_tvWatchAt.getMeasuredHeight()) / 2));
            m_tvWatchAt.setAlpha(1 - collapse);

            // An enclosing EventView, if any, has its film faded in step with the label.
            EventView eventView = AndroidUtils.getParentView(this, EventView.class);
            if (eventView != null) {
                eventView.setFilmAlpha(1 - collapse);
            }
        }
    }

    /**
     * Static layout: collapsed only when an event, a group and a venue type all exist, otherwise
     * expanded. Any later layout pass lands here, so the group's venue type must match the
     * arrangement an animation ends on or the view jumps.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (m_event != null && m_group != null &&
            m_group.getVenueType() != null) {
            layout(1);
        }
        else {
            layout(0);
        }
    }

    /**
     * The preview takes the exact width at its natural height, and other children measure to their
     * content. Height is the preview's plus 45 dp, where the collapsed buttons and plan button
     * end: a 10 dp gap plus 35 dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        m_stadiumPreView.measure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != m_stadiumPreView) {
                getChildAt(i).measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                m_stadiumPreView.getMeasuredHeight() + AndroidUtils.toPixels(45));
    }

    /**
     * Builds the children once. addView order sets drawing order, so the preview, added last,
     * draws above the others until bringToFront moves a button after it.
     */
    protected void init(Context context) {

        final Typeface latoLight = AndroidUtils.getLatoLight(context);

        m_tvWatchAt = new TextView(context);
        m_tvWatchAt.setText(R.string.watching_at);
        m_tvWatchAt.setTextColor(AndroidUtils.getColor(context, android.R.color.white));
        m_tvWatchAt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        m_tvWatchAt.setTypeface(AndroidUtils.getLatoRegular(getContext()));
        addView(m_tvWatchAt);

        m_btnVenue = new Button(context);
        addView(m_btnVenue);

        m_btnBar = new Button(context);
        addView(m_btnBar);

        m_btnHome = new Button(context);
        addView(m_btnHome);

        m_btnPlan = new Button(context);
        addView(m_btnPlan);

        m_stadiumPreView = new StadiumPreView(context);
        addView(m_stadiumPreView);

        // Each venue drawable pairs an icon with a label in the same blue, font and size.
        m_drawableVenue = new ButtonDrawable(
                BitmapFactory.decodeResource(getResources(), R.drawable.stadium_dark),
                AndroidUtils.getColor(context, R.color.LsiBlue),
                "VENUE",
                latoLight,
                12,
                1);

        m_drawableBar = new ButtonDrawable(
                        BitmapFactory.decodeResource(getResources(), R.drawable.beer),
                        AndroidUtils.getColor(context, R.color.LsiBlue),
                        "BAR",
                        latoLight,
                        12,
                        1);

        m_drawableHome = new ButtonDrawable(
                        BitmapFactory.decodeResource(getResources(), R.drawable.home),
                        AndroidUtils.getColor(context, R.color.LsiBlue),
                        "HOME",
                        latoLight,
                        12,
                        1);

        AndroidUtils.setBackground(m_btnVenue, m_drawableVenue);
        AndroidUtils.setBackground(m_btnBar, m_drawableBar);
        AndroidUtils.setBackground(m_btnHome, m_drawableHome);

        m_btnVenue.setOnClickListener(new VenueClickListener(this, VenueType.EVENT));
        m_btnBar.setOnClickListener(new VenueClickListener(this, VenueType.BAR));
        m_btnHome.setOnClickListener(new VenueClickListener(this, VenueType.HOME));
        // Does nothing while no venue type is chosen; otherwise records the meeting site on the
        // group and opens the invitation. It reads m_group and m_event, so setEvent must already
        // have run.
        m_btnPlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (m_group.getVenueType() != null) {
                    switch (m_group.getVenueType()) {

                        case EVENT:
                            // The event's own site becomes the meeting site and is added to the
                            // event's meeting-location map under its id.
                            m_group.setVenueSiteId(m_event.eventSite.getId());
                            m_event.mapGroupMeetingLocations.put(m_event.eventSite.getId(), m_event.eventSite);
                            launchInvitation();
                            break;

                        case BAR:
                            // A bar choice sets the site id to an empty string before inviting.
                            m_group.setVenueSiteId("");
                            launchInvitation();
                            break;

                        // Home first needs the customer's home site from the service; a progress
                        // message covers the wait and is cleared when the reply arrives.
                        case HOME:
                            AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).
                                    setProgressMessage(R.string.loading);

                            AndroidUtils.getServiceProxy(getContext()).getCustomerHomeSite(
                                    new AbstractResponseHandler<SiteOfSale>() {
                                        @Override
                                        public void handleResponse(SiteOfSale siteOfSale) {

                                            AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).
                                                    setProgressMessage(null);

                                            // With no home site the id is set to null, and the
                                            // invitation still opens.
                                            if (siteOfSale != null) {
                                                m_group.setVenueSiteId(siteOfSale.getId());
                                                m_event.mapGroupMeetingLocations.put(siteOfSale.getId(), siteOfSale);
                                            }
                                            else {
                                                m_group.setVenueSiteId(null);
                                            }

                                            launchInvitation();
                                        }
                                    });
                            break;
                    }
                }
            }
        });
    }

    /**
     * Stores the event and group used by layout and the plan button, passes the event to the
     * preview, and rebuilds the plan button's background in the team's primary colour.
     */
    public void setEvent(EventData event, Group group, boolean bInvite)
    {
        m_event = event;
        m_group = group;

        m_stadiumPreView.setEvent(event, bInvite);

        Map<ButtonDrawable.Padding,Integer> padMap = new HashMap<ButtonDrawable.Padding, Integer>();
        padMap.put(ButtonDrawable.Padding.LEFT, AndroidUtils.toPixels(10));
        padMap.put(ButtonDrawable.Padding.RIGHT_OF_IMAGE, -1);
        padMap.put(ButtonDrawable.Padding.RIGHT, -1);

        // Set colors
        final boolean bBright = ColorUtils.isBright(event.team.getPrimaryColor());
        // A bright team colour gets the dark selector, a dim one the light selector.
        ButtonDrawable buttonDrawable = new ButtonDrawable(
                getContext(),
                bBright ? R.drawable.button_selector_dark : R.drawable.button_selector_light,
                event.team.getPrimaryColor(),
                null,
                getContext().getString(R.string.LsiVenueplan),
                AndroidUtils.getLatoLight(getContext()),
                18,
                padMap,
                false);

        AndroidUtils.setBackground(m_btnPlan, buttonDrawable);
    }
}
