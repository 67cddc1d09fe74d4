package com.elbebex.datamodel.payments.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.Payment.PaymentMethod;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrganizationBson implements ICustomBsonSerializer
{
    @Override
    public Organization fromDocument( bc document )
    {
        final Organization org = new Organization();
        
        org.setId( BsonUtils.getId( document ) );
        org.setName( BsonUtils.getString( document, "name" ) );
        org.setUUID( BsonUtils.getString( document, "uuid" ) );
        org.setPaymentMethods( BsonUtils.<PaymentMethod>getEnumSet( document, "payment_methods", PaymentMethod.class ) );
        
        return org;
    }

    @Override
    public Class getSupportedClass()
    {
        return Organization.class;
    }

    public bc toDocument( Organization organization )
    {
        final bc document = new bc( "_id", organization.getId() );
        
        document.b( "name", organization.getName() );
        document.b( "uuid", organization.getUUID() );
        // Payment methods are written as an array of enum names and read back through getEnumSet.
        // Renaming a PaymentMethod constant changes what is stored.
        document.b( "payment_methods", BsonUtils.toEnumArray( organization.getPaymentMethods() ) );
        
        return document;
    }

    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (Organization)obj );
    }
}
