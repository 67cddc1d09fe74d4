/*
 * Converts a StaffDetectedReply, whose content is a set of StaffDetectionRelevance values, to and
 * from a Document with one relevance array.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.StaffDetectedReply;
import com.elbebex.datamodel.payments.web.reply.StaffDetectedReply.StaffDetectionRelevance;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class StaffDetectedReplyBson implements ICustomBsonSerializer<StaffDetectedReply> {

    @Override
    public StaffDetectedReply fromDocument(Document doc) {
        // BsonUtils.getEnumSet reads the relevance array back into a set of
        // StaffDetectionRelevance constants.
        return new StaffDetectedReply(
                BsonUtils.getEnumSet(doc, "relevance", StaffDetectionRelevance.class));
    }

    @Override
    public Class getSupportedClass() {
        return StaffDetectedReply.class;
    }

    @Override
    public Document toDocument(StaffDetectedReply staffDetectedReply) {
        // The set is written as an array through BsonUtils.toEnumArray, the form getEnumSet reads
        // back.
        return new Document("relevance", BsonUtils.toEnumArray(staffDetectedReply.getRelevance()));
    }
}
