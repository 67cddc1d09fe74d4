package com.elbebex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.elbebex.util.qualifier.IQualifier;

/**
 * Null-safe helpers for collections and arrays. A null collection is treated
 * like an empty one.
 */
public abstract class CollectionUtils {

    /**
     * @return true when the collection is null or has no elements.
     */
    public static boolean isEmpty(final Collection coll) {
        return (coll == null) || coll.isEmpty();
    }

    /**
     * @return true when the array is null or has no elements.
     */
    public static boolean isEmpty(final byte[] arr) {
        return (arr == null) || (arr.length == 0);
    }

    /**
     * @return true when the array is null or has no elements.
     */
    public static boolean isEmpty(final Object[] arr) {
        return (arr == null) || (arr.length == 0);
    }

    /**
     * @return true when the collection is not null and has at least one element.
     */
    public static boolean isNotEmpty(final Collection coll) {
        return !isEmpty(coll);
    }

    /**
     * @return the number of elements, 0 for null.
     */
    public static int size(final Collection coll) {
        return (coll == null) ? 0 : coll.size();
    }

    /**
     * Compares two collections with equals; two nulls are equal, a null and a
     * non-null collection are not.
     */
    public static boolean isEqual(final Collection coll1, final Collection coll2) {
        if (coll1 == coll2) {
            return true;
        }
        if ((coll1 == null) || (coll2 == null)) {
            return false;
        }
        return coll1.equals(coll2);
    }

    /**
     * @return the list itself, or a new empty list for null.
     */
    public static <T> List<T> makeNotNull(final List<T> list) {
        return (list == null) ? new ArrayList<T>() : list;
    }

    /**
     * @return the collection itself, or a new empty collection for null.
     */
    public static <T> Collection<T> makeNotNull(final Collection<T> coll) {
        return (coll == null) ? new ArrayList<T>() : coll;
    }

    /**
     * @return the set itself, or a new empty set for null.
     */
    public static <T> Set<T> makeNotNull(final Set<T> set) {
        return (set == null) ? new HashSet<T>() : set;
    }

    /**
     * @return the map itself, or a new empty map for null.
     */
    public static <K, V> Map<K, V> makeNotNull(final Map<K, V> map) {
        return (map == null) ? new HashMap<K, V>() : map;
    }

    /**
     * @return the first element in iteration order, or null for a null or empty
     * collection.
     */
    public static <T> T getFirst(final Collection coll) {
        if (isEmpty(coll)) {
            return null;
        }
        return (T) coll.iterator().next();
    }

    /**
     * @return the element at the index, or null when the list is null or the
     * index is out of range.
     */
    public static <T> T get(final List<T> list, final int iIndex) {
        if ((list == null) || (iIndex < 0) || (iIndex >= list.size())) {
            return null;
        }
        return list.get(iIndex);
    }

