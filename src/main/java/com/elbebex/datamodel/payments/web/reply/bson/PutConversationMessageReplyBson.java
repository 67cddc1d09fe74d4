/*
 * Serializes a PutConversationMessageReply as a Document holding message_id and a dt_sent time,
 * and rebuilds it through the reply's two-argument constructor.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PutConversationMessageReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutConversationMessageReplyBson implements ICustomBsonSerializer<PutConversationMessageReply> {

    @Override
    public PutConversationMessageReply fromDocument(Document doc) {
        return new PutConversationMessageReply(BsonUtils.getString(doc, "message_id"),
                                               BsonUtils.getDate(doc, "dt_sent"));
    }
    
    @Override
    public Class getSupportedClass() {
        return PutConversationMessageReply.class;
    }

    @Override
    public Document toDocument(PutConversationMessageReply putOrderMessageReply) {
        // The sent time is stored as the value BsonUtils.toLong produces and read back with
        // BsonUtils.getDate. These two helpers must agree on that encoding for the time to survive
        // a round trip.
        return new Document("message_id",    putOrderMessageReply.getMessageId())
                   .append("dt_sent",       BsonUtils.toLong(putOrderMessageReply.getSentTime()));
    }
}
