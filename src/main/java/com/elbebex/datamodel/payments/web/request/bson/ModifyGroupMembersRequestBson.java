package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * The two member lists travel under separate keys, and both are read back as lists of GroupMember.
 */
public class ModifyGroupMembersRequestBson implements ICustomBsonSerializer<ModifyGroupMembersRequest> {
  @Override public bc toDocument(ModifyGroupMembersRequest request) {
    bc document = new bc("group_id", request.getGroupId());

    document.b("modifier_customer_id", request.getModifierCustomerId());
    // Exchanging the add and remove keys between write and read would invert the membership
    // change.
    document.b("members_to_add", BsonUtils.toDocumentList(request.getMembersToAdd()));
    document.b("members_to_remove", BsonUtils.toDocumentList(request.getMembersToRemove()));

    return document;
  }

  @Override public ModifyGroupMembersRequest fromDocument(bc document) {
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
