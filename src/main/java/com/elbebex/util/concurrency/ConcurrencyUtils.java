package com.elbebex.util.concurrency;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for locking, waiting and notifying.
 */
public abstract class ConcurrencyUtils {

    /**
     * Mutexes by key. Entries are never removed, so a key always maps to the
     * same object.
     */
    private static final Map<String, Object> m_mapMutexes = new HashMap<String, Object>();

    /**
     * @return the lock object shared by all callers passing an equal key.
     */
    public static Object getMutex(final String sKey) {
        synchronized (m_mapMutexes) {
            Object mutex = m_mapMutexes.get(sKey);
            if (mutex == null) {
                mutex = new Object();
                m_mapMutexes.put(sKey, mutex);
            }
            return mutex;
        }
    }

    /**
     * Wakes all threads waiting on the object. Does nothing for null.
     */
    public static void notifyAll(final Object obj) {
        if (obj != null) {
            synchronized (obj) {
                obj.notifyAll();
            }
        }
    }

    /**
     * Sleeps for the given milliseconds. An interruption ends the sleep early
     * and is otherwise ignored.
     */
    public static void sleep(final long lMillis) {
        try {
            Thread.sleep(lMillis);
        } catch (InterruptedException e) {
            // ignored
        }
    }
}
