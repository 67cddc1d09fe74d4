/*
 * Converts a GetSalesTerminationForEventReply to and from a Document with a single
 * "sales_terminations" key that holds a list of SalesTermination documents. The same key and
 * element type are used in both directions, so a written reply reads back with the same list.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.SalesTermination;
import com.elbebex.datamodel.payments.web.reply.GetSalesTerminationForEventReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSalesTerminationForEventReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSalesTerminationForEventReply fromDocument(Document d) {
		return new GetSalesTerminationForEventReply(BsonUtils.getList(d, "sales_terminations", SalesTermination.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetSalesTerminationForEventReply)obj);
	}
	
	public Document toDocument(GetSalesTerminationForEventReply myObj) {
		return new Document("sales_terminations", BsonUtils.toDocumentList(myObj.getSalesTerminations()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSalesTerminationForEventReply.class;
	}

}
