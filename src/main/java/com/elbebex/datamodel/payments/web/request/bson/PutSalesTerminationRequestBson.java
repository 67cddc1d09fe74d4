package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.datamodel.payments.web.request.PutSalesTerminationRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutSalesTerminationRequestBson implements ICustomBsonSerializer{
    @Override
    public PutSalesTerminationRequest fromDocument(Document document){
        SalesTermination salesTermination = BsonUtils.getDocument(document, "sales_termination", SalesTermination.class);
        return new PutSalesTerminationRequest(
            salesTermination,
            BsonUtils.getString(document, "admin_id")
        );
    }

    @Override
    public Class getSupportedClass(){
        return PutSalesTerminationRequest.class;
    }

    /**
     * Casts before delegating, so a call with any other request type fails with
     * ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutSalesTerminationRequest) request);
    }

    public Document toDocument(PutSalesTerminationRequest request){
        return new Document("sales_termination", BsonSerializer.toDocument(request.getSalesTermination()))
            .append("admin_id", request.getAdminId());
    }
}
