/*
 * Maps a PutBeaconReply to and from a Document with beacon_id and message keys, plus whatever
 * fields BasicReplyBson reads and writes. Unlike most serializers here, it builds the reply with a
 * no-argument constructor and setters.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PutBeaconReply;
import com.elbebex.datamodel.reply.bson.BasicReplyBson;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutBeaconReplyBson implements ICustomBsonSerializer<PutBeaconReply> {

    @Override
    public PutBeaconReply fromDocument(Document doc) {
        PutBeaconReply reply = new PutBeaconReply();
        BasicReplyBson.populateDetails(reply, doc);
        reply.setBeaconId(BsonUtils.getString(doc, "beacon_id"));
        reply.setMessage(BsonUtils.getString(doc, "message"));
        return reply;
    }

    @Override
    public Class getSupportedClass() {
        return PutBeaconReply.class;
    }

    @Override
    public Document toDocument(PutBeaconReply putBeaconReply) {
        Document doc = new Document();
        BasicReplyBson.getDetails(putBeaconReply, doc);
        doc.put("beacon_id", putBeaconReply.getBeaconId());
        doc.put("message", putBeaconReply.getMessage());
        return doc;
    }

}
