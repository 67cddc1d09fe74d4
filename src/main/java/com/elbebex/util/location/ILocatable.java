package com.elbebex.util.location;

import com.elbebex.util.grid.GridPoint;

public interface ILocatable {

  /**
   * DistanceComparator places items with a null location last.
   */
  GridPoint getLocation();
  void setLocation(GridPoint pt);
  
}
