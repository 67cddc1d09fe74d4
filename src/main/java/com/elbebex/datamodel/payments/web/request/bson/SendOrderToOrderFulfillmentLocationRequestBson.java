/*
 * Maps a SendOrderToOrderFulfillmentLocationRequest to and from a flat BSON Document with the
 * string keys "order_id" and "ofl_id" and the integer key "rssi".
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SendOrderToOrderFulfillmentLocationRequestBson implements ICustomBsonSerializer{
    @Override
    public SendOrderToOrderFulfillmentLocationRequest fromDocument(Document document){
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
    public Document toDocument(Object request){
        return toDocument((SendOrderToOrderFulfillmentLocationRequest) request);
    }

    public Document toDocument(SendOrderToOrderFulfillmentLocationRequest request){
        return new Document("order_id", request.getOrderId())
            .append("ofl_id", request.getOflId())
            .append("rssi", request.getRSSI());
    }
}
