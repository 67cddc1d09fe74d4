package com.elbebex.util.quadtree;

import com.elbebex.util.MultiMap;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.grid.GridRect;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.id.IIdentifiableGrouper;
import com.elbebex.util.location.ILocatable;
import com.elbebex.util.location.Locatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Thread safe quadtree implementation.
 * 
 *
 */
public class QuadTree
{
	/**
	 * Coordinates are integers. The default root spans north 90000000 to south -90000000 and west
	 * -180000000 to east 180000000.
	 */
	private final GridRect m_bounds;
	/**
	 * Null for a leaf. After split it holds four children in the order NE, NW, SW, SE, which
	 * getQuadrant indexes by position.
	 */
	private ArrayList m_listChildren = null;
	/**
	 * Items stored in a leaf, nulled once the node splits. The count can exceed the maximum when
	 * split declines to divide.
	 */
	private Collection m_collItems = null;
	/**
	 * Holds at most m_iMaxClosestItems entries, ordered around this node's center. It is kept only
	 * while the node is a leaf.
	 */
	private List m_listClosestItems = null;
	/**
	 * The id map and the group index (class canonical name to grouped id to locatables) are
	 * created by add on the node it is called on. Child nodes leave them null.
	 */
	private Map m_mapItems = null;
	private Map m_mapIdentifiables = null;
	private final int m_iMaxItemsPerQuadrant;
	private final int m_iMaxClosestItems;
	/**
	 * A node whose half height is below this value, in coordinate units, is never split.
	 */
	private static final int MIN_QUAD_HEIGHT = 1000;

	/**
	 * Defaults to 25 items per leaf with the closest list turned off.
	 */
	public QuadTree()
	{
		this(new GridRect(90000000,		 					//max north
								-90000000,					//max south
								-180000000,					//max west
								180000000),					//max east
			25, 0);
	}

	public QuadTree(int iMaxItemsPerQuadrant, int iMaxClosestItems)
	{
		this(new GridRect(90000000,		 					//max north
								-90000000,					//max south
								-180000000,					//max west
								180000000),					//max east
			iMaxItemsPerQuadrant, iMaxClosestItems);
	}

	private QuadTree(	GridRect bounds,
						int iMaxItemsPerQuadrant,
						int iMaxClosestItems)
	{
		m_bounds = bounds;
		m_iMaxItemsPerQuadrant = iMaxItemsPerQuadrant;
		m_iMaxClosestItems = iMaxClosestItems;
	}

	/**
	 * Adds a value to the QuadTree where the value has a location that is used
	 * for geo-location.  This method is private to lower the associated multi-threaded
	 * risk.
	 * <br><br><b><u>Warning:</u> If this method is called directly, there is no guarantee
	 * its value will be in {@link #getGroupedItems(com.elbebex.util.id.IIdentifiable)}.</b>
	 *
	 * @param locatable the locatable being added.
	 *
	 */
	private synchronized void internalAdd(ILocatable locatable)
	{
		if (locatable.getLocation() != null)
		{
			// This runs before the bounds check, and the parent passes each item to all four
			// children. So every leaf's closest list sees every item, while only the containing
			// leaf stores it.
			if ((m_listChildren == null) &&
					(m_iMaxClosestItems > 0))
			{
				if (m_listClosestItems == null)
				{
					m_listClosestItems = new ArrayList(m_iMaxClosestItems);

					m_listClosestItems.add(locatable);
				}
				else
				{
					m_listClosestItems.add(locatable);

					sortClosest();

					//Drop the last (farthest) item when over the maximum.
					if (m_listClosestItems.size() > m_iMaxClosestItems)
					{
						m_listClosestItems.remove(m_iMaxClosestItems);
					}
				}
			}


			if (m_bounds.contains(locatable.getLocation()))
			{
				if (m_listChildren != null)
				{
					for (Iterator it = m_listChildren.iterator(); it.hasNext();)
					{
						((QuadTree) it.next()).internalAdd(locatable);
					}
				}
				else
				{
					if (m_collItems == null)
					{
						m_collItems = new ArrayList(m_iMaxItemsPerQuadrant);
					}

					m_collItems.add(locatable);

					// If split declines because of MIN_QUAD_HEIGHT, the leaf keeps growing past
					// the maximum.
					if (m_collItems.size() > m_iMaxItemsPerQuadrant)
					{
						split();
					}
				}
			}
		}
	}

