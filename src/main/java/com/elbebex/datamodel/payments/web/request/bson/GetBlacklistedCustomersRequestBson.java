package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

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
    public bc toDocument(Object obj) {
        // The cast throws ClassCastException for any type other than getSupportedClass.
        return toDocument((GetBlacklistedCustomersRequest) obj);
    }

    @Override
    public GetBlacklistedCustomersRequest fromDocument(bc doc) {
        return new GetBlacklistedCustomersRequest(BsonUtils.getString(doc, "conversation_id"));
    }

    public bc toDocument(GetBlacklistedCustomersRequest rho) {
        return new bc("conversation_id", rho.getConversationId());
    }
}
