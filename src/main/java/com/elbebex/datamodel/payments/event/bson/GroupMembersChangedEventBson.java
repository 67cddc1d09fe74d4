/*
 * Converts a GroupMembersChangedEvent to and from a BSON Document that holds the group id, the
 * event id and the member list beside the common event fields handled by LanternEventBson. The
 * members are stored as a list of nested documents.
 */
package com.elbebex.datamodel.payments.event.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.LanternEventBson;
import com.elbebex.datamodel.payments.event.GroupMembersChangedEvent;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GroupMembersChangedEventBson implements ICustomBsonSerializer
{
	@Override
	public GroupMembersChangedEvent fromDocument(Document document)
	{
		// members is read as a list of nested documents, and each one is decoded into a
		// GroupMember; the order of the arguments is group_id, event_id, members.
		GroupMembersChangedEvent result = new GroupMembersChangedEvent(BsonUtils.getString(document, "group_id"), BsonUtils.getString(document, "event_id"), BsonUtils.getList(document, "members", GroupMember.class));
		LanternEventBson.populateDetails(result, document);
		return result;
	}
	
	@Override
	public Class getSupportedClass()
	{
		return GroupMembersChangedEvent.class;
	}
	
	public Document toDocument(GroupMembersChangedEvent obj)
	{
		Document result = new Document();
		LanternEventBson.getDetails(obj, result);
		result.put("group_id", obj.getGroupId());
		result.put("event_id", obj.getEventId());
		result.put("members", BsonUtils.toDocumentList(obj.getMembers()));
		return result;
	}
	
	@Override
	public Document toDocument(Object object)
	{
		return toDocument((GroupMembersChangedEvent)object);
	}
}
