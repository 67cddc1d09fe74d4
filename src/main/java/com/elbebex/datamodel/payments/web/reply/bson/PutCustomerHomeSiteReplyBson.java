/*
 * Converts a PutCustomerHomeSiteReply to and from a Document with two string keys, site_id and
 * time_zone_id.
 */
package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.web.reply.PutCustomerHomeSiteReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class PutCustomerHomeSiteReplyBson implements ICustomBsonSerializer<PutCustomerHomeSiteReply> {

    @Override
    public PutCustomerHomeSiteReply fromDocument(Document doc) {
        // Both arguments are strings, so their order must match the constructor's parameters.
        // Otherwise the site id and time zone would be swapped without any error.
        return new PutCustomerHomeSiteReply(BsonUtils.getString(doc, "site_id"),
                                            BsonUtils.getString(doc, "time_zone_id"));
    }
    
    @Override
    public Class getSupportedClass() {
        return PutCustomerHomeSiteReply.class;
    }

    @Override
    public Document toDocument(PutCustomerHomeSiteReply putCustomerHomeSiteReply) {
        // These key names must stay identical to the ones fromDocument reads.
        return new Document("site_id", putCustomerHomeSiteReply.getSiteId())
                   .append("time_zone_id", putCustomerHomeSiteReply.getTimeZoneId());
    }
}
