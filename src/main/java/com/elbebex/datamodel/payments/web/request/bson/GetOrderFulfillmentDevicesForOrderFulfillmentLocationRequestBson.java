package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * {@link GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest} bson serializer.
 * 
 */
public class GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Objects of any other type fail here with ClassCastException.
        return toDocument((GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest.class;
    }

    @Override
    public GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest constructed =
                new GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest(BsonUtils.getString(
                        doc, "order_fulfillment_location_id"));

        return constructed;
    }
    
    public Document toDocument(GetOrderFulfillmentDevicesForOrderFulfillmentLocationRequest input) {
        return new Document(
                "order_fulfillment_location_id",
                input.getOrderFulfillmentLocationId());
    }
}
