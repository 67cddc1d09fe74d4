package com.elbebex.datamodel.payments.web.reply.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.PaymentFailureReason;
import com.elbebex.datamodel.payments.web.reply.RefundPaymentReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class RefundPaymentReplyBson implements ICustomBsonSerializer<RefundPaymentReply> {

    @Override
    public RefundPaymentReply fromDocument(bc doc) {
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
    public bc toDocument(RefundPaymentReply refundPaymentReply) {
        // failure_reason is stored as the enum name and parsed back by NullSafeUtils.toEnum.
        // Renaming a PaymentFailureReason constant changes the stored string.
        return new bc("failure_reason", NullSafeUtils.toEnumName(refundPaymentReply.getFailureReason()))
                        .a("failure_message", refundPaymentReply.getFailureMessage());
    }
}
