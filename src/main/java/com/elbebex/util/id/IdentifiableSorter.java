/*
 * Pairs an IIdentifiable with an ordered list of sort keys, so a list of these wrappers can be
 * sorted by several fields. getComparator compares two wrappers key by key, and the first pair
 * that is not equal decides.
 */
package com.elbebex.util.id;

import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class IdentifiableSorter {
  
  private final List m_listComparables;
  private final IIdentifiable m_identifiable;

  public IdentifiableSorter(IIdentifiable identifiable, Object... oaComparables) {
    m_identifiable = identifiable;
    // The array is null only when a caller passes (Object[]) null explicitly; no extra arguments
    // gives an empty array.
    if (oaComparables == null) m_listComparables = new ArrayList(0);
    else {
      m_listComparables = new ArrayList(oaComparables.length);
      for (int i = 0, nLen = oaComparables.length; i < nLen; i++) {
        m_listComparables.add(oaComparables[i]);
      }
    }
  }
  
  public static Comparator getComparator() {
    return new Comparator() {
      public int compare(Object o1, Object o2) {
        int nRet = 0;
        IdentifiableSorter is1 = (IdentifiableSorter) o1;
        IdentifiableSorter is2 = (IdentifiableSorter) o2;
        List listC1 = is1.getComparables();
        List listC2 = is2.getComparables();
        // The bound comes from the first wrapper's key count, so the second wrapper needs at least
        // as many keys, or get(i) throws.
        for (int i=0;i<is1.getComparables().size();i++) {
          Object oValue1 = listC1.get(i);
          Object oValue2 = listC2.get(i);
          // The type of the first value picks the comparison, and the second value is cast to that
          // type. A null key or a key of another type leaves nRet at 0, so it never decides the
          // order. For keys ("b", 5) and ("b", 3), the strings tie and the Integer pair decides.
          if (oValue1 instanceof String) nRet = NullSafeUtils.compare((String) oValue1, (String) oValue2);
          else if (oValue1 instanceof Date) nRet = NullSafeUtils.compare((Date) oValue1, (Date) oValue2);
          else if (oValue1 instanceof Integer) nRet = NullSafeUtils.compare((Integer) oValue1, (Integer) oValue2);
          else if (oValue1 instanceof Long) nRet = NullSafeUtils.compare((Long) oValue1, (Long) oValue2);
          else if (oValue1 instanceof Double) nRet = NullSafeUtils.compare((Double) oValue1, (Double) oValue2);
          if (nRet != 0) break;
        }
        return nRet;
      }
    };
  }
  
  public List getComparables() {
    return m_listComparables;
  }
  
  public IIdentifiable getIdentifiable() {
    return m_identifiable;
  }
}
