package com.elbebex.util.metro;

import com.elbebex.util.LanternServiceLoader;
import com.elbebex.util.grid.GridPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collection of utilities for finding and creating {@link MetroArea}s and their keys
 */

public abstract class MetroAreaUtils {

    /**
     * Keyed by getKey. A later metro with the same key replaces the earlier one, and the TreeMap
     * keeps getMetros in key order.
     */
    private static Map m_mapKeyToMetro = null;

    private static MetroQuadtree m_metroQuadtree = null;

    /**
     * returns the {@link MetroArea} that corresponds with the {@param sKey key}
     *
     * @param sKey key to the {@link MetroArea}
     * @return Metro corresponding with the key
     */
    public static MetroArea fromKey(String sKey) {
        // A null key returns null without loading. The key is only lower-cased here, so any
        // non-word characters must already be stripped.
        MetroArea metroFound = null;
        if(sKey != null) {
            populateMetroAreas();
            metroFound = (MetroArea) m_mapKeyToMetro.get(sKey.toLowerCase());
        }

        return metroFound;
    }

    /**
     * returns the {@link MetroArea} whose {@link MetroArea#getLocation location} is closest
     * to the {@param location}
     *
     * @param location point in the world
     * @return MetroArea corresponding to point
     */
    public static MetroArea fromPoint(GridPoint location) {
        // Only the candidates kept by the quadtree leaf holding the point are compared. Returns
        // null for a null location or when there are no candidates.
        MetroArea areaFound = null;
        if(location != null) {
            populateMetroAreas();

            double dClosest = Double.POSITIVE_INFINITY;

            Collection colClosestMetros = m_metroQuadtree.getClosestMetros(location);
            for(Iterator iMetros = colClosestMetros.iterator(); iMetros.hasNext(); ) {
                MetroArea metroClosest = (MetroArea) iMetros.next();
                if(metroClosest != null) {
                    double dDistance = metroClosest.getLocation().distance(location);
                    if(dDistance < dClosest) {
                        dClosest = dDistance;
                        areaFound = metroClosest;
                    }
                }
            }
        }
        return areaFound;
    }

    /**
     * creates a key for {@param metro} from its lower-cased state and its lower-cased city stripped of non-word characters
     *
     * @param metro Metro to create a key for
     * @return key for {@param metro}
     */
    public static String getKey(MetroArea metro) {
        // \W drops everything except letters, digits and underscore. State "NY" and city "New
        // York" give "nynewyork".
        return metro == null ? null : metro.getState().toLowerCase() + metro.getCity().replaceAll("\\W", "").toLowerCase();
    }

    /**
     * A new list each call, so callers may change it freely.
     */
    public static List getMetros() {
        populateMetroAreas();

        List listMetros;
        Collection colMetros = m_mapKeyToMetro.values();
        if(colMetros == null)
            listMetros = new ArrayList();
        else
            listMetros = new ArrayList(colMetros);

        return listMetros;
    }

    public static MetroQuadtree getQuadtree() {
        populateMetroAreas();

        return m_metroQuadtree;
    }

    public static synchronized void populateMetroAreas() {
        // Loads once. If the loader or its list is null, both structures stay empty and non-null,
        // so loading is never retried.
        if(m_mapKeyToMetro == null || m_metroQuadtree == null) {
            m_mapKeyToMetro = new TreeMap();
            m_metroQuadtree = new MetroQuadtree();

            //the loader implementation is looked up at runtime
            LanternServiceLoader.loadClass("com.elbebex.util.heavy.metro.MetroAreaLoader", IMetroAreaLoader.class);
            IMetroAreaLoader metroAreaLoader = (IMetroAreaLoader) LanternServiceLoader.getInstance(IMetroAreaLoader.class);
            if(metroAreaLoader != null) {
                List listAreas = metroAreaLoader.loadMetros();
                if(listAreas != null) {
                    for(Iterator iMetros = listAreas.iterator(); iMetros.hasNext(); ) {
                        MetroArea metroArea = (MetroArea) iMetros.next();
                        m_mapKeyToMetro.put(getKey(metroArea), metroArea);
                    }
                    // Runs after the map is filled; equal metros are deduplicated by the
                    // quadtree's remove-before-add.
                    m_metroQuadtree.addAll(listAreas);
                }
            }
        }
    }


}
