/*
 * Callback pair for emailing a receipt; failure reports the receipt id and a status code.
 */
package com.elbebex.gameday.service.listener;

public interface IEmailReceiptListener {
	
	public void onReceiptEmailed();
	
	public void onEmailReceiptFailed(String sReceiptId, int iStatusCode);
	
}
