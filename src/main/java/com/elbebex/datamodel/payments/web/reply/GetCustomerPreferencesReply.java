/*
 * Immutable wrapper holding one CustomerPreferences object exactly as passed to the constructor;
 * the getter returns that same reference.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.customer.CustomerPreferences;

public class GetCustomerPreferencesReply 
{	
	private final CustomerPreferences m_preferences;
	
	public GetCustomerPreferencesReply(
		CustomerPreferences preferences) 
	{
		m_preferences = preferences;
	}
	
	public CustomerPreferences getPreferences()
	{
		return m_preferences;
	}
}
