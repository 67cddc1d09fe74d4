/*
 * Converts a StringMultiMap to a BSON Document with one field per key, each holding a copy of that
 * key's collection. It converts back by turning every field's value into a string list with
 * BsonUtils.fromList.
 */
package com.elbebex.serialization;

import org.bson.Document;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class StringMultiMapBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public StringMultiMap fromDocument(Document document)
  {
    StringMultiMap map = new StringMultiMap();
    for (Map.Entry entry : (Set<Map.Entry>) (Set) document.entrySet())
    {
      map.put(entry.getKey(),BsonUtils.fromList(entry.getValue(),String.class));
    }
    return map;
  }

  @Override
  public Class getSupportedClass()
  {
    return StringMultiMap.class;
  }

  public Document toDocument(StringMultiMap map)
  {
    Document document = new Document();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
    {
      // Keys are cast to String, so a map with other key types fails here.
      document.put((String) entry.getKey(),CollectionUtils.copy((Collection) entry.getValue()));
    }
    return document;
  }

  @Override
  public Document toDocument(Object obj)
  {
    return toDocument((StringMultiMap)obj);
  }
}
