/*
 * Serializes a Seat as the shared location layout followed by its section and row strings;
 * fromByteArray reads the shared part through LocationCustom.populateLocation and then reads the
 * two strings from the offset it returns.
 */
package com.elbebex.datamodel.payments.location.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.serialization.AbstractCustomSerializer;

import java.io.ByteArrayOutputStream;

public class SeatCustom extends AbstractCustomSerializer {
    public Class getSupportedClass() {
        return Seat.class;
    }

    public byte[] toByteArray(Seat location) {
        try {
            if (location == null) { return new byte[0]; }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Section is written before row, and the reader depends on that order.
            LocationCustom.toByteArray(stream, location);

            // section
            writeString(stream, location.getSection());

            // row
            writeString(stream, location.getRow());

            return stream.toByteArray();
        } catch(Exception e) { e.printStackTrace(); }
        return new byte[0];
    }

    public byte[] toByteArray(Object obj) {
        return toByteArray((Seat) obj);
    }

    public Seat fromByteArray(byte[] bytes, int offset, int size) {
        Seat location = new Seat();
        // Starting from the returned offset lines the reader up with the first string written
        // after the shared fields.
        MutableInt index = new MutableInt(LocationCustom.populateLocation(location, bytes, offset));

        // section
        String sSection = readString(bytes, index);
        location.setSection(sSection);

        // row
        String sRow = readString(bytes, index);
        location.setRow(sRow);

        return location;
    }
}
