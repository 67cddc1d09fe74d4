/*
 * Converts a GetMenusRequest to and from a BSON Document with two keys: owner_id as a string, and
 * type as the name text of a MenuAssignmentType. On writing, NullSafeUtils.toEnumName turns the
 * enum into that text; on reading, NullSafeUtils.toEnum turns the text under type back into a
 * MenuAssignmentType.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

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
    @Override
    public Document toDocument(Object object) {
        // A mismatched object fails this cast with ClassCastException.
        return toDocument((GetMenusRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetMenusRequest.class;
    }

    public Document toDocument(GetMenusRequest input) {
        return new Document(
                        "owner_id", input.getOwnerId()).
                append(
                        "type", NullSafeUtils.toEnumName(input.getType()));
    }

    @Override
    public GetMenusRequest fromDocument(Document doc) {
        // Arguments go to the constructor in the order owner id, then type.
        return new GetMenusRequest(
                BsonUtils.getString(doc, "owner_id"),
                NullSafeUtils.toEnum(
                        MenuAssignmentType.class, BsonUtils.getString(doc, "type")));
    }
}
