/*
 * Converts a DeliverOrderReply to and from a BSON Document with out_for_delivery_time and
 * failure_reason. The time is written through BsonUtils.toLong and read with getDate. The reason
 * is written with toEnumName and read back as a string that NullSafeUtils.toEnum maps to
 * DeliverOrderFailureReason.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.DeliverOrderReply;
import com.elbebex.datamodel.payments.web.reply.DeliverOrderReply.DeliverOrderFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class DeliverOrderReplyBson implements ICustomBsonSerializer {
	@Override
	public DeliverOrderReply fromDocument(Document document) {
		return new DeliverOrderReply(
				BsonUtils.getDate(document, "out_for_delivery_time"),
				NullSafeUtils.toEnum(DeliverOrderFailureReason.class, BsonUtils.getString(document, "failure_reason")));
	}

	@Override
	public Class<?> getSupportedClass() {
		return DeliverOrderReply.class;
	}

	public Document toDocument(DeliverOrderReply data) {
		return new Document("out_for_delivery_time", BsonUtils.toLong(data.getOutForDeliveryTime()))
				.append("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()));
	}

	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((DeliverOrderReply) data);
	}
	
}
