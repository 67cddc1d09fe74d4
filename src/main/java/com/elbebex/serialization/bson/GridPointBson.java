/*
 * Maps a GridPoint to a Document with "latitude" and "longitude" entries, and maps such a Document
 * back.
 */
package com.elbebex.serialization.bson;

import org.bson.Document;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.util.grid.GridPoint;

public class GridPointBson implements ICustomBsonSerializer {

    @Override
    public GridPoint fromDocument(Document document) {
        // Both coordinates are read through getInteger, so a missing field reads as 0 and a stored
        // double is truncated toward zero.
        return new GridPoint
                (BsonUtils.getInteger(document, "latitude"),
                        BsonUtils.getInteger(document, "longitude"));
    }

    @Override
    public Class getSupportedClass() {
        return GridPoint.class;
    }

    public Document toDocument(GridPoint object) {
        return new Document("latitude", object.getLatitude())
                .append("longitude", object.getLongitude());
    }

    @Override
    public Document toDocument(Object object) {
        return toDocument((GridPoint) object);
    }
}
