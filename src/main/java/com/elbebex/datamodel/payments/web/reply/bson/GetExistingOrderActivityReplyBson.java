package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.datamodel.payments.web.reply.GetExistingOrderActivityReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetExistingOrderActivityReplyBson implements ICustomBsonSerializer{
	
	@Override
	public GetExistingOrderActivityReply fromDocument(Document document) {
		return new GetExistingOrderActivityReply(
			BsonUtils.<Order>getDocument(document, "order", Order.class),
			BsonUtils.<OrderFulfillmentLocation>getDocument(document, "pickup_ofl", OrderFulfillmentLocation.class),
			BsonUtils.<Survey>getDocument(document, "survey", Survey.class),
			BsonUtils.getString(document, "receipt_html"),
			BsonUtils.<Staff>getDocument(document, "delivery_staff", Staff.class),
			BsonUtils.<Staff>getList(document, "potential_delivery_staff", Staff.class)
		);
	}
	@Override
	public Class getSupportedClass() {
		return GetExistingOrderActivityReply.class;
	}
	@Override
	public Document toDocument(Object obj) {
		return toDocument(((GetExistingOrderActivityReply) obj));
	}


	
	public Document toDocument(GetExistingOrderActivityReply pexoar) {
		Document outgoingDoc = new Document("order",BsonSerializer.toDocument(pexoar.getOrder()));
		outgoingDoc.put("pickup_ofl",BsonSerializer.toDocument(pexoar.getPickupOFL()));
		outgoingDoc.put("survey",BsonSerializer.toDocument(pexoar.getSurvey()));
		// The receipt HTML is stored as a plain string value rather than a nested document,
		// matching the getString read in fromDocument.
		outgoingDoc.put("receipt_html",pexoar.getReceiptHtml());
		outgoingDoc.put("delivery_staff",BsonSerializer.toDocument(pexoar.getDeliveryStaff()));
		outgoingDoc.put("potential_delivery_staff",BsonUtils.toDocumentList(pexoar.getPotentialDeliveryStaff()));
		return outgoingDoc;
	}

}
