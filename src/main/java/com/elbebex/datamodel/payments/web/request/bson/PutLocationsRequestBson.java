package com.elbebex.datamodel.payments.web.request.bson;

import java.util.List;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.request.PutLocationsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutLocationsRequestBson implements ICustomBsonSerializer{
    @Override
    public PutLocationsRequest fromDocument(Document document){
        List<Location> locations = BsonUtils.getList(document, "locations", Location.class);
        return new PutLocationsRequest(locations);
    }

    @Override
    public Class getSupportedClass(){
        return PutLocationsRequest.class;
    }

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutLocationsRequest) request);
    }

    public Document toDocument(PutLocationsRequest request){
        return new Document("locations", BsonUtils.toDocumentList(request.getLocations()));
    }
}
