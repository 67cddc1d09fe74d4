/*
 * Maps a StartOrderPreparationRequest to and from a flat BSON Document holding an order id, an
 * order fulfillment device id and a customer arrival time.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.StartOrderPreparationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class StartOrderPreparationRequestBson implements ICustomBsonSerializer{
    @Override
    public StartOrderPreparationRequest fromDocument(Document document){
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

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((StartOrderPreparationRequest) request);
    }

    public Document toDocument(StartOrderPreparationRequest request){
        Document document = new Document("order_id", request.getOrderId());
        document.put("order_fulfillment_device_id", request.getOrderFulfillmentDeviceId());
        // The arrival time is stored as the number BsonUtils.toLong returns and read back with
        // BsonUtils.getDate, so those two helpers must stay compatible for a document to
        // round-trip.
        document.put("customer_arrived_time", BsonUtils.toLong(request.getCustomerArrivedTime()));
        return document;
    }
}
