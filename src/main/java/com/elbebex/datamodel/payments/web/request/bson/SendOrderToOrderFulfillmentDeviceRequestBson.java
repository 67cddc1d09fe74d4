package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.SendOrderToOrderFulfillmentDeviceRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps SendOrderToOrderFulfillmentDeviceRequest to order_id plus the integer values bluetooth_id
 * and rssi.
 */
public class SendOrderToOrderFulfillmentDeviceRequestBson implements ICustomBsonSerializer{
    @Override
    public SendOrderToOrderFulfillmentDeviceRequest fromDocument(bc document){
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
    public bc toDocument(Object request){
        return toDocument((SendOrderToOrderFulfillmentDeviceRequest) request);
    }

    /**
     * Keys must match fromDocument, which reads bluetooth_id and rssi with getInteger, so both
     * must stay integer-compatible.
     */
    public bc toDocument(SendOrderToOrderFulfillmentDeviceRequest request){
        return new bc("order_id", request.getOrderId())
            .a("bluetooth_id", request.getBluetoothId())
            .a("rssi", request.getRSSI());
    }
}
