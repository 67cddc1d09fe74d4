/*
 * Converts an EmailReceiptRequest to and from a BSON Document holding order_id and email_address
 * strings.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.EmailReceiptRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EmailReceiptRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return EmailReceiptRequest.class;
	}
	
	public EmailReceiptRequest fromDocument(Document document) {
		// Both values are Strings. Swapping the two argument lines would compile but put the
		// address into the order id.
		return new EmailReceiptRequest(
			BsonUtils.getString(document, "order_id"),
			BsonUtils.getString(document, "email_address")
		);
	}
	
	public Document toDocument(EmailReceiptRequest request) {
		return new Document("order_id", request.getOrderId())
			.append("email_address", request.getEmailAddress());
	}
	
	@Override public Document toDocument(Object o) { return toDocument((EmailReceiptRequest) o); }
	
}
