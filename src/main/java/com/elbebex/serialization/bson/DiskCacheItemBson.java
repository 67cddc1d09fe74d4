/*
 * Maps a DiskCacheItem to a Document holding its name, its size and its loaded time in epoch
 * milliseconds, and maps such a Document back.
 */
package com.elbebex.serialization.bson;

import org.bson.Document;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.cache.DiskCacheItem;

public class DiskCacheItemBson implements ICustomBsonSerializer {

    @Override
    public DiskCacheItem fromDocument(Document document) {
        // Missing fields read as a null name, a size of 0 and a null date.
        return new DiskCacheItem(BsonUtils.getString(document, "name"),
                BsonUtils.getLong(document, "size"),
                BsonUtils.getDate(document, "loaded"));
    }

    @Override
    public Class getSupportedClass() {
        return DiskCacheItem.class;
    }

    /**
     * A null loaded Date is written as Long.MIN_VALUE, which getDate's default marker turns back
     * into null when read.
     */
    public Document toDocument(DiskCacheItem object) {
        return new Document("name", object.getName())
                .append("size", object.getSize())
                .append("loaded", BsonUtils.toLong(object.getLoaded()));
    }

    @Override
    public Document toDocument(Object object) {
        return toDocument((DiskCacheItem) object);
    }
}
