package com.elbebex.gameday.util;

import android.util.Log;

import java.util.Date;

/**
 * Wall-clock timer that logs elapsed milliseconds at debug level under the given name as tag. stop
 * can be called more than once; each call measures from construction.
 */
public class LogTimer {
	
	private final String m_sName;
	private final long m_lStart;
		
	/**
	 * Create and start a timer
	 * @param sName
	 */
	public LogTimer(String sName) {
		m_sName = sName;
		Date now = new Date();
		m_lStart = now.getTime();
	}
	
	/**
	 * Stop and log the timer
	 */
	public void stop() {
		Date now = new Date();
		long lStop = now.getTime();
		long lLength = lStop - m_lStart;
		Log.d(m_sName, lLength + "ms");
	}
	
}
