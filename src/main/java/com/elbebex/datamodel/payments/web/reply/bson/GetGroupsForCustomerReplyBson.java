/*
 * Maps a GetGroupsForCustomerReply to and from a BSON document whose "groups" field holds the
 * reply's Group list as an array of sub-documents.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.web.reply.GetGroupsForCustomerReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetGroupsForCustomerReplyBson implements ICustomBsonSerializer {
	@Override
	public GetGroupsForCustomerReply fromDocument(Document document) {
		return new GetGroupsForCustomerReply(BsonUtils.<Group>getList(document, "groups", Group.class));
	}
	@Override
	public Class getSupportedClass() {
		return GetGroupsForCustomerReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetGroupsForCustomerReply) obj));
	}

	
	/**
	 * Writes the list under "groups", the same key getList reads, so the two directions
	 * round-trip.
	 */
	public Document toDocument(GetGroupsForCustomerReply ggfcr) {
		return new Document("groups",BsonUtils.toDocumentList(ggfcr.getGroups()));
	}

}
