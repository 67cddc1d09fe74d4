/*
 * Maps a LeaveGroupRequest to a BSON Document holding the customer ID and the group ID, and
 * rebuilds the request from those keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.LeaveGroupRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class LeaveGroupRequestBson implements ICustomBsonSerializer<LeaveGroupRequest> {
  @Override public Document toDocument(LeaveGroupRequest request) {
    return new Document("customer_id", request.getCustomerId()).append("group_id", request.getGroupId());
  }

  @Override public LeaveGroupRequest fromDocument(Document document) {
    // Both values are read with BsonUtils.getString and passed by position, customer ID then group
    // ID.
    return new LeaveGroupRequest(
        BsonUtils.getString(document, "customer_id"), BsonUtils.getString(document, "group_id")
    );
  }

  @Override public Class getSupportedClass() {
    return LeaveGroupRequest.class;
  }
}
