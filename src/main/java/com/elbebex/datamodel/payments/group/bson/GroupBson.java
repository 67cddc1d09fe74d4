package com.elbebex.datamodel.payments.group.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

public class GroupBson implements ICustomBsonSerializer
{
	@SuppressWarnings("unchecked")
	@Override
	public Group fromDocument(Document doc)
	{
		final Group group = new Group();
		group.setId(BsonUtils.getId(doc));
		group.setEventId(BsonUtils.getString(doc, "event_id"));
		group.setPrimaryTeamId(BsonUtils.getString(doc, "primary_team_id"));
		group.setVenueType(BsonUtils.getEnum(doc, "venue_type", VenueType.class));
		group.setVenueSiteId(BsonUtils.getString(doc, "venue_site_id"));
		// The leader is one nested GroupMember document, while members is a list of them under a
		// single key.
		group.setLeader(BsonUtils.getDocument(doc, "leader", GroupMember.class));
		group.setMembers(BsonUtils.getList(doc, "members", GroupMember.class));
		group.setMeetingLocation(BsonUtils.getDocument(doc, "meeting_location", GridPoint.class));
		group.setEventTime(BsonUtils.getDate(doc, "event_time"));
		group.setMeetingTime(BsonUtils.getDate(doc, "meeting_time"));
		group.setCreatedTime(BsonUtils.getDate(doc, "created_time"));
		group.setUpdatedTime(BsonUtils.getDate(doc, "updated_time"));
		group.setLocked(BsonUtils.getBoolean(doc, "locked"));

		return group;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getSupportedClass()
	{
		return Group.class;
	}

	public Document toDocument(Group group)
	{
		final Document doc = new Document();
		// The id is written under _id, the key that fromDocument reads through BsonUtils.getId.
		doc.put("_id", group.getId());
		doc.put("event_id", group.getEventId());
		doc.put("primary_team_id", group.getPrimaryTeamId());
		doc.put("venue_type", NullSafeUtils.toEnumName(group.getVenueType()));
		doc.put("venue_site_id", group.getVenueSiteId());
		doc.put("leader", BsonSerializer.toDocument(group.getLeader()));
		doc.put("members", BsonUtils.toDocumentList(group.getMembers()));
		doc.put("meeting_location", BsonSerializer.toDocument(group.getMeetingLocation()));
		doc.put("event_time", BsonUtils.toLong(group.getEventTime()));
		doc.put("meeting_time", BsonUtils.toLong(group.getMeetingTime()));
		doc.put("created_time", BsonUtils.toLong(group.getCreatedTime()));
		doc.put("updated_time", BsonUtils.toLong(group.getUpdatedTime()));
		doc.put("locked", group.isLocked());

		return doc;
	}

	@Override
	public Document toDocument(Object obj)
	{
		// An argument that is not a Group fails here with a ClassCastException.
		return toDocument((Group) obj);
	}
}
