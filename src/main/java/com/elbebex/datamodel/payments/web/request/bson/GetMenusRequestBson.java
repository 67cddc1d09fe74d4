package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.menu.MenuAssignmentType;
import com.elbebex.datamodel.payments.web.request.GetMenusRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * Bson serializer for type {@link GetMenusRequest}
 *
 */
public class GetMenusRequestBson implements ICustomBsonSerializer {
    /**
     * Any object other than a GetMenusRequest fails the cast with ClassCastException. A null
     * passes the cast and then fails at input.getOwnerId().
     */
    @Override
    public bc toDocument(Object object) {
        return toDocument((GetMenusRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetMenusRequest.class;
    }

    /**
     * The type is written with NullSafeUtils.toEnumName and read with NullSafeUtils.toEnum, so
     * those helpers and the "type" key must stay paired.
     */
    public bc toDocument(GetMenusRequest input) {
        return new bc(
                        "owner_id", input.getOwnerId()).
                a(
                        "type", NullSafeUtils.toEnumName(input.getType()));
    }

    @Override
    public GetMenusRequest fromDocument(bc doc) {
        return new GetMenusRequest(
                BsonUtils.getString(doc, "owner_id"),
                NullSafeUtils.toEnum(
                        MenuAssignmentType.class, BsonUtils.getString(doc, "type")));
    }
}
