package com.elbebex.serialization.cache;

import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.ResourceLoader;
import com.elbebex.util.filesystem.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;

/**
 * A size-limited cache of byte arrays kept as files under dir/name/. Each key is stored in its own
 * file (the key URL-encoded), and a DiskCacheIndex recording the name, size and load date of every
 * file is written next to them in BSON. When the total size goes over maxBytes the items loaded
 * longest ago are dropped first. All public methods are synchronized on the instance.
 */
public class DiskCache
{
	/**
	 * URLEncoder always encodes '~', so no encoded key can collide with this file name.
	 */
	private static final String INDEX_FILE_NAME = "~index";

	private final DiskCacheIndex m_index;
	private final long m_lMaxBytes;
	private final String m_sPath;

	/**
	 * Reads any index already stored under dir/name/. An index that is missing or cannot be read
	 * leaves the cache empty; items whose files have disappeared are dropped.
	 */
	public DiskCache(String sDir, String sName, long lMaxBytes)
	{
		m_sPath = new File(sDir, sName).getPath() + File.separator;
		m_lMaxBytes = lMaxBytes;
		m_index = new DiskCacheIndex(lMaxBytes);

		new File(m_sPath).mkdirs();

		DiskCacheIndex stored = loadIndex();
		if (stored != null)
		{
			for (Iterator it = stored.values().iterator(); it.hasNext();)
			{
				DiskCacheItem item = (DiskCacheItem) it.next();
				if ((item != null) && (item.getName() != null) && getCacheFile(item.getName()).isFile())
				{
					m_index.put(item.getName(), item);
				}
			}
		}

		if (trim() || (stored == null) || (stored.size() != m_index.size()))
		{
			saveIndex();
		}
	}

	/**
	 * Returns the cached bytes for the key, or null when nothing is cached or the file cannot be
	 * read.
	 */
	public synchronized byte[] getFile(String sKey)
	{
		if ((sKey == null) || !m_index.containsKey(sKey))
		{
			return null;
		}

		byte[] data = ResourceLoader.loadFile(getCacheFile(sKey).getPath());
		if (data == null)
		{
			// The file is gone, so the index entry is dropped.
			m_index.remove(sKey);
			saveIndex();
		}

		return data;
	}

	/**
	 * True when nothing is cached for the key, or the cached file was loaded before dtChanged. A
	 * null dtChanged only checks that a file is cached.
	 */
	public synchronized boolean isStale(String sKey, Date dtChanged)
	{
		if (sKey == null)
		{
			return true;
		}

		DiskCacheItem item = m_index.get(sKey);
		if ((item == null) || !getCacheFile(sKey).isFile())
		{
			return true;
		}

		if (dtChanged == null)
		{
			return false;
		}

		return (item.getLoaded() == null) || item.getLoaded().before(dtChanged);
	}

	/**
	 * Stores the bytes under the key, replacing what was there. The load date recorded is now, or
	 * dtChanged when that is later, so isStale(key, dtChanged) is false afterwards. Null or empty
	 * data removes the key instead. The oldest items are then dropped until the cache fits in
	 * maxBytes.
	 */
	public synchronized void putFile(String sKey, byte[] data, Date dtChanged)
	{
		if (sKey == null)
		{
			return;
		}

		String sFileName = toFileName(sKey);

		if (CollectionUtils.isEmpty(data))
		{
			m_index.remove(sKey);
			FileUtils.deleteFile(m_sPath, sFileName);
			saveIndex();
			return;
		}

		FileUtils.writeFile(m_sPath, sFileName, data);

		File file = getCacheFile(sKey);
		if (file.isFile() && (file.length() == data.length))
		{
			Date dtLoaded = new Date();
			if ((dtChanged != null) && dtChanged.after(dtLoaded))
			{
				dtLoaded = new Date(dtChanged.getTime());
			}

			// Removed first so the replaced item moves to the end of the index.
			m_index.remove(sKey);
			m_index.put(sKey, new DiskCacheItem(sKey, data.length, dtLoaded));
		}
		else
		{
			// The write failed; nothing partial is left behind or indexed.
			m_index.remove(sKey);
			FileUtils.deleteFile(m_sPath, sFileName);
		}

		trim();
		saveIndex();
	}

	private File getCacheFile(String sKey)
	{
		return new File(m_sPath + toFileName(sKey));
	}

	private DiskCacheIndex loadIndex()
	{
		try
		{
			byte[] data = ResourceLoader.loadFile(m_sPath + INDEX_FILE_NAME);
			return (DiskCacheIndex) SerializationEngine.deserialize(data, DiskCacheIndex.class, SerializationType.BSON);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private void saveIndex()
	{
		byte[] data = SerializationEngine.serialize(m_index, SerializationType.BSON);
		if (data != null)
		{
			FileUtils.writeFile(m_sPath, INDEX_FILE_NAME, data);
		}
	}

	/**
	 * Keys are URL-encoded so any string gives a single, distinct file name.
	 */
	private static String toFileName(String sKey)
	{
		try
		{
			return URLEncoder.encode(sKey, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always supported.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Drops the items loaded longest ago (items without a date first) until the total size is at
	 * most maxBytes. Returns true when anything was dropped. Does not save the index.
	 */
	private boolean trim()
	{
		boolean bRemoved = false;

		long lTotal = 0;
		for (DiskCacheItem item : m_index.values())
		{
			lTotal += item.getSize();
		}

		while ((lTotal > m_lMaxBytes) && !m_index.isEmpty())
		{
			DiskCacheItem oldest = null;
			for (DiskCacheItem item : m_index.values())
			{
				if ((oldest == null) || isOlder(item, oldest))
				{
					oldest = item;
				}
			}

			m_index.remove(oldest.getName());
			FileUtils.deleteFile(m_sPath, toFileName(oldest.getName()));
			lTotal -= oldest.getSize();
			bRemoved = true;
		}

		return bRemoved;
	}

	private static boolean isOlder(DiskCacheItem item, DiskCacheItem than)
	{
		if (item.getLoaded() == null)
		{
			return than.getLoaded() != null;
		}

		return (than.getLoaded() != null) && item.getLoaded().before(than.getLoaded());
	}
}
