/*
 * Converts SiteFloor to and from a BSON Document, storing the id under _id and the other three
 * fields under site_id, name and index. fromDocument reads back the same keys, so renaming a key
 * on one side breaks round trips.
 */
package com.elbebex.datamodel.payments.location.config.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.config.SiteFloor;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SiteFloorBson implements ICustomBsonSerializer {
    public Class getSupportedClass() {
        return SiteFloor.class;
    }

    public SiteFloor fromDocument(Document doc) {
        return new SiteFloor(BsonUtils.getId(doc),
                             BsonUtils.getString(doc, "site_id"),
                             BsonUtils.getString(doc, "name"),
                             BsonUtils.getInteger(doc, "index"));
    }

    public Document toDocument(SiteFloor obj) {
        Document doc = new Document();
        doc.put("_id", obj.getId());
        doc.put("site_id", obj.getSiteId());
        doc.put("name", obj.getName());
        doc.put("index", obj.getIndex());
        return doc;
    }

    /**
     * Lets callers holding an untyped object reach the typed overload; anything other than a
     * SiteFloor fails the cast.
     */
    public Document toDocument(Object obj) {
        return toDocument((SiteFloor) obj);
    }
}
