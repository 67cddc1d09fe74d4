package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.DBOrder;
import com.elbebex.datamodel.payments.web.reply.SearchOrdersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SearchOrdersReplyBson implements ICustomBsonSerializer<SearchOrdersReply> {

    @Override
    public SearchOrdersReply fromDocument(bc doc) {
        return new SearchOrdersReply(BsonUtils.getList(doc, "orders", DBOrder.class));
    }
    
    @Override
    public Class getSupportedClass() {
        return SearchOrdersReply.class;
    }

    @Override
    public bc toDocument(SearchOrdersReply searchOrdersReply) {
        return new bc("orders",  BsonUtils.toDocumentList(searchOrdersReply.getOrders()));
    }
}
