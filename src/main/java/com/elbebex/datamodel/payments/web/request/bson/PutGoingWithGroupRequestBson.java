/*
 * Maps a PutGoingWithGroupRequest to and from a flat BSON Document holding a customer id, a group
 * id, a boolean "going" flag and a "not_going_reason" string. Both directions use the same four
 * keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.PutGoingWithGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutGoingWithGroupRequestBson implements ICustomBsonSerializer{
    @Override
    public PutGoingWithGroupRequest fromDocument(Document document){
        return new PutGoingWithGroupRequest(
            BsonUtils.getString(document, "customer_id"),
            BsonUtils.getString(document, "group_id"),
            BsonUtils.getBoolean(document, "going"),
            BsonUtils.getString(document, "not_going_reason")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutGoingWithGroupRequest.class;
    }

    @Override
    public Document toDocument(Object request){
        return toDocument((PutGoingWithGroupRequest) request);
    }

    public Document toDocument(PutGoingWithGroupRequest request){
        // Each of the four keys is put whatever its value, so a null getter result is stored as a
        // key with a null value rather than being left out.
        Document document = new Document();
        document.put("customer_id", request.getCustomerId());
        document.put("group_id", request.getGroupId());
        document.put("going", request.isGoing());
        document.put("not_going_reason", request.getNotGoingReason());
        return document;
    }
}
