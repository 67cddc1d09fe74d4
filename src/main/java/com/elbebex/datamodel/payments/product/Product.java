/*
 * Represents a product on an order: a root component category that also carries sizes, an unsized
 * quantity and tax flags, and from them computes unit prices, totals, tax maps and receipt lines.
 * Every price starts in basePrice, which takes a product or size price from the optional
 * AvailableProduct config when it is non-negative and otherwise uses this product's minimum price
 * or the size's own price. That base then goes through the inherited price and getTaxes. Sizes are
 * read through getSizes, so with a config attached only sizes the config names count. The unsized
 * quantity and each size's quantity are priced separately and summed.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.datamodel.payments.ReceiptLineItem;
import com.elbebex.datamodel.payments.tax.TaxRate;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.currency.CurrencyUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.id.Identifiable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Product extends AbstractProductComponentCategory implements IDuplicate, IIdentifiable {
	private String m_sId;
	private String m_sOrganizationId;
	private AvailableProduct m_productConfig;
	private String m_sCategory;
	private List m_listSizes;
	private Date m_dtIconChanged;
	private boolean m_bTaxIncluded;
	private boolean m_bDisplayWithTaxIncluded;
	private int m_iQuantity;
	/**
	 * Defaults to 1 so the unsized quantity counts once per item in getTotalWeightedQuantity
	 * unless changed.
	 */
	private int m_iQuantityWeight = 1;
	private int m_iIndex;

	public Product() {
	}

	public Product(String name, long minimumPrice) {
		this(name, minimumPrice, 0);
	}

	public Product(String name, long minimumPrice, long componentAllowance) {
		super(name, minimumPrice, componentAllowance);
	}

	public Product(String name, List listSizes) {
		this(name, 0);
		m_listSizes = listSizes;
	}

	/**
	 * With no size, uses the config's product price unless the config is missing or the price is
	 * negative, else m_lMinimumPrice; with a size, uses the config price for the size of the same
	 * name unless it is missing or negative, else the size's own price. Example: size L at 900
	 * with config L at 1100 gives 1100; with config L at -1 it gives 900.
	 */
	private long basePrice(ProductSize size) {
		long basePrice;
		if (size == null) {
			if (m_productConfig == null || m_productConfig.getPrice() < 0) {
				basePrice = m_lMinimumPrice;
			} else {
				basePrice = m_productConfig.getPrice();
			}
		} else {
			AvailableProductSize sizeConfig = null;
			if (m_productConfig != null) {
				sizeConfig = m_productConfig.getSize(size.getName());
			}
			if (sizeConfig == null || sizeConfig.getPrice() < 0) {
				basePrice = size.getPrice();
			} else {
				basePrice = sizeConfig.getPrice();
			}
		}
		return basePrice;
	}

	/**
	 * Joins organization and category as organization:category, with null parts first replaced
	 * through NullSafeUtils.makeNotNull.
	 */
	public static String getCategoryImageOwnerId(String sCategory, String sOrganizationId) {
		return NullSafeUtils.makeNotNull(sOrganizationId) + ":" + NullSafeUtils.makeNotNull(sCategory);
	}

	/**
	 * Adds quantity times each taxable amount under the same TaxRate key, casting to long before
	 * multiplying so the product stays in long arithmetic. Example: {R=300} with quantity 3 merged
	 * into {R=500} gives {R=1400}.
	 */
	private void mergeTaxes(Map frequencies, Map subTotalTaxes, int quantity) {
		for (Iterator entryIterator = subTotalTaxes.entrySet().iterator(); entryIterator.hasNext();) {
			Map.Entry entry = (Map.Entry) entryIterator.next();
			Long existingValue = (Long) frequencies.get(entry.getKey());
			if (existingValue == null) {
				frequencies.put(entry.getKey(), (long) quantity * ((Long) entry.getValue()).longValue());
			} else {
				frequencies.put(entry.getKey(), existingValue + ((long) quantity * ((Long) entry.getValue()).longValue()));
			}
		}
	}

	public static Map toMap(Collection products) {
		return Identifiable.toMap(products);
	}

	private long unitPriceForSize(ProductSize size) {
		return isDisplayWithTaxIncluded() ? unitPriceWithTax(size) : unitPriceWithoutTax(size);
	}

	/**
	 * When prices already include tax, the inherited price is returned as is; otherwise the tax
	 * each rate calculates on its taxable amount from getTaxes(basePrice) is added on top.
	 */
	private long unitPriceWithTax(long basePrice) {
		long unitPriceWithTax;
		if (isTaxIncluded()) {
			unitPriceWithTax = price(basePrice);
		} else {
			long taxAmount = 0;
			for (Iterator entryIterator = getTaxes(basePrice).entrySet().iterator(); entryIterator.hasNext();) {
				Map.Entry entry = (Map.Entry) entryIterator.next();
				TaxRate taxRate = (TaxRate) entry.getKey();
				Long taxable = (Long) entry.getValue();
				taxAmount += taxRate.calculateTax(taxable);
			}
			unitPriceWithTax = price(basePrice) + taxAmount;
		}
		return unitPriceWithTax;
	}

	/**
	 * When prices include tax, the net unit price is the price less the tax contained in each
	 * taxable amount of the tax map.
	 */
	private long unitPriceWithoutTax(long basePrice) {
		long unitPriceWithoutTax;
		if (isTaxIncluded()) {
			unitPriceWithoutTax = price(basePrice);
			for (Iterator entryIterator = getTaxes(basePrice).entrySet().iterator(); entryIterator.hasNext();) {
				Map.Entry entry = (Map.Entry) entryIterator.next();
				TaxRate taxRate = (TaxRate) entry.getKey();
				Long taxable = (Long) entry.getValue();
				// The tax contained in an amount is the amount minus what removeTax leaves; if
				// removeTax returned 1000 for 1100, 100 would come off.
				unitPriceWithoutTax -= taxable.longValue() - taxRate.removeTax(taxable);
			}
		} else {
			unitPriceWithoutTax = price(basePrice);
		}
		return unitPriceWithoutTax;
	}

	@Override
	public Product duplicate() {
		Product copy = new Product();
		copy.setId(getId());
		copy.setOrganizationId(getOrganizationId());
		copy.setSizes(CollectionUtils.duplicate(getSizes()));
		copy.setIconChanged(getIconChanged());
		copy.setTaxIncluded(isTaxIncluded());
		copy.setDisplayWithTaxIncluded(isDisplayWithTaxIncluded());
		copy.setCategory(getCategory());
		copy.setQuantity(getQuantity());
		copy.setQuantityWeight(getQuantityWeight());
		copy.setIndex(getIndex());
		copy.setProductConfig(m_productConfig);
		copy.assign(this);
		return copy;
	}

	/**
	 * Each size with a positive quantity adds its tax map, computed from that size's base price,
	 * times its quantity, and a positive unsized quantity adds the map from the product base
	 * price; the result maps each TaxRate to its total taxable amount for the whole line.
	 */
	public Map getAllTaxes() {
		TreeMap taxAggregation = new TreeMap();
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			if (size.getQuantity() > 0) {
				mergeTaxes(taxAggregation, getTaxes(basePrice(size)), size.getQuantity());
			}
		}
		if (getQuantity() > 0) {
			mergeTaxes(taxAggregation, getTaxes(basePrice((ProductSize) null)), getQuantity());
		}
		return taxAggregation;
	}

	public String getCategory() {
		return m_sCategory;
	}

	public Date getIconChanged() {
		return m_dtIconChanged;
	}

	@Override
	public String getId() {
		return m_sId;
	}

	public int getIndex() {
		return m_iIndex;
	}

	public String getOrganizationId() {
		return m_sOrganizationId;
	}

	public String getPriceWithoutTaxDisplay() {
		return CurrencyUtils.toDollars(priceWithoutTax());
	}

	public AvailableProduct getProductConfig() {
		return m_productConfig;
	}

	public int getQuantity() {
		return m_iQuantity;
	}

	public int getQuantityWeight() {
		return m_iQuantityWeight;
	}

	public List getReceiptLineItems() {
		return getReceiptLineItems(false);
	}

	/**
	 * Adds one line per size from getSizes, including sizes with zero quantity, named product -
	 * size or just the product name when the size name is empty, then one line for a positive
	 * unsized quantity; tax picks unit prices with or without tax.
	 */
	public List getReceiptLineItems(boolean tax) {
		List receiptLineItems = new ArrayList();
		for (Iterator sizeIterator = getSizes().iterator(); sizeIterator.hasNext();) {
			ProductSize size = (ProductSize) sizeIterator.next();
			if (NullSafeUtils.isNotEmpty(size.getName())) {
				receiptLineItems.add(new ReceiptLineItem(getName() + " - " + size.getName(), size.getQuantity(), tax ? unitPriceWithTax(size) : unitPriceWithoutTax(size)));
			} else {
				receiptLineItems.add(new ReceiptLineItem(getName(), size.getQuantity(), tax ? unitPriceWithTax(size) : unitPriceWithoutTax(size)));
			}
		}
		if (getQuantity() > 0) {
			receiptLineItems.add(new ReceiptLineItem(getName(), getQuantity(), tax ? unitPriceWithTax((ProductSize) null) : unitPriceWithoutTax((ProductSize) null)));
		}
		return receiptLineItems;
	}

	public List getSizeNames() {
		List listSizeNames = new LinkedList();
		for (Iterator iteratorProductSizes = getSizes().iterator(); iteratorProductSizes.hasNext();) {
			ProductSize productSize = (ProductSize) iteratorProductSizes.next();
			listSizeNames.add(productSize.getName());
		}
		return listSizeNames;
	}

	/**
	 * Builds a new list on each call, so adding to or removing from the result leaves m_listSizes
	 * unchanged; with a config attached, a size is kept only if the config has an entry of the
	 * same name.
	 */
	public List<ProductSize> getSizes() {
		List listSizes = new ArrayList();
		if (m_productConfig == null) {
			listSizes.addAll(CollectionUtils.makeNotNull(m_listSizes));
		} else {
			for (Iterator iterator = CollectionUtils.makeNotNull(m_listSizes).iterator(); iterator.hasNext();) {
				ProductSize productSize = (ProductSize) iterator.next();
				AvailableProductSize availableProductSize = m_productConfig.getSize(productSize.getName());
				if (availableProductSize != null) {
					listSizes.add(productSize);
				}
			}
		}
		return listSizes;
	}

	public int getTotalQuantity() {
		int total = getQuantity();
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			total += size.getQuantity();
		}
		return total;
	}

	/**
	 * Example: unsized quantity 2 at weight 1 plus a size with quantity 3 at weight 2 gives 2 + 6
	 * = 8.
	 */
	public int getTotalWeightedQuantity() {
		int totalWeighted = getQuantityWeight() * getQuantity();
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			totalWeighted += (size.getQuantityWeight() * size.getQuantity());
		}
		return totalWeighted;
	}

	public boolean isDisplayWithTaxIncluded() {
		return m_bDisplayWithTaxIncluded;
	}

	public boolean isTaxIncluded() {
		return m_bTaxIncluded;
	}

	/**
	 * Sums quantity times taxed unit price over sizes with positive quantity, then adds the
	 * unsized quantity's share; an int quantity times a long price is computed in long.
	 */
	public long priceWithTax() {
		long subTotal = 0;
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			if (size.getQuantity() > 0) {
				subTotal += size.getQuantity() * unitPriceWithTax(size);
			}
		}
		if (getQuantity() > 0) {
			subTotal += getQuantity() * unitPriceWithTax((ProductSize) null);
		}
		return subTotal;
	}

	/**
	 * Same summation as priceWithTax but with net unit prices; getPriceWithoutTaxDisplay formats
	 * this total.
	 */
	public long priceWithoutTax() {
		long subTotal = 0;
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			if (size.getQuantity() > 0) {
				subTotal += size.getQuantity() * unitPriceWithoutTax(size);
			}
		}
		if (getQuantity() > 0) {
			subTotal += getQuantity() * unitPriceWithoutTax((ProductSize) null);
		}
		return subTotal;
	}

	public void setCategory(String category) {
		m_sCategory = category;
	}

	public void setDisplayWithTaxIncluded(boolean displayWithTax) {
		m_bDisplayWithTaxIncluded = displayWithTax;
	}

	public void setIconChanged(Date iconChanged) {
		m_dtIconChanged = iconChanged;
	}

	@Override
	public void setId(String id) {
		m_sId = id;
	}

	public void setIndex(int index) {
		m_iIndex = index;
	}

	public void setOrganizationId(String organizationId) {
		m_sOrganizationId = organizationId;
	}

	public void setProductConfig(AvailableProduct productConfig) {
		m_productConfig = productConfig;
	}

	public void setQuantity(int quantity) {
		m_iQuantity = quantity;
	}

	public void setQuantityWeight(int quantityWeight) {
		m_iQuantityWeight = quantityWeight;
	}

	public void setSizes(List sizes) {
		m_listSizes = sizes;
	}

	public void setTaxIncluded(boolean taxIncluded) {
		m_bTaxIncluded = taxIncluded;
	}

	@Override
	public String toString() {
		StringBuilder itemsDisplay = null;
		if (getQuantity() > 0) {
			itemsDisplay = new StringBuilder();
			itemsDisplay.append(getName());
			itemsDisplay.append(" - ");
			itemsDisplay.append(getQuantity());
		}
		for (Iterator iterator = getSizes().iterator(); iterator.hasNext();) {
			ProductSize size = (ProductSize) iterator.next();
			if (size.getQuantity() >= 1) {
				if (itemsDisplay != null) {
					itemsDisplay.append("\n");
				} else {
					itemsDisplay = new StringBuilder();
				}
				itemsDisplay.append(getName());
				itemsDisplay.append(" ");
				itemsDisplay.append(size.getName());
				itemsDisplay.append(" - ");
				itemsDisplay.append(size.getQuantity());
			}
		}
		return itemsDisplay != null ? itemsDisplay.toString() : "";
	}

	@Override
	public boolean trim() {
		super.trim();
		if (m_listSizes != null) {
			for (Iterator iterator = m_listSizes.iterator(); iterator.hasNext();) {
				ProductSize size = (ProductSize) iterator.next();
				if (size == null || size.getQuantity() < 1) {
					iterator.remove();
				}
			}
		}
		return CollectionUtils.isEmpty(getSizes()) && getQuantity() < 1;
	}

	/**
	 * Picks the taxed or net unit price by isDisplayWithTaxIncluded; a null size prices the
	 * unsized product.
	 */
	public String unitPriceDisplay(ProductSize size) {
		return CurrencyUtils.toDollars(unitPriceForSize(size));
	}

	public String unitPriceDisplay(ProductSize size, boolean withSign) {
		return withSign ? CurrencyUtils.toDollars(unitPriceForSize(size)) : CurrencyUtils.toDollarsWithoutSign(unitPriceForSize(size));
	}

	/**
	 * A null size resolves to the product-level base price before delegating to the long overload.
	 */
	public long unitPriceWithTax(ProductSize size) {
		return unitPriceWithTax(basePrice(size));
	}

	public long unitPriceWithoutTax(ProductSize size) {
		return unitPriceWithoutTax(basePrice(size));
	}
}
