/*
 * Base class that gives IIdentifiable types equality and hashing based only on the id. It also
 * offers static helpers over raw collections: indexing items by id, testing membership by id,
 * listing ids, and sorting. toMap is built on addAll.
 */
package com.elbebex.util.id;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class Identifiable implements IIdentifiable {
  
  /**
   * A null collection leaves the map unchanged; when two items share an id, the one iterated last
   * wins.
   */
  public static void addAll(Map mapIdentifiables, Collection colIdentifiables) {
    if (colIdentifiables != null) {
      for (Iterator itrIdentifiables = colIdentifiables.iterator(); itrIdentifiables.hasNext();) {
        IIdentifiable identifiable = (IIdentifiable) itrIdentifiables.next();
        mapIdentifiables.put(identifiable.getId(), identifiable);
      }
    }
  }

  public static boolean contains(Collection colIdentifiables, String strId) {
    boolean bContains = false;
    // Null elements are skipped, and the loop stops at the first match.
    for (Iterator itrIds = CollectionUtils.makeNotNull(colIdentifiables).iterator(); itrIds.hasNext();) {
      IIdentifiable identifiable = (IIdentifiable) itrIds.next();
      if (identifiable != null && NullSafeUtils.isEqual(identifiable.getId(), strId)) {
        bContains = true;
        break;
      }
    }
    return bContains;
  }

  public static void sort(List listIdentifiables) {
    // The comparator casts every element to IdentifiableSorter, so the list must hold
    // IdentifiableSorter wrappers rather than bare IIdentifiable items.
    if (listIdentifiables != null) Collections.sort(listIdentifiables, IdentifiableSorter.getComparator());
  }

  /**
   * Takes a collection of identifiable items and returns a List of ids.
   */
  public static List toIds(Collection colIdentifiables) {
    List listIds = null;
    // A null input yields an empty mutable list, never null; the output keeps the collection's
    // iteration order.
    if (colIdentifiables == null) listIds = new ArrayList();
    else {
      listIds = new ArrayList(colIdentifiables.size());
      for (Iterator itrIdentifiables = colIdentifiables.iterator(); itrIdentifiables.hasNext();) {
        IIdentifiable identifiable = (IIdentifiable) itrIdentifiables.next();
        listIds.add(identifiable.getId());
      }
    }
    return listIds;
  }

  /**
   * Takes a collection of identifiable items and returns a map of them keyed by id.
   */
  public static Map toMap(Collection colIdentifiables) {
    Map mapIdentifiables = new HashMap();
    addAll(mapIdentifiables, colIdentifiables);
    return mapIdentifiables;
  }
  
  /***************************
   * 
   *   Overridden Methods:
   * 
   ***************************/

  @Override
  public boolean equals(Object objOther) {
    // The test uses this object's runtime class. If class Sub extends class Base and both hold id
    // "7", then base.equals(sub) is true but sub.equals(base) is false; a null argument always
    // gives false.
    return getClass().isInstance(objOther) ? NullSafeUtils.isEqual(getId(), ((IIdentifiable) objOther).getId()) : false;
  }

  @Override
  public int hashCode() {
    // Agrees with equals, since equal ids give equal hashes; a null id hashes to 0.
    Object objId = getId();
    return objId == null ? 0 : objId.hashCode();
  }
  
}
