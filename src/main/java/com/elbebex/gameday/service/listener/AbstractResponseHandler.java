/*
 * Base for IResponseHandler implementations that answers true from runAsynch and leaves
 * handleResponse to each subclass.
 */
package com.elbebex.gameday.service.listener;

public abstract class AbstractResponseHandler<T> implements IResponseHandler<T> {

	/*********************************************************
	 * PUBLIC INTERFACE METHODS
	 *********************************************************/
	@Override
	public boolean runAsynch() {
		return true;
	}

}
