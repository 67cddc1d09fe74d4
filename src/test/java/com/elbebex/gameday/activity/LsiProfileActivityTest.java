/*
 * Opens the profile the way a user does, from home's options menu, then edits it through its
 * dialogs and checks the backend's stored customer data after each step. setUp leaves m_profile on
 * screen and m_sCustomerId pointing at this device's customer, found by its ANDROID_ID. The
 * helpers find dialogs among the profile's fragments, type into fields and click, settling up to
 * 30 seconds after each click. smsPdu builds the raw message that the SMS tests broadcast, so the
 * app's own reader takes the code from it.
 */
package com.elbebex.gameday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.customer.CustomerPreferences;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.web.request.GetCustomerAliasRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerHomeSiteRequest;
import com.elbebex.datamodel.payments.web.request.GetCustomerPreferencesRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.control.SwitchButton;
import com.elbebex.gameday.dialog.AddressDialog;
import com.elbebex.gameday.dialog.ProfileDialog;
import com.elbebex.gameday.dialog.PromptDialog;

import backend.Backend;
import backend.TestBackend;
import host.Host;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile, opened from the home's menu as a user opens it: name and mobile number
 * verified with the code the backend texts, the home address geocoded and saved, the game
 * notification switches.
 */
@RunWith(RobolectricTestRunner.class)
public class LsiProfileActivityTest {

    private Backend m_backend;
    private Host m_host;
    private LsiProfileActivity m_profile;
    private String m_sCustomerId;

