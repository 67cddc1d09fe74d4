/*
 * Handles only Strings, converting them to and from bytes with NullSafeUtils; any other type gives
 * null in either direction.
 */
package com.elbebex.serialization;

import com.elbebex.util.NullSafeUtils;

public class NullSerializer implements ISerializer
{
    public NullSerializer()
    {
        super();
    }
    
    
    public Object deserialize(byte[] byArray, Class type)
    {
        return (type != String.class) ? null : NullSafeUtils.toString(byArray);
    }

    
    public byte[] serialize(Object object)
    {
        return (!(object instanceof String)) ? null : (NullSafeUtils.toByteArray((String)object));
    }
}
