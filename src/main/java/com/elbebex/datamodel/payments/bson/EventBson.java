package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class EventBson implements ICustomBsonSerializer
{
    @Override
    public Event fromDocument( Document document )
    {
        final Event event = new Event();
        
        event.setId( BsonUtils.getId( document ) );
        event.setName( BsonUtils.getString( document, "name" ) );
        event.setOrgId( BsonUtils.getString( document, "org_id" ) );
        event.setSiteId( BsonUtils.getString( document, "site_id" ) );
        event.setActivityStart( BsonUtils.getDate( document, "activity_start" ) );
        event.setSalesStart( BsonUtils.getDate( document, "sales_start" ) );
        event.setEventStart( BsonUtils.getDate( document, "event_start" ) );
        event.setEventEnd( BsonUtils.getDate( document, "event_end" ) );
        event.setSalesEnd( BsonUtils.getDate( document, "sales_end" ) );
        event.setActivityEnd( BsonUtils.getDate( document, "activity_end" ) );
        event.setTeamIds( BsonUtils.getList( document, "team_ids", String.class ) );
        
        return event;
    }

    @Override
    public Class getSupportedClass()
    {
        return Event.class;
    }

    public Document toDocument( Event event )
    {
        // Seeding the document with _id in the constructor puts it first among the keys.
        final Document document = new Document( "_id", event.getId() );
        
        document.put( "name", event.getName() );
        document.put( "org_id", event.getOrgId() );
        document.put( "site_id", event.getSiteId() );
        document.put( "activity_start", BsonUtils.toLong( event.getActivityStart() ) );
        document.put( "sales_start", BsonUtils.toLong( event.getSalesStart() ) );
        document.put( "event_start", BsonUtils.toLong( event.getEventStart() ) );
        document.put( "event_end", BsonUtils.toLong( event.getEventEnd() ) );
        document.put( "sales_end", BsonUtils.toLong( event.getSalesEnd() ) );
        document.put( "activity_end", BsonUtils.toLong( event.getActivityEnd() ) );
        document.put( "team_ids", CollectionUtils.copy( event.getTeamIds() ) );
        
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (Event)obj );
    }
}
