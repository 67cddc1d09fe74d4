package com.elbebex.creditcard.bson;

import a.b.bc;

import com.elbebex.creditcard.CardType;
import com.elbebex.creditcard.MaskedCreditCard;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class MaskedCreditCardBson
	implements ICustomBsonSerializer
{
	@Override
	public MaskedCreditCard fromDocument(bc doc)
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

	public bc toDocument(MaskedCreditCard creditCard)
	{
		return new bc("card_id", creditCard.getId()).a("masked_number", creditCard.getMaskedNumber()).a("type", NullSafeUtils.toEnumName(creditCard.getCardType()));
	}

	@Override
	public bc toDocument(Object expectedInstance)
	{
		return toDocument((MaskedCreditCard) expectedInstance);
	}
}
