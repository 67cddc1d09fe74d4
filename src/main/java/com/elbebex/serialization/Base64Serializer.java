package com.elbebex.serialization;

import a.a.a.a.a.a_2;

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
        return m_serializer.deserialize(new a_2().c(byArray), type);
    }

    
    public byte[] serialize(Object object)
    {
        byte[] byteArray = m_serializer.serialize(object);

        return (byteArray == null) ? null : new a_2().d(byteArray);
    }
}
