/*
 * Wraps another serializer with Base64, encoding after serializing and decoding before
 * deserializing.
 */
package com.elbebex.serialization;

import org.apache.commons.codec.binary.Base64;

public class Base64Serializer implements ISerializer
{
    private final ISerializer m_serializer;
    
    
    public Base64Serializer(ISerializer serializer)
    {
        super();

        m_serializer = serializer;
    }
    
    
    public Object deserialize(byte[] byArray, Class type)
    {
        return m_serializer.deserialize(new Base64().decode(byArray), type);
    }

    
    public byte[] serialize(Object object)
    {
        byte[] byteArray = m_serializer.serialize(object);

        // A null result from the inner serializer passes through as null rather than being
        // encoded.
        return (byteArray == null) ? null : new Base64().encode(byteArray);
    }
}
