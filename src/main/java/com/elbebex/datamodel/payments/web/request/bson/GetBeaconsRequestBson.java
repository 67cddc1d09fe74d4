/*
 * Maps GetBeaconsRequest to and from an empty BSON Document, because neither direction copies any
 * field.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetBeaconsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;

public class GetBeaconsRequestBson implements ICustomBsonSerializer {

    @Override
    public Class getSupportedClass() {
        return GetBeaconsRequest.class;
    }

    @Override
    public Document toDocument(Object obj) {
        return toDocument((GetBeaconsRequest) obj);
    }

    @Override
    public GetBeaconsRequest fromDocument(Document doc) {
        // Ignores the document's contents and builds a new request with the no-argument
        // constructor on each call.
        return new GetBeaconsRequest();
    }

    public Document toDocument(GetBeaconsRequest rho) {
        return new Document();
    }
}
