package com.elbebex.datamodel.email.bson;

import org.bson.Document;

import com.elbebex.datamodel.email.EmailPOJO;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EmailPOJOBson implements ICustomBsonSerializer {

	@SuppressWarnings("unchecked")
	public EmailPOJO fromDocument(Document doc) {
		EmailPOJO email=new EmailPOJO();
		email.setTo(BsonUtils.getString(doc, "to"));
		email.setFrom(BsonUtils.getString(doc, "from"));
		email.setSubject(BsonUtils.getString(doc, "subject"));
		email.setContent(BsonUtils.getString(doc, "content"));
		email.setHtml(BsonUtils.getBoolean(doc,"is_html"));
		
		return email;
	}

	@Override
	public Class getSupportedClass() {
		return EmailPOJO.class;
	}

	@SuppressWarnings("unchecked")
	public Document toDocument(EmailPOJO obj) {
		Document doc=new Document();
		doc.put("to", obj.getTo());
		doc.put("from", obj.getFrom());
		doc.put("subject", obj.getSubject());
		doc.put("content", obj.getContent());
		doc.put("is_html", obj.isHtml());
		return doc;
	}

	public Document toDocument(Object obj) {
		// Any argument that is not an EmailPOJO fails here with a ClassCastException.
		return toDocument((EmailPOJO)obj);
	}
}
