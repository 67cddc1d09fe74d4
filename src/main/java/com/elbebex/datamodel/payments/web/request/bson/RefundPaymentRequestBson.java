package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.RefundPaymentRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps RefundPaymentRequest to the order_id and admin_id strings in both directions.
 */
public class RefundPaymentRequestBson implements ICustomBsonSerializer{
    @Override
    public RefundPaymentRequest fromDocument(bc document){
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
    public bc toDocument(Object request){
        return toDocument((RefundPaymentRequest) request);
    }

    /**
     * Keys must match the ones fromDocument reads; a null request throws NullPointerException
     * here.
     */
    public bc toDocument(RefundPaymentRequest request){
        return new bc("order_id", request.getOrderId())
            .a("admin_id", request.getAdminId());
    }
}
