/*
 * Reverse index from grouped items back to the groupers that list them. Outer keys are the
 * canonical class name of each grouped item, and each value is a MultiMap from that item's id to
 * its groupers. add fills the index from one grouper, and getGroupedItems reads it using an item's
 * class and id.
 */
package com.elbebex.util.id;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.MultiMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class GroupedIdentifiablesMap extends HashMap {

  private static final long serialVersionUID = 1L;

  public void add(IIdentifiableGrouper identifiableGrouper) {
    if (identifiableGrouper != null) {
      for (IIdentifiable groupedIdentifiable : (Collection<IIdentifiable>) CollectionUtils.makeNotNull(identifiableGrouper.getGroupedIdentifiables())) {
        if (groupedIdentifiable != null) {
          // Keying on the runtime class means a subclass instance with the same id is filed under
          // a separate entry.
          MultiMap mmapGrouper = (MultiMap) get(groupedIdentifiable.getClass().getCanonicalName());
          if (mmapGrouper == null) {
            mmapGrouper = new MultiMap(MultiMap.MapImpl.HASHMAP, MultiMap.CollImpl.ARRAYLIST);
            put(groupedIdentifiable.getClass().getCanonicalName(), mmapGrouper);
          }
          mmapGrouper.putValue(groupedIdentifiable.getId(), identifiableGrouper);
        }
      }
    }
  }

  public Collection getGroupedItems(IIdentifiable identifiable) {
    Collection colRet = null;
    // A null item gets a fresh empty list.
    if (identifiable == null) colRet = new ArrayList();
    else {
      MultiMap mmapGrouper = (MultiMap) get(identifiable.getClass().getCanonicalName());
      // An unknown class gets an empty list; an unknown id returns whatever MultiMap.get gives.
      colRet = mmapGrouper == null ? new ArrayList() : mmapGrouper.get(identifiable.getId());
    }
    return colRet;
  }
}
