/*
 * invert builds a new map in which each value of each entry becomes a key, added with putValue
 * together with the entry's original key.
 */
package com.elbebex.serialization;

import com.elbebex.util.MultiMap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class StringMultiMap
    extends MultiMap
{

  public StringMultiMap invert()
  {
    StringMultiMap ret = new StringMultiMap();
    for (Map.Entry entry : (Set<Map.Entry>) entrySet())
    {
      for (String value : (Collection<String>) entry.getValue())
      {
        ret.putValue(value,entry.getKey());
      }
    }
    return ret;
  }
}
