package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.reply.CompletePaymentReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Converts CompletePaymentReply, including its list of delivery Staff.
 */
public class CompletePaymentReplyBson implements ICustomBsonSerializer {
	@Override
	public CompletePaymentReply fromDocument(bc document) {
		// The failure reason is read as a string and converted with NullSafeUtils.toEnum, the
		// read-side partner of the toEnumName used when writing.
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

	public bc toDocument(CompletePaymentReply data) {
		return new bc("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()))
				.a("failure_message", data.getFailureMessage())
				.a("receipt_html", data.getReceiptHtml())
				.a("delivery_staff", BsonUtils.toDocumentList(data.getDeliveryStaff()));
	}

	@Override
	public bc toDocument(Object data) {
		return toDocument((CompletePaymentReply) data);
	}	
}
