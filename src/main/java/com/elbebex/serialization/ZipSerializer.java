/*
 * Wraps another ISerializer with GZIP compression. serialize compresses whatever the wrapped
 * serializer produces, and deserialize decompresses the whole input before passing the bytes on.
 */
package com.elbebex.serialization;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipSerializer
    implements ISerializer
{
  private final ISerializer m_serializer;

  public ZipSerializer(ISerializer iserializer)
  {
    m_serializer = iserializer;
  }

  /**
   * Null or empty input, or an IOException such as input that is not GZIP data, gives null. The
   * stream is closed in every case.
   */
  public Object deserialize(byte data[], Class clazz)
  {
    GZIPInputStream gzipinputstream = null;
    if(data == null || data.length == 0)
    {
      return null;
    }
    ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
    Object obj = null;
    try
    {
      gzipinputstream = new GZIPInputStream(bytearrayinputstream);
      byte[] bytes = IOUtils.toByteArray(gzipinputstream);
      obj = m_serializer.deserialize(bytes,clazz);
    }

        catch (IOException e)
        {
          e.printStackTrace();
        } finally
        {
      IOUtils.closeQuietly(gzipinputstream);
    }

    return obj;
  }

  public byte[] serialize(Object obj)
  {
    ByteArrayOutputStream bytearrayoutputstream = null;
    GZIPOutputStream gzipoutputstream = null;
    byte result[] = null;

    try
    {
      bytearrayoutputstream = new ByteArrayOutputStream();
      byte serialized[] = m_serializer.serialize(obj);
      // When the wrapped serializer returns null, the result stays null and nothing is compressed.
      if (serialized != null)
      {
        gzipoutputstream = new GZIPOutputStream(bytearrayoutputstream);
        gzipoutputstream.write(serialized);
        // Closing writes the GZIP trailer into the buffer, so it must come before toByteArray or
        // the output would be truncated.
        IOUtils.closeQuietly(gzipoutputstream);
        result = bytearrayoutputstream.toByteArray();
      }
      return result;
    }
    catch (IOException e)
    {
      // On a write failure the stack trace is printed and null is returned.
      IOUtils.closeQuietly(gzipoutputstream);
      e.printStackTrace();
    }
    return result;
  }
}
