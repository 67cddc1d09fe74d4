/*
 * Converts SalesTermination to and from a BSON Document keyed by event_id, ofl_id, category,
 * product_id, size_name, termination_time and reason. No _id is written or read by this class. The
 * termination time is stored as a number through BsonUtils.toLong and read back with
 * BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class SalesTerminationBson implements ICustomBsonSerializer
{
    @Override
    public SalesTermination fromDocument( Document document )
    {
        final SalesTermination st = new SalesTermination();
        
        st.setEventId( BsonUtils.getString( document, "event_id" ) );
        st.setOFLId( BsonUtils.getString( document, "ofl_id" ) );
        st.setCategory( BsonUtils.getString( document, "category" ) );
        st.setProductId( BsonUtils.getString( document, "product_id" ) );
        st.setSizeName( BsonUtils.getString( document, "size_name" ) );
        st.setTerminationTime( BsonUtils.getDate( document, "termination_time" ) );
        st.setReason( BsonUtils.getString( document, "reason" ) );
        
        return st;
    }

    @Override
    public Class getSupportedClass()
    {
        return SalesTermination.class;
    }

    public Document toDocument( SalesTermination st )
    {
        // The document starts from event_id instead of _id, unlike the other serializers in this
        // package.
        final Document document = new Document( "event_id", st.getEventId() );
        
        document.put( "ofl_id", st.getOFLId() );
        document.put( "category", st.getCategory() );
        document.put( "product_id", st.getProductId() );
        document.put( "size_name", st.getSizeName() );
        document.put( "termination_time", BsonUtils.toLong( st.getTerminationTime() ) );
        document.put( "reason", st.getReason() );
        
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (SalesTermination)obj );
    }
}
