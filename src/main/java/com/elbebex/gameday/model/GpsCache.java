/*
 * Stores a location together with the time it was updated; both are set at construction.
 */
package com.elbebex.gameday.model;

import com.elbebex.util.grid.GridPoint;

import java.util.Date;

public class GpsCache {

	private final GridPoint	m_pt;
	private final Date			m_dtUpdated;
	
	public GpsCache(final GridPoint pt, final Date dtUpdated) {
		m_pt = pt;
		m_dtUpdated = dtUpdated;
	}
	
	public GridPoint getLocation() {
		return m_pt;
	}

	public Date getUpdatedTime() {
		return m_dtUpdated;
	}
	
}
