package com.elbebex.datamodel.payments;

import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.id.IIdentifiable;

/**
 * One line of a receipt: what was bought, how many, and the price of one unit in cents. It is
 * IIdentifiable so it can be shown as a tile (see CartProductView); the id defaults to the display
 * text.
 */
public class ReceiptLineItem implements IIdentifiable
{
	private final int m_iQuantity;
	private final long m_lUnitPrice;
	private final String m_sDisplay;
	private String m_sId;

	public ReceiptLineItem(String sDisplay, int iQuantity, long lUnitPrice)
	{
		m_sDisplay = sDisplay;
		m_iQuantity = iQuantity;
		m_lUnitPrice = lUnitPrice;
		m_sId = sDisplay;
	}

	public String getDisplay()
	{
		return m_sDisplay;
	}

	@Override
	public String getId()
	{
		return m_sId;
	}

	public int getQuantity()
	{
		return m_iQuantity;
	}

	/**
	 * The unit price formatted as dollars by CurrencyUtils.toDollars.
	 */
	public String getUnitPriceDisplay()
	{
		return CurrencyUtils.toDollars(m_lUnitPrice);
	}

	@Override
	public void setId(String sId)
	{
		m_sId = sId;
	}
}
