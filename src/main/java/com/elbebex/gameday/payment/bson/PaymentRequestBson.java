/*
 * Converts a PaymentRequest to and from a BSON Document under the keys recipient, order, org, site
 * and team, with nested model objects written through BsonSerializer and read back through
 * BsonUtils, and reports PaymentRequest as the type it handles.
 */
package com.elbebex.gameday.payment.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Organization;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.gameday.payment.PaymentRequest;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PaymentRequestBson implements ICustomBsonSerializer {
	@Override
	public PaymentRequest fromDocument(Document document) {
		return new PaymentRequest(
				BsonUtils.getString(document, "recipient"),
				(Order) BsonUtils.getDocument(document, "order", Order.class),
				(Organization) BsonUtils.getDocument(document, "org", Organization.class),
				(SiteOfSale) BsonUtils.getDocument(document, "site", SiteOfSale.class),
				(Team) BsonUtils.getDocument(document, "team", Team.class));
	}

	@Override
	public Class getSupportedClass() {
		return PaymentRequest.class;
	}

	@Override
	public Document toDocument(Object obj) {
		// The untyped entry point casts and delegates, so an argument that is not a PaymentRequest
		// throws ClassCastException.
		return toDocument((PaymentRequest) obj);
	}
	
	public Document toDocument(PaymentRequest request) {
		// Key names here must stay identical to those read in fromDocument, or a round trip loses
		// that field.
		Document document = new Document("recipient", request.getRecipient());
		document.put("order", BsonSerializer.toDocument(request.getOrder()));
		document.put("org", BsonSerializer.toDocument(request.getOrg()));
		document.put("site", BsonSerializer.toDocument(request.getSite()));
		document.put("team", BsonSerializer.toDocument(request.getTeam()));
		
		return document;
	}
}
