/*
 * Routes card charges and verifications to the payment processor named by the merchant's
 * credentials. A single lazily built instance loads the known processor implementations through
 * LanternServiceLoader and indexes them by their CreditCardProcessor value. Each request then
 * looks up the processor the credentials name and delegates to it.
 */
package com.elbebex.creditcard.engine;

import com.elbebex.creditcard.IProcessableCreditCard;
import com.elbebex.creditcard.ManualEntryCreditCard;
import com.elbebex.creditcard.processor.ChargeResult;
import com.elbebex.creditcard.processor.ICreditCardProcessor;
import com.elbebex.creditcard.processor.IMerchantProcessorCredentials;
import com.elbebex.util.LanternServiceLoader;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class CreditCardEngine
{
	private static CreditCardEngine INSTANCE = null;
	/**
	 * The TreeMap is keyed by enum, so it orders entries by declaration order. A second
	 * implementation that reports the same processor replaces the first, and a null key is
	 * rejected by this natural-order map.
	 */
	private final Map m_mapProcessors = new TreeMap();

	private CreditCardEngine()
	{
		LanternServiceLoader.loadClass("com.elbebex.creditcard.elavon.ElavonCreditCardProcessor", ICreditCardProcessor.class);
		LanternServiceLoader.loadClass("com.elbebex.creditcard.authorizenet.AuthorizeNetCreditCardProcessor", ICreditCardProcessor.class);
		for (ICreditCardProcessor processor : (Collection<ICreditCardProcessor>) LanternServiceLoader.getAllInstances(ICreditCardProcessor.class))
			m_mapProcessors.put(processor.getProcessor(), processor);
	}

	/**
	 * Synchronized so that concurrent first calls cannot build two engines.
	 */
	public static synchronized CreditCardEngine instance()
	{
		return INSTANCE != null ? INSTANCE : (INSTANCE = new CreditCardEngine());
	}

	public ChargeResult processCreditCard(IProcessableCreditCard card, IMerchantProcessorCredentials merchantCredentials, long amountInPennies)
	{
		ICreditCardProcessor processor = (ICreditCardProcessor) m_mapProcessors.get(merchantCredentials.getProcessor());
		// When no processor is registered for the credentials, the result is SYSTEM_ERROR and no
		// processor is called.
		return processor == null ? ChargeResult.SYSTEM_ERROR : processor.processCreditCard(card, merchantCredentials, amountInPennies);
	}

	public ChargeResult verifyCreditCard(ManualEntryCreditCard card, IMerchantProcessorCredentials merchantCredentials)
	{
		ICreditCardProcessor processor = (ICreditCardProcessor) m_mapProcessors.get(merchantCredentials.getProcessor());
		return processor == null ? ChargeResult.SYSTEM_ERROR : processor.verifyCreditCard(card, merchantCredentials);
	}
}
