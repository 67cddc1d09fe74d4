/*
 * Converts a GetPaypalCredentialsRequest to and from a BSON Document with org_id as a string and
 * charge_environment as the name text of a ChargeEnvironment. NullSafeUtils.toEnumName turns the
 * enum into that text on writing, and NullSafeUtils.toEnum turns the text read under
 * charge_environment back into a ChargeEnvironment on reading.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.web.request.GetPaypalCredentialsRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * {@link GetPaypalCredentialsRequest} bson serializer.
 * 
 */
public class GetPaypalCredentialsRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other object type throws ClassCastException here.
        return toDocument((GetPaypalCredentialsRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetPaypalCredentialsRequest.class;
    }

    @Override
    public GetPaypalCredentialsRequest fromDocument(Document doc) {
        // construct the request from the document's attributes
        GetPaypalCredentialsRequest constructed = new GetPaypalCredentialsRequest(
                BsonUtils.getString(doc, "org_id"),
                NullSafeUtils.toEnum(ChargeEnvironment.class, BsonUtils.getString(doc, "charge_environment")));
        return constructed;
    }

    public Document toDocument(GetPaypalCredentialsRequest input) {
        return new Document(
                "org_id", input.getOrgId()).
                   append(
                    "charge_environment", NullSafeUtils.toEnumName(input.getChargeEnvironment()));
    }
}
