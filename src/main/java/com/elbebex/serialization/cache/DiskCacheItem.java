package com.elbebex.serialization.cache;

import java.util.Date;

/**
 * One entry of a DiskCacheIndex: the cache key (name), the size of its file in bytes and when it
 * was loaded. Persisted through DiskCacheItemBson.
 */
public class DiskCacheItem
{
	private final Date m_dtLoaded;
	private final long m_lSize;
	private final String m_sName;

	public DiskCacheItem(String sName, long lSize, Date dtLoaded)
	{
		m_sName = sName;
		m_lSize = lSize;
		m_dtLoaded = dtLoaded;
	}

	/**
	 * May be null when the stored index had no date.
	 */
	public Date getLoaded()
	{
		return m_dtLoaded;
	}

	public String getName()
	{
		return m_sName;
	}

	public long getSize()
	{
		return m_lSize;
	}
}
