package com.elbebex.gameday.activity;

import com.elbebex.gameday.R;
import android.os.Bundle;

import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.util.AndroidUtils;

/**
 * A static settings screen that uses the app logo and a fixed dark grey primary color.
 */
public class LsiSettingsActivity extends LsiAbstractActivity {

	@Override
	public int getPrimaryColor() {
		return 0xff404040;
	}

	private LanternServiceProxy m_serviceProxy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_settings);
		// Other apps start this screen, often as the first of its process: the logo's size needs the
		// display's scale.
		AndroidUtils.init(this);
		AndroidUtils.setLogo(this, R.drawable.gameday_icon);
	}

	@Override
	protected void onDestroy() {
		if (m_serviceProxy != null) {
			m_serviceProxy.shutdown();
		}
		super.onDestroy();
	}

}
