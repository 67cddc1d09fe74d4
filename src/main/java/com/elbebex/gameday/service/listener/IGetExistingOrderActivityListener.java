package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;

/**
 * Delivers the whole reply object and leaves field access to the implementer; failure gives no
 * reason.
 */
public interface IGetExistingOrderActivityListener {
	
	
	/**
	 * Invoked when a order activity has been loaded
	 * @param orderActivityReply {@link GetExistingOrderActivityReply}
	 */
	public void onExistingOrderActivityLoaded(GetExistingOrderActivityReply orderActivityReply);
	
	/**
	 * Invoked when loading an order activity failed
	 */
	public void onGetExistingOrderActivityFailed();
	
}
