/*
 * Maps GetLeagueTeamsRequest to and from an empty BSON Document, because neither direction copies
 * any field.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetLeagueTeamsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

public class GetLeagueTeamsRequestBson implements ICustomBsonSerializer {

    @Override
    public Class getSupportedClass() {
        return GetLeagueTeamsRequest.class;
    }

    @Override
    public Document toDocument(Object obj) {
        return toDocument((GetLeagueTeamsRequest) obj);
    }

    @Override
    public GetLeagueTeamsRequest fromDocument(Document doc) {
        // Ignores the document entirely and builds a new request with the no-argument constructor
        // on each call.
        return new GetLeagueTeamsRequest();
    }

    public Document toDocument(GetLeagueTeamsRequest rho) {
        return new Document();
    }
}
