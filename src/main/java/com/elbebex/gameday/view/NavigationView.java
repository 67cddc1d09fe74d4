/*
 * Shows a map tile with a route from the device's position to an event destination, a header with
 * travel time and a maximize button, and a button below that opens a maps URL. init builds the
 * views and requests the GoogleMap asynchronously. Both onMapReady and setItem call
 * updateNavigation, which returns early until m_experience and m_googleMap are both set, so
 * whichever arrives last starts the route request. The response handler writes the time fields,
 * fits the camera and replaces the route and markers. The host must forward lifecycle calls
 * through ILifecycleView, and onDestroy releases the map.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.Marker;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.model.NavigationInfo;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NavigationView extends TileView implements ILifecycleView {

    /**
     * Full-width button under the map; its background is set in setItem and its click listener in
     * updateNavigation.
     */
    private Button m_btnNavigate;
    private MapView m_map;
    /**
     * Set in onMapReady and nulled in onDestroy; each use checks it for null because the response
     * handler and click listeners can run before the map exists or after it is released.
     */
    GoogleMap m_googleMap;
    /**
     * Map objects from the last drawn response, kept so the next response or onDestroy can remove
     * them; m_start stays null when no current position was known.
     */
    Marker m_start;
    Marker m_end;
    Polyline m_route;
    /**
     * Item bound by setItem; this view writes its visible and maximized flags.
     */
    ExperienceItem m_experience;
    LinearLayout m_headerLayout;

    /**
     * Drawables swapped as the maximize button's background: m_maximize while the tile is
     * restored, m_restore while it is maximized.
     */
    ButtonDrawable m_maximize;
    ButtonDrawable m_restore;
    Button m_btnMaximize;

    /**
     * Header time fields; init creates them GONE and only a valid response in updateNavigation
     * makes them visible.
     */
    TextView m_tvHours;
    TextView m_tvHoursLbl;
    TextView m_tvMinutes;
    TextView m_tvMinutesLbl;


    public NavigationView(Context context) {
        super(context);
        init(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    /**
     * Requests navigation info for the event destination and draws the result. It returns with no
     * request and no listener on m_btnNavigate when there is no item, no event, no map yet, or a
     * null or zero destination.
     */
    final void updateNavigation() {
        if (m_experience == null || m_experience.event == null || m_googleMap == null) {
            return;
        }

        // The position is read once here, so the start marker shows where the device was when the
        // request was sent, not when the answer arrived.
        final GridPoint currentPosition = getProxy().getCurrentPosition();
        final GridPoint destination = m_experience.event.getDestination();

        if (destination == null || destination.isZero()) {
            return;
        }

        getProxy().getNavigationInfo(destination, new AbstractServiceResponseHandler() {
            @Override
            public void handleResponse(ServiceResponse response) {
                // A route needs at least two points; invalid responses, routes with fewer points
                // and responses arriving after onDestroy are dropped without touching the view.
                if (m_googleMap == null || !response.isValid() || CollectionUtils.size(((NavigationInfo) response.getPayload()).getPolyline()) <= 1) {
                    return;
                }

                // Hours are whole hours and minutes the remainder: for 5400 s, 5400 / 3600 = 1 and
                // 5400 / 60 % 60 = 90 % 60 = 30. The hour fields are shown only from one hour up,
                // while the minute fields are shown even at 0, so 3600 s reads 1 hr 0 min.
                if (((NavigationInfo)response.getPayload()).getDurationSeconds() / 3600 > 0) {
                    m_tvHours.setVisibility(VISIBLE);
                    m_tvHoursLbl.setVisibility(VISIBLE);
                    m_tvHours.setText(String.valueOf(((NavigationInfo)response.getPayload()).getDurationSeconds() / 3600));
                }

                m_tvMinutes.setVisibility(VISIBLE);
                m_tvMinutesLbl.setVisibility(VISIBLE);
                m_tvMinutes.setText(String.valueOf(((NavigationInfo)response.getPayload()).getDurationSeconds() / 60 % 60));

                try {
                    // newLatLngBounds fits the whole route into view with
                    // AndroidUtils.toPixels(40) pixels of padding; it can throw while the map view
                    // has no size yet, which the catch absorbs.
                    m_googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(((NavigationInfo)response.getPayload()).getPolylineBounds(), AndroidUtils.toPixels(40)));
                } catch (Throwable ignored) {
                    // failing to move the camera is ignored
                }

                PolylineOptions polyline = new PolylineOptions();
                polyline.addAll(((NavigationInfo)response.getPayload()).getPolyline());
                polyline.color(ColorUtils.rgb(0, 179, 253));
                polyline.width((float) AndroidUtils.toPixels(4));

                // Removing the previous polyline first keeps a single route on the map when
                // updateNavigation runs again, for example after setItem is called once more.
                if (m_route != null) {
                    m_route.remove();
                }
                m_route = m_googleMap.addPolyline(polyline);

                // m_start and m_end always refer to the markers created for the latest response.
                // The earlier ones are passed to remove() before being replaced.
                if (m_start != null) {
                    m_start.remove();
                }

                if (m_end != null) {
                    m_end.remove();
                }

                // The start marker uses a centred custom pin, while the end marker keeps the
                // default icon.
                m_start = currentPosition == null ? null : m_googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(currentPosition.getLatitudeDouble(), currentPosition.getLongitudeDouble()))
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.map_pin))
                        .anchor(0.5f, 0.5f)
                        .visible(true));
                m_end = m_googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(destination.getLatitudeDouble(), destination.getLongitudeDouble())));

                // Returning true consumes marker taps, so the map skips its default marker
                // behaviour such as opening an info window or moving the camera.
                m_googleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        return true;
                    }
                });

                // Re-measures and lays out the header at its current size so the time fields just
                // made visible take their place at once; a zero width means the header has not
                // been laid out yet and the normal layout pass will place them.
                if (m_headerLayout.getWidth() > 0) {
                    m_headerLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(m_headerLayout.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(m_headerLayout.getHeight(), View.MeasureSpec.EXACTLY));
                    m_headerLayout.layout(0, 0, m_headerLayout.getWidth(), m_headerLayout.getHeight());
                }
            }
        });

        // The listener reads the position again at click time; with no position the click does
        // nothing.
        m_btnNavigate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                GridPoint currentPosition = getProxy().getCurrentPosition();
                if (currentPosition == null || destination == null) {
                    return;
                }
                // Locale.US keeps a dot as the decimal separator in the %f coordinates, so 40.5
                // becomes 40.500000 whatever the device language.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f",
                                currentPosition.getLatitudeDouble(), currentPosition.getLongitudeDouble(), destination.getLatitudeDouble(), destination.getLongitudeDouble())));
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Builds a weighted FrameLayout holding the MapView with the header laid over its top, then
     * the navigate button below it. All map gestures start disabled; the maximize handler in
     * setItem turns zoom and scroll on and off.
     */
    protected void init(final Context context) {
        setOrientation(VERTICAL);

        Typeface tf = AndroidUtils.getLatoRegular(context);
        int color = AndroidUtils.getColor(context, R.color.attribute);

        FrameLayout mapContainer = new FrameLayout(this.getContext());
        m_headerLayout = new LinearLayout(this.getContext());
        m_headerLayout.setOrientation(HORIZONTAL);
        m_headerLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The alpha byte 0xd0 makes the white header partly translucent over the map.
        m_headerLayout.setBackgroundColor(0xd0ffffff);

        ImageView icon = new ImageView(this.getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        icon.setImageResource(R.drawable.white_arrow);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidUtils.toPixels(60), AndroidUtils.toPixels(30));
        layoutParams.leftMargin = layoutParams.rightMargin = AndroidUtils.toPixels(8);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        icon.setLayoutParams(layoutParams);
        m_headerLayout.addView(icon);

        m_tvHours = new TextView(this.getContext());
        m_tvHours.setTypeface(tf);
        m_tvHours.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        m_tvHours.setTextColor(color);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AndroidUtils.toPixels(4);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        m_tvHours.setLayoutParams(layoutParams);
        m_tvHours.setVisibility(GONE);
        m_headerLayout.addView(m_tvHours);

        m_tvHoursLbl = new TextView(this.getContext());
        m_tvHoursLbl.setTypeface(tf);
        m_tvHoursLbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        m_tvHoursLbl.setTextColor(color);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AndroidUtils.toPixels(4);
        layoutParams.topMargin = AndroidUtils.toPixels(2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        m_tvHoursLbl.setLayoutParams(layoutParams);
        m_tvHoursLbl.setVisibility(GONE);
        m_tvHoursLbl.setText(R.string.hr);
        m_headerLayout.addView(m_tvHoursLbl);

        m_tvMinutes = new TextView(this.getContext());
        m_tvMinutes.setTypeface(tf);
        m_tvMinutes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        m_tvMinutes.setTextColor(color);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AndroidUtils.toPixels(4);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        m_tvMinutes.setLayoutParams(layoutParams);
        m_tvMinutes.setVisibility(GONE);
        m_headerLayout.addView(m_tvMinutes);

        m_tvMinutesLbl = new TextView(this.getContext());
        m_tvMinutesLbl.setTypeface(tf);
        m_tvMinutesLbl.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        m_tvMinutesLbl.setTextColor(color);
        m_tvMinutesLbl.setText(R.string.min);
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = AndroidUtils.toPixels(4);
        layoutParams.topMargin = AndroidUtils.toPixels(2);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        m_tvMinutesLbl.setLayoutParams(layoutParams);
        m_tvMinutesLbl.setVisibility(GONE);
        m_headerLayout.addView(m_tvMinutesLbl);

        // The weighted spacer takes the leftover width, which pushes the maximize button to the
        // right end of the header.
        View spacer = new View(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 2;
        spacer.setLayoutParams(layoutParams);
        m_headerLayout.addView(spacer);

        m_btnMaximize = new Button(this.getContext());
        layoutParams = new LinearLayout.LayoutParams(AndroidUtils.toPixels(35), AndroidUtils.toPixels(35));
        layoutParams.leftMargin = AndroidUtils.toPixels(4);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        m_btnMaximize.setLayoutParams(layoutParams);
        m_headerLayout.addView(m_btnMaximize);

        m_maximize = new ButtonDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.white_maximize), Color.TRANSPARENT);
        m_restore  = new ButtonDrawable(BitmapFactory.decodeResource(this.getResources(), R.drawable.white_restore), Color.TRANSPARENT);

        GoogleMapOptions options = new GoogleMapOptions();
        // map type 1: normal
        options.mapType(1)
            .compassEnabled(false)
            .rotateGesturesEnabled(false)
            .tiltGesturesEnabled(false)
            .zoomControlsEnabled(false)
            .zoomGesturesEnabled(false)
            .scrollGesturesEnabled(false);
        m_map = new MapView(context, options);
        m_map.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Zero height with a weight lets the map container fill whatever height is left after the
        // fixed-height navigate button.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 2;
        mapContainer.setLayoutParams(layoutParams);
        mapContainer.addView(m_map);
        // Added after the map, so the FrameLayout draws the header on top of it.
        mapContainer.addView(m_headerLayout);

        addView(mapContainer);

        // The map arrives asynchronously; storing it before calling updateNavigation lets the
        // route be drawn if setItem has already bound an item.
        m_map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                m_googleMap = googleMap;
                try {
                    MapsInitializer.initialize(context);
                } catch (Throwable ignored) {
                    // initialization failures are ignored
                }
                updateNavigation();
            }
        });

        m_btnNavigate = new Button(this.getContext());
        m_btnNavigate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.toPixels(35)));
        m_btnNavigate.setMinimumHeight(AndroidUtils.toPixels(35));
        addView(m_btnNavigate);
    }

    /**
     * A MapView needs its host's lifecycle calls forwarded; each of these forwarders does nothing
     * once onDestroy has set m_map to null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (m_map != null) {
            m_map.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("Destroy", "Destroying Navigation View");
        if (m_start != null) {
            m_start.remove();
            m_start = null;
        }

        if (m_end != null) {
            m_end.remove();
            m_end = null;
        }

        // clear() removes everything still on the map, including m_route, which is not nulled
        // here.
        if (m_googleMap != null) {
            m_googleMap.clear();
            m_googleMap = null;
        }

        if (m_map != null) {
            m_map.onDestroy();
            m_map = null;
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
    public void onSaveInstanceState(Bundle outState) {
        if (m_map != null) {
            m_map.onSaveInstanceState(outState);
        }
    }

    /**
     * Binds an ExperienceItem and ignores other item types. The item's visible flag is set false,
     * and nothing else happens, when there is no current position, the destination is zero, or
     * GridPoint.distance to the destination is under 1000.0.
     */
    @Override
    public void setItem(IIdentifiable iIdentifiable, final TileScrollView parent, boolean background) {
        if (iIdentifiable instanceof ExperienceItem) {
            m_experience = ((ExperienceItem) iIdentifiable);

            GridPoint currentPosition = getProxy().getCurrentPosition();

            if (currentPosition == null || GridPoint.isZero(m_experience.event.getDestination()) ||
                    m_experience.event.getDestination().distance(currentPosition) < 1000.0) {
                // they are already there
                m_experience.visible = false;
                return;
            } else {
                m_experience.visible = true;
            }

            // In background mode only the visible flag is computed; button styling, the route
            // request and the maximize handler are all skipped.
            if (!background) {
                Map<ButtonDrawable.Padding, Integer> padding = new HashMap<ButtonDrawable.Padding, Integer>();
                padding.put(ButtonDrawable.Padding.LEFT, Color.WHITE);
                padding.put(ButtonDrawable.Padding.RIGHT_OF_IMAGE, AndroidUtils.toPixels(8));

                // When the team's primary color is bright the gray icon is drawn on it, otherwise
                // the white one.
                Bitmap icon = BitmapFactory.decodeResource(getResources(),
                        ColorUtils.isBright(m_experience.event.team.getPrimaryColor()) ? R.drawable.gray_directions : R.drawable.icon_directions_white);

                AndroidUtils.setBackground(m_btnNavigate,
                        new ButtonDrawable(icon, m_experience.event.team.getPrimaryColor(), null,
                                getResources().getString(R.string.start_navigation),
                                AndroidUtils.getLatoLight(getContext()), 20, padding, true));
                updateNavigation();

                // The background follows the item's stored maximized flag, so an item bound again
                // shows the matching icon.
                AndroidUtils.setBackground(m_btnMaximize, m_experience.maximized ? m_restore : m_maximize);
                m_btnMaximize.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Zoom and scroll gestures are enabled only while maximized and disabled
                        // again on restore, matching the disabled options init starts with; the
                        // parent TileScrollView is told to maximize or restore the item.
                        m_experience.maximized = !m_experience.maximized;
                        if (m_experience.maximized) {
                            if (m_googleMap != null) {
                                m_googleMap.getUiSettings().setZoomGesturesEnabled(true);
                                m_googleMap.getUiSettings().setScrollGesturesEnabled(true);
                            }
                            parent.maximizeItem(m_experience);
                            AndroidUtils.setBackground(m_btnMaximize, m_restore);
                        } else {
                            if (m_googleMap != null) {
                                m_googleMap.getUiSettings().setZoomGesturesEnabled(false);
                                m_googleMap.getUiSettings().setScrollGesturesEnabled(false);
                            }
                            parent.restoreItem(m_experience);
                            AndroidUtils.setBackground(m_btnMaximize, m_maximize);
                        }
                    }
                });
            }
        }
    }
}
