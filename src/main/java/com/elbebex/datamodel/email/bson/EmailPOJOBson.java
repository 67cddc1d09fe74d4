package com.elbebex.datamodel.email.bson;

import a.b.bc;

import com.elbebex.datamodel.email.EmailPOJO;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Maps EmailPOJO to flat BSON fields; it is nested inside EmailHistory's compressed "content"
 * bytes.
 */
public class EmailPOJOBson implements ICustomBsonSerializer {

	@SuppressWarnings("unchecked")
	public EmailPOJO fromDocument(bc doc) {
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
	public bc toDocument(EmailPOJO obj) {
		bc doc=new bc();
		doc.b("to", obj.getTo());
		doc.b("from", obj.getFrom());
		doc.b("subject", obj.getSubject());
		doc.b("content", obj.getContent());
		doc.b("is_html", obj.isHtml());
		return doc;
	}

	/**
	 * Untyped entry point; any argument other than an EmailPOJO throws ClassCastException.
	 */
	public bc toDocument(Object obj) {
		return toDocument((EmailPOJO)obj);
	}
}
