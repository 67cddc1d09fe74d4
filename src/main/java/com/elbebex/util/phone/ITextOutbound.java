package com.elbebex.util.phone;

/**
 * This interface is implemented by services that can send a text to a customer.
 * 
 *
 */
public interface ITextOutbound
{
	/**
	 * Returns true if the text was sent without error.
	 * 
	 * @param szPhoneNumber the phone number to send to.
	 * @param szMessage the message.
	 * 
	 * @return true if the text was sent without error.
	 */
	public boolean sendText(String szPhoneNumber, String szMessage);
}
