/*
 * Converts a ModifyGroupMembersRequest to a BSON Document holding the group ID, the modifying
 * customer's ID, and two lists of GroupMember, the members to add and the members to remove. It
 * also rebuilds the request from these four keys.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ModifyGroupMembersRequestBson implements ICustomBsonSerializer<ModifyGroupMembersRequest> {
  @Override public Document toDocument(ModifyGroupMembersRequest request) {
    Document document = new Document("group_id", request.getGroupId());

    document.put("modifier_customer_id", request.getModifierCustomerId());
    document.put("members_to_add", BsonUtils.toDocumentList(request.getMembersToAdd()));
    document.put("members_to_remove", BsonUtils.toDocumentList(request.getMembersToRemove()));

    return document;
  }

  @Override public ModifyGroupMembersRequest fromDocument(Document document) {
    // The values are passed by position, and the add list comes before the remove list, so
    // swapping them would reverse the change.
    return new ModifyGroupMembersRequest(
        BsonUtils.getString(document, "group_id"),
        BsonUtils.getString(document, "modifier_customer_id"),
        BsonUtils.getList(document, "members_to_add", GroupMember.class),
        BsonUtils.getList(document, "members_to_remove", GroupMember.class)
    );
  }

  @Override public Class getSupportedClass() {
    return ModifyGroupMembersRequest.class;
  }
}
