/*
 * A selectable option inside a component category, carrying a price modifier and optional and
 * selected flags. AbstractProductComponentCategory adds the modifier to a price only while the
 * component is selected, and its trim drops unselected components. The optional flag is stored and
 * copied, but no pricing code here reads it. duplicate copies all four fields into a new instance.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.util.IDuplicate;

public class ProductComponent implements IDuplicate {
	private long m_lPriceModifier;
	private String m_sName;
	private boolean m_bOptional;
	private boolean m_bSelected;

	public ProductComponent() {
	}

	public ProductComponent(String sName, long lPriceModifier, boolean bOptional, boolean bSelected) {
		m_sName = sName;
		m_lPriceModifier = lPriceModifier;
		m_bOptional = bOptional;
		m_bSelected = bSelected;
	}

	@Override
	public ProductComponent duplicate() {
		ProductComponent copy = new ProductComponent();
		copy.setName(getName());
		copy.setPriceModifier(getPriceModifier());
		copy.setOptional(isOptional());
		copy.setSelected(isSelected());
		return copy;
	}

	public String getName() {
		return m_sName;
	}

	public long getPriceModifier() {
		return m_lPriceModifier;
	}

	public boolean isOptional() {
		return m_bOptional;
	}

	public boolean isSelected() {
		return m_bSelected;
	}

	public void setName(String name) {
		m_sName = name;
	}

	public void setOptional(boolean optional) {
		m_bOptional = optional;
	}

	public void setPriceModifier(long priceModifier) {
		m_lPriceModifier = priceModifier;
	}

	public void setSelected(boolean selected) {
		m_bSelected = selected;
	}
}
