package com.elbebex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Multimap implementation. If the duplicate method is called on this class, and
 * the Classes of the collected objects themselves implement IDuplicate, their
 * duplicate methods are called automatically.
 * 
 * The default Collection type to use is LinkedList, so an ordering is 
 * maintained.
 * 
 *
 */
public class MultiMap implements IDuplicate, Map {

	public enum MapImpl { TREEMAP, HASHMAP };
	public enum CollImpl { LINKEDLIST, ARRAYLIST, TREESET };

	private final Map m_map;
	/**
	 * The constructors that take a Comparator or a Map keep this LINKEDLIST default.
	 */
	private CollImpl m_collImpl = CollImpl.LINKEDLIST;
	
	/**
	 * Constructor.
	 */
	public MultiMap() {
		this(MapImpl.TREEMAP, CollImpl.LINKEDLIST);
	}

	/**
	 * Constructor.
	 */
	public MultiMap(MapImpl mapImpl, CollImpl collImpl) {
		if (mapImpl == MapImpl.TREEMAP) {
			m_map = new TreeMap();			
		} else {
			m_map = new HashMap();
		}
		setCollectionImpl(collImpl);
	}

	/**
	 * Constructor, using a specific Comparator.
	 */
	public MultiMap(Comparator comp) {
		m_map = new TreeMap(comp);
	}

	/**
	 * Constructor, using a specific Map.
	 */
	public MultiMap(Map mapToSet) {
		// The given map is used as is, so changes made through it and through this MultiMap are
		// shared.
		m_map = mapToSet;
	}

	/**
	 * Remove all mappings.
	 */
	public void clear() {
		m_map.clear();
	}

	/**
	 * Test if the key exists.
	 */
	public boolean containsKey(Object key) {
		return m_map.containsKey(key);
	}

	/**
	 * Test if the value exists.
	 */
	public boolean containsValue(Object obj) {
		return m_map.containsValue(obj);
	}

	/**
	 * The descending map.
	 */
	public NavigableMap descendingMap() {
		// Returns null for any map that is not a TreeMap.
		return (m_map instanceof TreeMap ? ((TreeMap)m_map).descendingMap() : null);
	}
	
	/**
	 * Duplicate.
	 */
	public MultiMap duplicate() {
		// The copy uses a TreeMap with the same comparator if this map is a TreeMap, otherwise a
		// HashMap.
		MultiMap dup = (m_map instanceof TreeMap
				? new MultiMap(((TreeMap)m_map).comparator())
				: new MultiMap(MapImpl.HASHMAP, CollImpl.LINKEDLIST));
		try {
			for (Iterator iter = entrySet().iterator(); iter.hasNext(); ) {
				Map.Entry entry = (Map.Entry)iter.next();
				// The new collection comes from the value class's no-arg constructor, so a TreeSet
				// comparator is not carried over.
				Collection cDup = (Collection)entry.getValue().
					getClass().newInstance();
				for (Iterator iterValue = ((Collection)entry.getValue()).iterator();
						iterValue.hasNext(); ) {
					Object objValue = iterValue.next();
					if (objValue instanceof IDuplicate) {
						// Only values that implement IDuplicate are copied. All other values are
						// shared with the original.
						cDup.add(((IDuplicate)objValue).duplicate());
					} else {
						cDup.add(objValue);
					}
				}
				dup.put(entry.getKey(), cDup);
			}
		}
		catch (Exception e) {
			// On failure, the entries copied so far are returned.
			e.printStackTrace();
		}
		return dup;
	}

	/**
	 * The entryset.
	 */
	public Set entrySet() {
		return m_map.entrySet();
	}

	/**
	 * Get the collection mapped to the given key.
	 */
	public Collection get(Object key) {
		// Returns the live collection, or null when the key is absent.
		return (Collection)m_map.get(key);
	}

