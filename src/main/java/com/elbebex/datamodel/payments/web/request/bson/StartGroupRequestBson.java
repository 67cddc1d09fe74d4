package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.request.StartGroupRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Reads and writes StartGroupRequest as a nested group plus the modifier_customer_id string, the
 * same keys PutGroupRequestBson uses.
 */
public class StartGroupRequestBson implements ICustomBsonSerializer{
    @Override
    public StartGroupRequest fromDocument(bc document){
        return new StartGroupRequest(
            BsonUtils.getDocument(document, "group", Group.class),
            BsonUtils.getString(document, "modifier_customer_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return StartGroupRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((StartGroupRequest) request);
    }

    /**
     * The group is written by BsonSerializer and read by getDocument as Group; keys must match
     * fromDocument.
     */
    public bc toDocument(StartGroupRequest request){
        return new bc("group", BsonSerializer.toDocument(request.getGroup()))
            .a("modifier_customer_id", request.getModifierCustomerId());
    }
}
