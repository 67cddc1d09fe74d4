/*
 * Callback pair for loading a receipt; both callbacks carry the recipient string.
 */
package com.elbebex.gameday.service.listener;

public interface ILoadReceiptListener {
	
	public void onReceiptLoaded(String sRecipient);
	
	public void onLoadReceiptFailed(String sRecipient, int iStatusCode);
	
}
