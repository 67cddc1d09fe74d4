/*
 * Carries a notification about a message in a conversation: the conversation id, its topic and
 * topic id, and the participant who sent it. Title, content, creation time and domain go to
 * AbstractNotificationEvent. Each shorter constructor delegates to the next longer one, so every
 * path ends in the eight-argument constructor. An omitted title or content becomes null, and an
 * omitted time and domain become the current time and Domain.getPrimaryDomain(). The fields are
 * final and set once, and getEventName reports the constant NAME.
 */
package com.elbebex.datamodel.payments.event.notification;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;

import java.util.Date;
import java.util.EnumSet;

public class ConversationMessageNotificationEvent extends AbstractNotificationEvent {

    public static final String NAME = "ConversationMessage";

    private final String m_sConversationId;
    private final ConversationTopic m_topic;
    private final String m_sTopicId;
    private final String m_sSenderParticipantId;

    public ConversationMessageNotificationEvent() {
        // The six nulls select the six-argument constructor, which still stamps the current time
        // and the primary domain, so even an empty event has a creation time and domain.
        this(null, null, null, null, null, null);
    }

    public ConversationMessageNotificationEvent(String sConversationId, ConversationTopic topic,
                                                String sTopicId, String sSenderParticipantId) {
        this(sConversationId, topic, sTopicId, sSenderParticipantId, null, null);
    }

    public ConversationMessageNotificationEvent(String sConversationId, ConversationTopic topic,
                                                String sTopicId, String sSenderParticipantId,String sTitle, String sContent) {
        // The Date is taken here, so the creation time records when this object was built.
        this(sConversationId, topic, sTopicId, sSenderParticipantId, sTitle,
                sContent, new Date(), Domain.getPrimaryDomain());
    }

    public ConversationMessageNotificationEvent(String sConversationId,
                                                ConversationTopic topic, String sTopicId, String sSenderParticipantId, String sTitle,
                                                String sContent, Date dateCreated, Domain domain) {
        super(sTitle,sContent,dateCreated,domain);
        m_sConversationId = sConversationId;
        m_topic = topic;
        m_sTopicId = sTopicId;
        m_sSenderParticipantId = sSenderParticipantId;
    }

    @Override
    public EnumSet getAlertMechanisms() {
        // Returns a new set holding every AlertMechanism constant, so a constant added to that
        // enum is included here without any change.
        return EnumSet.allOf(AlertMechanism.class);
    }


    public String getConversationId() {
        return m_sConversationId;
    }

    @Override
    public String getEventName() {
        return NAME;
    }

    public String getSenderParticipantId() {
        return m_sSenderParticipantId;
    }

    public ConversationTopic getTopic() {
        return m_topic;
    }

    public String getTopicId() {
        return m_sTopicId;
    }
}
