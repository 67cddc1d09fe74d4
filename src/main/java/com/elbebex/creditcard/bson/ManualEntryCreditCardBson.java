package com.elbebex.creditcard.bson;

import a.b.bc;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ManualEntryCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public ManualEntryCreditCard fromDocument(bc doc)
	{
		ManualEntryCreditCard cc = new ManualEntryCreditCard();
		cc.setCreditCard(BsonUtils.getDocument(doc, "card", CreditCard.class));
		cc.setBillingAddress(BsonUtils.getDocument(doc, "address", Address.class));
		cc.setCVV(BsonUtils.getString(doc, "cvv"));
		return cc;
	}

	@Override
	public Class getSupportedClass()
	{
		return ManualEntryCreditCard.class;
	}

	public bc toDocument(ManualEntryCreditCard creditCard)
	{
		bc doc = BsonUtils.toDocument("card", creditCard.getCreditCard());
		BsonUtils.add(doc, "address", creditCard.getBillingAddress());
		doc.b("cvv", creditCard.getCVV());
		return doc;
	}

	@Override
	public bc toDocument(Object expectedInstance)
	{
		return toDocument((ManualEntryCreditCard) expectedInstance);
	}
}
