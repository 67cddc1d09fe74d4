package com.elbebex.datamodel.payments.system.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.system.SystemPreference;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializes a SystemPreference, storing its name under "_id" and its value under "value".
 */
public class SystemPreferenceBson implements ICustomBsonSerializer {

    public SystemPreference fromDocument(bc document) {
        return new SystemPreference(
                BsonUtils.getString(document, "_id"),
                BsonUtils.getString(document, "value")
        );
    }

    public Class getSupportedClass() {
        return SystemPreference.class;
    }

    public bc toDocument(SystemPreference systemPreference) {
        return new bc("_id", systemPreference.getName())
                .a("value", systemPreference.getValue());
    }

    /**
     * Casts to SystemPreference, so any other type throws ClassCastException.
     */
    public bc toDocument(Object obj) {
        return toDocument((SystemPreference) obj);
    }
}
