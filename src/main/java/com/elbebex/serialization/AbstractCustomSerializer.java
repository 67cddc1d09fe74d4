/*
 * Helpers for custom serializers that store a string as a 4-byte length followed by the string's
 * bytes.
 */
package com.elbebex.serialization;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.util.NullSafeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public abstract class AbstractCustomSerializer implements ICustomSerializer
{
    protected static String readString(byte[] value, MutableInt position)
    {
        String result = "";
        
        int length = NullSafeUtils.toInteger(value, position.intValue());
        // Example: position 10 and length 5 leave position at 19, and bytes 14 to 18 are decoded.
        // A zero length gives an empty string and consumes only the 4 length bytes.
        position.add(4);
        
        if (length == 0)
        {
            result = "";
        }
        else
        {
            position.add(length);
            try
            {
                // If decoding throws, the result stays empty even though position has already
                // moved past the bytes.
                result = new String(value, position.intValue() - length, length, "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }
        
        return result;
    }

    
    protected static void writeString(ByteArrayOutputStream stream, String value) throws IOException
    {
        int len = NullSafeUtils.length(value);
        stream.write(NullSafeUtils.toByteArray(len));
        // A zero length writes only the 4 length bytes, matching the empty-string case in
        // readString.
        if (len > 0)
        {
            stream.write(NullSafeUtils.toByteArray(value));
        }
    }
}
