/*
 * Phone contact with invite flags. Its id is the phone number, so two contacts with the same
 * number report the same id.
 */
package com.elbebex.gameday.model;

import com.elbebex.util.id.IIdentifiable;

public class Contact implements IIdentifiable {

	private final String	m_sName;
	private final String	m_sPhone;
	/**
	 * The three flags can change after construction; name and phone cannot.
	 */
	private boolean			m_bInvited;
	private boolean			m_bPreviouslyInvited;
	private boolean			m_bShowPhone;
	
	public Contact(final String sName, final String sPhone, final boolean bInvited) {
		// Defaults to not previously invited and phone shown.
		this(sName, sPhone, bInvited, false, true);
	}

	public Contact(final String sName, final String sPhone, final boolean bInvited, final boolean bPreviouslyInvited, final boolean bShowPhone) {
		m_sName = sName;
		m_sPhone = sPhone;
		m_bInvited = bInvited;
		m_bPreviouslyInvited = bPreviouslyInvited;
		m_bShowPhone = bShowPhone;
	}
	
	@Override
	public String getId() {
		return getPhone();
	}

	public String getName() {
		return m_sName;
	}

	public String getPhone() {
		return m_sPhone;
	}


	/**
	 * Ignores its argument; the id always comes from the phone number.
	 */
	@Override
	public void setId(String id) {
	}

	public boolean isInvited() {
		return m_bInvited;
	}

	public void setInvited(boolean bInvited) {
		m_bInvited = bInvited;
	}

	public boolean isPreviouslyInvited() {
		return m_bPreviouslyInvited;
	}

	public void setPreviouslyInvited(boolean bPreviouslyInvited) {
		this.m_bPreviouslyInvited = bPreviouslyInvited;
	}

	public boolean isShowPhone() {
		return m_bShowPhone;
	}

	public void setShowPhone(boolean bShowPhone) {
		this.m_bShowPhone = bShowPhone;
	}

}
