/*
 * Staff member of an organization with a first and last name, who can also carry beacon
 * attachments through the base class. Identity rests only on the id: equals, hashCode and
 * compareTo each look only at getId(), so two instances with the same id are equal and sort
 * together whatever their names. The no-argument constructor leaves every field null for StaffBson
 * to fill.
 */
package com.elbebex.datamodel.payments.staff;

import com.elbebex.datamodel.payments.beacon.AbstractBeaconAttachable;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.name.INamed;
import com.elbebex.util.name.NameUtils;

public class Staff extends AbstractBeaconAttachable implements INamed, Comparable {
	private String	m_sId;
	private String	m_sOrganizationId;
	private String	m_sFirstName;
	private String	m_sLastName;
	
	public Staff() {
		
	}
	
	public Staff(String organizationId, String firstName, String lastName) {
		m_sOrganizationId = organizationId;
		m_sFirstName = firstName;
		m_sLastName = lastName;
	}

	/**
	 * A null other counts as smaller, so this instance sorts after it; otherwise the two ids are
	 * compared through NullSafeUtils.
	 */
	public int compareTo(Staff other) {
		return other == null ? 1 : NullSafeUtils.compare(getId(), other.getId());
	}

	public int compareTo(Object object) {
		return compareTo((Staff) object);
	}

	@Override
	public boolean equals(Object object) {
		if(!(object instanceof Staff)){
			return false;
		}
		
		Staff staff = (Staff) object;
		return NullSafeUtils.isEqual(getId(), staff.getId());
	}

	@Override
	public int hashCode() {
		return getId() == null ? 0 : getId().hashCode();
	}

	public String getFirstName() {
		return m_sFirstName;
	}
	
	public String getFullName() {
		return NameUtils.buildFullName(this);
	}

	public String getId() {
		return m_sId;
	}

	public String getLastName() {
		return m_sLastName;
	}

	public String getOrganizationId() {
		return m_sOrganizationId;
	}

	public void setFirstName(String firstName) {
		m_sFirstName = firstName;
	}

	public void setId(String id) {
		m_sId = id;
	}

	public void setLastName(String lastName) {
		m_sLastName = lastName;
	}

	public void setOrganizationId(String organizationId) {
		m_sOrganizationId = organizationId;
	}

}
