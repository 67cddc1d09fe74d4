/*
 * Maps a StaffDetectedRequest to and from a flat BSON Document of three string keys,
 * "customer_id", "site_id" and "staff_id", named the same on read and write.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.StaffDetectedRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class StaffDetectedRequestBson implements ICustomBsonSerializer{
    @Override
    public StaffDetectedRequest fromDocument(Document document){
        // All three arguments are strings, so any change to the order of the StaffDetectedRequest
        // constructor parameters must be mirrored here; a mismatch would still compile.
        return new StaffDetectedRequest(
            BsonUtils.getString(document, "customer_id"),
            BsonUtils.getString(document, "site_id"),
            BsonUtils.getString(document, "staff_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return StaffDetectedRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((StaffDetectedRequest) request);
    }

    public Document toDocument(StaffDetectedRequest request){
        return new Document("customer_id", request.getCustomerId())
            .append("site_id", request.getSiteId())
            .append("staff_id", request.getStaffId());
    }
}
