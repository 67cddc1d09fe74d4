package com.elbebex.datamodel.payments.web.request.bson;

import java.util.List;

import a.b.bc;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.request.PutLocationsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Stores the locations of a PutLocationsRequest as a list under the single key locations.
 */
public class PutLocationsRequestBson implements ICustomBsonSerializer{
    @Override
    public PutLocationsRequest fromDocument(bc document){
        List<Location> locations = BsonUtils.getList(document, "locations", Location.class);
        return new PutLocationsRequest(locations);
    }

    @Override
    public Class getSupportedClass(){
        return PutLocationsRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((PutLocationsRequest) request);
    }

    public bc toDocument(PutLocationsRequest request){
        return new bc("locations", BsonUtils.toDocumentList(request.getLocations()));
    }
}
