/*
 * Holds one conversation as plain mutable state: its id, participants, initiator id and start
 * time, plus a topic kind paired with a topic id. ConversationBson fills and reads these fields
 * through the getters and setters, and getParticipant searches the participant collection by
 * participant id. No setter validates or copies its argument, so the collection given to
 * setParticipants is the one later searched.
 */
package com.elbebex.datamodel.payments.conversation;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.Collection;
import java.util.Date;

public class Conversation {

	/**
	 * ORDER_ID for chat which is related to particular order
	 * GROUP_ID for group chat
	 */
	public enum ConversationTopic {

		ORDER_ID,
		GROUP_ID;

	}

	private String m_sId;

	private Collection<ConversationParticipant> m_collParticipants;

	private Date m_dtInitiated;

	/**
	 * Meant to match a participant's id, but nothing here checks that this id belongs to one of
	 * the participants.
	 */
	private String m_sInitiatorParticipantId;

	private String m_sTopicId;

	private ConversationTopic m_topic;

	public String getId() {
		return m_sId;
	}

	public Date getInitiatedTime() {
		return m_dtInitiated;
	}

	public String getInitiatorParticipantId() {
		return m_sInitiatorParticipantId;
	}

	/**
	 * Linear scan that returns the first participant whose participant id matches the argument, or
	 * null when none does. The collection is passed through CollectionUtils.makeNotNull before the
	 * loop, so a conversation whose participants were never set can still be searched.
	 */
	public ConversationParticipant getParticipant(String sParticipantId) {
		for (ConversationParticipant p : CollectionUtils.makeNotNull(getParticipants())) {
			if (NullSafeUtils.isEqual(p.getParticipantId(), sParticipantId)) {
				return p;
			}
		}
		return null;
	}

	public Collection<ConversationParticipant> getParticipants() {
		return m_collParticipants;
	}

	public ConversationTopic getTopic() {
		return m_topic;
	}

	public String getTopicId() {
		return m_sTopicId;
	}

	public void setId(String sId) {
		m_sId = sId;
	}

	public void setInitiatedTime(Date dtIntiated) {
		m_dtInitiated = dtIntiated;
	}

	public void setInitiatorParticipantId(String sParticipantId) {
		m_sInitiatorParticipantId = sParticipantId;
	}

	public void setParticipants(Collection<ConversationParticipant> collParticipants) {
		m_collParticipants = collParticipants;
	}

	public void setTopic(ConversationTopic topic) {
		m_topic = topic;
	}

	public void setTopicId(String sTopicId) {
		m_sTopicId = sTopicId;
	}

}
