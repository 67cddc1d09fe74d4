package com.elbebex.serialization.bson;

import a.b.bc;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.cache.DiskCacheItem;

public class DiskCacheItemBson implements ICustomBsonSerializer {

    @Override
    public DiskCacheItem fromDocument(bc document) {
        // loaded is written through toLong, so a null date is stored as Long.MIN_VALUE and getDate
        // turns it back into null. A missing size reads as 0.
        return new DiskCacheItem(BsonUtils.getString(document, "name"),
                BsonUtils.getLong(document, "size"),
                BsonUtils.getDate(document, "loaded"));
    }

    @Override
    public Class getSupportedClass() {
        return DiskCacheItem.class;
    }

    public bc toDocument(DiskCacheItem object) {
        return new bc("name", object.getName())
                .a("size", object.getSize())
                .a("loaded", BsonUtils.toLong(object.getLoaded()));
    }

    @Override
    public bc toDocument(Object object) {
        return toDocument((DiskCacheItem) object);
    }
}
