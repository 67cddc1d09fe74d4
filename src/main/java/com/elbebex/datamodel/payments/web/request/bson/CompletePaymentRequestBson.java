package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.datamodel.payments.Payment;
import com.elbebex.datamodel.payments.web.request.CompletePaymentRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CompletePaymentRequestBson implements ICustomBsonSerializer {

	@Override public Class getSupportedClass() {
		return CompletePaymentRequest.class;
	}
	
	public CompletePaymentRequest fromDocument(Document document) {
		// The constructor takes six positional values and three of them are Strings. Reordering
		// the credit_card_id, cvv and card_token lines would compile but assign the wrong values.
		return new CompletePaymentRequest(
			BsonUtils.getDocument(document, "payment", Payment.class),
			BsonUtils.getString(document, "credit_card_id"),
			BsonUtils.getString(document, "cvv"),
			BsonUtils.getDocument(document, "credit_card", ManualEntryCreditCard.class),
			BsonUtils.getString(document, "card_token"),
			BsonUtils.getDocument(document, "masked_card", MaskedCreditCard.class)
		);
	}
	
	public Document toDocument(CompletePaymentRequest request) {
		// Keys appear in the same order that fromDocument reads them. credit_card holds the
		// ManualEntryCreditCard, while masked_card holds the MaskedCreditCard.
		return new Document("payment", BsonSerializer.toDocument(request.getPayment()))
			.append("credit_card_id", request.getCreditCardId())
			.append("cvv", request.getCVV())
			.append("credit_card", BsonSerializer.toDocument(request.getCreditCard()))
			.append("card_token", request.getCardToken())
			.append("masked_card", BsonSerializer.toDocument(request.getMaskedCreditCard()));
	}
	
	@Override public Document toDocument(Object o) { return toDocument((CompletePaymentRequest) o); }
	
}
