package com.elbebex.serialization;

import a.b.bc;

import com.elbebex.serialization.bson.BsonUtils;

public class StringBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public String fromDocument(bc document)
  {
    return BsonUtils.getString(document,"string");
  }

  @Override
  public Class getSupportedClass()
  {
    return String.class;
  }

  @Override
  public bc toDocument(Object obj)
  {
    return toDocument((String)obj);
  }

  public bc toDocument(String obj)
  {
    return new bc("string",obj);
  }
}
