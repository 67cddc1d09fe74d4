/*
 * Header for an invitation that shows the team name, the "vs" or "at" opponent line, the event
 * date and site name, the team logo and the site banner. setEvent fills the texts and asks the
 * service proxy for the team logo and site banner, whose callbacks set the images. onMeasure
 * splits the width left beside the back button and logo between the teams block and the event
 * block, using the natural widths of their texts. It then sizes the background and shader to the
 * height of the contents.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

public class InviteHeaderView extends LinearLayout {

    public InviteHeaderView(Context context) {
        super(context);
        init(context);
    }

    public InviteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InviteHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public InviteHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Natural width of the widest listed view; with no ids it returns 0.
     */
    private int getMaxWidth(int... ids) {
        int maxWidth = 0;
        for (int aId : ids) {
            maxWidth = Math.max(maxWidth, getUnrestrictedWidth(aId));
        }
        return maxWidth;
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the width is what the text needs on one
     * unwrapped line.
     */
    private int getUnrestrictedWidth(int id) {
        View view = findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }


    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lsi_invite_header_view, this);
        Typeface lato = AndroidUtils.getLatoLight(context);
        setStyles(R.id.lsi_team, lato);
        setStyles(R.id.lsi_opponent, lato);
        setStyles(R.id.lsi_event_date, lato);
        setStyles(R.id.lsi_event_site, lato);
    }

    private void setStyles(int id, Typeface lato) {
        TextView view = (TextView) findViewById(id);
        view.setTypeface(lato);
    }

    /**
     * Runs super.onMeasure first so the back button, logo and contents have measured sizes to
     * read.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Space for the two text blocks: the offered width minus the back button, minus the logo
        // unless it is GONE, minus 16 converted by toPixels.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - findViewById(R.id.lsi_back).getMeasuredWidth();

        View logoView = findViewById(R.id.lsi_team_logo);
        if (logoView.getVisibility() != View.GONE) {
            width -= logoView.getMeasuredWidth();
        }

        width -= AndroidUtils.toPixels(16);
        int home = getMaxWidth(R.id.lsi_team, R.id.lsi_opponent);
        int away = getMaxWidth(R.id.lsi_event_date, R.id.lsi_event_site);
        // When both fit, the event block gets its natural width and the teams block takes the
        // rest, e.g. width 280, home 100 and away 120 give event 120 and teams 160.
        if (home + away < width) {
            findViewById(R.id.lsi_event_header).getLayoutParams().width = away;
            findViewById(R.id.lsi_event_header).measure(View.MeasureSpec.makeMeasureSpec(away, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            findViewById(R.id.lsi_teams_header).getLayoutParams().width = width - away;
            findViewById(R.id.lsi_teams_header).measure(View.MeasureSpec.makeMeasureSpec(width - away, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            // When they do not fit, the teams block gets at most half, e.g. width 280 with home
            // 200 and away 150 gives teams 140 and event 140, while home 90 and away 250 give
            // teams 90 and event 190.
            home = Math.min(width / 2, home);
            away = width - home;
            findViewById(R.id.lsi_event_header).getLayoutParams().width = away;
            findViewById(R.id.lsi_event_header).measure(View.MeasureSpec.makeMeasureSpec(away, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            findViewById(R.id.lsi_teams_header).getLayoutParams().width = home;
            findViewById(R.id.lsi_teams_header).measure(View.MeasureSpec.makeMeasureSpec(home, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        // Gives the background and shader the height of the contents so both cover exactly the
        // area behind the text.
        int underHeight = findViewById(R.id.lsi_contents).getMeasuredHeight();
        findViewById(R.id.lsi_bkgnd).getLayoutParams().height = underHeight;
        findViewById(R.id.lsi_shader).getLayoutParams().height = underHeight;
    }

    /**
     * A null event only sets a fixed background color and leaves the texts as they are. Otherwise
     * the team, opponent, site and date parts are each filled when their data is present and
     * hidden when it is not.
     */
    public void setEvent(EventData eventData, Group mGroup) {
        if (eventData == null) {
            setBackgroundColor(0xff404040);
        } else {
            if (eventData.team != null) {
                ((TextView) findViewById(R.id.lsi_team)).setText(NullSafeUtils.makeNotNull(eventData.team.getName()).toUpperCase());
                if (eventData.opponent != null) {
                    findViewById(R.id.lsi_opponent).setVisibility(VISIBLE);
                    // Uses the "at" string only when the event site is the opponent's home site; a
                    // missing site or any other site gives "vs".
                    if (eventData.eventSite == null || !NullSafeUtils.isEqual(eventData.opponent.getHomeSiteId(), eventData.eventSite.getId())) {
                        ((TextView) findViewById(R.id.lsi_opponent)).setText(getResources().getString(R.string.invite_header_vs_team, NullSafeUtils.makeNotNull(eventData.opponent.getName())));
                    } else {
                        ((TextView) findViewById(R.id.lsi_opponent)).setText(getResources().getString(R.string.invite_header_at_team, NullSafeUtils.makeNotNull(eventData.opponent.getName())));
                    }
                } else {
                    findViewById(R.id.lsi_opponent).setVisibility(GONE);
                }

                LanternServiceProxy proxy = AndroidUtils.getServiceProxy(getContext());
                // Without a service proxy the logo is not requested and keeps its current image.
                if (proxy != null) {
                    final ImageType subjectType = ImageType.TEAM_LOGO;
                    final String subjectId = eventData.team.getId();
                    proxy.getImage(
                            subjectType,
                            subjectId,
                            eventData.team.getLogoChanged(),
                            new ILoadImageListener() {

                                @Override
                                public void onImageLoaded(ImageType imageType, String id, Bitmap image) {
                                    ((ImageView) findViewById(R.id.lsi_team_logo)).setImageBitmap(image);
                                }
                            }
                    );
                }

            }
            // Stays null when there is no event site, so the date then falls back to the device
            // time zone.
            TimeZone time_zone = null;
            TextView bannerAddress = (TextView) findViewById(R.id.lsi_event_site);
            if (eventData.eventSite != null) {
                time_zone = AndroidUtils.getTimeZone(eventData.eventSite.getTimeZoneId());
                bannerAddress.setText(eventData.eventSite.getName());
                bannerAddress.setVisibility(VISIBLE);
                LanternServiceProxy proxy = AndroidUtils.getServiceProxy(getContext());
                if (proxy != null) {
                    final ImageType subjectType = ImageType.SITE_BANNER;
                    final String subjectId = eventData.eventSite.getId();

                    proxy.getImage(
                            subjectType,
                            subjectId,
                            eventData.eventSite.getBannerChanged(),
                            new ILoadImageListener() {

                                @Override
                                public void onImageLoaded(ImageType imageType, String id, Bitmap image) {
                                    BackgroundView banner = (BackgroundView) findViewById(R.id.lsi_bkgnd);
                                    banner.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.TOP);
                                    // A site banner callback with no image shows the bundled
                                    // default banner instead; any other image, including null for
                                    // other types, is set as given.
                                    if (imageType != ImageType.SITE_BANNER || image != null) {
                                        banner.setImageBitmap(image);
                                    } else {
                                        banner.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_site_banner));
                                    }

                                }
                            }
                    );
                }
            } else {
                bannerAddress.setVisibility(GONE);
            }

            TextView eventDate = (TextView) findViewById(R.id.lsi_event_date);
            if (eventData.event == null || eventData.event.getEventStart() == null) {
                eventDate.setVisibility(GONE);
            } else {
                TimeZone emulatorTimeZone = TimeZone.getDefault();
                // Uses the site's time zone only when it is known and the group's venue type is
                // EVENT, and reads the group only in that first case; the pattern gives month,
                // day, 12-hour time, AM/PM marker and zone.
                String date = DateUtils.format(time_zone == null || mGroup.getVenueType() != VenueType.EVENT ? emulatorTimeZone : time_zone, eventData.event.getEventStart(), "MMM d, h:mm a z");
                eventDate.setText(date);
                eventDate.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Posted to the view's queue so it can be called from any thread. A null logo hides the logo
     * view, and onMeasure then gives its width to the text blocks.
     */
    public void setLogo(final Bitmap logo) {
        post(
                new Runnable() {
                    @Override
                    public void run() {
                        ImageView view = (ImageView) findViewById(R.id.lsi_team_logo);
                        if ( logo == null) {
                            view.setVisibility(GONE);
                        } else {
                            view.setVisibility(VISIBLE);
                            view.setImageBitmap(logo);
                        }
                    }
                }
        );
    }

}
