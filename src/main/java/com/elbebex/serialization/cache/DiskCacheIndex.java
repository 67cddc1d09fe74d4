package com.elbebex.serialization.cache;

import java.util.LinkedHashMap;

/**
 * The items of a DiskCache keyed by name, together with the cache's size limit. Persisted through
 * DiskCacheIndexBson, which puts each item back under its own name.
 */
public class DiskCacheIndex extends LinkedHashMap<String, DiskCacheItem>
{
	private static final long serialVersionUID = 1L;

	private final long m_lMaxBytes;

	public DiskCacheIndex(long lMaxBytes)
	{
		m_lMaxBytes = lMaxBytes;
	}

	public long getMaxBytes()
	{
		return m_lMaxBytes;
	}
}
