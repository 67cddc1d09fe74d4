/*
 * Concrete child category in the component tree with no state of its own; duplicate creates an
 * empty instance and fills it through the inherited assign.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.util.IDuplicate;

public class ProductComponentCategory extends AbstractProductComponentCategory implements IDuplicate {
	public ProductComponentCategory() {
	}

	public ProductComponentCategory(String sName, long lMinimumPrice) {
		super(sName, lMinimumPrice);
	}

	public ProductComponentCategory(String sName, long lMinimumPrice, long lComponentAllowance) {
		super(sName, lMinimumPrice, lComponentAllowance);
	}

	@Override
	public ProductComponentCategory duplicate() {
		ProductComponentCategory duplicate = new ProductComponentCategory();
		duplicate.assign(this);
		return duplicate;
	}
}
