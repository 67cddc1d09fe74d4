package com.elbebex.creditcard.bson;

import org.bson.Document;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ManualEntryCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public ManualEntryCreditCard fromDocument(Document doc)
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

	public Document toDocument(ManualEntryCreditCard creditCard)
	{
		Document doc = BsonUtils.toDocument("card", creditCard.getCreditCard());
		BsonUtils.add(doc, "address", creditCard.getBillingAddress());
		doc.put("cvv", creditCard.getCVV());
		return doc;
	}

	@Override
	public Document toDocument(Object expectedInstance)
	{
		// Casts and delegates, so other types throw ClassCastException.
		return toDocument((ManualEntryCreditCard) expectedInstance);
	}
}