	private String print(int nLevel, boolean bCountClosestOnly)
	{
		StringBuilder sb = new StringBuilder();
		if (m_listChildren != null)
		{
			for (Iterator it = m_listChildren.iterator(); it.hasNext();)
			{
				QuadTree child = (QuadTree) it.next();
				for (int n = 0; n < nLevel; n++)
				{
					sb.append("\t");
				}

				sb.append(child.m_bounds).append("\n");
				sb.append(child.print(nLevel + 1, bCountClosestOnly));
			}
		}
		else
		{
			for (int n = 0; n < nLevel; n++)
			{
				sb.append("\t");
			}

			if (bCountClosestOnly)
			{
				sb.append((m_listClosestItems == null) ? 0 : m_listClosestItems.size());
			}
			else
			{
				sb.append((m_collItems == null) ? 0 : m_collItems.size());
			}
		}

		return sb.append("\n").toString();
	}

	/**
	 * Visits every leaf, since any leaf's closest list may hold the item.
	 */
	private void remove(ILocatable locatable)
	{
		if (m_listChildren != null)
		{
			for (Iterator it = m_listChildren.iterator(); it.hasNext();)
			{
				((QuadTree) it.next()).remove(locatable);
			}
		}
		else
		{
			if (m_collItems != null)
			{
				m_collItems.remove(locatable);
			}

			if (m_listClosestItems != null)
			{
				m_listClosestItems.remove(locatable);
			}
		}
	}

	private void sortClosest()
	{
		Locatable.sort(m_listClosestItems, m_bounds.center());
	}

	private void split()
	{
		// Halves use integer division, so the default root gives width 180000000 and height
		// 90000000. An odd extent rounds down, and the east and north children get the extra unit.
		int iWidth = (m_bounds.getEast() - m_bounds.getWest()) / 2;
		int iHeight = (m_bounds.getNorth() - m_bounds.getSouth()) / 2;

		if (iHeight >= MIN_QUAD_HEIGHT)
		{
			if (m_listChildren == null)
			{
				m_listChildren = new ArrayList(4);
			}

			// This order must match the indexes used in getQuadrant.
			m_listChildren.add(new QuadTree(new GridRect(	m_bounds.getNorth(),
															m_bounds.getSouth() + iHeight,
															m_bounds.getWest() + iWidth,
															m_bounds.getEast()),	//NE
											m_iMaxItemsPerQuadrant,
											m_iMaxClosestItems));
			m_listChildren.add(new QuadTree(new GridRect(	m_bounds.getNorth(),
															m_bounds.getSouth() + iHeight,
															m_bounds.getWest(),
															m_bounds.getWest() + iWidth),			//NW
											m_iMaxItemsPerQuadrant,
											m_iMaxClosestItems));
			m_listChildren.add(new QuadTree(new GridRect(	m_bounds.getSouth() + iHeight,
															m_bounds.getSouth(),
															m_bounds.getWest(),
															m_bounds.getWest() + iWidth),			//SW
											m_iMaxItemsPerQuadrant,
											m_iMaxClosestItems));
			m_listChildren.add(new QuadTree(new GridRect(	iHeight + m_bounds.getSouth(),
															m_bounds.getSouth(),
															iWidth + m_bounds.getWest(),
															m_bounds.getEast()),			//SE
											m_iMaxItemsPerQuadrant,
											m_iMaxClosestItems));

			for (Iterator it = m_listChildren.iterator(); it.hasNext();)
			{
				QuadTree child = (QuadTree) it.next();

				//Each child starts with a copy of this node's closest items.
				child.m_listClosestItems = new ArrayList(m_iMaxClosestItems);
				// With the closest list turned off, the child gets an empty list. The copy is
				// re-sorted around the child's center.
				if (m_listClosestItems != null)
				{
					child.m_listClosestItems.addAll(m_listClosestItems);
				}
				child.sortClosest();

				// Each moved item is removed here, so an item contained by two children goes only
				// to the first in NE, NW, SW, SE order.
				for (Iterator itLoc = m_collItems.iterator(); itLoc.hasNext();)
				{
					ILocatable locatable = (ILocatable) itLoc.next();
					if (child.m_bounds.contains(locatable.getLocation()))
					{
						itLoc.remove();
						if (child.m_collItems == null)
						{
							child.m_collItems = new ArrayList(m_iMaxItemsPerQuadrant);
						}

						child.m_collItems.add(locatable);

						if (child.m_collItems.size() > m_iMaxItemsPerQuadrant)
						{
							child.split();
						}
					}
				}
			}

			//Free memory
			m_collItems = null;
			// After a split this node holds no items itself, and all queries go through the
			// children.
			m_listClosestItems = null;
		}
	}

