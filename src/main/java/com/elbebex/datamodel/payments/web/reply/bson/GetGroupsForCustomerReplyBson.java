package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.reply.GetGroupsForCustomerReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Serializer for GetGroupsForCustomerReply. The Group list lives under "groups", and both
 * directions must keep that key.
 */
public class GetGroupsForCustomerReplyBson implements ICustomBsonSerializer {
	@Override
	public GetGroupsForCustomerReply fromDocument(bc document) {
		return new GetGroupsForCustomerReply(BsonUtils.<Group>getList(document, "groups", Group.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetGroupsForCustomerReply.class;
	}
	@Override
	public bc toDocument(Object obj) {
		// Any other type throws ClassCastException here.
		return toDocument(((GetGroupsForCustomerReply) obj));
	}

	
	public bc toDocument(GetGroupsForCustomerReply ggfcr) {
		return new bc("groups",BsonUtils.toDocumentList(ggfcr.getGroups()));
	}

}