    @Before
    public void setUp() throws Exception {
        // A fresh backend run for each test, stopped in tearDown.
        m_backend = TestBackend.start();
        m_host = new Host();
        m_host.start(MainActivity.class, null);
        // The home's options button, then Profile in its menu.
        m_host.current(LsiTeamsActivity.class).findViewById(R.id.actionbar_options).performClick();
        // The popup from the options button is not clicked on screen. Its listener is called
        // directly with the Profile item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_expand_profile));
        m_host.settle(30000);
        m_profile = m_host.current(LsiProfileActivity.class);
        // The app registered this device's customer under its ANDROID_ID, so the tests look it up
        // by that id.
        m_sCustomerId = m_backend.getCustomerByThirdPartyId(
            Settings.Secure.getString(m_profile.getContentResolver(), Settings.Secure.ANDROID_ID)).getId();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private String text(int id) {
        return ((TextView) m_profile.findViewById(id)).getText().toString();
    }

    /**
     * The first fragment of the class that is currently added, or null, which the tests use to
     * check that a dialog closed.
     */
    private <T extends Fragment> T shown(Class<T> cls) {
        for (Fragment f : m_profile.getFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /**
     * Exact text equality and no visibility check, unlike a search that skips hidden views.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * setText still runs the field's text watchers, which is how the mobile field's formatting
     * gets exercised.
     */
    private void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private void click(View page, int id) {
        click(page.findViewById(id));
    }

    private void click(View view) {
        view.performClick();
        m_host.settle(30000);
    }

    /**
     * Null until a number has been submitted for the customer, as the invalid-number test checks.
     */
    private CustomerAlias phone() {
        return m_backend.getCustomerAlias(new GetCustomerAliasRequest(m_sCustomerId, CustomerAlias.CustomerAliasType.PHONE_NUMBER));
    }

    /** A GSM SMS-DELIVER PDU (text in UCS-2), as the radio hands a text message to Android. */
    private static byte[] smsPdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The sender's digit count is written as one byte.
        out.writeBytes(new byte[] {0, 0x04, (byte) from.length(), (byte) 0x81});
        for (int i = 0; i < from.length(); i += 2) {
            // Digits go two to a byte, swapped: in "5551234567" the pair 5,5 gives 0x55 and the
            // pair 5,1 gives 0x15. An odd count pads the last high half-byte with 0xF.
            out.write((i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xf) << 4 | (from.charAt(i) - '0'));
        }
        out.writeBytes(new byte[] {0, 0x08, 0x52, 0x10, 0x01, 0x21, 0x43, 0x00, 0x00});
        // UTF-16BE takes two bytes per character, so "Your code" style text doubles in length.
        byte[] ud = body.getBytes(StandardCharsets.UTF_16BE);
        // The length is written as one byte, the low 8 bits of the byte count, so a body must stay
        // under 128 characters.
        out.write(ud.length);
        out.writeBytes(ud);
        return out.toByteArray();
    }

    /** Opens the name and number editor, fills it in and goes on to the code page. */
    private View editProfile(String sMobile) {
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditPhone);
        View dialog = shown(ProfileDialog.class).getView();
        type(dialog, R.id.lsi_first_name, "Pat");
        type(dialog, R.id.lsi_last_name, "Fan");
        type(dialog, R.id.lsi_mobile, sMobile);
        // Next submits name and number, which makes the backend issue a code. The dialog root is
        // returned so that callers can reach the code page.
        click(dialog, R.id.lsi_next);
        return dialog;
    }

    @Test
    public void phoneNumberIsVerifiedWithTheCodeTheBackendTexts() {
        assertEquals(m_profile.getString(R.string.lsi_profile_no_phone_number), text(R.id.lsiProfilePhoneNumber));
        View dialog = editProfile("816 555 0123");
        // The backend exposes the pending code for the customer, so the test can send the right
        // one.
        String code = m_backend.verificationCode(m_sCustomerId);
        assertNotNull(code);
        // The code field's grandparent is the code page that holds its buttons.
        View codePage = (View) dialog.findViewById(R.id.lsi_confirmation_number).getParent().getParent();

        // A wrong code is refused: the number stays unverified and the page says so.
        type(codePage, R.id.lsi_confirmation_number, "000000".equals(code) ? "111111" : "000000");
        click(codePage, R.id.lsi_next);
        // The refusal appears in a PromptDialog over the profile.
        assertTrue(shows(shown(PromptDialog.class).getView(), m_profile.getString(R.string.msg_verification_code_failed)));
        assertFalse(phone().isVerified());

        // The text message with the code: the SMS reader fills it in and checks it, which closes
        // the dialog. The broadcast comes from the system's telephony, which holds BROADCAST_SMS.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The sender's number differs from the one being verified. The code sits at the end of the
        // text.
        sms.putExtra("pdus", new Object[] {smsPdu("5551234567", "Your GameDay code is " + code)});
        sms.putExtra("format", "3gpp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BROADCAST_SMS);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        m_host.settle(30000);
        // The reader filled the received code into the field before checking it.
        assertEquals(code, ((TextView) codePage.findViewById(R.id.lsi_confirmation_number)).getText().toString());
        assertTrue(phone().isVerified());
        // The alias is stored as bare digits, whatever spacing was typed.
        assertEquals("8165550123", phone().getAlias());
        assertNull(shown(ProfileDialog.class));
        assertEquals("Pat Fan", text(R.id.lsiProfileUserName));
        // The profile shows the number without the space that the dialog's field uses.
        assertEquals("(816)555-0123", text(R.id.lsiProfilePhoneNumber));
    }

    @Test
    public void codeTextWithAHelpNumberStillVerifiesThePhoneNumber() {
        editProfile("816 555 0123");
        String code = m_backend.verificationCode(m_sCustomerId);

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // A second run of digits follows the code, and the code is still the one picked out.
        sms.putExtra("pdus", new Object[] {smsPdu("5551234567", "Your GameDay code is " + code + ". Help: 816 555 0100")});
        sms.putExtra("format", "3gpp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BROADCAST_SMS);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        m_host.settle(30000);
        assertTrue(phone().isVerified());
        assertNull(shown(ProfileDialog.class));
    }

    @Test
    public void typedCodeVerifiesAndAVerifiedNumberThenOnlyRenames() {
        View dialog = editProfile("8165550123");
        View codePage = (View) dialog.findViewById(R.id.lsi_confirmation_number).getParent().getParent();
        // The code is typed by hand this time, with no SMS involved.
        type(codePage, R.id.lsi_confirmation_number, m_backend.verificationCode(m_sCustomerId));
        click(codePage, R.id.lsi_next);
        assertTrue(phone().isVerified());
        assertNull(shown(ProfileDialog.class));

        // The same, verified number again: the name is saved and the dialog closes, no new code.
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditPhone);
        dialog = shown(ProfileDialog.class).getView();
        // The dialog reopens with the stored number formatted.
        assertEquals("(816) 555-0123", ((TextView) dialog.findViewById(R.id.lsi_mobile)).getText().toString());
        type(dialog, R.id.lsi_first_name, "Sam");
        click(dialog, R.id.lsi_next);
        assertNull(shown(ProfileDialog.class));
        // No code is pending afterwards, so renaming alone sent none.
        assertNull(m_backend.verificationCode(m_sCustomerId));
        assertTrue(phone().isVerified());
        assertEquals("Sam Fan", text(R.id.lsiProfileUserName));
    }

    @Test
    public void invalidNumberIsRefusedAndResendSendsANewCode() {
        View dialog = editProfile("555");
        // Three digits are refused with a toast, and no phone alias is created.
        assertEquals(m_profile.getString(R.string.toast_mobile_number_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(phone());

        type(dialog, R.id.lsi_mobile, "8165550123");
        // The corrected number is accepted and a code is issued.
        click(dialog, R.id.lsi_next);
        String code = m_backend.verificationCode(m_sCustomerId);
        click(dialog, R.id.lsi_resend);
        // Resend confirms with a toast and leaves a code pending, while the number stays
        // unverified.
        assertEquals(m_profile.getString(R.string.toast_code_resent), ShadowToast.getTextOfLatestToast());
        assertNotNull(m_backend.verificationCode(m_sCustomerId));
        assertFalse(phone().isVerified());
    }

    @Test
    public void aDigitTypedIntoTheNumberIsInsertedAndTheRestKept() {
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditPhone);
        TextView mobile = (TextView) shown(ProfileDialog.class).getView().findViewById(R.id.lsi_mobile);
        // Nine digits, with one 5 missing from the exchange.
        mobile.setText("816550123");
        // the missing 5, typed after "(816) "
        ((EditText) mobile).getText().insert(6, "5");
        // "(816) " is six characters, so index 6 puts the 5 at the start of the local digits. That
        // makes 8165550123, which the field formats as asserted.
        assertEquals("(816) 555-0123", mobile.getText().toString());
    }

    @Test
    public void savedHomeAddressComesBackOnTheProfile() {
        assertEquals(m_profile.getString(R.string.lsi_profile_no_home), text(R.id.lsiHomeAddress));
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditHome);
        View dialog = shown(AddressDialog.class).getView();
        type(dialog, R.id.address, "1820 Blue Ridge Cutoff");
        type(dialog, R.id.zip, "64133");
        // Settling lets the geocoding lookup of the typed address finish before save.
        m_host.settle(30000);
        click(dialog, R.id.buttonsave);

        assertNull(shown(AddressDialog.class));
        assertEquals("1820 Blue Ridge Cutoff", text(R.id.lsiHomeAddress));
        // City and state come back from geocoding; only the street and ZIP code were typed.
        assertEquals("Kansas City, MO  64133", text(R.id.lsiHomeAddress2));
        SiteOfSale home = m_backend.getCustomerHomeSite(new GetCustomerHomeSiteRequest(m_sCustomerId));
        assertEquals("64133", home.getZipCode());
        // The stored home site carries the geocoded latitude, compared within 1e-6.
        assertEquals(39.0451, home.getLocation().getLatitudeDouble(), 1e-6);
    }

    @Test
    public void addressTheGeocoderDoesNotKnowCannotBeSaved() {
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditHome);
        View dialog = shown(AddressDialog.class).getView();
        type(dialog, R.id.address, "12 Nowhere Lane");
        // A ZIP code that the geocoding data doesn't know, so the lookup finds nothing.
        type(dialog, R.id.zip, "99999");
        m_host.settle(30000);
        click(dialog, R.id.buttonsave);

        assertEquals(m_profile.getString(R.string.text_addressmustvalid), ShadowToast.getTextOfLatestToast());
        // The dialog stays open and no home site is stored.
        assertNotNull(shown(AddressDialog.class));
        assertNull(m_backend.getCustomerHomeSite(new GetCustomerHomeSiteRequest(m_sCustomerId)));
    }

    @Test
    public void addressEditedWhileTheGeocoderIsUnreachableCannotBeSaved() {
        click(m_profile.getWindow().getDecorView(), R.id.lsiProfileEditHome);
        View dialog = shown(AddressDialog.class).getView();
        type(dialog, R.id.address, "1820 Blue Ridge Cutoff");
        type(dialog, R.id.zip, "64133");
        m_host.settle(30000);
        // the geocoding service can't be reached while the ZIP code is changed
        String sMapsPort = System.getProperty("maps_port");
        // Port 1, where nothing is expected to answer, so the lookup triggered by the ZIP edit
        // fails.
        System.setProperty("maps_port", "1");
        try {
            type(dialog, R.id.zip, "64134");
            m_host.settle(30000);
        } finally {
            // Restored before save, so what blocks the save is the failed lookup after the edit,
            // even though the earlier address had geocoded.
            System.setProperty("maps_port", sMapsPort);
        }
        click(dialog, R.id.buttonsave);

        assertEquals(m_profile.getString(R.string.text_addressmustvalid), ShadowToast.getTextOfLatestToast());
        assertNull(m_backend.getCustomerHomeSite(new GetCustomerHomeSiteRequest(m_sCustomerId)));
    }

    @Test
    public void switchedPreferenceIsStored() {
        SwitchButton all = (SwitchButton) m_profile.findViewById(R.id.allGamesSwitch);
        SwitchButton tailored = (SwitchButton) m_profile.findViewById(R.id.tailoredGamesSwitch);
        // At first, all games is on and the tailored switch is disabled.
        assertTrue(all.isChecked());
        assertFalse(tailored.isEnabled());

        click(all);
        // Turning all games off enables the tailored switch, and the stored preferences change
        // with it.
        assertTrue(tailored.isEnabled());
        CustomerPreferences stored = m_backend.getCustomerPreferences(new GetCustomerPreferencesRequest(m_sCustomerId)).getPreferences();
        assertFalse(stored.isNotifyAllGames());
        assertTrue(stored.isNotifyTailoredGames());
    }

    @Test
    public void allGamesForcesTailoredAndAFailedSaveIsToasted() {
        SwitchButton all = (SwitchButton) m_profile.findViewById(R.id.allGamesSwitch);
        SwitchButton tailored = (SwitchButton) m_profile.findViewById(R.id.tailoredGamesSwitch);
        click(all);
        click(tailored);
        // Turning all games back on checks tailored again and disables it, even after tailored was
        // switched by hand.
        click(all);
        assertTrue(tailored.isChecked());
        assertFalse(tailored.isEnabled());
        CustomerPreferences stored = m_backend.getCustomerPreferences(new GetCustomerPreferencesRequest(m_sCustomerId)).getPreferences();
        assertTrue(stored.isNotifyAllGames());
        assertTrue(stored.isNotifyTailoredGames());

        // The backend stops, so the next save can't reach it. tearDown's stop runs again
        // afterwards.
        TestBackend.stop();
        click(all);
        // The failed save is reported with a toast.
        assertEquals(m_profile.getString(R.string.lsi_failed_to_save_prefs), ShadowToast.getTextOfLatestToast());
    }
}
