package com.elbebex.serialization.bson;

import a.b.bc;

import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.util.grid.GridPoint;

public class GridPointBson implements ICustomBsonSerializer {

    @Override
    public GridPoint fromDocument(bc document) {
        // Coordinates are read through getInteger, so missing values become 0 and stored longs or
        // doubles are narrowed to int.
        return new GridPoint
                (BsonUtils.getInteger(document, "latitude"),
                        BsonUtils.getInteger(document, "longitude"));
    }

    @Override
    public Class getSupportedClass() {
        return GridPoint.class;
    }

    public bc toDocument(GridPoint object) {
        return new bc("latitude", object.getLatitude())
                .a("longitude", object.getLongitude());
    }

    @Override
    public bc toDocument(Object object) {
        return toDocument((GridPoint) object);
    }
}
