package com.elbebex.gameday.model.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.gameday.model.EventData;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serialization implementation for an event.
 */
public class EventDataBson implements ICustomBsonSerializer
{
   @Override
   public EventData fromDocument(Document bson)
   {
      Customer customer = BsonUtils.getDocument(bson, "customer", Customer.class);
      Team team = BsonUtils.getDocument(bson, "team", Team.class);
      Organization org = BsonUtils.getDocument(bson, "org", Organization.class);
      SiteOfSale eventSite = BsonUtils.getDocument(bson, "event_site", SiteOfSale.class);
      SiteOfSale homeSite = BsonUtils.getDocument(bson, "home_site", SiteOfSale.class);
      Event event = BsonUtils.getDocument(bson, "event", Event.class);
      Team opponent = BsonUtils.getDocument(bson, "opponent", Team.class);
      List<Group> collGroups = BsonUtils.getList(bson, "groups", Group.class);
      List<SiteOfSale> listMeetingLocations = BsonUtils.getList(bson, "meeting_locations", SiteOfSale.class);
      // Meeting locations are stored as a plain list and rebuilt here into a map keyed by site ID.
      // If two sites share an ID, the last one read replaces the earlier one.
      Map<String, SiteOfSale> mapMeetingLocations = new HashMap<String, SiteOfSale>();
      for (SiteOfSale site : listMeetingLocations)
      {
         mapMeetingLocations.put(site.getId(), site);
      }
      return new EventData(customer, team, org, eventSite, homeSite, event, opponent, collGroups, mapMeetingLocations,
         BsonUtils.getBoolean(bson, "followed"));
   }

   @Override
   public Class getSupportedClass()
   {
      return EventData.class;
   }

   /**
    * Serialization.
    * @param eventData
    * @return BSON document.
    */
   public Document toDocument(EventData eventData)
   {
      Document bson = new Document("customer", BsonSerializer.toDocument(eventData.customer));
      bson.put("team", BsonSerializer.toDocument(eventData.team));
      bson.put("org", BsonSerializer.toDocument(eventData.org));
      bson.put("event_site", BsonSerializer.toDocument(eventData.eventSite));
      bson.put("home_site", BsonSerializer.toDocument(eventData.homeSite));
      bson.put("event", BsonSerializer.toDocument(eventData.event));
      bson.put("opponent", BsonSerializer.toDocument(eventData.opponent));
      bson.put("groups", BsonUtils.toDocumentList(eventData.collGroups));
      // Only the map's values are written. Keys are rebuilt from each site's own ID on read, so a
      // key that differs from its site's ID is lost.
      bson.put("meeting_locations", BsonUtils.toDocumentList(eventData.mapGroupMeetingLocations.values()));
      bson.put("followed", eventData.followed);
      return bson;
   }

   @Override
   public Document toDocument(Object event)
   {
      // Generic entry point for the serializer; any argument that is not an EventData throws
      // ClassCastException.
      return toDocument((EventData)event);
   }
}
