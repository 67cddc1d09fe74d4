/*
 * Converts objects to JSON text through a BSON Document and back; deserialize returns null when
 * parsing or conversion fails.
 */
package com.elbebex.serialization;

import org.bson.Document;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class JsonSerializer implements ISerializer
{
    public JsonSerializer()
    {
        super();
    }
    
    
    public Object deserialize(byte[] byArray, Class type)
    {
        Object result = null;
        
        String json = NullSafeUtils.toString(byArray);
        
        try
        {
            result = BsonSerializer.fromDocument(Document.parse(json), type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = null;
        }
        
        return result;
    }

    
    public byte[] serialize(Object object)
    {
        // Unlike deserialize, this has no catch, so conversion errors reach the caller.
        return NullSafeUtils.toByteArray(BsonUtils.toJson(BsonSerializer.toDocument(object)));
    }
}
