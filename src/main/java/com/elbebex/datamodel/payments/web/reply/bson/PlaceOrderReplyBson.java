package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.location.OrderFulfillmentLocation;
import com.elbebex.datamodel.payments.survey.Survey;
import com.elbebex.datamodel.payments.web.reply.PlaceOrderReply;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PlaceOrderReplyBson implements ICustomBsonSerializer<PlaceOrderReply>{

    @Override
    public PlaceOrderReply fromDocument(Document doc) {
        OrderFulfillmentLocation pickupOFL =
            doc.containsKey("pickup_ofl") ?
            BsonUtils.getDocument(doc, "pickup_ofl", OrderFulfillmentLocation.class) :
            null;
        Survey survey = doc.containsKey("survey") ?
            BsonUtils.getDocument(doc, "survey", Survey.class) :
            null;
        // The constructor arguments follow the reply's field order: id, number, pickup location,
        // survey, failure message.
        return new PlaceOrderReply(BsonUtils.getString(doc, "order_id"),
                                   BsonUtils.getLong(doc, "order_number"),
                                   pickupOFL,
                                   survey,
                                   BsonUtils.getString(doc, "failure_message"));
    }
    
    @Override
    public Class getSupportedClass() {
        return PlaceOrderReply.class;
    }
    
    @Override
    public Document toDocument(PlaceOrderReply placeOrderReply) {
        Document doc = new Document("order_id",           placeOrderReply.getOrderId());
                        doc.append("order_number",       placeOrderReply.getOrderNumber());
        // A key is written only for a non-null value, so a reply without a pickup location yields
        // a document with no pickup_ofl key at all.
        if (placeOrderReply.getPickupOFL() != null) {
            doc.put("pickup_ofl",        BsonSerializer.toDocument(placeOrderReply.getPickupOFL()));
        }
        if (placeOrderReply.getSurvey() != null) {
            doc.put("survey",            BsonSerializer.toDocument(placeOrderReply.getSurvey()));
        }
            // failure_message is put even when null, unlike the nested fields, so this key is
            // always present in the output.
            doc.put("failure_message",   placeOrderReply.getFailureMessage());
        return doc;
    }
}
