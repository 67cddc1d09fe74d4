/*
 * Shows one group's leader and meeting place in a row inflated from view_venue. setGroup writes
 * the leader's name, picks an icon for the group's venue type, and fills the location line from
 * the meeting site. The event venue and a bar get a "name | city | time" line, home gets the
 * street address, and no choice gets nothing. The tinted flag turns the text green and swaps every
 * icon for its alternate variant.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

public class VenueView extends LinearLayout {

    public VenueView(Context context) {
        super(context);
        init(context);
    }

    public VenueView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    @SuppressLint("NewApi")
    public VenueView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * Inflates the layout into this view itself, so the ids below are looked up among its own
     * children.
     */
    protected void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_venue, this);

        AndroidUtils.setLatoRegular(this, R.id.group_leader);
        AndroidUtils.setLatoLight(this, R.id.group_location);
    }

    /**
     * With no group or no leader nothing changes, so the view keeps whatever it showed before.
     */
    public void setGroup(EventData eventData, Group group, boolean tinted) {
        if (group != null && group.getLeader() != null) {

            AndroidUtils.setText(this, R.id.group_leader, group.getLeader().getFullName(),
                    AndroidUtils.getColor(getContext(),
                            tinted ? R.color.LsiGreen : android.R.color.white));

            // Meeting site resolved by the event; when it is null both strings stay null and the
            // location text is set to null.
            SiteOfSale site = eventData.getMeetingLocationSite(group);
            final String name;
            final String address;
            if (site != null) {

                // The address joins street and city with " | " when both exist, e.g. "1 Main St |
                // Springfield", falls back to the city alone, and is empty when neither is set.
                StringBuilder text = new StringBuilder();
                if (NullSafeUtils.isNotEmpty(site.getAddress())) {
                    text.append(site.getAddress());
                    if (NullSafeUtils.isNotEmpty(site.getCity())) {
                        text.append(" | ").append(site.getCity());
                    }
                }
                else if (NullSafeUtils.isNotEmpty(site.getCity())) {
                    text.append(site.getCity());
                }
                address = text.toString();

                // The name line starts with the site name, then adds the city and the meeting time
                // when present, e.g. "Arena | Springfield" followed by the time.
                text = new StringBuilder(site.getName());
                if (NullSafeUtils.isNotEmpty(site.getCity())) {
                    text.append(" | ").append(site.getCity());
                }
                if (group.getMeetingTime() != null) {
                    // The time is formatted in the device's default time zone with pattern h:mma
                    // and lower-cased.
                    text.append(" | ").append(DateUtils.format(TimeZone.getDefault(),
                            group.getMeetingTime(), "h:mma").toLowerCase());
                }
                name = text.toString();
            }
            else {
                name = null;
                address = null;
            }

            final ImageView imageView = AndroidUtils.findView(this, R.id.group_venue_type, ImageView.class);
            // Only the event venue uses a wide 40 x 24 dp stadium icon; bar, home and no choice
            // use 40 x 40 dp.
            if (group.getVenueType() != null) {
                switch (group.getVenueType()) {

                    case EVENT:
                        imageView.getLayoutParams().width = AndroidUtils.toPixels(40);
                        imageView.getLayoutParams().height = AndroidUtils.toPixels(24);
                        imageView.setImageResource(tinted ?
                                R.drawable.stadium_light :
                                R.drawable.stadium_dark);

                        AndroidUtils.setText(this, R.id.group_location, name,
                                AndroidUtils.getColor(getContext(), tinted ? R.color.LsiGreen : android.R.color.white));
                        break;

                    case BAR:
                        imageView.getLayoutParams().width =
                                imageView.getLayoutParams().height = AndroidUtils.toPixels(40);
                        imageView.setImageResource(tinted ?
                                R.drawable.beer_dark :
                                R.drawable.beer);

                        AndroidUtils.setText(this, R.id.group_location, name,
                                AndroidUtils.getColor(getContext(), tinted ? R.color.LsiGreen : android.R.color.white));
                        break;

                    case HOME:
                        imageView.getLayoutParams().width =
                                imageView.getLayoutParams().height = AndroidUtils.toPixels(40);
                        imageView.setImageResource(tinted ?
                                R.drawable.home_dark :
                                R.drawable.home);
                        // Home shows the street address rather than the site name.
                        AndroidUtils.setText(this, R.id.group_location, address,
                                AndroidUtils.getColor(getContext(), tinted ? R.color.LsiGreen : android.R.color.white));
                        break;
                }
            }
            else {
                // No venue chosen: the group icon is shown and the location text is cleared.
                imageView.getLayoutParams().width =
                        imageView.getLayoutParams().height = AndroidUtils.toPixels(40);
                imageView.setImageResource(tinted ?
                        R.drawable.icon_groups_blue :
                        R.drawable.icon_groups_white);
                AndroidUtils.setText(this, R.id.group_location, null,
                        AndroidUtils.getColor(getContext(), tinted ? R.color.LsiGreen : android.R.color.white));
            }
        }
    }
}
