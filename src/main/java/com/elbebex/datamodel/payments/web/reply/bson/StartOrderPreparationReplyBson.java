/*
 * Converts a StartOrderPreparationReply to and from a Document with started_time and
 * failure_reason. The time is encoded through BsonUtils.toLong and the reason through
 * NullSafeUtils.toEnumName.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.StartOrderPreparationReply;
import com.elbebex.datamodel.payments.web.reply.StartOrderPreparationReply.StartPreparationFailureReason;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class StartOrderPreparationReplyBson implements ICustomBsonSerializer<StartOrderPreparationReply> {

    @Override
    public StartOrderPreparationReply fromDocument(Document doc) {
        return new StartOrderPreparationReply(
                    BsonUtils.getDate(doc, "started_time"),
                    BsonUtils.getEnum(doc, "failure_reason", StartPreparationFailureReason.class));
    }

    @Override
    public Class getSupportedClass() {
        return StartOrderPreparationReply.class;
    }

    @Override
    public Document toDocument(StartOrderPreparationReply e) {
        // The two keys use different helpers on each side: toLong pairs with getDate, and
        // toEnumName pairs with getEnum. Changing one side of either pair needs the matching
        // change on the other.
        return new Document("started_time",       BsonUtils.toLong(e.getStartedTime()))
                        .append("failure_reason", NullSafeUtils.toEnumName(e.getFailureReason()));
    }
}
