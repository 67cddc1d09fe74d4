/*
 * Binds a group RSVP page: meeting place, member count, leader, attending, not-attending and
 * pending lists, and meeting time, plus a map of the meeting point. The No button switches the
 * parent PageView to page 2. The Yes button switches to page 1 when the customer has no full name;
 * otherwise it sends a "going" reply and ends the page. The map loads asynchronously, so
 * onMapReady and setEvent each position the camera from m_group, whichever runs second. The host
 * must forward its lifecycle callbacks through the ILifecycleView methods, because the embedded
 * MapView needs them.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class RsvpView extends LinearLayout implements ILifecycleView {

    /**
     * Read by setEvent and by the Yes handler, so setEvent must run before that button is tapped.
     */
    EventData m_event;
    /**
     * Null until onMapReady fires; setEvent uses this to decide whether it can move the camera
     * itself.
     */
    GoogleMap m_googleMap;
    Group m_group;
    private MapView m_map;

    public RsvpView(Context context) {
        super(context);
        init(context);
    }

    public RsvpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public RsvpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rsvp, this);
        AndroidUtils.setLatoLight(this, R.id.rsvpDetailsHeader);
        AndroidUtils.setLatoLight(this, R.id.rsvpHeader);
        AndroidUtils.setLatoLight(this, R.id.rsvpDetailsHost);
        AndroidUtils.setLatoLight(this, R.id.rsvpSelectedLabel);
        AndroidUtils.setLatoLight(this, R.id.rsvpSelected);
        AndroidUtils.setLatoLight(this, R.id.rsvpAttendingLabel);
        AndroidUtils.setLatoLight(this, R.id.rsvpAttending);
        AndroidUtils.setLatoLight(this, R.id.rsvpNotAttendingLabel);
        AndroidUtils.setLatoLight(this, R.id.rsvpNotAttending);
        AndroidUtils.setLatoLight(this, R.id.rsvpNoResponseLabel);
        AndroidUtils.setLatoLight(this, R.id.rsvpNoResponse);
        AndroidUtils.setLatoLight(this, R.id.rsvpDetailsWhenTime);
        findViewById(R.id.rsvpGroupNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the Yes button, this only acts when the direct parent is a PageView.
                if ((getParent()) instanceof PageView) {
                    PageView pageView = (PageView) getParent();
                    pageView.toPage(2);
                }
            }
        });
        findViewById(R.id.rsvpGroupYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((getParent()) instanceof PageView) {
                    // The same empty-name test drives the Yes button's arrow styling in setEvent.
                    // getFullName must return a non-null string here.
                    if (m_event.customer.getFullName().isEmpty()) {
                        PageView pageView = (PageView) getParent();
                        pageView.toPage(1);
                    } else {
                        AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.rsvpProgressMessage);
                        // true marks the member as going; no reason text is sent, unlike the
                        // not-going path.
                        AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(
                                m_group,
                                true,
                                null,
                                new AbstractServiceResponseHandler() {
                                    @Override
                                    public void handleResponse(ServiceResponse response) {
                                        AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
                                        // This assumes the view is still parented by a PageView
                                        // when the response comes back.
                                        PageView pageView = (PageView) getParent();
                                        pageView.terminate();
                                    }
                                });
                    }
                }
            }
        });

        m_map = (MapView) findViewById(R.id.eventGroupMap);
        m_map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                // Kept so a later setEvent can recentre the camera without waiting for another
                // callback.
                m_googleMap = googleMap;
                // Any failure during map setup is logged and swallowed, so the rest of the page
                // still works without a map.
                try {
                    m_googleMap.getUiSettings().setCompassEnabled(false);
                    m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
                    m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
                    m_googleMap.getUiSettings().setZoomControlsEnabled(false);

                    m_googleMap.setMapType(4);
                    MapsInitializer.initialize(context);
                    // A missing or zero meeting location leaves the camera at its default and adds
                    // no marker. If setEvent has not run yet, m_group is still null, so nothing is
                    // placed.
                    if ((m_group != null) && (m_group.getMeetingLocation() != null) && !m_group.getMeetingLocation().isZero()) {
                        LatLng latLng = new LatLng(m_group.getMeetingLocation().getLatitudeDouble(), m_group.getMeetingLocation().getLongitudeDouble());
                        // Zoom level 16 is shared with the recentre in setEvent, so both paths
                        // frame the location the same way.
                        m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                        // The anchor (0.5, 1.0) pins the bottom centre of the icon to the
                        // coordinate. The marker is added only here, never in setEvent.
                        m_googleMap.addMarker(
                                new MarkerOptions()
                                        .position(latLng)
                                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.lsi_meet_here_pin))
                                        .anchor(0.5f, 1.0f)
                                        .visible(true));
                    }
                } catch (Throwable t) {
                    Log.e("RsvpView", "Map setup failed", t);
                }
            }
        });

    }

    /**
     * Each forwarding method does nothing when m_map is null and otherwise passes the call
     * straight to the MapView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (m_map != null) {
            m_map.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        if (m_map != null) {
            m_map.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (m_map != null) {
            m_map.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        if (m_map != null) {
            m_map.onPause();
        }
    }

    @Override
    public void onResume() {
        if (m_map != null) {
            m_map.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (m_map != null) {
            m_map.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * Both arguments must be non-null: the group's members, leader, venue type and meeting time
     * are all dereferenced without checks.
     */
    public void setEvent(EventData event, Group group) {
        m_event = event;
        m_group = group;

        // With no meeting site, the "where" text keeps whatever it held before.
        SiteOfSale site = m_event.getMeetingLocationSite(group);
        if (site != null) {
            AndroidUtils.setText(this, R.id.rsvpDetailsWhere, site.getName());
        }
        // Shows the member count as plain digits; for example, five members gives "5".
        AndroidUtils.setText(this, R.id.rsvpDetailsHost, String.valueOf(CollectionUtils.size(m_group.getMembers())));
        AndroidUtils.setText(this, R.id.rsvpSelected, m_group.getLeader().getFullName());
        ImageView image = AndroidUtils.findView(this, R.id.rsvpDetailsType, ImageView.class);
        // Bar and home icons are 40x40 dp and the event icon is 64x40 dp. Any other venue type
        // keeps the previous image and size; a group with no meeting place yet (null venue type)
        // shows no icon.
        if (group.getVenueType() != null) switch (group.getVenueType()) {
            case BAR:
                image.setImageResource(R.drawable.icon_bar);
                image.getLayoutParams().width = image.getLayoutParams().height = AndroidUtils.toPixels(40);
                break;
            case EVENT:
                image.setImageResource(R.drawable.icon_sports);
                image.getLayoutParams().width = AndroidUtils.toPixels(64);
                image.getLayoutParams().height = AndroidUtils.toPixels(40);
                break;
            case HOME:
                image.setImageResource(R.drawable.icon_home);
                image.getLayoutParams().width = image.getLayoutParams().height = AndroidUtils.toPixels(40);
                break;
        }

        // Each of the three name lists follows the same rule: empty hides both the label and the
        // value, otherwise the value text is set. This method only ever hides these rows and never
        // makes them visible again.
        String attending = group.getGoingMemberNames();
        if (NullSafeUtils.isEmpty(attending)) {
            AndroidUtils.setVisibility(this, R.id.rsvpAttendingLabel, View.GONE);
            AndroidUtils.setVisibility(this, R.id.rsvpAttending, View.GONE);
        } else {
            AndroidUtils.setText(this, R.id.rsvpAttending, attending);
        }

        String notAttending = group.getNotGoingMemberNames();
        if (NullSafeUtils.isEmpty(notAttending)) {
            AndroidUtils.setVisibility(this, R.id.rsvpNotAttendingLabel, View.GONE);
            AndroidUtils.setVisibility(this, R.id.rsvpNotAttending, View.GONE);
        } else {
            AndroidUtils.setText(this, R.id.rsvpNotAttending, notAttending);
        }

        String membersWithNoReponse = group.getPendingRsvpMemberNames();
        if (NullSafeUtils.isEmpty(membersWithNoReponse)) {
            AndroidUtils.setVisibility(this, R.id.rsvpNoResponseLabel, View.GONE);
            AndroidUtils.setVisibility(this, R.id.rsvpNoResponse, View.GONE);
        } else {
            AndroidUtils.setText(this, R.id.rsvpNoResponse, membersWithNoReponse);
        }

        // Uses the device's default time zone with the pattern "h:mm a z"; for example, 7:30 in
        // the evening renders as "7:30 PM" followed by the zone abbreviation. The result fills the
        // placeholder in the string resource.
        AndroidUtils.setText(
                this,
                R.id.rsvpDetailsWhenTime,
                getContext().getString(
                        R.string.event_view_rsvp_and_startingtime,
                        DateUtils.format(TimeZone.getDefault(), m_group.getMeetingTime(), "h:mm a z")));

        // When the map is not ready yet, onMapReady handles placement instead. This path recentres
        // only and adds no marker.
        if (m_googleMap != null) {
            if ((m_group != null) && (m_group.getMeetingLocation() != null) && !m_group.getMeetingLocation().isZero()) {
                LatLng latLng = new LatLng(m_group.getMeetingLocation().getLatitudeDouble(), m_group.getMeetingLocation().getLongitudeDouble());
                m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
            }
        }

        // The No button uses the app's lsiPrimary colour at text size 16. The Yes button below
        // uses the team's primary colour at size 20.
        int primary = AndroidUtils.getColor(getContext(),R.color.lsiPrimary);
        View groupNo = findViewById(R.id.rsvpGroupNo);
        View groupYes = findViewById(R.id.rsvpGroupYes);
        AndroidUtils.setBackground(
                groupNo,
                new ButtonDrawable(
                        null,
                        primary,
                        getContext().getString(R.string.rsvp_notgoing),
                        null,
                        AndroidUtils.getLatoLight(getContext()),
                        16,
                        null,
                        true,
                        ColorUtils.getContrastingColor(primary)));
        // With no customer name, the Yes button also shows an arrow bitmap. The dark arrow is used
        // when the app's primary colour is bright and the light arrow otherwise, and it carries a
        // LEFT_OF_IMAGE padding entry.
        if (m_event.customer.getFullName().isEmpty()) {
            int arrowResId = ColorUtils.isBright(AndroidUtils.getPrimaryColor(getContext())) ? R.drawable.circle_arrow_right_dk : R.drawable.circle_arrow_right_lt;
            Map<ButtonDrawable.Padding, Object> paddingObjectMap = new HashMap<>();
            paddingObjectMap.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);
            AndroidUtils.setBackground(
                    groupYes,
                    new ButtonDrawable(
                            BitmapFactory.decodeResource(getResources(), arrowResId),
                            m_event.team.getPrimaryColor(),
                            getContext().getString(R.string.rsvp_goingwith),
                            null,
                            AndroidUtils.getLatoLight(getContext()),
                            20,
                            paddingObjectMap,
                            true,
                            ColorUtils.getContrastingColor(m_event.team.getPrimaryColor())));
        } else {
            // With a name on file, the Yes button is text only, with no image and no padding map.
            AndroidUtils.setBackground(
                    groupYes,
                    new ButtonDrawable(
                            null,
                            m_event.team.getPrimaryColor(),
                            getContext().getString(R.string.rsvp_goingwith),
                            null,
                            AndroidUtils.getLatoLight(getContext()),
                            20,
                            null,
                            true,
                            ColorUtils.getContrastingColor(m_event.team.getPrimaryColor())));
        }
    }
}
