/*
 * Converts a GetEventDataForGroupsUpdatedAfterDateReply by handing all field work to the static
 * helpers GetStartupDataReplyBson.populateDetails and getDetails. Both directions therefore share
 * that class's field layout, so a change there changes this format too.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.GetEventDataForGroupsUpdatedAfterDateReply;
import com.elbebex.serialization.ICustomBsonSerializer;

public class GetEventDataForGroupsUpdatedAfterDateReplyBson implements ICustomBsonSerializer {
	@Override
	public GetEventDataForGroupsUpdatedAfterDateReply fromDocument(Document document) {
		// The reply is built empty and then filled in place, so populateDetails must be able to
		// set every field this reply needs.
		GetEventDataForGroupsUpdatedAfterDateReply reply = new GetEventDataForGroupsUpdatedAfterDateReply();
		GetStartupDataReplyBson.populateDetails(reply, document);
		return reply;
	}

	@Override
	public Class<?> getSupportedClass() {
		return GetEventDataForGroupsUpdatedAfterDateReply.class;
	}

	public Document toDocument(GetEventDataForGroupsUpdatedAfterDateReply data) {
		// The document starts empty, and getDetails adds the fields to it.
		Document document = new Document();
		GetStartupDataReplyBson.getDetails(data, document);
		return document;
	}

	@Override
	public Document toDocument(Object data) {
		return toDocument((GetEventDataForGroupsUpdatedAfterDateReply) data);
	}
}
