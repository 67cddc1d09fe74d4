package com.elbebex.datamodel.payments.location.config.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.config.SiteFloor;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SiteFloorBson implements ICustomBsonSerializer {
    public Class getSupportedClass() {
        return SiteFloor.class;
    }

    public SiteFloor fromDocument(bc doc) {
        return new SiteFloor(BsonUtils.getId(doc),
                             BsonUtils.getString(doc, "site_id"),
                             BsonUtils.getString(doc, "name"),
                             BsonUtils.getInteger(doc, "index"));
    }

    public bc toDocument(SiteFloor obj) {
        bc doc = new bc();
        doc.b("_id", obj.getId());
        doc.b("site_id", obj.getSiteId());
        doc.b("name", obj.getName());
        doc.b("index", obj.getIndex());
        return doc;
    }

    /**
     * Untyped entry point. Any object that is not a SiteFloor fails the cast.
     */
    public bc toDocument(Object obj) {
        return toDocument((SiteFloor) obj);
    }
}
