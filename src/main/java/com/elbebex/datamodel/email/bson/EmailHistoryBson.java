package com.elbebex.datamodel.email.bson;

import org.bson.Document;

import com.elbebex.datamodel.email.EmailHistory;
import com.elbebex.datamodel.email.EmailPOJO;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serialization.bson.BsonUtils;

public class EmailHistoryBson implements ICustomBsonSerializer {

	@SuppressWarnings("unchecked")
	public EmailHistory fromDocument(Document doc) {
		EmailHistory emailHistory=new EmailHistory();
		emailHistory.setId(BsonUtils.getId(doc));
		emailHistory.setUserId(BsonUtils.getString(doc, "user_id"));
		emailHistory.setContentName(BsonUtils.getString(doc, "content_name"));	
		emailHistory.setContent((EmailPOJO)SerializationEngine.deserialize((byte[])doc.get("content"), EmailPOJO.class, SerializationType.ZIP_BSON));
		emailHistory.setDate(BsonUtils.getDate(doc, "time"));
		
		return emailHistory;
	}

	@Override
	public Class getSupportedClass() {
		return EmailHistory.class;
	}

	@SuppressWarnings("unchecked")
	public Document toDocument(EmailHistory obj) {
		Document doc=new Document();
		doc.put("_id", obj.getId());
		doc.put("user_id", obj.getUserId());
		doc.put("email", obj.getEmail());
		doc.put("content_name", obj.getContentName());
		doc.put("content", SerializationEngine.serialize(obj.getContent(), SerializationType.ZIP_BSON));
		// The date is written as a long and read back by BsonUtils.getDate from the same time key.
		doc.put("time", BsonUtils.toLong(obj.getDate()));
		return doc;
	}

	public Document toDocument(Object obj) {
		return toDocument((EmailHistory)obj);
	}
}
