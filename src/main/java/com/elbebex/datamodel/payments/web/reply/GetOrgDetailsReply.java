/*
 * Bundles an organization with collections of sites and teams, all fixed at construction.
 */
package com.elbebex.datamodel.payments.web.reply;

import com.elbebex.datamodel.payments.Organization;

import java.util.Collection;

public class GetOrgDetailsReply
{
  private final Organization m_org;
  private final Collection   m_collSites;
  private final Collection   m_collTeams;

  /**
   * Sites come before teams; both are raw collections whose elements are not checked.
   */
  public GetOrgDetailsReply(Organization org, Collection sites, Collection teams)
  {
    m_org        = org;
    m_collSites  = sites;
    m_collTeams  = teams;
  }

  public Organization getOrg()
  {
    return m_org;
  }

  public Collection getSites()
  {
    return m_collSites;
  }

  public Collection getTeams()
  {
    return m_collTeams;
  }
}
