package com.elbebex.serialization.bson;

import org.bson.Document;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.cache.DiskCacheIndex;
import com.elbebex.serialization.cache.DiskCacheItem;

import java.util.List;

public class DiskCacheIndexBson implements ICustomBsonSerializer {

    @Override
    public DiskCacheIndex fromDocument(Document document) {

        // A missing max_size reads as 0.
        DiskCacheIndex result = new DiskCacheIndex(BsonUtils.getLong(document, "max_size"));

        List<DiskCacheItem> itemList = BsonUtils.getList(document, "items", DiskCacheItem.class);

        for (DiskCacheItem item : itemList) {
            result.put(item.getName(), item);
        }

        return result;
    }

    @Override
    public Class getSupportedClass() {
        return DiskCacheIndex.class;
    }

    public Document toDocument(DiskCacheIndex object) {
        return new Document("items", BsonUtils.toDocumentList(object.values()))
                .append("max_size", object.getMaxBytes());
    }

    @Override
    public Document toDocument(Object object) {
        return toDocument((DiskCacheIndex) object);
    }
}
