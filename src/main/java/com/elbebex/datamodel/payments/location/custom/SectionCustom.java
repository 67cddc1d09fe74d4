/*
 * Serializes a Section using only the shared location layout, with no fields of its own; the type
 * byte written by LocationCustom is what tells it apart from a Row or a plain Location when read
 * back.
 */
package com.elbebex.datamodel.payments.location.custom;

import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.serialization.AbstractCustomSerializer;

import java.io.ByteArrayOutputStream;

public class SectionCustom extends AbstractCustomSerializer {
    public Class getSupportedClass() {
        return Section.class;
    }

    public byte[] toByteArray(Section location) {
        try {
            // A null section gives an empty array, as does any exception, which is only printed.
            if (location == null) { return new byte[0]; }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            LocationCustom.toByteArray(stream, location);
            return stream.toByteArray();
        } catch(Exception e) { e.printStackTrace(); }
        return new byte[0];
    }

    public byte[] toByteArray(Object obj) {
        return toByteArray((Section) obj);
    }

    public Section fromByteArray(byte[] bytes, int offset, int size) {
        Section location = new Section();
        LocationCustom.populateLocation(location, bytes, offset);
        return location;
    }
}
