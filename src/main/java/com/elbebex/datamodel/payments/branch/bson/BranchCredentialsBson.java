package com.elbebex.datamodel.payments.branch.bson;

import a.b.bc;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.payments.branch.BranchCredentials;
import com.elbebex.datamodel.payments.branch.BranchCredentials.BranchEnvironment;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Maps BranchCredentials to and from a document under the keys key, secret, app and environment.
 * No _id is written or read.
 */
public class BranchCredentialsBson implements ICustomBsonSerializer
{
    @Override
    public BranchCredentials fromDocument( bc document )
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

    public bc toDocument( BranchCredentials branchCredentials )
    {
        final bc document = new bc();
        getDetails( branchCredentials, document );
        return document;
    }

    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (BranchCredentials)obj );
    }

    /**
     * The keys written here must match the keys read in populateDetails. App and environment are
     * written by enum name, so renaming a constant in either enum changes the stored value.
     */
    public static void getDetails( BranchCredentials branchCredentials, bc document )
    {
        document.b( "key", branchCredentials.getKey() );
        document.b( "secret", branchCredentials.getSecret() );
        document.b( "app", NullSafeUtils.toEnumName( branchCredentials.getApp() ) );
        document.b( "environment", NullSafeUtils.toEnumName( branchCredentials.getEnvironment() ) );
    }

    /**
     * Fills an existing instance instead of creating one. Each field takes whatever BsonUtils
     * returns for its key.
     */
    public static void populateDetails( BranchCredentials branchCredentials, bc document )
    {
        branchCredentials.setKey( BsonUtils.getString( document, "key" ) );
        branchCredentials.setSecret( BsonUtils.getString( document, "secret" ) );
        branchCredentials.setApp( BsonUtils.<App>getEnum( document, "app", App.class ) );
        branchCredentials.setEnvironment( BsonUtils.<BranchEnvironment>getEnum( document, "environment", BranchEnvironment.class ) );
    }
}
