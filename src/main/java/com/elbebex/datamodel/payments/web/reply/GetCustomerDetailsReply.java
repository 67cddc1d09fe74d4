/*
 * Immutable reply bundling five collections for one customer: orgs, sites, followed teams,
 * potential teams and events. Each is stored as the reference passed in. Callers must keep the
 * constructor's parameter order, because all five share the type Collection and a swap would still
 * compile.
 */
package com.elbebex.datamodel.payments.web.reply;

import java.util.Collection;

public class GetCustomerDetailsReply 
{	
	private final Collection m_collOrgs;
	private final Collection m_collSites;
	private final Collection m_collFollowedTeams;
	private final Collection m_collPotentialTeams;
	private final Collection m_collEvents;
	
	public GetCustomerDetailsReply(
		Collection collOrgs, 
		Collection collSites,
		Collection collFollowedTeams,
		Collection collPotentialTeams,
		Collection collEvents)
	{
		m_collOrgs = collOrgs;
		m_collSites = collSites;
		m_collFollowedTeams = collFollowedTeams;
		m_collPotentialTeams = collPotentialTeams;
		m_collEvents = collEvents;
	}
	
	public Collection getEvents()
	{
		return m_collEvents;
	}
	
	public Collection getFollowedTeams()
	{
		return m_collFollowedTeams;
	}
	
	public Collection getOrgs()
	{
		return m_collOrgs;
	}
	
	public Collection getPotentialTeams()
	{
		return m_collPotentialTeams;
	}
	
	public Collection getSites()
	{
		return m_collSites;
	}
}
