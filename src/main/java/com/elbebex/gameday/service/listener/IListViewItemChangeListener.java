/*
 * Argument-free callback signalling that a list view item changed.
 */
package com.elbebex.gameday.service.listener;

public interface IListViewItemChangeListener {
	
	public void onListViewItemChanged();
	
}
