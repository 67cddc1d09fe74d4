package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.CompleteOrderPreparationReply;
import com.elbebex.datamodel.payments.web.reply.CompleteOrderPreparationReply.CompletePreparationFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class CompleteOrderPreparationReplyBson implements ICustomBsonSerializer {
	@Override
	public CompleteOrderPreparationReply fromDocument(Document document) {
		return new CompleteOrderPreparationReply(
				BsonUtils.getDate(document, "prep_complete"),
				BsonUtils.getEnum(document, "failure_reason", CompletePreparationFailureReason.class));
	}

	@Override
	public Class<?> getSupportedClass() {
		return CompleteOrderPreparationReply.class;
	}

	public Document toDocument(CompleteOrderPreparationReply data) {
		return new Document("prep_complete", BsonUtils.toLong(data.getPreparationCompleteTime()))
				.append("failure_reason", NullSafeUtils.toEnumName(data.getFailureReason()));
	}
	
	/**
	 * The untyped overload casts and delegates, so passing any other type throws
	 * ClassCastException.
	 */
	@Override
	public Document toDocument(Object data) {
		return toDocument((CompleteOrderPreparationReply) data);
	}
}
