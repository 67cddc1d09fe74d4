package com.elbebex.serialization;

import a.b.bc;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class StringMultiMapBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public StringMultiMap fromDocument(bc document)
  {
    StringMultiMap map = new StringMultiMap();
    for (Map.Entry entry : (Set<Map.Entry>) document.entrySet())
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

  public bc toDocument(StringMultiMap map)
  {
    bc document = new bc();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
    {
      document.b((String) entry.getKey(),CollectionUtils.copy((Collection) entry.getValue()));
    }
    return document;
  }

  @Override
  public bc toDocument(Object obj)
  {
    return toDocument((StringMultiMap)obj);
  }
}
