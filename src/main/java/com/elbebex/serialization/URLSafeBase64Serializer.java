/*
 * Wraps another ISerializer. Output is Base64 encoded and then made URL-safe, and input is
 * restored and decoded before it reaches the wrapped serializer.
 */
package com.elbebex.serialization;

import org.apache.commons.codec.binary.Base64;

import com.elbebex.util.NullSafeUtils;

public class URLSafeBase64Serializer
    implements ISerializer
{
  private final ISerializer m_serializer;

  public URLSafeBase64Serializer(ISerializer iserializer)
  {
    m_serializer = iserializer;
  }

  public byte[] cleanData(byte data[])
  {
    return NullSafeUtils.toByteArray(NullSafeUtils.toString(data).replace("-", "+").replace("_", "/").replace("%3D", "="));
  }

  public Object deserialize(byte data[], Class clazz)
  {
    return m_serializer.deserialize((new Base64()).decode(cleanData(data)), clazz);
  }

  public byte[] serialize(Object obj) {
    // For example, encoded text "ab+/==" becomes "ab-_%3D%3D", and cleanData maps it back.
    return NullSafeUtils.toByteArray(NullSafeUtils.toString((new Base64()).encode(m_serializer.serialize(obj))).replace("+", "-").replace("/", "_").replace("=", "%3D"));
  }
}
