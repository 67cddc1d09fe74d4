/*
 * Converts a ReusableCreditCard to and from a BSON Document, using BsonUtils to nest the card
 * under "card" and the billing address under "address". It has the same layout as the manual-entry
 * serializer, minus the CVV.
 */
package com.elbebex.creditcard.bson;

import org.bson.Document;

import com.elbebex.creditcard.CreditCard;
import com.elbebex.creditcard.ReusableCreditCard;
import com.elbebex.datamodel.Address;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class ReusableCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public ReusableCreditCard fromDocument(Document doc)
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

	public Document toDocument(ReusableCreditCard creditCard)
	{
		// The document starts with the nested card entry, and the address is added to that same
		// document, so both keys sit at one level.
		Document doc = BsonUtils.toDocument("card", creditCard.getCreditCard());
		BsonUtils.add(doc, "address", creditCard.getBillingAddress());
		return doc;
	}

	@Override
	public Document toDocument(Object expectedInstance)
	{
		return toDocument((ReusableCreditCard) expectedInstance);
	}
}
