/*
 * Wraps another serializer with AES. serialize runs the inner serializer and then encrypts;
 * deserialize decrypts and then hands the bytes to the inner one.
 */
package com.elbebex.serialization;

import com.elbebex.util.crypto.AESTool;

public class AESSerializer implements ISerializer
{
    private final AESTool m_aesTool;
    private final ISerializer m_serializer;
    
    
    public AESSerializer(ISerializer serializer)
    {
        super();

        m_serializer = serializer;
        // Built per instance from four fixed long values, so both directions use the same
        // settings.
        m_aesTool = new AESTool(6050013412605463415L, -6639883932963193505L, 3716986235326158388L, 7070152627463793711L);
    }
    
    
    public Object deserialize(byte[] byArray, Class type)
    {
        return m_serializer.deserialize(m_aesTool.decrypt(byArray), type);
    }

    
    public byte[] serialize(Object object)
    {
        return m_aesTool.encrypt(m_serializer.serialize(object));
    }
}
