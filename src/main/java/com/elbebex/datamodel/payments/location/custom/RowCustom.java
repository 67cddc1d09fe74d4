/*
 * Serializes a Row with exactly the shared location layout and no extra fields, so its bytes
 * differ from a plain Location only in the type byte that LocationCustom writes.
 */
package com.elbebex.datamodel.payments.location.custom;

import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.serialization.AbstractCustomSerializer;

import java.io.ByteArrayOutputStream;

public class RowCustom extends AbstractCustomSerializer {
    public Class getSupportedClass() {
        return Row.class;
    }

    public byte[] toByteArray(Row location) {
        try {
            if (location == null) { return new byte[0]; }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            LocationCustom.toByteArray(stream, location);

            return stream.toByteArray();
        } catch(Exception e) { e.printStackTrace(); }
        return new byte[0];
    }

    public byte[] toByteArray(Object obj) {
        return toByteArray((Row) obj);
    }

    public Row fromByteArray(byte[] bytes, int offset, int size) {
        // The offset returned by populateLocation is dropped because nothing follows the shared
        // fields.
        Row location = new Row();
        LocationCustom.populateLocation(location, bytes, offset);
        return location;
    }
}
