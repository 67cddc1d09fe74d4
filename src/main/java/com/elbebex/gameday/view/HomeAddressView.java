/*
 * Lets the user type a street address and a five-digit ZIP code, geocodes them in the background
 * to move a map, and saves the result as the customer's home meeting site. A five-digit ZIP
 * triggers a lookup at once, while later address edits schedule a lookup through the expiration
 * notifier about one second ahead. Each lookup runs Geocoder off the UI thread, then stores the
 * match in m_address and moves the camera on the UI thread. The Next button reads m_address
 * together with the event and group passed to setEvent, which must be called before it is pressed.
 * The host forwards its lifecycle calls so the embedded MapView works.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.address.AddressUtils;
import com.elbebex.util.address.USState;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.expiration.ExpirationNotifier;
import com.elbebex.util.expiration.IExpirationListener;
import com.elbebex.util.grid.GridPoint;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HomeAddressView extends LinearLayout implements ILifecycleView {

    /**
     * Null until onMapReady runs, so each camera move checks it first.
     */
    GoogleMap m_googleMap;
    private MapView m_map;
    /**
     * Created at the end of init's wiring; address edits use it to schedule a delayed lookup
     * tagged "MAP_UPDATE".
     */
    ExpirationNotifier m_notifier;
    /**
     * Last geocoding result; it is overwritten with null when a lookup finds nothing, so the Next
     * button then shows the no-address toast.
     */
    Address m_address;
    private CustomerAlias m_customerPhone;
    Group m_group;
    EventData m_event;
    /**
     * Upper-cased state name to abbreviation, built once in init so the save handler can turn a
     * geocoded admin area into a state code.
     */
    Map m_mapStates = new HashMap();


    @SuppressLint("NewApi")
    public HomeAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HomeAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeAddressView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Joins the two fields with one space, e.g. "12 Main St" and "02139" give "12 Main St 02139",
     * while an empty address gives just "02139". Asks Geocoder for at most one match and keeps the
     * first.
     */
    final void updateLocation(String address, String zipCode) {
        StringBuilder location = new StringBuilder(address);
        if( !address.isEmpty()){
            location.append(" ");
        }
        location.append(zipCode);
        AndroidUtils.runOffUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Geocoder geocoder =
                                    new Geocoder(getContext().getApplicationContext(), Locale.getDefault());
                            // May block on a network lookup, which is why this whole body runs
                            // through runOffUIThread.
                            final Address found = (Address) CollectionUtils.getFirst(geocoder.getFromLocationName(location.toString(), 1));
                            // Camera moves must happen on the UI thread, hence the hop back.
                            // m_address is written there too, so the save handler sees a stable value.
                            AndroidUtils.runOnUIThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            m_address = found;
                                            if (found != null && m_googleMap != null) {
                                                m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(found.getLatitude(), found.getLongitude()), 18));
                                            }
                                        }
                                    }
                            );
                        } catch (Exception e) {
                            // A failed lookup leaves m_address and the camera as they were.
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Wires the views in dependency order: the state table, the inflated layout, the map callback,
     * then the text watchers, the notifier and the save handler.
     */
    protected void init(final Context context) {

        // Keys are upper-cased so the lookup at save time ignores the case Geocoder returns for
        // the admin area.
        for (USState aUSState : (Collection<USState>) AddressUtils.getStates()) {
            m_mapStates.put(aUSState.getName().toUpperCase(), aUSState.getAbbreviation());
        }


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lsi_home_address_view, this);

        AndroidUtils.setLatoLight(this, R.id.lsi_watching_at_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_home_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_one_time_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_set_your_address_lbl);
        AndroidUtils.setLatoLight(this, R.id.lsi_address);
        AndroidUtils.setLatoLight(this, R.id.lsi_zip_code);

        final View homeSiteButton = findViewById(R.id.lsi_next);
        final Map<ButtonDrawable.Padding, Integer> buttonPadding = new HashMap<ButtonDrawable.Padding, Integer>();
        buttonPadding.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);
        // Uses the dark arrow on a bright primary color and the light one otherwise, keeping the
        // arrow visible against the button.
        int buttonImageId = ColorUtils.isBright(AndroidUtils.getPrimaryColor(getContext())) ? R.drawable.next_arrow_dark : R.drawable.next_arrow_light;
        AndroidUtils.setBackground(
                homeSiteButton,
                new ButtonDrawable(
                        BitmapFactory.decodeResource(getResources(), buttonImageId),
                        AndroidUtils.getPrimaryColor(context),
                        context.getString(R.string.button_next),
                        null,
                        AndroidUtils.getLatoLight(context),
                        20,
                        buttonPadding,
                        true
                )
        );
        m_map = (MapView) findViewById(R.id.lsi_map);

        // Sets up the map once it is ready
        m_map.getMapAsync(
                new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap googleMap) {
                        // Stored before the setup calls, so a failure inside the try still leaves
                        // the map usable by updateLocation.
                        m_googleMap = googleMap;
                        try {
                            m_googleMap.getUiSettings().setCompassEnabled(false);
                            m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
                            m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
                            m_googleMap.getUiSettings().setZoomControlsEnabled(false);
                            m_googleMap.setMapType(4);
                            MapsInitializer.initialize(context);

                            // Centers on the event site only if setEvent has already supplied one
                            // with a non-zero location; otherwise the map stays where it is until
                            // a geocoded address moves it.
                            if (m_event != null && m_event.eventSite != null && m_event.eventSite.getLocation() != null && !m_event.eventSite.getLocation().isZero()) {
                                // Zooms to 16 here, one step less tight than the zoom of 18 used
                                // for a geocoded home address.
                                m_googleMap.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(new LatLng(m_event.eventSite.getLocation().getLatitudeDouble(), m_event.eventSite.getLocation().getLongitudeDouble()), 16)
                                );
                            }
                        } catch (Throwable t) {
                            Log.e("HomeAddressView", "Map setup failed", t);
                        }

                    }
                });


        final EditText tvAddress = (EditText) findViewById(R.id.lsi_address);
        final EditText tvZipCode = (EditText) findViewById(R.id.lsi_zip_code);
        tvAddress.addTextChangedListener(
                new AbstractTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Address edits only schedule a lookup once the ZIP code has its full five
                        // digits, e.g. typing into the address with "0213" in the ZIP field does
                        // nothing.
                        if (tvZipCode.getText().toString().length() == 5) {
                            m_notifier.putExpiration(
                                    "MAP_UPDATE",
                                    new Date((new Date()).getTime() + 1000L)
                            );
                        }
                    }
                }
        );
        m_notifier = new ExpirationNotifier(
                new IExpirationListener<String>() {
                    @Override
                    public void onExpired(String tag) {
                        // The notifier may call back off the UI thread, and the EditText contents
                        // must be read on the UI thread.
                        AndroidUtils.runOnUIThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        updateLocation(tvAddress.getText().toString(), tvZipCode.getText().toString());
                                    }
                                }
                        );
                    }
                }
        );
        tvZipCode.addTextChangedListener(
                new AbstractTextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String address = tvAddress.getText().toString();
                        String zipCode = tvZipCode.getText().toString();
                        // Exactly five characters starts an immediate lookup and closes the
                        // keyboard; four or six characters do neither.
                        if (zipCode.length() == 5) {
                            tvZipCode.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(tvZipCode.getWindowToken(), 0);
                            updateLocation(address, zipCode);
                        }
                    }
                }
        );
        homeSiteButton.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blocks saving until a lookup has produced an address.
                        if (m_address == null) {
                            AndroidUtils.showToast(getContext(), R.string.toast_no_address_found);
                        } else {
                            // Reuses the group's existing meeting site when there is one, so
                            // saving updates that site instead of adding a second one.
                            SiteOfSale meetingLocationSite = m_event.getMeetingLocationSite(m_group);
                            if (meetingLocationSite == null) {
                                meetingLocationSite = new SiteOfSale();
                            }
                            meetingLocationSite.setOrgId(m_event.event.getOrgId());
                            // Names the site after the customer's first name through the
                            // home_site_name format string.
                            meetingLocationSite.setName(getResources().getString(R.string.home_site_name, m_event.customer.getFirstName()));
                            meetingLocationSite.setLocation(new GridPoint(m_address.getLatitude(), m_address.getLongitude()));
                            meetingLocationSite.setAddress(m_address.getAddressLine(0));
                            meetingLocationSite.setCity(m_address.getLocality());
                            // Converts a full state name such as "Ohio" to its abbreviation
                            // through m_mapStates; an unknown name or a null admin area both leave
                            // the state null.
                            meetingLocationSite.setState(m_address.getAdminArea() == null ? null : (String) m_mapStates.get(m_address.getAdminArea().toUpperCase()));
                            meetingLocationSite.setZipCode(m_address.getPostalCode());

                            // The response handler needs a final reference to record the saved
                            // site.
                            final SiteOfSale site = meetingLocationSite;
                            AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.progress_saving_home_site);
                            AndroidUtils.getServiceProxy(getContext()).putCustomerHomeSite(
                                    site,
                                    new AbstractResponseHandler<String>() {
                                        @Override
                                        public void handleResponse(String siteId) {
                                            // Clears the progress message on both success and
                                            // failure.
                                            AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
                                            // An empty or null site id counts as a failed save;
                                            // the event map, the group and the page stay as they
                                            // were.
                                            if (NullSafeUtils.isEmpty(siteId)) {
                                                AndroidUtils.showToast(getContext(), R.string.toast_save_home_site_failed);
                                            } else {
                                                // Records the site under its new id and points the
                                                // group's venue at it, then advances only when this
                                                // view sits directly inside a PageView.
                                                m_event.mapGroupMeetingLocations.put(siteId, site);
                                                m_group.setVenueSiteId(siteId);
                                                if (getParent() instanceof PageView) {
                                                    ((PageView) getParent()).nextPage();
                                                }
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
        );

    }


    /**
     * MapView needs each of these lifecycle callbacks from its host to display and release the
     * map; each one is skipped if the map was not found in the layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (m_map != null) {
            m_map.onCreate(savedInstanceState);
        }
    }

    public void onResume() {
        if (m_map != null) {
            m_map.onResume();
        }
    }

    public void onPause() {
        if (m_map != null) {
            m_map.onPause();
        }
    }

    public void onDestroy() {
        if (m_map != null) {
            m_map.onDestroy();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (m_map != null) {
            m_map.onSaveInstanceState(outState);
        }
    }

    public void onLowMemory() {
        if (m_map != null) {
            m_map.onLowMemory();
        }
    }

    /**
     * Must be called before the Next button is used, since the save handler reads the event's
     * customer, event and meeting sites and updates the group.
     */
    public void setEvent(EventData event, Group group) {
        m_event = event;
        m_group = group;
    }

    /**
     * Stops the expiration notifier and drops the reference to it.
     */
    public void terminate() {
        m_notifier.terminate();
        m_notifier = null;
    }
}
