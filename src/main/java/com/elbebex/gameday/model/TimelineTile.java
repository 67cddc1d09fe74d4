package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.weather.WeatherSnapshot;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.Date;
import java.util.TimeZone;

/**
 * Data structure for the timeline.
 */
public class TimelineTile implements IIdentifiable
{
   /**
    * Enum to differentiate between the type of tiles that the data structure controls.
    */
   public enum TileType
   {
      LEAVE_FOR_GROUP,
      GROUP,
      WEATHER,
      TICKETS,
      GAME_START
   }

   /**
    * Constructor.
    * @param type   The type of the tile.
    * @param date   The date of the entry.
    * @param event  The event the tile references to.
    */
   public TimelineTile(TileType type, Date date, EventData event)
   {
      // Neither group nor weather is set by this constructor. The type is not checked against the
      // constructor used.
      this.type   = type;
      this.date   = date;
      this.event  = event;
      this.group  = null;
      this.weather = null;
   }

   /**
    * Constructor for a Group Timeline Tile.
    * @param type   The type of the tile.
    * @param date   The date of the entry.
    * @param event  The event the tile references to.
    * @param group  The group handled with this tile.
    */
   public TimelineTile(TileType type, Date date, EventData event, Group group)
   {
      this.type   = type;
      this.date   = date;
      this.event  = event;
      this.group  = group;
      this.weather= null;
   }

   /**
    * Constructor for a Weather Timeline Tile.
    * @param type   The type of the tile.
    * @param date   The date of the entry.
    * @param event  The event the tile references to.
    * @param weather  The weather information represented by the tile.
    */
   public TimelineTile(TileType type, Date date, EventData event, WeatherSnapshot weather)
   {
      this.type   = type;
      this.date   = date;
      this.event  = event;
      this.group  = null;
      this.weather= weather;
   }

   /**
    * The ID for the object would be the TileType, Date and group ID.
    * @return ID for the object.
    */
   @Override
   public String getId()
   {
      // Concatenates the type name, the GMT timestamp to the second and the group ID, with no
      // separators. A GROUP tile with group "g1" gives "GROUP", then the timestamp, then "g1".
      StringBuilder exported = new StringBuilder();

      if (type != null)
      {
         exported.append(type.name());
      }

      // GMT keeps the ID independent of the device time zone. Milliseconds are dropped, and the
      // event is not included. Two tiles of the same type, second and group therefore collide.
      if (date != null)
      {
         exported.append(DateUtils.format(TimeZone.getTimeZone("GMT"), date, "yyyy-MM-dd'T'HH:mm:ss"));
      }

      if (group != null)
      {
         exported.append(group.getId());
      }

      return exported.toString();
   }

   /**
    * Ignored because the ID is derived from type, date and group.
    */
   @Override
   public void setId(String sId)
   {
      // Do nothing.
   }

   // Type of the tile.
   public final TileType     type;

   // The date for the tile.
   public final Date         date;

   // The event the tile corresponds to.
   public final EventData    event;

   // The group handled with this tile. Can be null.
   public final Group        group;

   // The Weather information associated to the tile. Can be null.
   public final WeatherSnapshot     weather;
}
