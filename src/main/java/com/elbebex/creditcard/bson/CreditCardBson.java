package com.elbebex.creditcard.bson;

import a.b.bc;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class CreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public CreditCard fromDocument(bc doc)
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

	public bc toDocument(CreditCard creditCard)
	{
		bc doc = new bc("number", creditCard.getNumber());
		doc.b("expire_month", creditCard.getExpireMonth());
		doc.b("expire_year", creditCard.getExpireYear());
		return doc;
	}

	@Override
	public bc toDocument(Object expectedInstance)
	{
		return toDocument((CreditCard) expectedInstance);
	}
}
