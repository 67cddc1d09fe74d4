/*
 * Mutable, identifiable sponsorship record: an Experience, the event, site and team ids it
 * concerns, start and end times, and when its pin changed. It has only the implicit no-argument
 * constructor, so every field stays null until a setter runs. SponsorshipBson fills it through
 * those setters and writes it out through the getters.
 */
package com.elbebex.datamodel.payments.sponsor;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.util.id.IIdentifiable;

import java.util.Date;

public class Sponsorship implements IIdentifiable {
	private String		m_sId;
	private Experience	m_experience;
	private String		m_sEventId;
	private String		m_sSiteId;
	private String		m_sTeamId;
	private Date		m_dtStart;
	private Date		m_dtEnd;
	private Date		m_dtPinChanged;

	public Date getEndTime() {
		return m_dtEnd;
	}

	public String getEventId() {
		return m_sEventId;
	}

	public Experience getExperience() {
		return m_experience;
	}

	public String getId() {
		return m_sId;
	}

	public Date getPinChanged() {
		return m_dtPinChanged;
	}

	public String getSiteId() {
		return m_sSiteId;
	}

	public Date getStartTime() {
		return m_dtStart;
	}

	public String getTeamId() {
		return m_sTeamId;
	}

	public void setEndTime(Date endTime) {
		m_dtEnd = endTime;
	}

	public void setEventId(String sEventId) {
		m_sEventId = sEventId;
	}

	public void setExperience(Experience experience) {
		m_experience = experience;
	}

	/**
	 * This id backs the IIdentifiable contract, and SponsorshipBson stores it under the _id key.
	 */
	public void setId(String sId) {
		m_sId = sId;
	}

	public void setPinChanged(Date pinChanged) {
		m_dtPinChanged = pinChanged;
	}

	public void setSiteId(String sSiteId) {
		m_sSiteId = sSiteId;
	}

	public void setStartTime(Date startTime) {
		m_dtStart = startTime;
	}

	public void setTeamId(String sTeamId) {
		m_sTeamId = sTeamId;
	}
}
