package com.elbebex.datamodel.payments.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * No _id is written or read. The document starts with event_id instead.
 */
public class SalesTerminationBson implements ICustomBsonSerializer
{
    @Override
    public SalesTermination fromDocument( bc document )
    {
        final SalesTermination st = new SalesTermination();
        
        st.setEventId( BsonUtils.getString( document, "event_id" ) );
        // The key is ofl_id in lower case, even though the accessors use OFLId.
        st.setOFLId( BsonUtils.getString( document, "ofl_id" ) );
        st.setCategory( BsonUtils.getString( document, "category" ) );
        st.setProductId( BsonUtils.getString( document, "product_id" ) );
        st.setSizeName( BsonUtils.getString( document, "size_name" ) );
        // termination_time is the only date here. It is stored as a long and read back with
        // getDate.
        st.setTerminationTime( BsonUtils.getDate( document, "termination_time" ) );
        st.setReason( BsonUtils.getString( document, "reason" ) );
        
        return st;
    }

    @Override
    public Class getSupportedClass()
    {
        return SalesTermination.class;
    }

    public bc toDocument( SalesTermination st )
    {
        final bc document = new bc( "event_id", st.getEventId() );
        
        document.b( "ofl_id", st.getOFLId() );
        document.b( "category", st.getCategory() );
        document.b( "product_id", st.getProductId() );
        document.b( "size_name", st.getSizeName() );
        document.b( "termination_time", BsonUtils.toLong( st.getTerminationTime() ) );
        document.b( "reason", st.getReason() );
        
        return document;
    }

    @Override
    public bc toDocument( Object obj )
    {
        return toDocument( (SalesTermination)obj );
    }
}
