/*
 * Converts a MaskedCreditCard to and from a BSON Document that holds only the card id, the masked
 * number and the card type.
 */
package com.elbebex.creditcard.bson;

import org.bson.Document;

import com.elbebex.creditcard.CardType;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class MaskedCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public MaskedCreditCard fromDocument(Document doc)
	{
		MaskedCreditCard cc = new MaskedCreditCard();
		cc.setId(BsonUtils.getString(doc, "card_id"));
		cc.setMaskedNumber(BsonUtils.getString(doc, "masked_number"));
		cc.setCardType(BsonUtils.getEnum(doc, "type", CardType.class));
		return cc;
	}

	@Override
	public Class getSupportedClass()
	{
		return MaskedCreditCard.class;
	}

	public Document toDocument(MaskedCreditCard creditCard)
	{
		// The card type is written as its enum name through NullSafeUtils.toEnumName, which is the
		// form fromDocument reads back with BsonUtils.getEnum. Document.append returns the same
		// document, so the chain builds one document.
		return new Document("card_id", creditCard.getId()).append("masked_number", creditCard.getMaskedNumber()).append("type", NullSafeUtils.toEnumName(creditCard.getCardType()));
	}

	@Override
	public Document toDocument(Object expectedInstance)
	{
		return toDocument((MaskedCreditCard) expectedInstance);
	}
}
