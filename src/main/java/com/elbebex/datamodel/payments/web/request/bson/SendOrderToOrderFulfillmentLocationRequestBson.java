package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps SendOrderToOrderFulfillmentLocationRequest to the order_id and ofl_id strings and the
 * integer rssi.
 */
public class SendOrderToOrderFulfillmentLocationRequestBson implements ICustomBsonSerializer{
    @Override
    public SendOrderToOrderFulfillmentLocationRequest fromDocument(bc document){
        return new SendOrderToOrderFulfillmentLocationRequest(
            BsonUtils.getString(document, "order_id"),
            BsonUtils.getString(document, "ofl_id"),
            BsonUtils.getInteger(document, "rssi")
        );
    }

    @Override
    public Class getSupportedClass(){
        return SendOrderToOrderFulfillmentLocationRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((SendOrderToOrderFulfillmentLocationRequest) request);
    }

    /**
     * Keys must match fromDocument, which reads rssi with getInteger; a null request throws
     * NullPointerException here.
     */
    public bc toDocument(SendOrderToOrderFulfillmentLocationRequest request){
        return new bc("order_id", request.getOrderId())
            .a("ofl_id", request.getOflId())
            .a("rssi", request.getRSSI());
    }
}