	/**
	 * Adds a value to the QuadTree where the value has a location that is used
	 * for geo-location.
	 *
	 * @param locatable the locatable being added.
	 *
	 */
	public synchronized void add(ILocatable locatable)
	{
		if (m_mapItems == null)
		{
			m_mapItems = new HashMap();
			m_mapIdentifiables = new HashMap();
		}

		// The locatable must also be an IIdentifiable. Adding an existing id first removes the old
		// entry, so the tree never holds both.
		if (m_mapItems.containsKey(((IIdentifiable) locatable).getId()))
		{
			//Remove so spatial info gets updated too
			remove(((IIdentifiable) locatable).getId());
		}

		m_mapItems.put(((IIdentifiable) locatable).getId(), locatable);

		if (locatable instanceof IIdentifiableGrouper)
		{
			for (Iterator it = ((IIdentifiableGrouper) locatable).getGroupedIdentifiables().iterator(); it.hasNext();)
			{
				IIdentifiable identifiable = (IIdentifiable) it.next();
				if (identifiable != null)
				{
					// Grouped items are indexed by runtime class name, so equal ids of different
					// classes stay apart. Null grouped entries are skipped.
					MultiMap mmapItemGroups = ((MultiMap) m_mapIdentifiables.get(identifiable.getClass().getCanonicalName()));
					if (mmapItemGroups == null)
					{
						mmapItemGroups = new MultiMap();
						m_mapIdentifiables.put(identifiable.getClass().getCanonicalName(), mmapItemGroups);
					}

					mmapItemGroups.putValue(identifiable.getId(), locatable);
				}
			}
		}

		// The item is placed spatially only after both maps are updated.
		internalAdd(locatable);
	}

	/**
	 * Empties the quad tree.
	 */
	public synchronized void clear()
	{
		if (m_listChildren != null)
		{
			for (Iterator itChild = m_listChildren.iterator(); itChild.hasNext();)
			{
				QuadTree child = (QuadTree) itChild.next();
				child.clear();
			}

			m_listChildren = null;
		}

		m_collItems = null;
		m_listClosestItems = null;
		if (m_mapItems != null)
		{
			m_mapItems.clear();
			m_mapIdentifiables.clear();
		}
	}

	/**
	 * Returns a reference to the ILocatable instance in the QuadTree having an
	 * id (IIdentifiable.getId()) equal to the parameter.
	 *
	 * @param szId the id (IIdentifiable.getId())
	 *
	 * @return a reference to the ILocatable instance in the QuadTree having an
	 * id (IIdentifiable.getId()) equal to the parameter.
	 */
	public synchronized ILocatable get(String szId)
	{
		// Returns null for any id before the first add.
		return (m_mapItems == null) ? null : (ILocatable) m_mapItems.get(szId);
	}

	/**
	 * Returns the closest items to a coordinate.  Use this method in place of
	 * QuadTree.getItems for performance.
	 *
	 * @param coord the coordinate used to look for the N closest items.
	 * @param nStart the start index (inclusive)
	 * @param nCount the maximum number of items returned.
	 *
	 * @return the closest items to a coordinate.
	 */
	public synchronized List getClosest(GridPoint coord, int nStart, int nCount)
	{
		// Descends to the leaf holding the coordinate and re-sorts a copy of its closest list
		// around that coordinate. nStart must be between zero and that list's size; with ten
		// items, nStart 8 and nCount 5 return the last two.
		List listClosest = null;

		if (coord != null)
		{
			if (m_listChildren != null)
			{
				QuadTree intersectChild = getQuadrant(coord);

				listClosest = intersectChild.getClosest(coord, nStart, nCount);
			}
			else
			{
				if (m_listClosestItems == null)
				{
					listClosest = new ArrayList();
				}
				else
				{
					//Closest items are based upon the quadtree.  Sort and return
					listClosest = new ArrayList(m_listClosestItems);
					Locatable.sort(listClosest, coord);
					listClosest = listClosest.subList(nStart, Math.min(nStart + nCount, listClosest.size()));
				}
			}
		}
		else
		{
			listClosest = new ArrayList();
		}

		return listClosest;
	}

