/*
 * Converts a RefundPaymentReply to and from a Document with two keys. failure_reason holds a
 * PaymentFailureReason stored as text, and failure_message holds a string.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.web.reply.RefundPaymentReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class RefundPaymentReplyBson implements ICustomBsonSerializer<RefundPaymentReply> {

    @Override
    public RefundPaymentReply fromDocument(Document doc) {
        return new RefundPaymentReply(
                    NullSafeUtils.toEnum(
                        PaymentFailureReason.class,
                        BsonUtils.getString(doc, "failure_reason")),
                    BsonUtils.getString(doc, "failure_message"));
    }

    @Override
    public Class getSupportedClass() {
        return RefundPaymentReply.class;
    }

    @Override
    public Document toDocument(RefundPaymentReply refundPaymentReply) {
        // The reason is written as its enum name rather than as the enum object. Renaming a
        // PaymentFailureReason constant would stop documents written earlier from reading back.
        return new Document("failure_reason", NullSafeUtils.toEnumName(refundPaymentReply.getFailureReason()))
                        .append("failure_message", refundPaymentReply.getFailureMessage());
    }
}
