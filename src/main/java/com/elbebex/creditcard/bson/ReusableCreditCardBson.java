package com.elbebex.creditcard.bson;

import a.b.bc;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ReusableCreditCard;
import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ReusableCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public ReusableCreditCard fromDocument(bc doc)
	{
		ReusableCreditCard cc = new ReusableCreditCard();
		cc.setCreditCard(BsonUtils.getDocument(doc, "card", CreditCard.class));
		cc.setBillingAddress(BsonUtils.getDocument(doc, "address", Address.class));
		return cc;
	}

	@Override
	public Class getSupportedClass()
	{
		return ReusableCreditCard.class;
	}

	public bc toDocument(ReusableCreditCard creditCard)
	{
		bc doc = BsonUtils.toDocument("card", creditCard.getCreditCard());
		BsonUtils.add(doc, "address", creditCard.getBillingAddress());
		return doc;
	}

	@Override
	public bc toDocument(Object expectedInstance)
	{
		return toDocument((ReusableCreditCard) expectedInstance);
	}
}
