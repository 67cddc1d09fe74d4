package com.elbebex.util.expiration;

/**
 * Runs on the timer thread while the notifier's lock is held, so it should return quickly.
 */
public interface IExpirationListener<T> {

	/**
	 * This notification is raised when the specified object is expired.
	 */
	public void onExpired(T item);
}
