/*
 * Describes one member of a conversation: a display name, a participant id, a type of CUSTOMER or
 * OFD, and a device. The participant id also serves as the Identifiable id, so getId and setId
 * read and write the same field as getParticipantId and setParticipantId. getInitials derives a
 * short label from the display name.
 */
package com.elbebex.datamodel.payments.conversation;

import com.elbebex.datamodel.device.Device;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.Identifiable;

public class ConversationParticipant extends Identifiable {

	public enum ParticipantType {

		CUSTOMER,
		OFD;

	}

	private Device m_device;

	private String m_sDisplayName;

	private String m_sParticipantId;

	private ParticipantType m_type;

	public Device getDevice() {
		return m_device;
	}

	public String getDisplayName() {
		return m_sDisplayName;
	}

	@Override
	public String getId() {
		return m_sParticipantId;
	}

	/**
	 * Splits the display name on single whitespace characters, skips the empty pieces that a
	 * leading space or a run of spaces produce, and upper-cases the first character of each word.
	 * For example, "anna  de vries" splits into anna, an empty piece, de and vries, which gives
	 * "ADV".
	 */
	public String getInitials() {
		String[] arrWords = NullSafeUtils.makeNotNull(getDisplayName()).split("\\s");
		StringBuilder bld = new StringBuilder();
		for (String s: arrWords) {
			if (!NullSafeUtils.isEmpty(s)) {
				bld.append(s.substring(0, 1).toUpperCase());
			}
		}
		return bld.toString();
	}

	public String getParticipantId() {
		return m_sParticipantId;
	}

	public ParticipantType getType() {
		return m_type;
	}

	public void setDevice(Device device) {
		m_device = device;
	}

	public void setDisplayName(String sDisplayName) {
		m_sDisplayName = sDisplayName;
	}

	@Override
	public void setId(String sId) {
		// Writes the same field as setParticipantId, so whichever of the two setters is called
		// last wins.
		m_sParticipantId = sId;
	}

	public void setParticipantId(String sParticipantId) {
		m_sParticipantId = sParticipantId;
	}

	public void setType(ParticipantType type) {
		m_type = type;
	}

}
