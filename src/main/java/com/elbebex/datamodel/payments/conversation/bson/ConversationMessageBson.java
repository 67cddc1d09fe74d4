/*
 * Converts a ConversationMessage to and from a BSON Document, using _id for the message id and
 * snake_case names for the other fields. The received-by and viewed-by id sets are written as
 * collections and rebuilt as TreeSets when read. The send time goes through BsonUtils.toLong on
 * write and getDate on read.
 */
package com.elbebex.datamodel.payments.conversation.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.TreeSet;

public class ConversationMessageBson implements ICustomBsonSerializer {

    @Override
    public ConversationMessage fromDocument(Document doc) {
        ConversationMessage m = new ConversationMessage();
        m.setId(BsonUtils.getId(doc));
        m.setConversationId(BsonUtils.getString(doc, "conversation_id"));
        m.setSenderParticipantId(BsonUtils.getString(doc, "sender_participant_id"));
        m.setMessage(BsonUtils.getString(doc, "message"));
        m.setSentTime(BsonUtils.getDate(doc, "sent_time"));
        // Copying the stored lists into new TreeSets gives the message sorted sets without
        // duplicates, whatever order or repeats the stored array had.
        m.setReceivedByParticipantIds(new TreeSet<>(BsonUtils.getList(doc, "received_by_participant_ids", String.class)));
        m.setViewedByParticipantIds(new TreeSet<>(BsonUtils.getList(doc, "viewed_by_participant_ids", String.class)));
        return m;
    }

    @Override
    public Class getSupportedClass() {
        return ConversationMessage.class;
    }

    public Document toDocument(ConversationMessage m) {
        Document doc = new Document("_id", m.getId());
        doc.put("conversation_id", m.getConversationId());
        doc.put("sender_participant_id", m.getSenderParticipantId());
        doc.put("message", m.getMessage());
        doc.put("sent_time", BsonUtils.toLong(m.getSentTime()));
        // Both getters create an empty set on demand, so these fields are never null at this
        // point. Each set goes through CollectionUtils.copy before it is placed in the document.
        doc.put("received_by_participant_ids", CollectionUtils.copy(m.getReceivedByParticipantIds()));
        doc.put("viewed_by_participant_ids", CollectionUtils.copy(m.getViewedByParticipantIds()));
        return doc;
    }

    @Override
    public Document toDocument(Object o) {
        // Uses an unchecked cast, so any object other than a ConversationMessage throws
        // ClassCastException.
        return toDocument((ConversationMessage)o);
    }

}
