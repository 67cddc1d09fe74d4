/*
 * Holds a username and password for one site within an organization, keyed by org id and site id,
 * with a separate id of its own. The password is a byte array that is stored and returned by
 * reference, so later changes to the caller's array show through this object.
 */
package com.elbebex.datamodel.payments.credentials;

public class SiteCredentials {

	private String m_sId;

	private String m_sOrgId;

	private String m_sSiteId;

	private String m_sUsername;

	private byte[] m_btPassword;

	public SiteCredentials() {
		super();
	}

	/**
	 * Leaves the id unset; it must be assigned separately with setId.
	 */
	public SiteCredentials(String sOrgId, String sSiteId, String sUsername, byte[] btPassword) {
		super();
		m_sOrgId = sOrgId;
		m_sSiteId = sSiteId;
		m_sUsername = sUsername;
		m_btPassword = btPassword;
	}

	public String getId() {
		return m_sId;
	}

	public String getOrgId() {
		return m_sOrgId;
	}

	public byte[] getPassword() {
		return m_btPassword;
	}

	public String getSiteId() {
		return m_sSiteId;
	}

	public String getUsername() {
		return m_sUsername;
	}

	public void setId(String sId) {
		m_sId = sId;
	}

	public void setOrgId(String sOrgId) {
		m_sOrgId = sOrgId;
	}

	public void setPassword(byte[] btPw) {
		m_btPassword = btPw;

	}

	public void setSiteId(String sSiteId) {
		m_sSiteId = sSiteId;
	}

	public void setUsername(String sUsername) {
		m_sUsername = sUsername;
	}

}
