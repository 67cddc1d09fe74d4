/*
 * Base adapter a tile container consults for each item. Subclasses name an item's view class and
 * measure it. The defaults give no timeline date, a sorter with no sort values and no sort
 * preparation. getMeasureView reuses one cached view per view class for measuring.
 */
package com.elbebex.gameday.view.tile;

import android.content.Context;

import com.elbebex.util.id.IIdentifiable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class ITileViewAdapter
{
    /**
     * One TileView per view Class, created on first demand and kept for reuse.
     */
    protected final Map m_mapMeasureViews;
    
    
    public ITileViewAdapter()
    {
        super();
        m_mapMeasureViews = new HashMap();
    }


    public String getId(IIdentifiable item)
    {
        return item.getId();
    }
    
    
    public int getMaximumViewCount(Class type)
    {
        return -1;
    }
    
    
    public TileView getMeasureView(Context context, IIdentifiable item)
    {
        TileView view = null;
        Class viewClass = getViewClass(item);
        view = (TileView)m_mapMeasureViews.get(viewClass);
        if (view == null)
        {
            try
            {
                // Needs a public constructor taking just a Context. On failure the error is
                // printed, nothing is cached and null is returned. A cached view keeps the Context
                // of the call that built it.
                view = (TileView)viewClass.getConstructor(Context.class).newInstance(context);
                m_mapMeasureViews.put(viewClass, view);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return view;
    }
    
    
    public TileViewSorter getSorter(IIdentifiable item, Object object)
    {
        return new TileViewSorter(item);
    }

    
    public Date getTimelineDate(IIdentifiable item)
    {
        return null;
    }
    
    
    public abstract Class getViewClass(IIdentifiable item);
    
    
    public abstract Measurement measureView(int width, IIdentifiable item);
    
    
    protected void onItemChanged(IIdentifiable item)
    {
    }
    
    
    public Object prepareSort()
    {
        return null;
    }
}
