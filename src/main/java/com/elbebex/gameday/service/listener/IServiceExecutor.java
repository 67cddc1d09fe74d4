package com.elbebex.gameday.service.listener;

import com.elbebex.serviceproxy.ServiceResponse;

/**
 * Typed counterpart of IExecutor, returning a ServiceResponse instead of Object.
 */
public interface IServiceExecutor {
	
	/**
	 * Execute whatever asynchronous operation you need to.
	 * @return {@link ServiceResponse}
	 */
	public ServiceResponse execute();
	
}
