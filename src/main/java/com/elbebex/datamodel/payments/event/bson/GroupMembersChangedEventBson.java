package com.elbebex.datamodel.payments.event.bson;

import a.b.bc;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Reads and writes the group id, event id and member list under fixed keys that must match in both
 * directions.
 */
public class GroupMembersChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public GroupMembersChangedEvent fromDocument(bc document)
	{
		// Shared event details are applied after construction.
		GroupMembersChangedEvent result = new GroupMembersChangedEvent(BsonUtils.getString(document, "group_id"), BsonUtils.getString(document, "event_id"), BsonUtils.getList(document, "members", GroupMember.class));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return GroupMembersChangedEvent.class;
	}
	
	public bc toDocument(GroupMembersChangedEvent obj)
	{
		bc result = new bc();
		LanternEventBson.getDetails(obj, result);
		result.b("group_id", obj.getGroupId());
		result.b("event_id", obj.getEventId());
		result.b("members", BsonUtils.toDocumentList(obj.getMembers()));
		return result;
	}
	
	@Override
	public bc toDocument(Object object)
	{
		return toDocument((GroupMembersChangedEvent)object);
	}
}
