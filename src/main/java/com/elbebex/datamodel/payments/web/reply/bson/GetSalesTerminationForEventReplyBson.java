package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.datamodel.payments.web.reply.GetSalesTerminationForEventReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * The stored key is "sales_terminations" on both sides, whatever the getter is called. It must
 * stay identical in both methods.
 */
public class GetSalesTerminationForEventReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSalesTerminationForEventReply fromDocument(bc d) {
		return new GetSalesTerminationForEventReply(BsonUtils.getList(d, "sales_terminations", SalesTermination.class));
	}

	@Override
	public bc toDocument(Object obj) {
		return toDocument((GetSalesTerminationForEventReply)obj);
	}
	
	public bc toDocument(GetSalesTerminationForEventReply myObj) {
		return new bc("sales_terminations", BsonUtils.toDocumentList(myObj.getSalesTerminations()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSalesTerminationForEventReply.class;
	}

}
