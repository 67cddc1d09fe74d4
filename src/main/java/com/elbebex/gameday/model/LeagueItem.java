/*
 * Wraps a league with a team count for display. The ID always comes from the league, and setId
 * does nothing, so the ID cannot be changed after construction.
 */
package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.team.League;
import com.elbebex.util.id.Identifiable;

public class LeagueItem extends Identifiable
{
   /**
    * Constructor.
    * @param league
    * @param iTeamCount
    */
   public LeagueItem(League league, int iTeamCount)
   {
      this.league = league;
      this.teamCount = iTeamCount;
   }

   @Override
   public String getId()
   {
      return league.getId();
   }

   public String getTeamCount()
   {
      StringBuilder sb = new StringBuilder();

      sb.append(teamCount);
      sb.append(" ");
      sb.append(league.getTeamNoun());

      // Adds an s unless the count is exactly 1. For example, a count of 3 with the noun team
      // gives "3 teams", and a count of 0 gives "0 teams".
      if (teamCount != 1)
      {
         sb.append("s");
      }

      return sb.toString();
   }

   @Override
   public void setId(String sId)
   {
      // Do nothing.
   }

   public final League league;
   public int teamCount;
}
