/*
 * Carries one chat message: the conversation it belongs to, the sender's participant id, the text,
 * the send time, and two sets of participant ids that record who has received it and who has
 * viewed it. Both id sets are created lazily as empty TreeSets on the first get, so callers can
 * add ids straight to the returned set. ConversationMessageBson fills these fields from a document
 * and writes them back.
 */
package com.elbebex.datamodel.payments.conversation;

import com.elbebex.util.id.IIdentifiable;

import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class ConversationMessage implements IIdentifiable {

    private String m_sConversationId;

    private String m_sId;

    private String m_sMessage;

    /**
     * Sorted set of participant ids, which stays null until a getter or setter assigns it.
     */
    private Set<String> m_setReceivedByParticipantIds;

    private String m_sSenderParticipantId;

    private Date m_dtSent;

    private Set<String> m_setViewedByParticipantIds;

    public String getConversationId() {
        return m_sConversationId;
    }

    @Override
    public String getId() {
        return m_sId;
    }

    public String getMessage() {
        return m_sMessage;
    }

    /**
     * Returns the live set rather than a copy, so adding an id here marks the message as received
     * by that participant. As a TreeSet it keeps ids in natural order and rejects a null id.
     */
    public Set<String> getReceivedByParticipantIds() {
        if (m_setReceivedByParticipantIds == null) {
            m_setReceivedByParticipantIds = new TreeSet<>();
        }
        return m_setReceivedByParticipantIds;
    }

    public String getSenderParticipantId() {
        return m_sSenderParticipantId;
    }

    public Date getSentTime() {
        return m_dtSent;
    }

    /**
     * Uses the same lazy creation as the received set. Nothing links the two sets, so an id can be
     * in either one, in both, or in neither.
     */
    public Set<String> getViewedByParticipantIds() {
        if (m_setViewedByParticipantIds == null) {
            m_setViewedByParticipantIds = new TreeSet<>();
        }
        return m_setViewedByParticipantIds;
    }

    public void setConversationId(String sConversationId) {
        m_sConversationId = sConversationId;
    }

    @Override
    public void setId(String sId) {
        m_sId = sId;
    }

    public void setMessage(String sMessage) {
        m_sMessage = sMessage;
    }

    /**
     * Stores the given set as it is; passing null only means the next getter call creates a fresh
     * empty set.
     */
    public void setReceivedByParticipantIds(Set<String> setReceivedByParticipantIds) {
        m_setReceivedByParticipantIds = setReceivedByParticipantIds;
    }

    public void setSenderParticipantId(String sSenderParticipantId) {
        m_sSenderParticipantId = sSenderParticipantId;
    }

    public void setSentTime(Date dtSent) {
        m_dtSent = dtSent;
    }

    public void setViewedByParticipantIds(Set<String> setViewedByParticipantIds) {
        m_setViewedByParticipantIds = setViewedByParticipantIds;
    }

}