    /**
     * @return the first element of the collection that equals objEqualTo, or
     * null when there is none.
     */
    public static Object get(final Collection coll, final Object objEqualTo) {
        if (coll == null) {
            return null;
        }
        for (Iterator iter = coll.iterator(); iter.hasNext();) {
            Object obj = iter.next();
            if (NullSafeUtils.isEqual(obj, objEqualTo)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Returns the element at the index, with the index clamped into the bounds
     * of the list: a negative index gives the first element, an index past the
     * end gives the last one.
     *
     * @return the element, or null for a null or empty list.
     */
    public static Object getClosest(final List list, final int iIndex) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(Math.max(0, Math.min(iIndex, list.size() - 1)));
    }

    /**
     * @return the smallest element according to the comparator; on ties the
     * first one in iteration order. Null for a null or empty collection.
     */
    public static Object getSmallest(final Collection coll, final Comparator comp) {
        Object objSmallest = null;
        boolean bFirst = true;
        for (Iterator iter = makeNotNull(coll).iterator(); iter.hasNext();) {
            Object obj = iter.next();
            if (bFirst || (comp.compare(obj, objSmallest) < 0)) {
                objSmallest = obj;
                bFirst = false;
            }
        }
        return objSmallest;
    }

    /**
     * @return a new list with the n smallest elements according to the
     * comparator, sorted ascending. Holds fewer elements when the collection
     * is smaller than n.
     */
    public static List getSmallest(final Collection coll, final Comparator comp, final int n) {
        List list = copy(coll);
        Collections.sort(list, comp);
        if (list.size() > n) {
            list = new ArrayList(list.subList(0, Math.max(0, n)));
        }
        return list;
    }

    /**
     * @return the largest element according to the comparator; on ties the
     * first one in iteration order. Null for a null or empty collection.
     */
    public static Object getLargest(final Collection coll, final Comparator comp) {
        Object objLargest = null;
        boolean bFirst = true;
        for (Iterator iter = makeNotNull(coll).iterator(); iter.hasNext();) {
            Object obj = iter.next();
            if (bFirst || (comp.compare(obj, objLargest) > 0)) {
                objLargest = obj;
                bFirst = false;
            }
        }
        return objLargest;
    }

    /**
     * @return a new modifiable ArrayList with the array's elements; empty for
     * null.
     */
    public static <T> List<T> asArrayList(final T[] arr) {
        List<T> list = new ArrayList<T>((arr == null) ? 0 : arr.length);
        addAll(list, arr);
        return list;
    }

    /**
     * @return a new HashSet with the array's elements; empty for null.
     */
    public static <T> Set<T> asHashSet(final T[] arr) {
        Set<T> set = new HashSet<T>();
        addAll(set, arr);
        return set;
    }

    /**
     * @return a new HashSet with the collection's elements; empty for null.
     */
    public static <T> Set<T> asHashSet(final Collection<? extends T> coll) {
        return (coll == null) ? new HashSet<T>() : new HashSet<T>(coll);
    }

    /**
     * @return the collection itself when it already is a Set, otherwise a new
     * HashSet with its elements (empty for null).
     */
    public static <T> Set<T> asSet(final Collection<T> coll) {
        if (coll instanceof Set) {
            return (Set<T>) coll;
        }
        return asHashSet(coll);
    }

    /**
     * @return a new ArrayList with the collection's elements; empty for null.
     */
    public static <T> List<T> copy(final Collection<? extends T> coll) {
        return (coll == null) ? new ArrayList<T>() : new ArrayList<T>(coll);
    }

    /**
     * Copies a list. Elements implementing IDuplicate are duplicated, all
     * others are shared with the source list.
     *
     * @return the copy, or null for null.
     */
    public static <T> List<T> duplicate(final List<T> list) {
        if (list == null) {
            return null;
        }
        List<T> listDup = new ArrayList<T>(list.size());
        for (T obj : list) {
            if (obj instanceof IDuplicate) {
                listDup.add((T) ((IDuplicate) obj).duplicate());
            } else {
                listDup.add(obj);
            }
        }
        return listDup;
    }

    /**
     * Copies the collection while holding its monitor, so it can be used with
     * collections other threads change while synchronized on them.
     *
     * @return a new ArrayList; empty for null.
     */
    public static <T> List<T> synchronizedCopy(final Collection<? extends T> coll) {
        if (coll == null) {
            return new ArrayList<T>();
        }
        synchronized (coll) {
            return new ArrayList<T>(coll);
        }
    }

    /**
     * @return an unmodifiable copy of the list; empty for null.
     */
    public static <T> List<T> unmodifiableCopy(final List<T> list) {
        return Collections.unmodifiableList(copy(list));
    }

    /**
     * Adds all elements of the array to the collection. A null array adds
     * nothing.
     */
    public static <T> void addAll(final Collection<T> coll, final T[] arr) {
        if (arr != null) {
            for (int i = 0; i < arr.length; i++) {
                coll.add(arr[i]);
            }
        }
    }

    /**
     * Removes all elements the qualifier qualifies. A null collection is left
     * alone.
     */
    public static void remove(final Collection coll, final IQualifier qualifier) {
        if (coll == null) {
            return;
        }
        for (Iterator iter = coll.iterator(); iter.hasNext();) {
            if (qualifier.qualifies(iter.next())) {
                iter.remove();
            }
        }
    }

    /**
     * Adds the value to the list mapped to the key, putting a new ArrayList
     * into the map first when the key has none.
     *
     * @return the list now holding the value.
     */
    public static <K, V> List<V> addToMultiMap(final K key, final V value, final Map map) {
        List<V> list = getMultiMapList(key, map);
        list.add(value);
        return list;
    }

    /**
     * Returns the list mapped to the key. When the key has none, a new empty
     * ArrayList is put into the map, so values added to the returned list are
     * kept in the map.
     */
    public static List getMultiMapList(final Object key, final Map map) {
        List list = (List) map.get(key);
        if (list == null) {
            list = new ArrayList();
            map.put(key, list);
        }
        return list;
    }

    /**
     * @return the concatenation of the arrays; null arrays are skipped.
     */
    public static byte[] merge(final byte[]... arrays) {
        int iLength = 0;
        for (byte[] arr : arrays) {
            iLength += (arr == null) ? 0 : arr.length;
        }
        byte[] arrMerged = new byte[iLength];
        int iPos = 0;
        for (byte[] arr : arrays) {
            if (arr != null) {
                System.arraycopy(arr, 0, arrMerged, iPos, arr.length);
                iPos += arr.length;
            }
        }
        return arrMerged;
    }

    /**
     * Converts each element with the converter and joins the results with
     * ", ".
     *
     * @return the joined string; empty for a null or empty collection.
     */
    public static String commaSeparated(final Collection coll, final IStringConverter converter) {
        StringBuilder sb = new StringBuilder();
        for (Iterator iter = makeNotNull(coll).iterator(); iter.hasNext();) {
            sb.append(converter.toString(iter.next()));
            if (iter.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
