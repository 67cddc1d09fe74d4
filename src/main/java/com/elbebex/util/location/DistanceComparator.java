/*
 * Comparator that orders ILocatable objects by distance from a fixed reference point, placing
 * objects that have a location before those that lack one. When the reference point is null, every
 * pair compares equal. The static isDifferent checks whether two points lie more than a threshold
 * apart.
 */
package com.elbebex.util.location;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
  
  private final GridPoint m_pt;

  public DistanceComparator(GridPoint pt) {
    m_pt = pt;
  }

  @Override
  public int compare(Object oLoc1, Object oLoc2) {
    return compare((ILocatable) oLoc1, (ILocatable) oLoc2);
  }
  
  public int compare(ILocatable loc1, ILocatable loc2) {
    int nDiff = 0;
    if (m_pt != null) {
      // For example, loc1 without a location and loc2 with one gives 1, so loc1 sorts later.
      if (loc1.getLocation() == null) {
        if (loc2.getLocation() != null) nDiff = 1;
      } else {
        if (loc2.getLocation() == null) nDiff = -1;
        else {
          nDiff = NullSafeUtils.compare(Double.valueOf(loc1.getLocation().distance(m_pt)), Double.valueOf(loc2.getLocation().distance(m_pt)));
        }
      }
    }
    return nDiff;
  }

  public static boolean isDifferent(GridPoint pt1, GridPoint pt2, int nP) {
    // ^ binds tighter than ||, so the result is true when exactly one point is null. When both are
    // non-null, it is true if they are more than nP apart, and distance is never called with a
    // null pt1.
    return pt1 == null ^ pt2 == null || (pt1 != null && pt1.distance(pt2) > nP);
  }
}
