package com.elbebex.datamodel.payments.fulfillment.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.OrderState;
import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderFulfillmentDeviceBson implements ICustomBsonSerializer
{
    /**
     * Get the order fulfillment device from the document
     * @param doc Document
     * @return Order fulfillment device
     */
    @Override
    public OrderFulfillmentDevice fromDocument(Document doc) {
        
        OrderFulfillmentDevice orderFulfillmentDevice = new OrderFulfillmentDevice();
        
        orderFulfillmentDevice.setId(BsonUtils.getId(doc));
        orderFulfillmentDevice.setSiteId(BsonUtils.getString(doc, "site_id"));
        orderFulfillmentDevice.setName(BsonUtils.getString(doc, "name"));
        orderFulfillmentDevice.setOrderFulfillmentLocationId(BsonUtils.getString(doc, "order_fulfillment_location_id"));
        orderFulfillmentDevice.setBeacon((Beacon) BsonUtils.getDocument(doc, "beacon", Beacon.class));
        orderFulfillmentDevice.setStateFilters(BsonUtils.getEnumSet(doc, "state_filters", OrderState.class));
        
        return orderFulfillmentDevice;
    }

    @Override
    public Class getSupportedClass() {
        return OrderFulfillmentDevice.class;
    }

    /**
     * Converts a order fulfillment device to a bson document.
     * @param orderFulfillmentDevice Order fulfillment device
     * @return Document
     */
    public Document toDocument(OrderFulfillmentDevice orderFulfillmentDevice) {

        // Passing "_id" to the constructor makes the id the first key, and BsonUtils.getId reads
        // it back in fromDocument.
        Document doc = new Document("_id", orderFulfillmentDevice.getId());

        doc.put("site_id", orderFulfillmentDevice.getSiteId());
        doc.put("name", orderFulfillmentDevice.getName());
        doc.put("order_fulfillment_location_id", orderFulfillmentDevice.getOrderFulfillmentLocationId());        
        doc.put("beacon", BsonSerializer.toDocument(orderFulfillmentDevice.getBeacon()));
        doc.put("state_filters", BsonUtils.toEnumArray(orderFulfillmentDevice.getStateFilters()));
        
        return doc;
    }

    /**
     * Converts a order fulfillment device object to a bson document.
     * @param object OrderFulfillmentDevice
     * @return Document
     */
    @Override
    public Document toDocument(Object object) {

        // A non-device object throws ClassCastException here, and a null one fails at getId, so
        // callers must pass a device.
        return toDocument((OrderFulfillmentDevice) object);
    }
}
