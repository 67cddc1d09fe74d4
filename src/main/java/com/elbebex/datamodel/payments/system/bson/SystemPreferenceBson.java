/*
 * Converts SystemPreference objects to and from BSON documents. The preference name is stored
 * under the "_id" key, so it serves as the document's primary key, and the value is stored under
 * "value". fromDocument reads both keys back into the two-argument constructor.
 */
package com.elbebex.datamodel.payments.system.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.system.SystemPreference;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SystemPreferenceBson implements ICustomBsonSerializer {

    public SystemPreference fromDocument(Document document) {
        return new SystemPreference(
                BsonUtils.getString(document, "_id"),
                BsonUtils.getString(document, "value")
        );
    }

    public Class getSupportedClass() {
        return SystemPreference.class;
    }

    public Document toDocument(SystemPreference systemPreference) {
        return new Document("_id", systemPreference.getName())
                .append("value", systemPreference.getValue());
    }

    /**
     * Untyped entry point; any argument that is not a SystemPreference fails the cast with
     * ClassCastException.
     */
    public Document toDocument(Object obj) {
        return toDocument((SystemPreference) obj);
    }
}
