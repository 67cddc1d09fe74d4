package com.elbebex.datamodel.payments.group.bson;

import a.b.bc;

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
	public Group fromDocument(bc doc)
	{
		final Group group = new Group();
		group.setId(BsonUtils.getId(doc));
		group.setEventId(BsonUtils.getString(doc, "event_id"));
		group.setPrimaryTeamId(BsonUtils.getString(doc, "primary_team_id"));
		group.setVenueType(BsonUtils.getEnum(doc, "venue_type", VenueType.class));
		group.setVenueSiteId(BsonUtils.getString(doc, "venue_site_id"));
		group.setLeader(BsonUtils.getDocument(doc, "leader", GroupMember.class));
		group.setMembers(BsonUtils.getList(doc, "members", GroupMember.class));
		group.setMeetingLocation(BsonUtils.getDocument(doc, "meeting_location", GridPoint.class));
		// Times are written through BsonUtils.toLong and read back with getDate, so both sides
		// must change together.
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

	public bc toDocument(Group group)
	{
		final bc doc = new bc();
		// The id goes under "_id", the key BsonUtils.getId reads in fromDocument.
		doc.b("_id", group.getId());
		doc.b("event_id", group.getEventId());
		doc.b("primary_team_id", group.getPrimaryTeamId());
		doc.b("venue_type", NullSafeUtils.toEnumName(group.getVenueType()));
		doc.b("venue_site_id", group.getVenueSiteId());
		doc.b("leader", BsonSerializer.toDocument(group.getLeader()));
		doc.b("members", BsonUtils.toDocumentList(group.getMembers()));
		doc.b("meeting_location", BsonSerializer.toDocument(group.getMeetingLocation()));
		doc.b("event_time", BsonUtils.toLong(group.getEventTime()));
		doc.b("meeting_time", BsonUtils.toLong(group.getMeetingTime()));
		doc.b("created_time", BsonUtils.toLong(group.getCreatedTime()));
		doc.b("updated_time", BsonUtils.toLong(group.getUpdatedTime()));
		doc.b("locked", group.isLocked());

		return doc;
	}

	@Override
	public bc toDocument(Object obj)
	{
		// The cast is unchecked, so any argument that is not a Group throws ClassCastException.
		return toDocument((Group) obj);
	}
}
