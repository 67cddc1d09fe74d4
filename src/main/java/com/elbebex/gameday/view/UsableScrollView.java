/*
 * A ScrollView that reports every scroll change to at most one listener, without passing the
 * offsets on. setListener replaces any earlier listener, and passing null stops the reports.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class UsableScrollView extends ScrollView {

	/**
	 * The callback carries no position, so a listener that needs the offsets must read them from
	 * the view itself.
	 */
	public static interface IScrollListener {
		public void onScrollChanged();
	}
	
	private IScrollListener m_listener;
	
    public UsableScrollView(Context context) {
        super(context);
    }

    public UsableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public UsableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public UsableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	
    	// The superclass runs first, so the view's own scroll handling is done before the listener
    	// hears of the change.
    	super.onScrollChanged(l, t, oldl, oldt);
    	
    	// With no listener set, scroll changes are simply not reported.
    	if (m_listener != null) {
    		m_listener.onScrollChanged();
    	}
    }
    
    public void setListener(IScrollListener listener) {
    	
    	m_listener = listener;
    }

}
