/*
 * Converts a GetStaffForOrderFulfillmentLocationReply to and from a Document with a single "staff"
 * key that holds a list of Staff documents. The key and element type match in both directions, so
 * a written reply reads back with the same staff list.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.reply.GetStaffForOrderFulfillmentLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetStaffForOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {

	@Override
	public GetStaffForOrderFulfillmentLocationReply fromDocument(Document d) {
		return new GetStaffForOrderFulfillmentLocationReply(BsonUtils.getList(d, "staff", Staff.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any argument that is not this reply type fails the cast with a ClassCastException.
		return toDocument((GetStaffForOrderFulfillmentLocationReply)obj);
	}
	
	public Document toDocument(GetStaffForOrderFulfillmentLocationReply myObj) {
		return new Document("staff", BsonUtils.toDocumentList(myObj.getStaff()));
	}

	@Override
	public Class getSupportedClass() {
		return GetStaffForOrderFulfillmentLocationReply.class;
	}

}
