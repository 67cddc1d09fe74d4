package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;

/**
 * Container object for organizations details tied to a team.
 */
public class OrgDetails
{
   /**
    * Constructor.
    * @param org
    * @param site
    * @param team
    */
   public OrgDetails(Organization org, SiteOfSale site, Team team)
   {
      // No argument is checked. Any of the three may be null, and the getters return it as given.
      m_org = org;
      m_site = site;
      m_team = team;
   }

   /**
    * Get the organization.
    * @return {@link #m_org}
    */
   public Organization getOrg()
   {
      // The fields are final, so the same references are returned for the object's whole life.
      return m_org;
   }

   /**
    * Get the site of sale.
    * @return {@link #m_site}
    */
   public SiteOfSale getSite()
   {
      return m_site;
   }

   /**
    * Get the team.
    * @return {@link #m_team}
    */
   public Team getTeam()
   {
      return m_team;
   }

   /** The organization detail. */
   private final Organization m_org;
   /** The Site of Sale for the team. */
   private final SiteOfSale m_site;
   /** The team. */
   private final Team m_team;
}
