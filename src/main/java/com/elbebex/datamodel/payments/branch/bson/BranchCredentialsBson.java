/*
 * Converts BranchCredentials to and from a BSON Document with the fields key, secret, app and
 * environment. The instance methods wrap two static helpers, getDetails for writing and
 * populateDetails for reading, which act on a caller-supplied object and document and can be
 * called directly. Enums are written as their names through NullSafeUtils.toEnumName and read back
 * by class through BsonUtils.getEnum.
 */
package com.elbebex.datamodel.payments.branch.bson;

import org.bson.Document;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.payments.branch.BranchCredentials;
import com.elbebex.datamodel.payments.branch.BranchCredentials.BranchEnvironment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class BranchCredentialsBson implements ICustomBsonSerializer
{
    @Override
    public BranchCredentials fromDocument( Document document )
    {
        final BranchCredentials branchCredentials = new BranchCredentials();
        populateDetails( branchCredentials, document );
        return branchCredentials;
    }

    @Override
    public Class getSupportedClass()
    {
        return BranchCredentials.class;
    }

    public Document toDocument( BranchCredentials branchCredentials )
    {
        final Document document = new Document();
        getDetails( branchCredentials, document );
        return document;
    }

    /**
     * Entry point for the generic serializer interface; the cast throws ClassCastException for any
     * object that is not BranchCredentials.
     */
    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (BranchCredentials)obj );
    }

    /**
     * Writes into the given document rather than a new one, leaving its other keys in place; each
     * key here must match the one populateDetails reads.
     */
    public static void getDetails( BranchCredentials branchCredentials, Document document )
    {
        document.put( "key", branchCredentials.getKey() );
        document.put( "secret", branchCredentials.getSecret() );
        document.put( "app", NullSafeUtils.toEnumName( branchCredentials.getApp() ) );
        document.put( "environment", NullSafeUtils.toEnumName( branchCredentials.getEnvironment() ) );
    }

    /**
     * Overwrites all four fields of the given instance from the document; fromDocument calls it on
     * a fresh instance.
     */
    public static void populateDetails( BranchCredentials branchCredentials, Document document )
    {
        branchCredentials.setKey( BsonUtils.getString( document, "key" ) );
        branchCredentials.setSecret( BsonUtils.getString( document, "secret" ) );
        branchCredentials.setApp( BsonUtils.<App>getEnum( document, "app", App.class ) );
        branchCredentials.setEnvironment( BsonUtils.<BranchEnvironment>getEnum( document, "environment", BranchEnvironment.class ) );
    }
}
