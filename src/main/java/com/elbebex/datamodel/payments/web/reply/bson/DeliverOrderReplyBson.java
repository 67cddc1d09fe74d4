package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.web.reply.DeliverOrderReply;
import com.elbebex.datamodel.payments.web.reply.DeliverOrderReply.DeliverOrderFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeliverOrderReplyBson implements ICustomBsonSerializer {
	@Override
	public DeliverOrderReply fromDocument(bc document) {
		// The failure reason is read as a string and turned into DeliverOrderFailureReason by
		// NullSafeUtils.toEnum, the read-side partner of toEnumName below.
		return new DeliverOrderReply(
				BsonUtils.getDate(document, "out_for_delivery_time"),
				NullSafeUtils.toEnum(DeliverOrderFailureReason.class, BsonUtils.getString(document, "failure_reason")));
	}

	@Override
	public Class<?> getSupportedClass() {
		return DeliverOrderReply.class;
	}

	public bc toDocument(DeliverOrderReply data) {
		return new bc("out_for_delivery_time", BsonUtils.toLong(data.getOutForDeliveryTime()))
				.a("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()));
	}

	@Override
	public bc toDocument(Object data) {
		return toDocument((DeliverOrderReply) data);
	}
	
}
