/*
 * Serializes DBOrder by reusing OrderBson's static helpers for every Order field, then adding
 * name_first, name_last and survey_complete to the same document. Reading and writing follow the
 * same steps in the same order, so a field added to the Order helpers is handled here without
 * change.
 */
package com.elbebex.datamodel.payments.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.DBOrder;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class DBOrderBson implements ICustomBsonSerializer
{
    @Override
    public DBOrder fromDocument( Document document )
    {
        final DBOrder dbOrder = new DBOrder();
        // Fills the inherited Order fields first; the three extra keys below must not clash with
        // any key OrderBson writes.
        OrderBson.populateDetails( dbOrder, document );
        dbOrder.setNameFirst( BsonUtils.getString( document, "name_first" ) );
        dbOrder.setNameLast( BsonUtils.getString( document, "name_last" ) );
        dbOrder.setSurveyComplete( BsonUtils.getBoolean( document, "survey_complete" ) );
        
        return dbOrder;
    }

    @Override
    public Class getSupportedClass()
    {
        return DBOrder.class;
    }

    public Document toDocument( DBOrder dbOrder )
    {
        final Document document = new Document();
        OrderBson.getDetails( dbOrder, document );
        document.put( "name_first", dbOrder.getNameFirst() );
        document.put( "name_last", dbOrder.getNameLast() );
        document.put( "survey_complete", dbOrder.isSurveyComplete() );
        
        return document;
    }

    @Override
    public Document toDocument( Object obj )
    {
        return toDocument( (DBOrder)obj );
    }
}
