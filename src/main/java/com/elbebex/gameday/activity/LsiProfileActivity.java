/*
 * Shows a customer's profile screen and lets them edit their phone number, home site and game
 * notification settings. onCreate creates the service proxy, styles the buttons and switches, and
 * then asks for the preferences, the customer details and the home site. Each reply handler stores
 * its result in a field and fills the matching view. The edit dialogs and the switch listeners
 * read those same fields, so a dialog opened before its reply has arrived gets null.
 * m_bManualUpdate stops the switch listeners from saving while the code itself is setting switch
 * states.
 */
package com.elbebex.gameday.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.reply.GetCustomerPreferencesReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.control.SwitchButton;
import com.elbebex.gameday.dialog.AddressDialog;
import com.elbebex.gameday.dialog.ProfileDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity to allow users to view and edit their profile.
 */
public class LsiProfileActivity extends LsiAbstractActivity implements IProxyActivity {

    /**
     * Customer from the latest getCustomer reply, passed to both edit dialogs; a null reply
     * overwrites it with null.
     */
    Customer m_customer;
    /**
     * Set only when a phone reply is valid, so after a failed reload it still holds the earlier
     * alias.
     */
    CustomerAlias m_customerPhone;
    /**
     * Home site shown on screen; null until loadHome gets a non-null reply, and compared against
     * the dialog's result to decide whether to upload.
     */
    SiteOfSale m_site;
    /**
     * While true, both switch listeners return at once, so switch changes made by code are not
     * sent to the server as user edits.
     */
    boolean m_bManualUpdate = false;
    LanternServiceProxy m_serviceProxy;
    /**
     * Stays null until a valid preferences reply carries preferences, and both switch listeners do
     * nothing while it is null.
     */
    CustomerPreferences m_prefs = null;

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate assigned the proxy.
        if (m_serviceProxy != null) {
            m_serviceProxy.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public LanternServiceProxy getServiceProxy() {
        // Returns null before onCreate runs, and the shut-down proxy after onDestroy.
        return m_serviceProxy;
    }

    /**
     * Load the customer's home.
     */
    final void loadHome() {
        // The request is asynchronous, so m_site and the address views change only when the reply
        // arrives, never before loadHome returns.
        m_serviceProxy.getCustomerHomeSite(new AbstractResponseHandler<SiteOfSale>() {
            @Override
            public void handleResponse(SiteOfSale response) {
                // For a null reply only the first address line is replaced with the no-home text,
                // and both m_site and the second line keep their earlier values.
                if (response != null) {
                    m_site = response;
                    StringBuilder bld = new StringBuilder();
                    // The second address part is added only after a non-empty first part, so an
                    // address2 alone is never shown.
                    if (NullSafeUtils.isNotEmpty(response.getAddress())) {
                        bld.append(response.getAddress());
                        if (NullSafeUtils.isNotEmpty(response.getAddress2())) {
                            bld.append(" ").append(response.getAddress2());
                        }
                    }

                    ((TextView) findViewById(R.id.lsiHomeAddress)).setText(bld.toString());

                    // Builds the second line from city and state, joined as "city, state", and
                    // only when both are present.
                    bld = new StringBuilder();
                    if (NullSafeUtils.isNotEmpty(response.getCity()) && NullSafeUtils.isNotEmpty(response.getState())) {
                        bld.append(response.getCity()).append(", ").append(response.getState());
                    }
                    // The zip code comes after two spaces even when city or state is missing, so
                    // that line can then start with those spaces.
                    if (NullSafeUtils.isNotEmpty(response.getZipCode())) {
                        bld.append("  ").append(response.getZipCode());
                    }
                    ((TextView) findViewById(R.id.lsiHomeAddress2)).setText(bld.toString());
                } else {
                    ((TextView) findViewById(R.id.lsiHomeAddress)).setText(R.string.lsi_profile_no_home);
                }
            }
        });

    }

    /**
     * Load the customer details.
     */
    final void loadCustomerDetails() {
        // Sends two independent requests whose replies may arrive in either order; the name and
        // phone views are filled separately.
        m_serviceProxy.getCustomer(new AbstractResponseHandler<Customer>() {
            @Override
            public void handleResponse(Customer response) {
                // Assigned before the null check, so a failed reload clears the customer that the
                // dialogs later receive.
                m_customer = response;
                if (response != null && NullSafeUtils.isNotEmpty(response.getFullName())) {
                    ((TextView) findViewById(R.id.lsiProfileUserName)).setText(response.getFullName());
                } else {
                    ((TextView) findViewById(R.id.lsiProfileUserName)).setText(R.string.lsi_profile_no_name);
                }
            }
        });
        // Unlike the name request, this one uses a ServiceResponse, and success is decided by
        // isValid rather than by a null payload.
        m_serviceProxy.getCustomerPhoneNumber(new AbstractServiceResponseHandler() {
            @Override
            public void handleResponse(ServiceResponse response) {
                if (response.isValid()) {
                    // A valid reply's payload must be a CustomerAlias, and its alias is formatted
                    // by PhoneUtils for display.
                    m_customerPhone = (CustomerAlias) response.getPayload();
                    ((TextView) findViewById(R.id.lsiProfilePhoneNumber)).setText(
                        PhoneUtils.format(((CustomerAlias) response.getPayload()).getAlias())
                    );
                } else {
                    ((TextView) findViewById(R.id.lsiProfilePhoneNumber)).setText(R.string.lsi_profile_no_phone_number);
                }
            }
        });
    }

    @Override
    public int getPrimaryColor() {
        // Opaque ARGB colour with each of red, green and blue set to 0x40, a dark grey.
        return 0xff404040;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.setLogo(this, R.drawable.lsi_logo_small);
        setContentView(R.layout.lsi_profile);
        // Created after setContentView and before any request or handler uses it; every later call
        // in this class goes through this one instance.
        m_serviceProxy = new LanternServiceProxy(this);

        AndroidUtils.setLogo(this, R.drawable.lsi_logo_small);
        // Both edit-button drawables share one padding map: 10 units left of the image and 10 for
        // the image, converted to pixels.
        Map<ButtonDrawable.Padding, Integer> padding = new HashMap<ButtonDrawable.Padding, Integer>();
        padding.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, AndroidUtils.toPixels(10));
        padding.put(ButtonDrawable.Padding.IMAGE, AndroidUtils.toPixels(10));

        final Button editPhone = (Button) findViewById(R.id.lsiProfileEditPhone);
        AndroidUtils.setBackground(
            editPhone,
            new ButtonDrawable(
                this,
                R.drawable.ic_lsi_edit,
                AndroidUtils.getColor(this, R.color.lsi_blue_alt),
                null,
                null,
                null,
                0,
                padding,
                false
            )
        );

        // The dialog gets the customer and phone fields as they are at click time, and its
        // completion runnable reloads both name and phone from the server.
        editPhone.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileDialog dlg = new ProfileDialog(
                        m_customer,
                        m_customerPhone,
                        new Runnable() {
                            @Override
                            public void run() {
                                loadCustomerDetails();
                            }
                        }
                    );
                    dlg.show(getFragmentManager(), "");
                }
            }
        );

        // Styled like the phone button with the same colour and padding, but with the home icon.
        final Button editAddress = (Button) findViewById(R.id.lsiProfileEditHome);
        AndroidUtils.setBackground(
            editAddress,
            new ButtonDrawable(
                this,
                R.drawable.ic_lsi_home,
                AndroidUtils.getColor(this, R.color.lsi_blue_alt),
                null,
                null,
                null,
                0,
                padding,
                false
            )
        );
        editAddress.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is built from the current customer and home site, and the handler
                    // below receives the site the user picked.
                    AddressDialog dlg = new AddressDialog(
                        m_customer,
                        m_site,
                        true,
                        new AbstractResponseHandler<SiteOfSale>() {
                            @Override
                            public void handleResponse(SiteOfSale siteOfSale) {
                                // A null result means nothing is uploaded, and the screen keeps
                                // its current site.
                                if (siteOfSale != null) {
                                    // Uploads only when there is no current site or when the
                                    // single-line address or the location differs, so choosing the
                                    // same site again sends no request.
                                    if (m_site == null ||
                                        !NullSafeUtils.isEqual(
                                            m_site.getSingleLineAddress(),
                                            siteOfSale.getSingleLineAddress()
                                        ) ||
                                        !NullSafeUtils.isEqual(m_site.getLocation(), siteOfSale.getLocation())) {

                                        // A progress message is shown on the activity until the
                                        // upload reply arrives, where it is set back to null.
                                        AndroidUtils.getContext(
                                            LsiProfileActivity.this,
                                            LsiAbstractActivity.class
                                        ).setProgressMessage(R.string.lsi_site_upload);

                                        m_serviceProxy.putCustomerHomeSite(
                                            siteOfSale,
                                            new AbstractResponseHandler<String>() {
                                                @Override
                                                public void handleResponse(String result) {
                                                    AndroidUtils.getContext(
                                                        LsiProfileActivity.this,
                                                        LsiAbstractActivity.class
                                                    ).setProgressMessage(null);
                                                    // A null or empty result string counts as a failed
                                                    // save; otherwise loadHome fetches the site again to
                                                    // refresh m_site and both address lines.
                                                    if (NullSafeUtils.isEmpty(result)) {
                                                        AndroidUtils.showToast(
                                                            LsiProfileActivity.this,
                                                            R.string.lsi_failed_to_save_home
                                                        );
                                                    } else {
                                                        loadHome();
                                                    }
                                                }
                                            }
                                        );
                                    }
                                }
                            }
                        }
                    );
                    dlg.show(getFragmentManager(), "");
                }
            }
        );


        ((TextView) findViewById(R.id.lsiProfileUserName)).setTypeface(AndroidUtils.getLatoLight(this));
        ((TextView) findViewById(R.id.lsiProfilePhoneNumber)).setTypeface(AndroidUtils.getLatoLight(this));
        ((TextView) findViewById(R.id.lsiHomeAddress)).setTypeface(AndroidUtils.getLatoLight(this));
        ((TextView) findViewById(R.id.lsiHomeAddress2)).setTypeface(AndroidUtils.getLatoLight(this));
        ((TextView) findViewById(R.id.lsiFavTeamsSection)).setTypeface(AndroidUtils.getLatoLight(this));
        ((TextView) findViewById(R.id.lsiGameNotifications)).setTypeface(AndroidUtils.getLatoLight(this));


        // The label's colour follows the all-games switch: lsi_blue_alt when that switch is on,
        // lsi_blue_inactive when it is off.
        final TextView selectedGamesLbl = (TextView) findViewById(R.id.lsiSelectedGamesLbl);
        selectedGamesLbl.setTypeface(AndroidUtils.getLatoLight(this));

        final SwitchButton allGamesSwitch = (SwitchButton) findViewById(R.id.allGamesSwitch);
        final SwitchButton tailoredGamesSwitch = (SwitchButton) findViewById(R.id.tailoredGamesSwitch);

        // Turning all games on also forces tailored games on and locks that switch; turning it off
        // keeps the tailored value and unlocks the switch.
        allGamesSwitch.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!m_bManualUpdate && m_prefs !=null) {
                        m_prefs.setNotifyAllGames(b);
                        if (b) {
                            m_prefs.setNotifyTailoredGames(true);
                            // The flag is raised around setChecked so the tailored listener skips
                            // its own save, and only the single save below is sent.
                            m_bManualUpdate = true;
                            tailoredGamesSwitch.setChecked(true);
                            m_bManualUpdate = false;
                        }
                        tailoredGamesSwitch.setEnabled(!b);
                        selectedGamesLbl.setTextColor(AndroidUtils.getColor(LsiProfileActivity.this,
                            b ? R.color.lsi_blue_alt : R.color.lsi_blue_inactive));

                        // Sends the whole preferences object; on failure only a toast is shown,
                        // and the local preferences and switch states keep the user's change.
                        m_serviceProxy.putCustomerPreferences(
                            m_prefs,
                            new AbstractServiceResponseHandler() {
                                @Override
                                public void handleResponse(ServiceResponse response) {
                                    if (!response.isValid()) {
                                        AndroidUtils.showToast(LsiProfileActivity.this, R.string.lsi_failed_to_save_prefs);
                                    }
                                }
                            }
                        );
                    }
                }
            }
        );
        // Both switches get the same tint and thumb geometry: a 35 by 20 unit thumb with a radius
        // of 10, converted to pixels.
        allGamesSwitch.setTintColor(AndroidUtils.getColor(this, R.color.lsi_red));
        allGamesSwitch.setThumbSize(AndroidUtils.toPixels(35), AndroidUtils.toPixels(20));
        allGamesSwitch.setThumbRadius(AndroidUtils.toPixels(10));

        tailoredGamesSwitch.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saves only the tailored flag change, with the same guard and failure toast
                    // as the all-games switch.
                    if (!m_bManualUpdate && m_prefs !=null) {
                        m_prefs.setNotifyTailoredGames(b);
                        m_serviceProxy.putCustomerPreferences(
                            m_prefs,
                            new AbstractServiceResponseHandler() {
                                @Override
                                public void handleResponse(ServiceResponse response) {
                                    if (!response.isValid()) {
                                        AndroidUtils.showToast(LsiProfileActivity.this, R.string.lsi_failed_to_save_prefs);
                                    }
                                }
                            }
                        );
                    }
                }
            }
        );

        tailoredGamesSwitch.setTintColor(AndroidUtils.getColor(this, R.color.lsi_red));
        tailoredGamesSwitch.setThumbSize(AndroidUtils.toPixels(35), AndroidUtils.toPixels(20));
        tailoredGamesSwitch.setThumbRadius(AndroidUtils.toPixels(10));

        // Preferences are requested before the listeners can act, since m_prefs is null until this
        // reply sets it.
        m_serviceProxy.getCustomerPreferences(
            new AbstractServiceResponseHandler() {
                @Override
                public void handleResponse(ServiceResponse response) {
                    if (response.isValid()) {
                        if (((GetCustomerPreferencesReply) response.getPayload()).getPreferences() != null) {
                            m_prefs = ((GetCustomerPreferencesReply) response.getPayload()).getPreferences();
                            // Raised before the setChecked calls so neither listener echoes the
                            // loaded values back to the server.
                            m_bManualUpdate = true;
                            // When all games is on, tailored is shown checked and disabled
                            // whatever its stored value; otherwise it is enabled and shows the
                            // stored value.
                            if (m_prefs.isNotifyAllGames()) {
                                allGamesSwitch.setChecked(true);
                                tailoredGamesSwitch.setChecked(true);
                                tailoredGamesSwitch.setEnabled(false);
                                selectedGamesLbl.setTextColor(AndroidUtils.getColor(LsiProfileActivity.this, R.color.lsi_blue_alt));
                            } else {
                                allGamesSwitch.setChecked(false);
                                tailoredGamesSwitch.setEnabled(true);
                                tailoredGamesSwitch.setChecked(m_prefs.isNotifyTailoredGames());
                                selectedGamesLbl.setTextColor(AndroidUtils.getColor(LsiProfileActivity.this, R.color.lsi_blue_inactive));
                            }
                            m_bManualUpdate = false;
                        }
                    }
                }
            }
        );
        // These requests go out after the preferences request, but all three replies are
        // asynchronous and may arrive in any order.
        loadCustomerDetails();
        loadHome();

    }
}
