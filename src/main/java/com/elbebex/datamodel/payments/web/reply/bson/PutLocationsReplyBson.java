package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.reply.PutLocationsReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutLocationsReplyBson implements ICustomBsonSerializer<PutLocationsReply> {

    @Override
    public PutLocationsReply fromDocument(bc doc) {
        return new PutLocationsReply(BsonUtils.getList(doc, "locations", Location.class));
    }
    
    @Override
    public Class getSupportedClass() {
        return PutLocationsReply.class;
    }

    @Override
    public bc toDocument(PutLocationsReply putLocationsReply) {
        return new bc("locations", BsonUtils.toDocumentList(putLocationsReply.getLocations()));
    }
}
