/*
 * Converts a GroupMeetingDetailsChangedEvent to and from a BSON Document. The document holds the
 * group and event ids, the meeting location as a nested GridPoint, the meeting time, the venue
 * type and the venue site id, beside the common event fields of LanternEventBson. The constructor
 * takes these in the order group_id, event_id, loc, time, venue_type, venue_site_id, and each one
 * is written under the same key that fromDocument reads.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.GroupMeetingDetailsChangedEvent;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

public class GroupMeetingDetailsChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public GroupMeetingDetailsChangedEvent fromDocument(Document document)
	{
		// The venue type is rebuilt by getEnum from its stored name, so renaming a VenueType
		// constant would leave older documents holding a name that no longer matches.
		GroupMeetingDetailsChangedEvent result = new GroupMeetingDetailsChangedEvent(BsonUtils.getString(document, "group_id"), BsonUtils.getString(document, "event_id"), BsonUtils.getDocument(document, "loc", GridPoint.class), BsonUtils.getDate(document, "time"), BsonUtils.getEnum(document, "venue_type", VenueType.class), BsonUtils.getString(document, "venue_site_id"));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return GroupMeetingDetailsChangedEvent.class;
	}
	
	public Document toDocument(GroupMeetingDetailsChangedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("group_id", obj.getGroupId());
		result.put("event_id", obj.getEventId());
		// The meeting location is kept under the short key loc, not under a name that matches its
		// getter.
		result.put("loc", BsonSerializer.toDocument(obj.getMeetingLocation()));
		result.put("time", BsonUtils.toLong(obj.getMeetingTime()));
		// The enum is stored as its constant name, which is the form that getEnum reads back.
		result.put("venue_type", NullSafeUtils.toEnumName(obj.getVenueType()));
		result.put("venue_site_id", obj.getVenueSiteId());
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((GroupMeetingDetailsChangedEvent)object);
	}
}
