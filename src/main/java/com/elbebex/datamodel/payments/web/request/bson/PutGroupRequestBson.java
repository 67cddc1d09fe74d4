package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.request.PutGroupRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Reads and writes PutGroupRequest as a nested group plus the modifier_customer_id string.
 */
public class PutGroupRequestBson implements ICustomBsonSerializer{
    @Override
    public PutGroupRequest fromDocument(bc document){
        return new PutGroupRequest(
            BsonUtils.getDocument(document, "group", Group.class),
            BsonUtils.getString(document, "modifier_customer_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutGroupRequest.class;
    }

    @Override
    public bc toDocument(Object request){
        return toDocument((PutGroupRequest) request);
    }

    /**
     * The group goes out through BsonSerializer and comes back through BsonUtils.getDocument as
     * Group; keys must stay in step with fromDocument.
     */
    public bc toDocument(PutGroupRequest request){
        return new bc("group", BsonSerializer.toDocument(request.getGroup()))
            .a("modifier_customer_id", request.getModifierCustomerId());
    }
}
