package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.device.Device;
import com.elbebex.datamodel.device.DeviceAlias;
import com.elbebex.datamodel.payments.web.request.PutDeviceAliasRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutDeviceAliasRequestBson implements ICustomBsonSerializer{
    @Override
    public PutDeviceAliasRequest fromDocument(Document document){
        return new PutDeviceAliasRequest(
            BsonUtils.getDocument(document, "device", Device.class),
            BsonUtils.getDocument(document, "alias", DeviceAlias.class)
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutDeviceAliasRequest.class;
    }

    /**
     * Casts and delegates; other types throw ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutDeviceAliasRequest) request);
    }

    public Document toDocument(PutDeviceAliasRequest request){
        return new Document("device", BsonSerializer.toDocument(request.getDevice()))
            .append("alias", BsonSerializer.toDocument(request.getAlias()));
    }
}
