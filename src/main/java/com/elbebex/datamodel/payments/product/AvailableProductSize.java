/*
 * A named size with its own price, which AvailableProduct uses to override a product size's price;
 * Product treats a negative price here as unset and uses the size's own price instead.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.util.IDuplicate;

public class AvailableProductSize implements IDuplicate {
	private String m_sName;
	private long m_lPrice;

	public AvailableProductSize() {
	}

	public AvailableProductSize(String name, long price) {
		m_sName = name;
		m_lPrice = price;
	}

	@Override
	public AvailableProductSize duplicate() {
		return new AvailableProductSize(getName(), getPrice());
	}

	public String getName() {
		return m_sName;
	}

	public long getPrice() {
		return m_lPrice;
	}

	public void setName(String name) {
		m_sName = name;
	}

	public void setPrice(long price) {
		m_lPrice = price;
	}
}
