package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.web.request.PutCustomerRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerRequestBson implements ICustomBsonSerializer{
    @Override
    public PutCustomerRequest fromDocument(Document document){
        Customer customer = BsonUtils.getDocument(document, "customer", Customer.class);
        return new PutCustomerRequest(customer);
    }

    @Override
    public Class getSupportedClass(){
        return PutCustomerRequest.class;
    }

    /**
     * Casts before delegating, so passing any other type throws ClassCastException.
     */
    @Override
    public Document toDocument(Object request){
        return toDocument((PutCustomerRequest) request);
    }

    public Document toDocument(PutCustomerRequest request){
        return new Document("customer", BsonSerializer.toDocument(request.getCustomer()));
    }
}
