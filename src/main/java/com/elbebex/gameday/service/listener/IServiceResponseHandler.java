package com.elbebex.gameday.service.listener;

import com.elbebex.serviceproxy.ServiceResponse;

/**
 * ServiceResponse-typed counterpart of IResponseHandler, with the same runAsynch contract.
 */
public interface IServiceResponseHandler<T> {
	
	/**
	 * Handle the response
	 * @param serviceResponse
	 */
	public void handleResponse(ServiceResponse<T> serviceResponse);
	
	/**
	 * @return True to run on the UI thread.
	 */
	public boolean runAsynch();
	
}
