/*
 * Converts a CreditCard to and from a BSON Document. The card number is kept as a string and the
 * expiry month and year as integers, under snake_case keys that both directions share.
 */
package com.elbebex.creditcard.bson;

import org.bson.Document;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public CreditCard fromDocument(Document doc)
	{
		CreditCard cc = new CreditCard();
		cc.setNumber(BsonUtils.getString(doc, "number"));
		cc.setExpireMonth(BsonUtils.getInteger(doc, "expire_month"));
		cc.setExpireYear(BsonUtils.getInteger(doc, "expire_year"));
		return cc;
	}

	@Override
	public Class getSupportedClass()
	{
		return CreditCard.class;
	}

	public Document toDocument(CreditCard creditCard)
	{
		Document doc = new Document("number", creditCard.getNumber());
		doc.put("expire_month", creditCard.getExpireMonth());
		doc.put("expire_year", creditCard.getExpireYear());
		return doc;
	}

	/**
	 * Casts and then delegates to the typed overload, so any argument that is not a CreditCard
	 * fails with ClassCastException.
	 */
	@Override
	public Document toDocument(Object expectedInstance)
	{
		return toDocument((CreditCard) expectedInstance);
	}
}
