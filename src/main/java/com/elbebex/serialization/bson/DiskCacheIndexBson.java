package com.elbebex.serialization.bson;

import a.b.bc;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.cache.DiskCacheIndex;
import com.elbebex.serialization.cache.DiskCacheItem;

import java.util.List;

public class DiskCacheIndexBson implements ICustomBsonSerializer {

    @Override
    public DiskCacheIndex fromDocument(bc document) {

        // A missing max_size reads as 0. Each item is put under its own name.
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

    public bc toDocument(DiskCacheIndex object) {
        return new bc("items", BsonUtils.toDocumentList(object.values()))
                .a("max_size", object.getMaxBytes());
    }

    @Override
    public bc toDocument(Object object) {
        return toDocument((DiskCacheIndex) object);
    }
}
