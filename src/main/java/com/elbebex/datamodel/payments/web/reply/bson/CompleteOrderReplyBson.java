/*
 * Converts a CompleteOrderReply to and from a BSON Document holding completed_time and
 * failure_reason. The time is written through BsonUtils.toLong and read back with getDate. The
 * failure reason is written with NullSafeUtils.toEnumName and read with getEnum against
 * CompleteOrderFailureReason.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.CompleteOrderReply;
import com.elbebex.datamodel.payments.web.reply.CompleteOrderReply.CompleteOrderFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class CompleteOrderReplyBson implements ICustomBsonSerializer {
	@Override
	public CompleteOrderReply fromDocument(Document document) {
		return new CompleteOrderReply(
				BsonUtils.getDate(document, "completed_time"),
				BsonUtils.getEnum(document, "failure_reason", CompleteOrderFailureReason.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return CompleteOrderReply.class;
	}

	public Document toDocument(CompleteOrderReply data) {
		return new Document("completed_time", BsonUtils.toLong(data.getCompletedTime()))
				.append("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((CompleteOrderReply) data);
	}
}
