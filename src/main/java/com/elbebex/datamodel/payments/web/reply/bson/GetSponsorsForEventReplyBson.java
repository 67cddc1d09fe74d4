package com.elbebex.datamodel.payments.web.reply.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.sponsor.Sponsorship;
import com.elbebex.datamodel.payments.web.reply.GetSponsorsForEventReply;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class GetSponsorsForEventReplyBson implements ICustomBsonSerializer {

	@Override
	public GetSponsorsForEventReply fromDocument(Document d) {
		return new GetSponsorsForEventReply(BsonUtils.getList(d, "sponsors", Sponsorship.class));
	}

	@Override
	public Document toDocument(Object obj) {
		// Any other type fails this cast with a ClassCastException.
		return toDocument((GetSponsorsForEventReply)obj);
	}
	
	public Document toDocument(GetSponsorsForEventReply myObj) {
		return new Document("sponsors", BsonUtils.toDocumentList(myObj.getSponsors()));
	}

	@Override
	public Class getSupportedClass() {
		return GetSponsorsForEventReply.class;
	}

}
