/*
 * Converts a SearchOrdersReply's list of DBOrder objects to and from a Document with one orders
 * array of sub-documents.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.DBOrder;
import com.elbebex.datamodel.payments.web.reply.SearchOrdersReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SearchOrdersReplyBson implements ICustomBsonSerializer<SearchOrdersReply> {

    @Override
    public SearchOrdersReply fromDocument(Document doc) {
        // Each array element is rebuilt as a DBOrder through BsonUtils.getList.
        return new SearchOrdersReply(BsonUtils.getList(doc, "orders", DBOrder.class));
    }
    
    @Override
    public Class getSupportedClass() {
        return SearchOrdersReply.class;
    }

    @Override
    public Document toDocument(SearchOrdersReply searchOrdersReply) {
        // The orders key and array shape must match fromDocument for the list to read back.
        return new Document("orders",  BsonUtils.toDocumentList(searchOrdersReply.getOrders()));
    }
}