	/**
	 * Returns the ILocatable instances in the QuadTree having a grouped identifiable
	 * of the same type and with the same id (IIdentifiable.getId()) as the IIdentifiable
	 * parameter.
	 *
	 * @param identifiableFirst the identifiable.
	 *
	 * @return the ILocatable instances in the QuadTree having a grouped identifiable
	 * of the same type and with the same id (IIdentifiable.getId()) as the IIdentifiable
	 * parameter.
	 */
	public synchronized Collection getGroupedItems(IIdentifiable identifiableFirst)
	{
		// Requires a prior add, which creates the group map. A subclass instance does not match
		// groups registered under its parent class name.
		MultiMap mmapItemGroups = ((MultiMap) m_mapIdentifiables.get(identifiableFirst.getClass().getCanonicalName()));

		return (mmapItemGroups == null) ? new ArrayList() : mmapItemGroups.get(identifiableFirst.getId());
	}

	/**
	 * Returns a collection of ILocatable instances within a given rectangular bounding box.
	 *
	 * @param bounds the bounding box.
	 *
	 * @return a collection of ILocatable instances.
	 */
	public synchronized Collection getItems(GridRect bounds)
	{
		Collection colItems = new LinkedList();
		if (bounds != null)
		{
			// Nodes not intersecting the box are pruned, and leaf items are then filtered by exact
			// containment.
			if (m_bounds.intersects(bounds))
			{
				if (m_listChildren != null)
				{
					for (Iterator it = m_listChildren.iterator(); it.hasNext();)
					{
						colItems.addAll(((QuadTree) it.next()).getItems(bounds));
					}
				}
				else if (m_collItems != null)
				{
					for (Iterator it = m_collItems.iterator(); it.hasNext();)
					{
						ILocatable locatable = (ILocatable) it.next();

						if (bounds.contains(locatable.getLocation()))
						{
							colItems.add(locatable);
						}
					}
				}
			}
		}

		return colItems;
	}

	/**
	 * Returns the quadrant for a parent tree.
	 *
	 * @param coord the coordinate.
	 *
	 * @return the quadrant for a parent tree.
	 */
	public QuadTree getQuadrant(GridPoint coord)
	{
		// Valid only once the node has split. Points on the center lines go to the east and north
		// children.
		QuadTree intersectChild = null;

		GridPoint center = m_bounds.center();
		if (coord.getLongitude() >= center.getLongitude())
		{
			if (coord.getLatitude() >= center.getLatitude())
			{
				intersectChild = ((QuadTree) m_listChildren.get(0));	//NE
			}
			else
			{
				intersectChild = ((QuadTree) m_listChildren.get(3));	//SE
			}
		}
		else
		{
			if (coord.getLatitude() >= center.getLatitude())
			{
				intersectChild = ((QuadTree) m_listChildren.get(1));	//NW
			}
			else
			{
				intersectChild = ((QuadTree) m_listChildren.get(2));	//SW
			}
		}

		return intersectChild;
	}

	/**
	 * Returns the quadtree nodes.  The listing represents a single node and
	 * the number of closest items associated with.
	 *
	 * @return the quadtree nodes.
	 */
	public synchronized String printClosest()
	{
		return print(0, true);
	}

	/**
	 * Removes an ILocatable from the quadtree.
	 *
	 * @param szId the id of the ILocatable to remove.
	 *
	 */
	public synchronized void remove(String szId)
	{
		if (m_mapItems != null)
		{
			ILocatable locatable = (ILocatable) m_mapItems.remove(szId);
			if (locatable != null)
			{
				remove(locatable);

				if (locatable instanceof IIdentifiableGrouper)
				{
					for (Iterator it = ((IIdentifiableGrouper) locatable).getGroupedIdentifiables().iterator(); it.hasNext();)
					{
						IIdentifiable identifiable = (IIdentifiable) it.next();
						if (identifiable != null)
						{
							String szClass = identifiable.getClass().getCanonicalName();
							// The class entry was created when this locatable was added, so it
							// exists here.
							Collection col = ((MultiMap) m_mapIdentifiables.get(szClass)).get(identifiable.getId());
							if (col != null)
							{
								col.remove(locatable);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the structure of the quadtree.  The listing represents a single node and
	 * the number of items associated with.
	 *
	 * @return the quadtree nodes.
	 */
	@Override
	public synchronized String toString()
	{
		return print(0, false);
	}
}
