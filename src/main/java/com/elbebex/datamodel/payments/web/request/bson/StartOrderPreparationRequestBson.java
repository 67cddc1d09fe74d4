package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.request.StartOrderPreparationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps StartOrderPreparationRequest to order_id, order_fulfillment_device_id and
 * customer_arrived_time.
 */
public class StartOrderPreparationRequestBson implements ICustomBsonSerializer{
    @Override
    public StartOrderPreparationRequest fromDocument(bc document){
        return new StartOrderPreparationRequest(
            BsonUtils.getString(document, "order_id"),
            BsonUtils.getString(document, "order_fulfillment_device_id"),
            BsonUtils.getDate(document, "customer_arrived_time")
        );
    }

    @Override
    public Class getSupportedClass(){
        return StartOrderPreparationRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((StartOrderPreparationRequest) request);
    }

    public bc toDocument(StartOrderPreparationRequest request){
        bc document = new bc("order_id", request.getOrderId());
        document.b("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
        // The time is written via BsonUtils.toLong but read back with BsonUtils.getDate, so those
        // two helpers must stay paired for the value to round-trip.
        document.b("customer_arrived_time", BsonUtils.toLong(request.getCustomerArrivedTime()));
        return document;
    }
}
