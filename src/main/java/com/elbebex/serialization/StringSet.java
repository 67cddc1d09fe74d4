/*
 * Holds the set passed in and returns that same instance from its getter.
 */
package com.elbebex.serialization;

import java.util.Set;

public class StringSet
{
  private final Set m_setStrings;

  public StringSet(Set set)
  {
    m_setStrings = set;
  }

  public Set getSetStrings()
  {
    return m_setStrings;
  }
}
