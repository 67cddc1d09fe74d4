/*
 * Stores a PutGroupReply's only value, the group id, under group_id and restores it through the
 * reply's one-argument constructor.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PutGroupReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutGroupReplyBson implements ICustomBsonSerializer<PutGroupReply> {

    @Override
    public PutGroupReply fromDocument(Document doc) {
        return new PutGroupReply(BsonUtils.getString(doc, "group_id"));
    }
    
    @Override
    public Class getSupportedClass() {
        return PutGroupReply.class;
    }

    @Override
    public Document toDocument(PutGroupReply putGroupReply) {
        // This one key is the whole document, matching what fromDocument reads.
        return new Document("group_id", putGroupReply.getGroupId());
    }
}
