package com.elbebex.serialization;

import a.a.a.a.a.a_2;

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
    return m_serializer.deserialize((new a_2()).c(cleanData(data)), clazz);
  }

  public byte[] serialize(Object obj) {
    return NullSafeUtils.toByteArray(NullSafeUtils.toString((new a_2()).d(m_serializer.serialize(obj))).replace("+", "-").replace("/", "_").replace("=", "%3D"));
  }
}
