package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.PutDeliveryStaffDetectionRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutDeliveryStaffDetectionRequestBson implements ICustomBsonSerializer{
    @Override
    public PutDeliveryStaffDetectionRequest fromDocument(Document document){
        return new PutDeliveryStaffDetectionRequest(
            BsonUtils.getString(document, "order_id"),
            BsonUtils.getString(document, "delivery_staff_id"),
            BsonUtils.getLong(document, "offset")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutDeliveryStaffDetectionRequest.class;
    }

    /**
     * Casts, then delegates; any other type throws ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutDeliveryStaffDetectionRequest) request);
    }

    public Document toDocument(PutDeliveryStaffDetectionRequest request){
        return new Document("order_id", request.getOrderId())
            .append("delivery_staff_id", request.getDeliveryStaffId())
            .append("offset", request.getOffset());
    }
}
