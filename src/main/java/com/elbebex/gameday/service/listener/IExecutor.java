package com.elbebex.gameday.service.listener;

/**
 * The result is untyped, so callers must cast it and handle null.
 */
public interface IExecutor {
	
	/**
	 * Execute whatever asynchronous operation you need to.
	 * @return {@link Object} (or null)
	 */
	public Object execute();
	
}
