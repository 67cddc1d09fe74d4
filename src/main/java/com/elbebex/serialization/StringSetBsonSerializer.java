/*
 * Stores a StringSet as a BSON Document with a copy of its strings under "string_set", and
 * rebuilds one from that list.
 */
package com.elbebex.serialization;

import org.bson.Document;

import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

import java.util.TreeSet;

public class StringSetBsonSerializer
    implements ICustomBsonSerializer
{
  @Override
  public StringSet fromDocument(Document document)
  {
    // The TreeSet sorts the strings and drops duplicates, so the set read back may be ordered
    // differently from the one written.
    StringSet set = new StringSet(new TreeSet<>(BsonUtils.getList(document,"string_set",String.class)));
    return set;
  }

  @Override
  public Class getSupportedClass()
  {
    return StringSet.class;
  }

  public Document toDocument(StringSet obj)
  {
    return new Document("string_set",CollectionUtils.copy(obj.getSetStrings()));
  }

  @Override
  public Document toDocument(Object obj)
  {
    return toDocument((StringSet)obj);
  }
}
