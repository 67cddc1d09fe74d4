package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.PutCustomerReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerReplyBson implements ICustomBsonSerializer<PutCustomerReply> {

    @Override
    public PutCustomerReply fromDocument(bc doc) {
        return new PutCustomerReply(BsonUtils.getString(doc, "customer_id"));
    }

    @Override
    public Class getSupportedClass() {
        return PutCustomerReply.class;
    }

    @Override
    public bc toDocument(PutCustomerReply putCustomerReply) {
        return new bc("customer_id",       putCustomerReply.getCustomerId());
    }
}
