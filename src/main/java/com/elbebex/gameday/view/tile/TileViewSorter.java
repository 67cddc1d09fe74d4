/*
 * Pairs an item with an ordered list of values to sort it by, copied from the varargs at
 * construction.
 */
package com.elbebex.gameday.view.tile;

import com.elbebex.util.id.IIdentifiable;

import java.util.ArrayList;
import java.util.List;

public class TileViewSorter
{
    private final IIdentifiable m_identifiable;
    private final List m_listComparables;

    
    public TileViewSorter(IIdentifiable identifiable, Object... comparables)
    {
        super();

        m_identifiable = identifiable;
        // An explicit null array gives an empty list, the same as passing no values.
        if (comparables == null)
        {
            m_listComparables = new ArrayList(0);
        }
        else
        {
            m_listComparables = new ArrayList(comparables.length);
            for (Object object : comparables)
            {
                m_listComparables.add(object);
            }
        }
    }
    
    
    /**
     * Returns the internal list itself, so changes made by callers show up in this sorter.
     */
    public List getComparables()
    {
        return m_listComparables;
    }


    public IIdentifiable getIdentifiable()
    {
        return m_identifiable;
    }
}
