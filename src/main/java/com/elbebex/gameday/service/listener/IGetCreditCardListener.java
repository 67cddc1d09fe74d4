/*
 * Callback receiving a loaded card as a MaskedCreditCard.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.creditcard.MaskedCreditCard;

public interface IGetCreditCardListener {
	
	public void onCreditCardLoaded(MaskedCreditCard creditCard);
	
}
