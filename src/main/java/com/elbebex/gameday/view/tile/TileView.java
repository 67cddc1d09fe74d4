/*
 * Abstract base for tile views: a LinearLayout that refuses focus and has empty maximize and
 * restore hooks. It can reach the service proxy when its activity provides one. Subclasses must
 * implement setItem to bind an item.
 */
package com.elbebex.gameday.view.tile;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elbebex.gameday.activity.IProxyActivity;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.util.id.IIdentifiable;

public abstract class TileView extends LinearLayout
{
    public TileView(Context context)
    {
        super(context);
    }


    public TileView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public TileView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }


    /**
     * The four-argument LinearLayout constructor exists only from API 21; the annotation quiets
     * lint for lower targets.
     */
    @TargetApi(21)
    public TileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    
    public LanternServiceProxy getProxy()
    {
        LanternServiceProxy proxy = null;
        
        // Null whenever the context is not an IProxyActivity, so callers must check the result.
        proxy = (getContext() instanceof IProxyActivity) ? ((IProxyActivity)getContext()).getServiceProxy() : null;
        
        return proxy;
    }


    public void maximize()
    {
    }


    /**
     * Always false, so focus requests routed through this overload never land on a tile.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect)
    {
        return false;
    }


    public void restore()
    {
    }


    public abstract void setItem(IIdentifiable item, TileScrollView adapter, boolean ignoreOnError);
}
