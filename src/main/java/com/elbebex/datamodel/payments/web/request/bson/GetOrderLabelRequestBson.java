/*
 * Converts a GetOrderLabelRequest to and from a BSON Document with three keys: order_id as a
 * string, layout as the name text of an OrderLabelLayout, and inverted as a boolean. Writing turns
 * the layout into text through NullSafeUtils.toEnumName, while reading rebuilds it with
 * BsonUtils.getEnum given the OrderLabelLayout class.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.layout.OrderLabelLayout;
import com.elbebex.datamodel.payments.web.request.GetOrderLabelRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

/**
 * {@link GetOrderLabelRequest} bson serializer.
 * 
 */
public class GetOrderLabelRequestBson implements ICustomBsonSerializer {

    @Override
    public Document toDocument(Object object) {
        // Any other object type fails this cast with ClassCastException.
        return toDocument((GetOrderLabelRequest) object);
    }

    @Override
    public Class getSupportedClass() {
        return GetOrderLabelRequest.class;
    }

    /**
     * Arguments follow the constructor's order: order id, then layout, then the inverted flag.
     */
    @Override
    public GetOrderLabelRequest fromDocument(Document doc) {

        // construct the request from the document's attributes
        GetOrderLabelRequest constructed = new GetOrderLabelRequest(
                BsonUtils.getString(doc, "order_id"),
                BsonUtils.getEnum(doc, "layout", OrderLabelLayout.class),
                BsonUtils.getBoolean(doc, "inverted"));

        return constructed;
    }
    
    public Document toDocument(GetOrderLabelRequest input) {
        return new Document(
                "order_id", input.getOrderId()).
                   append("layout", NullSafeUtils.toEnumName(input.getLayout())).
                   append("inverted", input.isInverted());
    }
}
