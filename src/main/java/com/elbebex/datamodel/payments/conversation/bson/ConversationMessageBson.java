package com.elbebex.datamodel.payments.conversation.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.TreeSet;

public class ConversationMessageBson implements ICustomBsonSerializer {

    @Override
    public ConversationMessage fromDocument(bc doc) {
        ConversationMessage m = new ConversationMessage();
        m.setId(BsonUtils.getId(doc));
        m.setConversationId(BsonUtils.getString(doc, "conversation_id"));
        m.setSenderParticipantId(BsonUtils.getString(doc, "sender_participant_id"));
        m.setMessage(BsonUtils.getString(doc, "message"));
        m.setSentTime(BsonUtils.getDate(doc, "sent_time"));
        // Wrapping the list in a TreeSet restores the sorted, duplicate-free form the getters
        // create. Repeated ids in a stored list collapse to one.
        m.setReceivedByParticipantIds(new TreeSet<>(BsonUtils.getList(doc, "received_by_participant_ids", String.class)));
        m.setViewedByParticipantIds(new TreeSet<>(BsonUtils.getList(doc, "viewed_by_participant_ids", String.class)));
        return m;
    }

    @Override
    public Class getSupportedClass() {
        return ConversationMessage.class;
    }

    public bc toDocument(ConversationMessage m) {
        bc doc = new bc("_id", m.getId());
        doc.b("conversation_id", m.getConversationId());
        doc.b("sender_participant_id", m.getSenderParticipantId());
        doc.b("message", m.getMessage());
        // Stored as a long to match getDate in fromDocument.
        doc.b("sent_time", BsonUtils.toLong(m.getSentTime()));
        // Calling the getters here creates empty sets on a message that has none. Both fields are
        // therefore always written, possibly empty.
        doc.b("received_by_participant_ids", CollectionUtils.copy(m.getReceivedByParticipantIds()));
        doc.b("viewed_by_participant_ids", CollectionUtils.copy(m.getViewedByParticipantIds()));
        return doc;
    }

    @Override
    public bc toDocument(Object o) {
        return toDocument((ConversationMessage)o);
    }

}
