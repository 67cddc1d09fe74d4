/*
 * Calls a listener for each registered key once its date passes. A list kept sorted by date and a
 * TreeMap from key to the same item hold the pending set. One Timer task is scheduled for the list
 * head only; when it fires it removes the head, notifies, and schedules the next. The list object
 * is the lock for all access, the timer thread included.
 */
package com.elbebex.util.expiration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class ExpirationNotifier {
	
	final ArrayList<ExpirationItem> m_arrItems;
	final Map<Comparable,ExpirationItem> m_mapItems;
	private Timer m_timer;
	private TimerTask m_nextExpiration;
	IExpirationListener m_listener;
	
	public ExpirationNotifier(IExpirationListener listener) {
		m_arrItems = new ArrayList<ExpirationItem>();
		m_mapItems = new TreeMap<Comparable,ExpirationItem>();
		m_timer = new Timer("Expiration Timer");
		m_nextExpiration = null;
		
		m_listener=listener;
	}
	

	class ExpirationItem {
		
		public Comparable t;
		public Date expiration;
		
		public ExpirationItem(Comparable t, Date expiration) {
			this.t = t;
			this.expiration = expiration;
		}
	}
	
	/**
	 * Callers must hold the m_arrItems lock. A date already past runs the task at once. A task
	 * that was replaced while it waited for the lock sees it is no longer m_nextExpiration and
	 * does nothing.
	 */
	final void scheduleNextExpiration() {
		if (!m_arrItems.isEmpty()) {
			m_nextExpiration = new TimerTask() {
				public void run() {
					synchronized (m_arrItems) {
						if (m_nextExpiration != this)
							return;
						ExpirationItem item = m_arrItems.remove(0);
						// The listener runs on the timer thread with the lock held.
						m_listener.onExpired(item.t);
						m_mapItems.remove(item.t);
						m_nextExpiration = null;
						scheduleNextExpiration();
					}
				}
			};
			m_timer.schedule(m_nextExpiration, m_arrItems.get(0).expiration);
		}
	}
	
	public boolean contains(Comparable t) {
		synchronized (m_arrItems) {
			return m_mapItems.containsKey(t);
		}
	}
	
	public Comparable newest() {
		synchronized (m_arrItems) {
			return m_arrItems.isEmpty() ? null : m_arrItems.get(m_arrItems.size() - 1).t;
		}
	}
	
	public Comparable oldest() {
		synchronized (m_arrItems) {
			return m_arrItems.isEmpty() ? null : m_arrItems.get(0).t;
		}
	}
	
	/**
	 * Keys are matched by compareTo in the TreeMap, so an equal key only moves the existing item's
	 * date. If the head's date still equals the pending task's scheduled time, that task is kept;
	 * otherwise it is cancelled and replaced.
	 */
	public void putExpiration(Comparable obj, Date expiration) {
		synchronized (m_arrItems) {
			ExpirationItem item = m_mapItems.get(obj);
			if (null == item) {
				item = new ExpirationItem(obj, expiration);
				m_arrItems.add(item);
				m_mapItems.put(obj, item);
			}
			else item.expiration = expiration;			
			
			Collections.sort(m_arrItems,new Comparator<ExpirationItem>() {
				public int compare(ExpirationItem o1, ExpirationItem o2) {
					return o1.expiration.compareTo(o2.expiration);
				}
			});
			
			if (null != m_nextExpiration) {
				if (m_arrItems.get(0).expiration.getTime() == m_nextExpiration.scheduledExecutionTime()) 
					return;
				m_nextExpiration.cancel();
			}
			
			scheduleNextExpiration();
		}
	}
	
	/**
	 * Scheduling uses m_timer, which is null after this, so putExpiration must not follow
	 * terminate.
	 */
	public void terminate() {
		synchronized (m_arrItems) {
			m_timer.cancel();
			m_timer = null;
			m_listener = null;
			m_nextExpiration = null;
		}
	}
	
}
