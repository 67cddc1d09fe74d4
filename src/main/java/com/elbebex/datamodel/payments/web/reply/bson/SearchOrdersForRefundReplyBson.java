/*
 * Converts a SearchOrdersForRefundReply, which carries a list of DBOrder and a list of Payment, to
 * and from a Document with two arrays, orders and payments. Each array element is a sub-document
 * for one object.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.DBOrder;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.web.reply.SearchOrdersForRefundReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SearchOrdersForRefundReplyBson implements ICustomBsonSerializer<SearchOrdersForRefundReply> {

    @Override
    public SearchOrdersForRefundReply fromDocument(Document doc) {
        // The two lists are read separately, each with its own element class, and passed to the
        // constructor in orders-then-payments order.
        return new SearchOrdersForRefundReply(BsonUtils.getList(doc, "orders", DBOrder.class), BsonUtils.getList(doc, "payments", Payment.class));
    }
    
    @Override
    public Class getSupportedClass() {
        return SearchOrdersForRefundReply.class;
    }

    @Override
    public Document toDocument(SearchOrdersForRefundReply searchOrdersForRefundReply) {
        // Both lists are written as sub-document arrays under keys matching those fromDocument
        // reads. Nothing here ties an order to a payment by position.
        return new Document("orders",  BsonUtils.toDocumentList(searchOrdersForRefundReply.getOrders()))
                        .append("payments",  BsonUtils.toDocumentList(searchOrdersForRefundReply.getPayments()));
    }
}
