package com.elbebex.datamodel.payments.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.PrivacyPrompt;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PrivacyPromptBson implements ICustomBsonSerializer
{
    @Override
    public PrivacyPrompt fromDocument( bc document )
    {
        // Arguments are passed positionally in this order: id, org_id, title, message,
        // privacy_url, affirmative, negative. All of them except the id are read as strings, so
        // reordering the constructor parameters would swap values without any error.
        return new PrivacyPrompt( BsonUtils.getId( document ), BsonUtils.getString( document,"org_id" ), BsonUtils.getString( document, "title" ), BsonUtils.getString( document, "message" ), BsonUtils.getString( document, "privacy_url" ), BsonUtils.getString( document, "affirmative" ), BsonUtils.getString( document, "negative" ) );
    }

    @Override
    public Class getSupportedClass()
    {
        return PrivacyPrompt.class;
    }

    public bc toDocument( PrivacyPrompt prompt )
    {
        final bc document = new bc( "_id", prompt.getId() );
        // org_id holds getOrganizationId and is read back as the second constructor argument.
        document.b( "org_id", prompt.getOrganizationId() );
        document.b( "title", prompt.getTitle() );
        document.b( "message", prompt.getMessage() );
        document.b( "privacy_url", prompt.getPrivacyUrl() );
        document.b( "affirmative", prompt.getAffirmative() );
        document.b( "negative", prompt.getNegative() );
        
        return document;
    }
    
    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (PrivacyPrompt)obj );
    } 
    
}
