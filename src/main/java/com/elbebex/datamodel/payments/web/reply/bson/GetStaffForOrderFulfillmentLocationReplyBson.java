package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.reply.GetStaffForOrderFulfillmentLocationReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetStaffForOrderFulfillmentLocationReplyBson implements ICustomBsonSerializer {

	@Override
	public GetStaffForOrderFulfillmentLocationReply fromDocument(bc d) {
		return new GetStaffForOrderFulfillmentLocationReply(BsonUtils.getList(d, "staff", Staff.class));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetStaffForOrderFulfillmentLocationReply)obj);
	}
	
	public bc toDocument(GetStaffForOrderFulfillmentLocationReply myObj) {
		return new bc("staff", BsonUtils.toDocumentList(myObj.getStaff()));
	}

	@Override
	public Class getSupportedClass() {
		return GetStaffForOrderFulfillmentLocationReply.class;
	}

}
