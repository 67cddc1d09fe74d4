/*
 * Maps a SendOrderToOrderFulfillmentDeviceRequest to and from a flat BSON Document with a string
 * "order_id" and two integers, "bluetooth_id" and "rssi". Both directions use the same key names.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SendOrderToOrderFulfillmentDeviceRequestBson implements ICustomBsonSerializer{
    @Override
    public SendOrderToOrderFulfillmentDeviceRequest fromDocument(Document document){
        // Both integer fields are read with BsonUtils.getInteger. Because they share a type,
        // swapping their order against the request constructor would still compile, so keep this
        // order in step with that constructor.
        return new SendOrderToOrderFulfillmentDeviceRequest(
            BsonUtils.getString(document, "order_id"),
            BsonUtils.getInteger(document, "bluetooth_id"),
            BsonUtils.getInteger(document, "rssi")
        );
    }

    @Override
    public Class getSupportedClass(){
        return SendOrderToOrderFulfillmentDeviceRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((SendOrderToOrderFulfillmentDeviceRequest) request);
    }

    public Document toDocument(SendOrderToOrderFulfillmentDeviceRequest request){
        return new Document("order_id", request.getOrderId())
            .append("bluetooth_id", request.getBluetoothId())
            .append("rssi", request.getRSSI());
    }
}
