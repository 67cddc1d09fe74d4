/*
 * Mutable holder that pairs an App value with the minimum iPhone and Android app version numbers
 * for it. Values come in through the constructor and each can be replaced through its setter, and
 * AppSettingsBson reads and writes them under fixed keys.
 */
package com.elbebex.datamodel.payments.settings;

import com.elbebex.datamodel.App;

public class AppSettings {
	private App				m_app;
	private int				m_iMinimumiPhoneAppVersion;
	private int				m_iMinimumAndroidAppVersion;
	
	/**
	 * Stores the values as given; the versions are plain ints with no range check.
	 */
	public AppSettings(App app, int minimumiPhoneVersion, int minimumAndroidVersion) {
		m_app = app;
		m_iMinimumiPhoneAppVersion = minimumiPhoneVersion;
		m_iMinimumAndroidAppVersion = minimumAndroidVersion;
	}

	public App getApp() {
		return m_app;
	}
	
	public int getMinimumAndroidAppVersion() {
		return m_iMinimumAndroidAppVersion;
	}

	public int getMinimumiPhoneAppVersion() {
		return m_iMinimumiPhoneAppVersion;
	}

	public void setApp(App app) {
		m_app = app;
	}

	public void setMinimumAndroidAppVersion(int minimumAndroidAppVersion) {
		m_iMinimumAndroidAppVersion = minimumAndroidAppVersion;
	}

	public void setMinimumiPhoneAppVersion(int minimumiPhoneAppVersion) {
		m_iMinimumiPhoneAppVersion = minimumiPhoneAppVersion;
	}

}
