/*
 * Converts Organization to and from a BSON Document with _id, name, uuid and payment_methods. The
 * payment methods are written as an array through BsonUtils.toEnumArray and read back as a set
 * with BsonUtils.getEnumSet, so both sides must keep the same key and enum type.
 */
package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.Payment.PaymentMethod;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrganizationBson implements ICustomBsonSerializer
{
    @Override
    public Organization fromDocument( Document document )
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

    public Document toDocument( Organization organization )
    {
        // _id goes in first through the constructor; fromDocument reads it back with
        // BsonUtils.getId.
        final Document document = new Document( "_id", organization.getId() );
        
        document.put( "name", organization.getName() );
        document.put( "uuid", organization.getUUID() );
        document.put( "payment_methods", BsonUtils.toEnumArray( organization.getPaymentMethods() ) );
        
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (Organization)obj );
    }
}
