/*
 * Keeps metro areas in a quadtree over a fixed rectangle so that a point maps to a short list of
 * nearby candidates. Each leaf holds at most one resident metro inside its bounds and, separately,
 * a distance-ordered set of metros nearest its anchor, drawn from the whole tree rather than from
 * its own bounds. When a second metro at a different location is added to an occupied leaf, the
 * leaf splits into four children, which take the resident, the newcomer and the parent's nearest
 * set. A lookup walks down by quadrant to the leaf that holds the point and returns a flattened
 * copy of that leaf's nearest set, cached until the set changes.
 */
package com.elbebex.util.metro;

import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.grid.GridRect;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * Quadtree of {@link MetroArea}s; each leaf keeps the metros {@link #getClosestMetros closest}
 * to its anchor, and at most one {@link #getMetroArea MetroArea} within its bounds
 */
public class MetroQuadtree {

    /**
     * The cap counts distinct distance keys in a leaf's map, not metros, so equidistant metros
     * share one slot and a leaf can hold more than 21 metros.
     */
    private final static short MAX_CLOSEST_METROS = 21;

    /**
     * Null for a leaf; after a split, four children indexed by MetroQuadrant.index.
     */
    private MetroQuadtree[] m_children;

    private GridRect m_bounds;

    /**
     * The single metro resident in this leaf's bounds; set to null once the node splits.
     */
    private MetroArea m_metroArea;

    //Map of distance to list of equidistant metro areas
    private TreeMap m_mapClosestMetros;

    /**
     * Flattened, distance-ordered list of the map's values, rebuilt when needed by
     * getClosestMetros and set to null by each change to the map.
     */
    private List m_listClosestCache;

    public MetroQuadtree() {
        // The bounds are given as north, south, west, east; halving them in split gives a first NE
        // child with north 90000000, south 0, west 0, east 180000000.
        this(new GridRect(90000000, -90000000, -180000000, 180000000));
    }

    public MetroQuadtree(GridRect bounds) {
        m_bounds = bounds;
    }

    /**
     * Sends each metro through addClosestMetro, which routes it to every leaf below this node.
     */
    private void addAllClosest(Collection colMetros) {
        if(colMetros != null) {
            for(Iterator iMetros = colMetros.iterator(); iMetros.hasNext(); )
                addClosestMetro((MetroArea) iMetros.next());
        }
    }

    private void addClosestMetro(MetroArea metro) {
        // Internal nodes keep no nearest set, so the metro is pushed to all four children and ends
        // up recorded in every leaf.
        if(m_children != null) {
            for(MetroQuadrant quad : MetroQuadrant.values())
                m_children[quad.index].addClosestMetro(metro);
        } else {
            if(m_mapClosestMetros == null)
                m_mapClosestMetros = new TreeMap();
            // Distance is measured from this leaf's anchor, not from any query point, and is boxed
            // to a Double key so the TreeMap keeps buckets in ascending distance.
            double dClosest = m_bounds.getAnchor().distance(metro.getLocation());
            Collection colAreas = (Collection) m_mapClosestMetros.get(dClosest);
            if(colAreas == null) {
                colAreas = new LinkedList();
                m_mapClosestMetros.put(dClosest, colAreas);
            }
            colAreas.add(metro);

            //clear cache
            m_listClosestCache = null;

            //rid of farthest metro when max closest is full
            if(m_mapClosestMetros.size() > MAX_CLOSEST_METROS)
                m_mapClosestMetros.pollLastEntry();
        }
    }

    /**
     * As we divide the quadtree into four children, this returns the quadrant a point sits in
     * relative to this MetroQuadtree
     */
    private MetroQuadrant getQuadrant(GridPoint pt) {
        // Null for a leaf, which tells callers to stop descending, and also for a point outside
        // every child; otherwise the first child in NE, NW, SW, SE order whose bounds contain the
        // point, so a point on a shared edge goes to whichever of those comes first.
        MetroQuadrant mqQuad = null;
        if(m_children != null) {
            for(MetroQuadrant mq : MetroQuadrant.values()) {
                if(m_children[mq.index].getBounds().contains(pt)) {
                    mqQuad = mq;
                    break;
                }

            }

        }
        return mqQuad;
    }

    /**
     * Each level adds one tab; an internal node lists each quadrant's name and that child's
     * resident, followed by the child's own dump, and a leaf prints its nearest metros in distance
     * order, or 0 when it has none.
     */
    private String print(int iLevel) {
        StringBuilder sbOut = new StringBuilder();
        if(m_children != null) {
            for(MetroQuadrant quadrant : MetroQuadrant.values()) {
                for(int iPrint = 0; iPrint < iLevel; iPrint++)
                    sbOut.append("\t");
                MetroArea closestMetro = m_children[quadrant.index].getMetroArea();
                sbOut.append(quadrant.name()).append("\t").append(closestMetro == null ? "" : closestMetro.toString()).append("\n");
                sbOut.append(m_children[quadrant.index].print(iLevel + 1));
            }
        } else {
            for(int iPrint = 0; iPrint < iLevel; iPrint++)
                sbOut.append("\t");
            if(m_mapClosestMetros == null)
                sbOut.append(0);
            else {
                Collection colArrayLists = m_mapClosestMetros.values();
                if(colArrayLists == null || colArrayLists.isEmpty())
                    sbOut.append(0);
                else {
                    for(Iterator iArrayLists = colArrayLists.iterator(); iArrayLists.hasNext(); ) {
                        Collection colMetros = (Collection) iArrayLists.next();
                        if(colMetros != null) {
                            for(Iterator iMetros = colMetros.iterator(); iMetros.hasNext(); ) {
                                MetroArea metro = (MetroArea) iMetros.next();
                                sbOut.append(metro.toString()).append(" ");
                            }
                        }
                    }
                }
            }
        }
        sbOut.append("\n");
        return sbOut.toString();
    }

    /**
     * Removes {@param metro metroArea} from {@link #m_mapClosestMetros closestmap}
     *
     * @param metro
     */
    private void removeClosestMetro(MetroArea metro) {
        // Searches every leaf below this node, because a metro may sit in any leaf's nearest set
        // regardless of where it is resident.
        if(metro != null) {
            if(m_children != null) {
                for(MetroQuadrant quad : MetroQuadrant.values())
                    m_children[quad.index].removeClosestMetro(metro);
            } else if(m_mapClosestMetros != null) {
                Collection colArrayLists = m_mapClosestMetros.values();
                if(colArrayLists != null) {
                    for(Iterator iArrayLists = colArrayLists.iterator(); iArrayLists.hasNext(); ) {
                        Collection colMetros = (Collection) iArrayLists.next();
                        if(colMetros != null) {
                            for(Iterator iMetros = colMetros.iterator(); iMetros.hasNext(); ) {
                                MetroArea tmpMetro = (MetroArea) iMetros.next();
                                // MetroArea.equals compares only city and state, so any metro with
                                // the same city and state is dropped, whatever its location.
                                if(metro.equals(tmpMetro)) {
                                    iMetros.remove();

                                    //clear cache
                                    m_listClosestCache = null;
                                }
                            }
                            // Removing through the values iterator also removes the key from the
                            // TreeMap, so the map size keeps counting only occupied distances for
                            // the cap.
                            if(colMetros.isEmpty())
                                iArrayLists.remove();
                        }
                    }
                }
            }
        }
    }

    private void split(boolean bAddClosest, MetroArea metroNew) {
        // Integer halving truncates: with west 0 and east 5 the half is 2, so the western children
        // span 0 to 2 and the eastern ones 2 to 5; children share their dividing edges.
        int iHalfCols = (m_bounds.getEast() - m_bounds.getWest()) / 2;
        int iHalfRows = (m_bounds.getNorth() - m_bounds.getSouth()) / 2;

        //populate children array
        if(m_children == null)
            m_children = new MetroQuadtree[4];

        // NE takes the upper half of the rows and the eastern half of the columns; the other three
        // are built the same way from the remaining halves.
        m_children[MetroQuadrant.NE.index] = new MetroQuadtree(new GridRect(m_bounds.getNorth(), m_bounds.getSouth() + iHalfRows, m_bounds.getWest() + iHalfCols, m_bounds.getEast()));
        m_children[MetroQuadrant.NW.index] = new MetroQuadtree(new GridRect(m_bounds.getNorth(), m_bounds.getSouth() + iHalfRows, m_bounds.getWest(), m_bounds.getWest() + iHalfCols));
        m_children[MetroQuadrant.SW.index] = new MetroQuadtree(new GridRect(m_bounds.getSouth() + iHalfRows, m_bounds.getSouth(), m_bounds.getWest(), m_bounds.getWest() + iHalfCols));
        m_children[MetroQuadrant.SE.index] = new MetroQuadtree(new GridRect(m_bounds.getSouth() + iHalfRows, m_bounds.getSouth(), m_bounds.getWest() + iHalfCols, m_bounds.getEast()));

        //place area that caused the split into appropriate child
        for(MetroQuadrant quad : MetroQuadrant.values()) {
            // Both metros go to all four children; each child keeps a metro as resident only if
            // its bounds contain it, and with bAddClosest every child also records both in its
            // nearest set. A child whose bounds hold both metros splits again.
            m_children[quad.index].add(m_metroArea, bAddClosest);
            m_children[quad.index].add(metroNew, bAddClosest);
        }

        //transfer closestMetros to children
        if(m_mapClosestMetros != null) {
            Collection colMetroArrayLists = m_mapClosestMetros.values();
            if(colMetroArrayLists != null) {
                for(Iterator iMetroArrayLists = colMetroArrayLists.iterator(); iMetroArrayLists.hasNext(); ) {
                    Collection colMetros = (Collection) iMetroArrayLists.next();
                    if(colMetros != null) {
                        for(Iterator iMetros = colMetros.iterator(); iMetros.hasNext(); ) {
                            MetroArea tmpMetro = (MetroArea) iMetros.next();
                            if(tmpMetro != null) {
                                // The new metro, and with bAddClosest set the resident metro, are
                                // skipped because the add calls above already handled them.
                                if((!bAddClosest || !tmpMetro.equals(m_metroArea)) && !tmpMetro.equals(metroNew)) {
                                    // Every other earlier nearest metro is copied to each child,
                                    // which measures the distance from its own anchor.
                                    for(MetroQuadrant quadrant : MetroQuadrant.values())
                                        m_children[quadrant.index].addClosestMetro(tmpMetro);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Clearing these last makes this node internal: from here on, residents and nearest sets
        // live only in the children.
        m_mapClosestMetros = null;
        m_metroArea = null;
    }

    public synchronized void add(MetroArea metro) {
        add(metro, true);
    }

    /**
     * With bAddClosest false only the resident slots are filled; addAll uses this to place every
     * metro first and build the nearest sets in one later pass.
     */
    protected void add(MetroArea metro, boolean bAddClosest) {
        if(metro != null && metro.getLocation() != null) {
            // Removing first keeps a re-added metro, or one equal by city and state, from being
            // stored twice.
            remove(metro);
            if(m_children != null) {
                for(MetroQuadrant quad : MetroQuadrant.values())
                    m_children[quad.index].add(metro, bAddClosest);
            } else {
                // A metro outside a leaf's bounds never becomes resident there, but it can still
                // enter that leaf's nearest set below.
                if(m_bounds.contains(metro.getLocation())) {
                    if(m_metroArea != null) {
                        // A second metro at a different location forces a split; one at exactly
                        // the same location leaves the resident in place and is not stored as a
                        // resident.
                        if(m_metroArea.getLocation().distance(metro.getLocation()) != 0)
                            split(bAddClosest, metro);
                    } else
                        m_metroArea = metro;
                }
                // If a split just happened, this node now has children, so the call routes the
                // metro to them.
                if(bAddClosest)
                    addClosestMetro(metro);
            }
        }
    }

    /**
     * Two passes: residents for the whole collection, then nearest sets, so every leaf created by
     * splits in the first pass receives every metro in the second.
     */
    public synchronized void addAll(Collection colMetro) {
        if(colMetro != null) {
            for(Iterator iMetros = colMetro.iterator(); iMetros.hasNext(); )
                add((MetroArea) iMetros.next(), false);
            addAllClosest(colMetro);
        }
    }

    /**
     * Drops residents, nearest sets and caches through the whole subtree and makes this node an
     * empty leaf again; its bounds are kept.
     */
    public synchronized void clear() {
        m_metroArea = null;
        m_listClosestCache = null;
        m_mapClosestMetros = null;
        if(m_children != null) {
            for(int iChild = 0; iChild < m_children.length; iChild++) {
                if(m_children[iChild] != null) {
                    m_children[iChild].clear();
                    m_children[iChild] = null;
                }
            }
            m_children = null;
        }
    }

    public GridRect getBounds() {
        return m_bounds;
    }

    /**
     * A null point yields an empty list rather than null.
     */
    public synchronized Collection getClosestMetros(GridPoint pt) {
        Collection colClosestMetros;
        if(pt == null)
            colClosestMetros = new LinkedList();
        else {
            // Descends one level per call until it reaches a leaf, which is the leaf whose bounds
            // contain the point unless the point lies outside every child.
            MetroQuadrant quadrant = getQuadrant(pt);
            if(quadrant != null)
                colClosestMetros = m_children[quadrant.index].getClosestMetros(pt);
            else if(m_mapClosestMetros == null || m_mapClosestMetros.size() == 0)
                colClosestMetros = new LinkedList();
            else {
                //flattened list of closest metros is cached until the map changes
                if(m_listClosestCache == null) {
                    // Buckets are walked in ascending distance, so the list puts metros nearest
                    // the leaf's anchor first, and equidistant ones stay in insertion order.
                    m_listClosestCache = new LinkedList();
                    Collection colClosestMetroLists = m_mapClosestMetros.values();
                    for(Iterator iClosestMetroLists = colClosestMetroLists.iterator(); iClosestMetroLists.hasNext(); ) {
                        Collection colClosestMetroList = (Collection) iClosestMetroLists.next();
                        if(colClosestMetroList != null) {
                            for(Iterator iClosestMetros = colClosestMetroList.iterator(); iClosestMetros.hasNext(); ) {
                                MetroArea metroArea = (MetroArea) iClosestMetros.next();
                                if(metroArea != null)
                                    m_listClosestCache.add(metroArea);
                            }
                        }
                    }
                }

                // Returns a new copy, so callers can change the result without touching the cache.
                colClosestMetros = new LinkedList(m_listClosestCache);
            }
        }
        return colClosestMetros;
    }

    public synchronized MetroArea getMetroArea() {
        return m_metroArea;
    }

    /**
     * Clears the metro from the nearest sets across this subtree, then follows quadrants down to
     * the one leaf that could hold it as resident.
     */
    public synchronized void remove(MetroArea metro) {
        if(metro != null && metro.getLocation() != null) {
            removeClosestMetro(metro);
            MetroQuadrant quad = getQuadrant(metro.getLocation());
            if(quad != null)
                m_children[quad.index].remove(metro);
            else if(metro.equals(m_metroArea))
                m_metroArea = null;
        }
    }

    public synchronized String toString() {
        return print(0);
    }
}
