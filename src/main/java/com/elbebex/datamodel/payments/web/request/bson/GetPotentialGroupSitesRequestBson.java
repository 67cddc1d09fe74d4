package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetPotentialGroupSitesRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

/**
 * {@link GetPotentialGroupSitesRequest} bson serializer.
 * 
 */
public class GetPotentialGroupSitesRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Objects of other types fail this cast with ClassCastException.
        return toDocument((GetPotentialGroupSitesRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetPotentialGroupSitesRequest.class;
    }

    /**
     * Arguments follow the constructor's order: location, then radius, then query.
     */
    @Override
    public GetPotentialGroupSitesRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetPotentialGroupSitesRequest constructed = new GetPotentialGroupSitesRequest(
                BsonUtils.getDocument(doc, "location", GridPoint.class),
                BsonUtils.getInteger(doc, "radius"),
                BsonUtils.getString(doc, "query"));
        
        return constructed;
    }
    
    public Document toDocument(GetPotentialGroupSitesRequest input) {
        return new Document(
                "location", BsonSerializer.toDocument(input.getLocation())).
                    append("radius", input.getRadius()).
                    append("query", input.getQuery());
    }
}
