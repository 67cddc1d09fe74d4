package com.elbebex.datamodel.email.bson;

import a.b.bc;

import com.elbebex.datamodel.email.EmailHistory;
import com.elbebex.datamodel.email.EmailPOJO;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serialization.bson.BsonUtils;

public class EmailHistoryBson implements ICustomBsonSerializer {

	@SuppressWarnings("unchecked")
	public EmailHistory fromDocument(bc doc) {
		EmailHistory emailHistory=new EmailHistory();
		emailHistory.setId(BsonUtils.getId(doc));
		emailHistory.setUserId(BsonUtils.getString(doc, "user_id"));
		emailHistory.setContentName(BsonUtils.getString(doc, "content_name"));	
		// The body is stored as a ZIP_BSON byte array, so "content" must hold byte[] here or the
		// cast throws ClassCastException.
		emailHistory.setContent((EmailPOJO)SerializationEngine.deserialize((byte[])doc.get("content"), EmailPOJO.class, SerializationType.ZIP_BSON));
		emailHistory.setDate(BsonUtils.getDate(doc, "time"));
		
		return emailHistory;
	}

	@Override
	public Class getSupportedClass() {
		return EmailHistory.class;
	}

	@SuppressWarnings("unchecked")
	public bc toDocument(EmailHistory obj) {
		bc doc=new bc();
		doc.b("_id", obj.getId());
		doc.b("user_id", obj.getUserId());
		// "email" is written but fromDocument does not read it back.
		doc.b("email", obj.getEmail());
		doc.b("content_name", obj.getContentName());
		doc.b("content", SerializationEngine.serialize(obj.getContent(), SerializationType.ZIP_BSON));
		doc.b("time", BsonUtils.toLong(obj.getDate()));
		return doc;
	}

	public bc toDocument(Object obj) {
		return toDocument((EmailHistory)obj);
	}
}
