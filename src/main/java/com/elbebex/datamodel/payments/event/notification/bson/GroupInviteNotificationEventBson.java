/*
 * Converts group invite events to and from BSON: the shared notification details plus a single
 * group_id field.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.GroupInviteNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GroupInviteNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return GroupInviteNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((GroupInviteNotificationEvent)obj);
	}
	
	public Document toDocument(GroupInviteNotificationEvent obj) {
		
		Document d = new Document();
		// The shared details are written into the fresh Document first, and the event's own field
		// is then added beside them.
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("group_id", obj.getGroupId());

		return d;
	}

	@Override
	public GroupInviteNotificationEvent fromDocument(Document doc) {
		
		String groupId = BsonUtils.getString(doc, "group_id");
		
		GroupInviteNotificationEvent evt = new GroupInviteNotificationEvent(groupId);
		// The shared details are applied after the constructor, which takes only the group id.
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
