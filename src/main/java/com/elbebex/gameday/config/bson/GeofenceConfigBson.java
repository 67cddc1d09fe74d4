/*
 * Converts GeofenceConfig to and from a BSON Document, with the creation time under
 * "last_created_time" and the grid points as a document list under "geofences".
 */
package com.elbebex.gameday.config.bson;

import org.bson.Document;

import com.elbebex.gameday.config.GeofenceConfig;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.TreeSet;

public class GeofenceConfigBson implements ICustomBsonSerializer
{
    @Override
    public GeofenceConfig fromDocument(Document doc) {
        GeofenceConfig geoCfg = new GeofenceConfig();
        geoCfg.setLastCreated(BsonUtils.getDate(doc, "last_created_time"));
        // Copying into a TreeSet keeps the points sorted and drops any that compare equal.
        geoCfg.setGridPoints(new TreeSet<>(BsonUtils.<GridPoint>getList(doc, "geofences", GridPoint.class)));
        return (geoCfg);
    }

    @Override
    public Class getSupportedClass() { return (GeofenceConfig.class); }

    public Document toDocument(GeofenceConfig geoCfg) {
        // The date goes through BsonUtils.toLong, so it is stored as a long rather than as a BSON
        // date.
        Document bsonDoc = new Document("last_created_time", BsonUtils.toLong(geoCfg.getLastCreated()));
        bsonDoc.put("geofences", BsonUtils.toDocumentList(geoCfg.getGridPoints()));
        return (bsonDoc);
    }

    @Override
    public Document toDocument(Object oGeofenceConfig) {
        GeofenceConfig geoCfg = (GeofenceConfig)oGeofenceConfig;
        return (toDocument(geoCfg));
    }
}
