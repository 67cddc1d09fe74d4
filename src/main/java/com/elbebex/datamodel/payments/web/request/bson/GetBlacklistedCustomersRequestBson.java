package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.request.GetBlacklistedCustomersRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Round-trips GetBlacklistedCustomersRequest through the single key "conversation_id", which both
 * directions must share.
 */
public class GetBlacklistedCustomersRequestBson implements ICustomBsonSerializer {
    @Override
    public Class getSupportedClass() {
        return GetBlacklistedCustomersRequest.class;
    }

    @Override
    public Document toDocument(Object obj) {
        // The cast throws ClassCastException for any type other than getSupportedClass.
        return toDocument((GetBlacklistedCustomersRequest) obj);
    }

    @Override
    public GetBlacklistedCustomersRequest fromDocument(Document doc) {
        return new GetBlacklistedCustomersRequest(BsonUtils.getString(doc, "conversation_id"));
    }

    public Document toDocument(GetBlacklistedCustomersRequest rho) {
        return new Document("conversation_id", rho.getConversationId());
    }
}
