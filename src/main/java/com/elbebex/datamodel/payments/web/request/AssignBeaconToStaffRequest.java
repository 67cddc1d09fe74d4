/*
 * Immutable holder pairing a Beacon with a staff id; the constructor keeps both references as
 * given and the getters return them unchanged.
 */
package com.elbebex.datamodel.payments.web.request;

import com.elbebex.datamodel.payments.beacon.Beacon;

public class AssignBeaconToStaffRequest
{
	public AssignBeaconToStaffRequest(Beacon beacon, String sStaffId)
	{
		m_beacon = beacon;
		m_sStaffId = sStaffId;

	}//AssignBeaconToStaffRequest

	public Beacon getBeacon()
	{
		return m_beacon;

	}//getBeacon

	public String getStaffId()
	{
		return m_sStaffId;

	}//getStaffId

	private final Beacon m_beacon;

	private final String m_sStaffId;
}
