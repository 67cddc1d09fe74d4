/*
 * Serializes an order fulfillment location as the shared location layout followed by a pickup
 * location string, a 4-byte active order count and two 8-byte values for the last order received
 * and the last map change. fromByteArray reads the shared part through
 * LocationCustom.populateLocation and continues from the offset it returns, in the same order the
 * writer uses.
 */
package com.elbebex.datamodel.payments.location.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.serialization.AbstractCustomSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

import java.io.ByteArrayOutputStream;
import java.util.Date;

public class OrderFulfillmentLocationCustom extends AbstractCustomSerializer {
    public Class getSupportedClass() {
        return OrderFulfillmentLocation.class;
    }

    public byte[] toByteArray(OrderFulfillmentLocation location) {
        try {
            if (location == null) { return new byte[0]; }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            LocationCustom.toByteArray(stream, location);

            // pickup location
            writeString(stream, location.getPickupLocation());

            // current active order count
            stream.write(NullSafeUtils.toByteArray(location.getCurrentActiveOrderCount()));

            // last order received
            stream.write(NullSafeUtils.toByteArray(BsonUtils.toLong(location.getLastOrderReceived())));

            // map changed
            stream.write(NullSafeUtils.toByteArray(BsonUtils.toLong(location.getMapChanged())));

            return stream.toByteArray();
        } catch(Exception e) { e.printStackTrace(); }
        return new byte[0];
    }

    public byte[] toByteArray(Object obj) {
        return toByteArray((OrderFulfillmentLocation) obj);
    }

    public OrderFulfillmentLocation fromByteArray(byte[] bytes, int offset, int size) {
        OrderFulfillmentLocation location = new OrderFulfillmentLocation();
        MutableInt index = new MutableInt(LocationCustom.populateLocation(location, bytes, offset));

        String sPickupLocation = readString(bytes, index);
        location.setPickupLocation(sPickupLocation);

        // current active order count
        int iCurrentActiveOrderCount = NullSafeUtils.toInteger(bytes, index.intValue());
        location.setCurrentActiveOrderCount(iCurrentActiveOrderCount);
        // If the pickup string ends at i, the count occupies i to i + 3, the last order time i + 4
        // to i + 11 and the map change time i + 12 to i + 19.
        index.add(4);

        // last order received
        Date lastOrderReceivedDate = new Date(NullSafeUtils.toLong(bytes, index.intValue()));
        // The stored long is passed to the Date(long) constructor, which treats it as milliseconds
        // since the epoch.
        location.setLastOrderReceived(lastOrderReceivedDate);
        index.add(8);

        // map changed
        Date mapChanged = new Date(NullSafeUtils.toLong(bytes, index.intValue()));
        // The map change time is the last field, so the index is not advanced after it.
        location.setMapChanged(mapChanged);

        return location;
    }

}
