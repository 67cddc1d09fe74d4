package com.elbebex.gameday.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.Lantern;
import com.elbebex.gameday.config.LanternDomain;
import com.elbebex.gameday.service.LanternServiceProxy;

/**
 * The launcher. Sets the SDK up for a fan as LsiTeamEventsActivity does for staff, but without an
 * organization, so LanternService loads the customer's startup data; then opens the fans' home and
 * closes. It is a plain Activity because it closes at once: Lantern.initialize records an
 * LsiAbstractActivity as visible, and one that is never started would stay so and keep push
 * notifications from showing.
 */
public class MainActivity extends Activity {

	private LanternServiceProxy m_serviceProxy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Customer customer = new Customer();
		// The customer is identified by the device's ANDROID_ID.
		customer.setThirdPartyId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

		Lantern.initialize(this, null, "ENCRYPTION_KEY_PLACEHOLDER", customer, LanternDomain.PRODUCTION, ChargeEnvironment.PRODUCTION);

		// Starts LanternService, which loads the startup data while the home screen opens.
		m_serviceProxy = new LanternServiceProxy(this);

		// Also the way back home (LsiProductsActivity after a failed order): an open home screen is
		// reused and everything above it closed.
		Intent intent = new Intent(this, LsiTeamsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (m_serviceProxy != null) {
			m_serviceProxy.shutdown();
		}
		super.onDestroy();
	}
}
