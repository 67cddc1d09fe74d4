/*
 * Maps a RefundPaymentRequest to and from a flat BSON Document with two string keys, "order_id"
 * and "admin_id", using the same names in both directions.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.RefundPaymentRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class RefundPaymentRequestBson implements ICustomBsonSerializer{
    @Override
    public RefundPaymentRequest fromDocument(Document document){
        // Both arguments are strings, so their order here must follow the RefundPaymentRequest
        // constructor; a swap compiles but mixes up the ids.
        return new RefundPaymentRequest(
            BsonUtils.getString(document, "order_id"),
            BsonUtils.getString(document, "admin_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return RefundPaymentRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((RefundPaymentRequest) request);
    }

    public Document toDocument(RefundPaymentRequest request){
        return new Document("order_id", request.getOrderId())
            .append("admin_id", request.getAdminId());
    }
}