	/**
	 * Get all values.
	 */
	public List getAllValues() {
	  int iSize = 0;
	  // The first pass only counts values so the result list is sized once.
	  for (Collection coll : (Collection<Collection>)values()) {
	    iSize = CollectionUtils.size(coll) + iSize;
	  }
	  List listRet = new ArrayList(iSize);
    for (Collection coll : (Collection<Collection>)values()) {
      listRet.addAll(coll);
    }
    return listRet;
	}

	/**
	 * Get a list with all values for 1 key.
	 * If the mapped collection is a list itself, that list is returned,
	 * otherwise a new ArrayList is constructed with the mapped values.
	 */
	public List getAsList(Object key) {
		Collection collList = (Collection)m_map.get(key);
		// A List mapping is returned live. Any other collection is copied. An absent key gives
		// null.
		return (collList instanceof List ? (List)collList : 
			(collList != null ? new ArrayList(collList) : null));
	}
	
	public Map getInternalMap() {
		return m_map; 
	}

	/**
	 * Check for emptyness.
	 */
	public boolean isEmpty() {
		return m_map.isEmpty();
	}

	/**
	 * The keyset.
	 */
	public Set keySet() {
		return m_map.keySet();
	}

	/**
	 * Map the collection onto the given key.
	 */
	public Object put(Object obj, Object value) {
		// The value must be a Collection, otherwise a ClassCastException is thrown.
		return put(obj, (Collection)value);
	}

	/**
	 * Add the given collection.
	 */
	public Collection put(Object key, Collection collValues) {
		return (Collection)m_map.put(key, collValues);
	}
	
	/**
	 * Add the passed map.
	 */
	public void putAll(Map mapToPut) {
		// Values are stored unchecked, but the other methods cast them to Collection.
		m_map.putAll(mapToPut);
	}

	/**
	 * Add the given value to the collection mapped to the given key.
	 * If no mapping exists yet, a new collection is created.
	 * 
	 * @param key Key
	 * @param value Value
	 * @return true if the value was added.
	 */
	public boolean putValue(Object key, Object value) {
		boolean bInserted;
		Collection coll = (Collection)m_map.get(key);
		if (coll == null) {
			if (m_collImpl == CollImpl.LINKEDLIST) {
				coll = new LinkedList();
			} else if (m_collImpl == CollImpl.TREESET) {
				coll = new TreeSet();
			} else {
				coll = new ArrayList();
			}
			// The empty collection is stored first, so the add below goes into the mapped
			// instance.
			m_map.put(key, coll);
		}
		
		// Each collection holds a value at most once, even list types. TREESET also needs values
		// that are mutually comparable.
		if (coll.contains(value)) {
			bInserted = false;
		} else {
			coll.add(value);
			bInserted = true;
		}
		return bInserted;
	}

	/**
	 * Remove the mapping for the given key.
	 */
	public Collection remove(Object key) {
		return (Collection)m_map.remove(key);
	}
	
	/**
	 * Remove a single value from the given key.
	 */
	public boolean removeValue(Object key, Object value) {
	  Collection coll = (Collection)m_map.get(key);
	  // Removing the last value leaves an empty collection. The key still counts for containsKey
	  // and size.
	  return (coll == null ? false : coll.remove(value));
	}

	/**
	 * Set the Collection type to use per entry.
	 * 
	 * @param impl The impl.
	 */
	public void setCollectionImpl(CollImpl impl) {
		// Only collections created after this call use the new type.
		m_collImpl = impl;
	}
	
	/**
	 * The size in number of key-collection entries.
	 */
	public int size() {
		// Counts keys, not values; totalSize counts values.
		return m_map.size();
	}
	
	/**
	 * The total number of entries in all collections.
	 */
	public int totalSize() {
		int iSize = 0;
		for (Iterator iter = m_map.values().iterator(); iter.hasNext(); ) {
			iSize += ((Collection)iter.next()).size();
		}
		return iSize;
	}

	/**
	 * All values.
	 */
	public Collection values() {
		return m_map.values();
	}
}
