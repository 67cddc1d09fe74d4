/*
 * Writes and reads the binary layout shared by every location kind: a type byte, then id, site id,
 * name, an 8-byte grid point, third party id, parent id, bottom and top heights and a beacon list.
 * The static toByteArray and populateLocation are the paired writer and reader, and the subtype
 * serializers call them before handling their own trailing fields, so field order must match on
 * both sides. fromByteArray reads the type byte and hands the four subtypes to CustomSerializer
 * with their class, building a plain Location for any other type.
 */
package com.elbebex.datamodel.payments.location.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.AbstractCustomSerializer;
import com.elbebex.serialization.CustomSerializer;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class LocationCustom extends AbstractCustomSerializer {
    public Class getSupportedClass() {
        return Location.class;
    }

    // Reads the shared location fields after the type byte and returns the offset just past them
    public static int populateLocation(Location location, byte[] bytes, int offset) {
        // The index starts one past offset to skip the type byte that toByteArray writes first, so
        // for offset 10 the id string begins at byte 11. readString moves this shared index past
        // each string, while fixed-width numbers are skipped by hand.
        MutableInt index = new MutableInt(offset + 1);

        // _id
        String sId = readString(bytes, index);
        location.setId(sId);

        // site_id
        String sSiteId = readString(bytes, index);
        location.setSiteId(sSiteId);

        // name
        String sName = readString(bytes, index);
        location.setName(sName);

        // gridpoint
        location.setGridPoint(new GridPoint(NullSafeUtils.toInteger(bytes, index.intValue()),
                                            NullSafeUtils.toInteger(bytes, index.intValue() + 4)
                                            ));
        // Latitude and longitude are read as two 4-byte ints at index and index + 4, so the index
        // moves by 8 for both together.
        index.add(8);

        // third party id
        String sThirdPartyId = readString(bytes, index);
        location.setThirdPartyId(sThirdPartyId);

        // parent id
        String sParentId = readString(bytes, index);
        location.setParentId(sParentId);

        // bottom_z
        double dBottomZ = NullSafeUtils.toDouble(bytes, index.intValue());
        location.setBottomZ(dBottomZ);
        index.add(8);

        // top_z
        double dTopZ = NullSafeUtils.toDouble(bytes, index.intValue());
        location.setTopZ(dTopZ);
        index.add(8);

        // beacons
        location.setBeacons(CustomSerializer.deserializeList(bytes, index, Beacon.class));

        // Callers use the returned offset to read any fields stored after the shared ones.
        return index.intValue();
    }

    public static void toByteArray(ByteArrayOutputStream stream, Location location) throws IOException {
        // A missing type is written as 0, and whatever byte is written here is what fromByteArray
        // later dispatches on.
        if (location.getType() == null) { stream.write(0); } else { stream.write(location.getType().type); }

        // _id
        writeString(stream, location.getId());

        // site_id
        writeString(stream, location.getSiteId());

        // name
        writeString(stream, location.getName());

        // gridpoint
        if (location.getGridPoint() == null) { stream.write(new byte[] {0,0,0,0,0,0,0,0}); }
        else {
            // Each coordinate is written as the 4 bytes populateLocation reads back; the null
            // branch writes the same 8 bytes as zeros so later fields keep their offsets.
            stream.write(NullSafeUtils.toByteArray(location.getGridPoint().getLatitude()));
            stream.write(NullSafeUtils.toByteArray(location.getGridPoint().getLongitude()));
        }

        // third party id
        writeString(stream, location.getThirdPartyId());

        // parent id
        writeString(stream, location.getParentId());

        // bottom_z
        stream.write((NullSafeUtils.toByteArray(location.getBottomZ())));

        // top_z
        stream.write(NullSafeUtils.toByteArray(location.getTopZ()));

        // beacons
        stream.write(CustomSerializer.serializeList(location.getBeacons()));

    }

    public byte[] toByteArray(Location location) {
        try {
            // Null input and any exception during writing both give an empty array; the exception
            // is only printed.
            if (location == null) { return new byte[0]; }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            LocationCustom.toByteArray(stream, location);
            return stream.toByteArray();
        } catch(Exception e) { e.printStackTrace(); }
        return new byte[0];
    }

    public byte[] toByteArray(Object obj) {
        return toByteArray((Location) obj);
    }

    public Location fromByteArray(byte[] bytes, int offset, int size) {
        // Only the byte at offset is read here; subtype readers receive the same offset and skip
        // that byte themselves.
        Location.LocationType type = Location.LocationType.fromByte(bytes[offset]);
        Location location;
        if (type == Location.LocationType.ORDER_FULFILLMENT_LOCATION){
            location = (Location) CustomSerializer.deserialize(bytes, offset, OrderFulfillmentLocation.class);
        } else if (type == Location.LocationType.SECTION){
            location = (Location) CustomSerializer.deserialize(bytes, offset, Section.class);
        } else if (type == Location.LocationType.ROW){
            location = (Location) CustomSerializer.deserialize(bytes, offset, Row.class);
        } else if (type == Location.LocationType.SEAT){
            location = (Location) CustomSerializer.deserialize(bytes, offset, Seat.class);
        } else {
            // Any other type is read as a plain Location holding just the shared fields.
            location = new Location();
            populateLocation(location, bytes, offset);
        }
        return location;
    }
}
