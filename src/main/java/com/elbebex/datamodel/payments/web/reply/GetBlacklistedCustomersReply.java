/*
 * Immutable wrapper holding a set of customer ids, stored as the same reference that was passed
 * in.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Set;

public class GetBlacklistedCustomersReply 
{
	private final Set m_setCustomerIds;
	
	public GetBlacklistedCustomersReply(Set setCustomerIds)
	{
		m_setCustomerIds = setCustomerIds;
	}
	
	public Set getCustomerIds()
	{
		return m_setCustomerIds;
	}
}
