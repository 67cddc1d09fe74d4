/*
 * Callback receiving loaded events as a raw List, commented as holding Event.
 */
package com.elbebex.gameday.service.listener;

import java.util.List;

public interface IGetEventsListener {
	
	public void onEventsLoaded(List/*Event*/ lsEvents);
	
}
