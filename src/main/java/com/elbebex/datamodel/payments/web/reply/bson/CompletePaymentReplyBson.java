/*
 * Converts a CompletePaymentReply to and from a BSON Document with four keys: failure_reason,
 * failure_message, receipt_html and delivery_staff. The two text fields are stored as they are,
 * the failure reason as an enum name, and the staff as a list of nested documents.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class CompletePaymentReplyBson implements ICustomBsonSerializer {
	@Override
	public CompletePaymentReply fromDocument(Document document) {
		return new CompletePaymentReply(
				NullSafeUtils.toEnum(PaymentFailureReason.class, BsonUtils.getString(document, "failure_reason")),
				BsonUtils.getString(document, "failure_message"),
				BsonUtils.getString(document, "receipt_html"),
				BsonUtils.getList(document, "delivery_staff", Staff.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return CompletePaymentReply.class;
	}

	public Document toDocument(CompletePaymentReply data) {
		return new Document("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()))
				.append("failure_message", data.getFailureMessage())
				.append("receipt_html", data.getReceiptHtml())
				.append("delivery_staff", BsonUtils.toDocumentList(data.getDeliveryStaff()));
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((CompletePaymentReply) data);
	}	
}
