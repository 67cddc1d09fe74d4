/*
 * Converts PrivacyPrompt to and from a BSON Document under _id, org_id, title, message,
 * privacy_url, affirmative and negative. Reading builds the prompt through its seven-argument
 * constructor instead of through setters.
 */
package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.PrivacyPrompt;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PrivacyPromptBson implements ICustomBsonSerializer
{
    @Override
    public PrivacyPrompt fromDocument( Document document )
    {
        // Arguments go by position in the order id, org_id, title, message, privacy_url,
        // affirmative, negative, so they must follow the constructor's parameter order; swapping
        // two of the string values would still compile.
        return new PrivacyPrompt( BsonUtils.getId( document ), BsonUtils.getString( document,"org_id" ), BsonUtils.getString( document, "title" ), BsonUtils.getString( document, "message" ), BsonUtils.getString( document, "privacy_url" ), BsonUtils.getString( document, "affirmative" ), BsonUtils.getString( document, "negative" ) );
    }

    @Override
    public Class getSupportedClass()
    {
        return PrivacyPrompt.class;
    }

    public Document toDocument( PrivacyPrompt prompt )
    {
        // _id is seeded first; the other six keys must match the names fromDocument reads.
        final Document document = new Document( "_id", prompt.getId() );
        document.put( "org_id", prompt.getOrganizationId() );
        document.put( "title", prompt.getTitle() );
        document.put( "message", prompt.getMessage() );
        document.put( "privacy_url", prompt.getPrivacyUrl() );
        document.put( "affirmative", prompt.getAffirmative() );
        document.put( "negative", prompt.getNegative() );
        
        return document;
    }
    
    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (PrivacyPrompt)obj );
    } 
    
}
