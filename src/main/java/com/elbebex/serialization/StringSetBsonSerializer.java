package com.elbebex.serialization;

import a.b.bc;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.TreeSet;

public class StringSetBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public StringSet fromDocument(bc document)
  {
    StringSet set = new StringSet(new TreeSet<>(BsonUtils.getList(document,"string_set",String.class)));
    return set;
  }

  @Override
  public Class getSupportedClass()
  {
    return StringSet.class;
  }

  public bc toDocument(StringSet obj)
  {
    return new bc("string_set",CollectionUtils.copy(obj.getSetStrings()));
  }

  @Override
  public bc toDocument(Object obj)
  {
    return toDocument((StringSet)obj);
  }
}
