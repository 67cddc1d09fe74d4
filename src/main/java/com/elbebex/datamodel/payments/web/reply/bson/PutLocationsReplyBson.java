/*
 * Converts a PutLocationsReply, which holds a list of Location objects, to and from a Document
 * with one locations array.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.reply.PutLocationsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutLocationsReplyBson implements ICustomBsonSerializer<PutLocationsReply> {

    @Override
    public PutLocationsReply fromDocument(Document doc) {
        // BsonUtils.getList turns each array element back into a Location, the element type named
        // here.
        return new PutLocationsReply(BsonUtils.getList(doc, "locations", Location.class));
    }
    
    @Override
    public Class getSupportedClass() {
        return PutLocationsReply.class;
    }

    @Override
    public Document toDocument(PutLocationsReply putLocationsReply) {
        // Each Location becomes a sub-document in the array, and fromDocument relies on this shape
        // to read it back.
        return new Document("locations", BsonUtils.toDocumentList(putLocationsReply.getLocations()));
    }
}
