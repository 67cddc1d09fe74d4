package com.elbebex.util.id;

import java.util.Collection;

/**
 * GroupedIdentifiablesMap files each grouper under every item this returns.
 */
public interface IIdentifiableGrouper {

  /**
   * The collection of all of the identifiable items grouped by this identifiable grouper.
   */
  Collection getGroupedIdentifiables();
}
