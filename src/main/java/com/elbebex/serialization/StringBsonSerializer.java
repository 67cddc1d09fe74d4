/*
 * Wraps a String in a BSON Document under the single key "string" and reads it back from that key.
 */
package com.elbebex.serialization;

import org.bson.Document;

import com.elbebex.serialization.bson.BsonUtils;

public class StringBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public String fromDocument(Document document)
  {
    return BsonUtils.getString(document,"string");
  }

  @Override
  public Class getSupportedClass()
  {
    return String.class;
  }

  @Override
  public Document toDocument(Object obj)
  {
    // A non-String argument fails here with ClassCastException; null passes the cast and is stored
    // as the value.
    return toDocument((String)obj);
  }

  public Document toDocument(String obj)
  {
    return new Document("string",obj);
  }
}
