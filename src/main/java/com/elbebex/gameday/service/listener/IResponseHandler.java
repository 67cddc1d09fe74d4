package com.elbebex.gameday.service.listener;

/**
 * The payload arrives as Object, so each handler has to cast it itself.
 */
public interface IResponseHandler<T> {
	
	/**
	 * Handle the response
	 * @param Object returned by the service.
	 */
	public void handleResponse(T oResponsePayload);
	
	/**
	 * @return True to run on the UI thread.
	 */
	public boolean runAsynch();
	
}
