/*
 * Uses standard Java object serialization and returns null instead of throwing when reading or
 * writing fails.
 */
package com.elbebex.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public class JavaSerializer implements ISerializer
{
    private Object getObject(byte abyte[], final Class type)
    {
        Object obj = null;

        try
        {
            ByteArrayInputStream bis = new ByteArrayInputStream(abyte);
            // Checks only the first class resolved, for a plain object its own class, against the
            // requested type. A mismatch throws InvalidClassException, an IOException, so null is
            // returned. Later classes such as field types go unchecked, and a null type skips the
            // check.
            ObjectInput in = new ObjectInputStream(bis)
            {
                private boolean checked;

                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
                {
                    Class<?> c = super.resolveClass(desc);
                    if (!checked && type != null && !type.isAssignableFrom(c))
                        throw new InvalidClassException(desc.getName(), "unexpected type");
                    checked = true;
                    return c;
                }
            };
            obj = in.readObject();
        }
        catch (ClassNotFoundException cnfe)
        {
            cnfe.printStackTrace();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
        }

        return obj;
    }

    
    public Object deserialize(byte[] byArray, Class type)
    {
        return getObject(byArray, type);
    }

    
    public byte[] serialize(Object object)
    {
        byte abyte[] = null;

        try
        {
            ByteArrayOutputStream abos = new ByteArrayOutputStream();
            ObjectOutput out = new ObjectOutputStream(abos);
            // An object that is not Serializable throws NotSerializableException here, so
            // serialize returns null.
            out.writeObject(object);
            abyte = abos.toByteArray();
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            abyte = null;
        }

        return abyte;
    }
}
