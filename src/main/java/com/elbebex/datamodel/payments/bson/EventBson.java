package com.elbebex.datamodel.payments.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

/**
 * Every date is stored as a long through BsonUtils.toLong and read back with getDate. A new date
 * field needs both halves under the same key.
 */
public class EventBson implements ICustomBsonSerializer
{
    @Override
    public Event fromDocument( bc document )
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
        // team_ids is read as a list of String, so only strings belong under that key.
        event.setTeamIds( BsonUtils.getList( document, "team_ids", String.class ) );
        
        return event;
    }

    @Override
    public Class getSupportedClass()
    {
        return Event.class;
    }

    public bc toDocument( Event event )
    {
        // _id is supplied at construction; all the other keys are added after it.
        final bc document = new bc( "_id", event.getId() );
        
        document.b( "name", event.getName() );
        document.b( "org_id", event.getOrgId() );
        document.b( "site_id", event.getSiteId() );
        document.b( "activity_start", BsonUtils.toLong( event.getActivityStart() ) );
        document.b( "sales_start", BsonUtils.toLong( event.getSalesStart() ) );
        document.b( "event_start", BsonUtils.toLong( event.getEventStart() ) );
        document.b( "event_end", BsonUtils.toLong( event.getEventEnd() ) );
        document.b( "sales_end", BsonUtils.toLong( event.getSalesEnd() ) );
        document.b( "activity_end", BsonUtils.toLong( event.getActivityEnd() ) );
        document.b( "team_ids", CollectionUtils.copy( event.getTeamIds() ) );
        
        return document;
    }

    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (Event)obj );
    }
}
