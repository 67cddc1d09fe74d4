/*
 * Converts an EnableNotificationsForGroupRequest to and from a BSON Document holding customer_id
 * and group_id strings and an enabled flag.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.EnableNotificationsForGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EnableNotificationsForGroupRequestBson implements ICustomBsonSerializer {
	
	@Override
	public Class getSupportedClass() {
		return EnableNotificationsForGroupRequest.class;
	}
	
	public EnableNotificationsForGroupRequest fromDocument(Document document) {
		String customerId = BsonUtils.getString(document, "customer_id");
		String groupId = BsonUtils.getString(document, "group_id");
		// enabled is read as a Boolean object rather than a primitive, so the value handed to the
		// constructor is a reference.
		Boolean enabled = BsonUtils.getBoolean(document, "enabled");
		EnableNotificationsForGroupRequest result = new EnableNotificationsForGroupRequest(customerId, groupId, enabled);
		return result;
	}
	
	public Document toDocument(EnableNotificationsForGroupRequest request) {
		Document result = new Document();
		result.put("customer_id", request.getCustomerId());
		result.put("group_id", request.getGroupId());
		// The flag comes from isEnabled and is stored under enabled, the same key fromDocument
		// reads back through getBoolean.
		result.put("enabled", request.isEnabled());
		return result;
	}
	
	@Override public Document toDocument(Object o) { return toDocument((EnableNotificationsForGroupRequest) o); }

}
