/*
 * Wraps a PutCustomerReply's single customer id in a Document under customer_id and rebuilds the
 * reply from that key.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PutCustomerReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerReplyBson implements ICustomBsonSerializer<PutCustomerReply> {

    @Override
    public PutCustomerReply fromDocument(Document doc) {
        return new PutCustomerReply(BsonUtils.getString(doc, "customer_id"));
    }

    @Override
    public Class getSupportedClass() {
        return PutCustomerReply.class;
    }

    @Override
    public Document toDocument(PutCustomerReply putCustomerReply) {
        // The document holds this one key only, which fromDocument reads back.
        return new Document("customer_id",       putCustomerReply.getCustomerId());
    }
}
