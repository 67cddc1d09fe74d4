/*
 * Base for ILocatable types; its static sort reorders a list in place by each element's distance
 * to a given point. It passes both locations, with a distance comparator, to
 * NullSafeUtils.compare.
 */
package com.elbebex.util.location;

import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class Locatable implements ILocatable {
  
  /**
   * A null list is left alone; ptLocation is final so the anonymous comparator can capture it.
   */
  public static void sort(List listLocatables, final GridPoint ptLocation) {
    if (listLocatables != null) {
      Collections.sort(listLocatables, new Comparator() {
        public int compare(Object o1, Object o2) {
          return NullSafeUtils.compare(((ILocatable) o1).getLocation(), ((ILocatable) o2).getLocation(),
              new Comparator() {
                public int compare(Object o1, Object o2) {
                  GridPoint g1 = (GridPoint) o1;
                  GridPoint g2 = (GridPoint) o2;
                  return NullSafeUtils.compare(Double.valueOf(g1.distance(ptLocation)), Double.valueOf(g2.distance(ptLocation)));
                }
              });
        }
      });
    }
  }

}
