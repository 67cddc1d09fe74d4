/*
 * Models a priceable node in a tree of nested component categories and selectable components,
 * holding a minimum price, an allowance, component-count limits and a list of tax rates. price
 * walks the tree: each child category adds its own price computed from its minimum price, selected
 * components add their price modifiers, and the allowance is subtracted once at this level.
 * getTaxes follows the same tree to build a map from combined tax rate to taxable amount. trim
 * prunes unselected components and child categories that end up empty. The category and component
 * lists start null and are created by addCategory and addComponent, so their getters may return
 * null until something is added or set.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class AbstractProductComponentCategory {
	protected String m_sName;
	protected long m_lMinimumPrice;
	protected long m_lComponentAllowance;
	protected boolean m_bDistinct;
	protected int m_iMinimumComponents;
	protected int m_iMaximumComponents;
	/**
	 * Child categories; null until addCategory or setCategories, which is why every loop over it
	 * goes through CollectionUtils.makeNotNull.
	 */
	protected List m_listCategories;
	protected List m_listComponents;
	protected List m_listTaxes;

	public AbstractProductComponentCategory() {
	}

	public AbstractProductComponentCategory(String sName, long lMinimumPrice) {
		this(sName, lMinimumPrice, 0);
	}

	public AbstractProductComponentCategory(String sName, long lMinimumPrice, long lComponentAllowance) {
		m_sName = sName;
		m_lMinimumPrice = lMinimumPrice;
		m_lComponentAllowance = lComponentAllowance;
	}

	public void addCategory(ProductComponentCategory category) {
		if (m_listCategories == null) {
			m_listCategories = new ArrayList();
		}
		m_listCategories.add(category);
	}

	public void addComponent(ProductComponent component) {
		if (m_listComponents == null) {
			m_listComponents = new ArrayList();
		}
		m_listComponents.add(component);
	}

	/**
	 * Copies every field from source; categories and components pass through
	 * CollectionUtils.duplicate, while the tax list is assigned by reference, so both objects then
	 * hold the same tax list.
	 */
	protected void assign(AbstractProductComponentCategory source) {
		setName(source.getName());
		setMinimumPrice(source.getMinimumPrice());
		setComponentAllowance(source.getComponentAllowance());
		setDistinct(source.isDistinct());
		setMinimumComponents(source.getMinimumComponents());
		setMaximumComponents(source.getMaximumComponents());
		setCategories(CollectionUtils.duplicate(source.getCategories()));
		setComponents(CollectionUtils.duplicate(source.getComponents()));
		setTaxes(source.getTaxes());
	}

	public List getCategories() {
		return m_listCategories;
	}

	public long getComponentAllowance() {
		return m_lComponentAllowance;
	}

	public List getComponents() {
		return m_listComponents;
	}

	public int getMaximumComponents() {
		return m_iMaximumComponents;
	}

	public int getMinimumComponents() {
		return m_iMinimumComponents;
	}

	public long getMinimumPrice() {
		return m_lMinimumPrice;
	}

	public String getName() {
		return m_sName;
	}

	public List getTaxes() {
		return m_listTaxes;
	}

	/**
	 * Builds a TreeMap keyed by TaxRate, so keys must be comparable, with taxable amounts as
	 * values: this level's combined rate is charged on basePrice, and each child category merges
	 * in its own map. Example: own rate R on 1000 plus a child with rate R priced at 300 gives
	 * {R=1300}.
	 */
	public Map getTaxes(long basePrice) {
		Map mapTaxes = new TreeMap();
		TaxRate totalRate = TaxRate.totalRate(getTaxes());
		// When totalRate yields null, this level adds no entry and only child amounts appear; with
		// no children either, the map is empty.
		if (totalRate != null) {
			mapTaxes.put(totalRate, basePrice);
		}
		for (Iterator iterator = CollectionUtils.makeNotNull(getCategories()).iterator(); iterator.hasNext();) {
			AbstractProductComponentCategory category = (AbstractProductComponentCategory) iterator.next();
			// A child's taxes are computed on the price it reaches from its own minimum price, not
			// on this level's basePrice.
			Map categoryTaxes = category.getTaxes(category.price(category.getMinimumPrice()));
			for (Iterator keyIterator = categoryTaxes.entrySet().iterator(); keyIterator.hasNext();) {
				Map.Entry entry = (Map.Entry) keyIterator.next();
				Long existingValue = (Long) mapTaxes.get(entry.getKey());
				if (existingValue == null) {
					mapTaxes.put(entry.getKey(), entry.getValue());
				} else {
					// Equal rates from different levels share one key, so their taxable amounts
					// are summed rather than overwritten.
					mapTaxes.put(entry.getKey(), existingValue + ((Long) entry.getValue()).longValue());
				}
			}
		}
		return mapTaxes;
	}

	public boolean isDistinct() {
		return m_bDistinct;
	}

	/**
	 * Subtracts the allowance from basePrice, adds each child's price and the modifier of each
	 * selected component, and never returns less than basePrice. Example: base 500, allowance 200,
	 * selected components +150 and +100 give 550; with only +150 the total is 450, so 500 is
	 * returned.
	 */
	protected long price(long basePrice) {
		long calculatedPrice = basePrice - getComponentAllowance();
		for (Iterator iterator = CollectionUtils.makeNotNull(getCategories()).iterator(); iterator.hasNext();) {
			AbstractProductComponentCategory category = (AbstractProductComponentCategory) iterator.next();
			calculatedPrice += category.price(category.getMinimumPrice());
		}
		for (Iterator iterator = CollectionUtils.makeNotNull(getComponents()).iterator(); iterator.hasNext();) {
			ProductComponent component = (ProductComponent) iterator.next();
			if (component.isSelected()) {
				calculatedPrice += component.getPriceModifier();
			}
		}
		return Math.max(basePrice, calculatedPrice);
	}

	public void setCategories(List categories) {
		m_listCategories = categories;
	}

	public void setComponentAllowance(long componentAllowance) {
		m_lComponentAllowance = componentAllowance;
	}

	public void setComponents(List components) {
		m_listComponents = components;
	}

	public void setDistinct(boolean distinct) {
		m_bDistinct = distinct;
	}

	public void setMaximumComponents(int maximumComponents) {
		m_iMaximumComponents = maximumComponents;
	}

	public void setMinimumComponents(int minimumComponents) {
		m_iMinimumComponents = minimumComponents;
	}

	public void setMinimumPrice(long minimumPrice) {
		m_lMinimumPrice = minimumPrice;
	}

	public void setName(String name) {
		m_sName = name;
	}

	public void setTaxes(List taxes) {
		m_listTaxes = taxes;
	}

	/**
	 * Removes in place each child category whose own trim reports empty and each unselected
	 * component, and returns true only when no child category and no component remains. Children
	 * are cast to ProductComponentCategory here, so each child must be of that type, and the lists
	 * must support removal through their iterators.
	 */
	protected boolean trim() {
		boolean empty = true;
		for (Iterator iterator = CollectionUtils.makeNotNull(getCategories()).iterator(); iterator.hasNext();) {
			ProductComponentCategory category = (ProductComponentCategory) iterator.next();
			if (category.trim()) {
				iterator.remove();
			} else {
				empty = false;
			}
		}
		Collection selectedComponents = CollectionUtils.makeNotNull(getComponents());
		for (Iterator iterator = selectedComponents.iterator(); iterator.hasNext();) {
			ProductComponent component = (ProductComponent) iterator.next();
			if (!component.isSelected()) {
				iterator.remove();
			}
		}
		if (!selectedComponents.isEmpty()) {
			empty = false;
		}
		return empty;
	}
}
