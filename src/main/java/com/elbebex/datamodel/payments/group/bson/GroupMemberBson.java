package com.elbebex.datamodel.payments.group.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GroupMemberBson implements ICustomBsonSerializer
{
	@Override
	public GroupMember fromDocument(Document doc)
	{
		final GroupMember groupMember = new GroupMember();
		groupMember.setCustomerId(BsonUtils.getString(doc, "customer_id"));
		groupMember.setFirstName(BsonUtils.getString(doc, "first_name"));
		groupMember.setLastName(BsonUtils.getString(doc, "last_name"));
		groupMember.setPhoneNumber(BsonUtils.getString(doc, "phone_number"));
		// Each time field is a date on the object and a long in the stored document.
		groupMember.setInvitedTime(BsonUtils.getDate(doc, "invited_time"));
		groupMember.setInvitedByCustomerId(BsonUtils.getString(doc, "invited_by_customer_id"));
		groupMember.setLastViewedTime(BsonUtils.getDate(doc, "last_viewed_time"));
		groupMember.setRsvpTime(BsonUtils.getDate(doc, "rsvp_time"));
		groupMember.setLeftGroupTime(BsonUtils.getDate(doc, "left_group_time"));
		groupMember.setEvictedTime(BsonUtils.getDate(doc, "evicted_time"));
		// The evicted time and the evicting customer id are stored as separate keys, and nothing
		// here checks them against each other.
		groupMember.setEvictedByCustomerId(BsonUtils.getString(doc, "evicted_by_customer_id"));
		groupMember.setGoing(BsonUtils.getBoolean(doc, "going"));
		groupMember.setNotifications(BsonUtils.getBoolean(doc, "notifications"));

		return groupMember;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class getSupportedClass()
	{
		return GroupMember.class;
	}

	public Document toDocument(GroupMember groupMember)
	{
		final Document doc = new Document();
		doc.put("customer_id", groupMember.getCustomerId());
		doc.put("first_name", groupMember.getFirstName());
		doc.put("last_name", groupMember.getLastName());
		doc.put("phone_number", groupMember.getPhoneNumber());
		// Times go through BsonUtils.toLong, the counterpart of the getDate reads in fromDocument.
		doc.put("invited_time", BsonUtils.toLong(groupMember.getInvitedTime()));
		doc.put("invited_by_customer_id", groupMember.getInvitedByCustomerId());
		doc.put("last_viewed_time", BsonUtils.toLong(groupMember.getLastViewedTime()));
		doc.put("rsvp_time", BsonUtils.toLong(groupMember.getRsvpTime()));
		doc.put("left_group_time", BsonUtils.toLong(groupMember.getLeftGroupTime()));
		doc.put("evicted_time", BsonUtils.toLong(groupMember.getEvictedTime()));
		doc.put("evicted_by_customer_id", groupMember.getEvictedByCustomerId());
		doc.put("going", groupMember.isGoing());
		doc.put("notifications", groupMember.isNotifications());

		return doc;
	}

	@Override
	public Document toDocument(Object obj)
	{
		// An argument of any other type fails here with a ClassCastException.
		return toDocument((GroupMember) obj);
	}
}
