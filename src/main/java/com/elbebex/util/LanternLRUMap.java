/*
 * Keeps at most the given number of entries by evicting the least recently accessed one once an
 * insertion pushes the size over that limit.
 */
package com.elbebex.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Convenience class for implementing an LRU map.
 *
 */
public class LanternLRUMap extends LinkedHashMap {

  private static final long serialVersionUID = 1L;
  private static final float LOAD_FACTOR = 0.75f;

  private final int m_iMaxCacheSize;

  /**
   * Constructor.
   * 
   * @param iMaxCacheSize Maximum cache size
   */
  public LanternLRUMap(int iMaxCacheSize) {
    // The true flag selects access order, so each get moves its entry to the end and the eldest
    // entry is the least recently used.
    super(computeInitialSize(iMaxCacheSize), LOAD_FACTOR, true);
    m_iMaxCacheSize = iMaxCacheSize;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry eldest) {
    return size() > m_iMaxCacheSize;
  }

  private static int computeInitialSize(int iMaxCacheSize) {
    // Capacity above max divided by the load factor avoids rehashing before eviction begins, e.g.
    // 100 gives ceil(133.33) + 1 = 135.
    return (int) Math.ceil(iMaxCacheSize / LOAD_FACTOR) + 1;
  }
}
