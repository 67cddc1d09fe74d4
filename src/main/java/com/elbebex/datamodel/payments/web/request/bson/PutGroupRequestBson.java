package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.request.PutGroupRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutGroupRequestBson implements ICustomBsonSerializer{
    @Override
    public PutGroupRequest fromDocument(Document document){
        return new PutGroupRequest(
            BsonUtils.getDocument(document, "group", Group.class),
            BsonUtils.getString(document, "modifier_customer_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutGroupRequest.class;
    }

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutGroupRequest) request);
    }

    public Document toDocument(PutGroupRequest request){
        return new Document("group", BsonSerializer.toDocument(request.getGroup()))
            .append("modifier_customer_id", request.getModifierCustomerId());
    }
}
