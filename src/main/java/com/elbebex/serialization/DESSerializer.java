/*
 * Wraps another serializer with Triple DES in CBC mode with PKCS5 padding. One encrypting and one
 * decrypting Cipher are built once from a fixed key and initialisation vector and shared by all
 * instances. Each call locks the cipher it uses. Any failure is printed and gives a null result.
 */
package com.elbebex.serialization;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESSerializer implements ISerializer
{
    private static final Cipher m_cipher;
    private static final Cipher m_decipher;
    private final ISerializer m_serializer;
    
    static
    {
        Cipher cipher = null;
        Cipher decipher = null;
        
        try
        {
             // DESedeKeySpec takes the first 24 bytes of the key material and throws if there are
             // fewer; the IV must be one 8-byte block.
             DESedeKeySpec keySpec = new DESedeKeySpec("REPLACE_WITH_24_BYTE_KEY".getBytes("UTF-8"));
             SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
             SecretKey key = keyFactory.generateSecret(keySpec);
             IvParameterSpec initialisationVector = new IvParameterSpec("34996MBM".getBytes("UTF-8"));
             
             cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
             cipher.init(Cipher.ENCRYPT_MODE, key, initialisationVector);
             
             decipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
             decipher.init(Cipher.DECRYPT_MODE, key, initialisationVector);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // If setup threw, both stay null; the synchronized blocks then throw, and every call
        // returns null.
        m_cipher = cipher;
        m_decipher = decipher;
    }
    

    
    public DESSerializer(ISerializer serializer)
    {
        super();

        m_serializer = serializer;
    }
    
    
    public Object deserialize(byte[] byArray, Class type)
    {
        Object object = null;
        
        try
        {
            // A Cipher keeps state and is not thread-safe; doFinal returns it to its initialised
            // state, so it can be reused by the next call.
            synchronized (m_decipher)
            {
                object = m_serializer.deserialize(m_decipher.doFinal(byArray), type);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            object = null;
        }
        
        return object;
    }

    
    public byte[] serialize(Object object)
    {
        byte[] byteArray = null;
        
        try
        {
            synchronized (m_cipher)
            {
                byteArray = m_cipher.doFinal(m_serializer.serialize(object));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            byteArray = null;
        }
        
        return byteArray;
    }
}
