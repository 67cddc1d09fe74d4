/*
 * Holds the price and size prices configured for one product id, which Product consults to
 * override its own prices. The size-only constructor stores -1 as the price, and Product treats
 * any negative price as unset and falls back to its own minimum price. getSize finds a size entry
 * by name, and toMap indexes a collection of these by product id.
 */
package com.elbebex.datamodel.payments.product;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.IDuplicate;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AvailableProduct implements IDuplicate {
	private String m_sProductId;
	private long m_lPrice;
	private Collection m_collSizes;

	public AvailableProduct() {
	}

	public AvailableProduct(String sProductId, long lPrice) {
		this(sProductId, lPrice, null);
	}

	public AvailableProduct(String sProductId, long lPrice, Collection collSizes) {
		m_sProductId = sProductId;
		m_lPrice = lPrice;
		m_collSizes = collSizes;
	}

	public AvailableProduct(String sProductId, Collection collSizes) {
		this(sProductId, -1, collSizes);
	}

	/**
	 * Later entries with the same product id replace earlier ones; a null id cannot be ordered by
	 * the TreeMap's natural ordering.
	 */
	public static Map toMap(Collection collAvailableProducts) {
		Map mapProductIdToProductConfig = new TreeMap();
		for (Iterator iteratorAvailableProducts = CollectionUtils.makeNotNull(collAvailableProducts).iterator(); iteratorAvailableProducts.hasNext();) {
			AvailableProduct availableProduct = (AvailableProduct) iteratorAvailableProducts.next();
			mapProductIdToProductConfig.put(availableProduct.getProductId(), availableProduct);
		}
		return mapProductIdToProductConfig;
	}

	@Override
	public AvailableProduct duplicate() {
		List listAvailableProductSizes = new ArrayList();
		for (Iterator iterator = CollectionUtils.makeNotNull(getSizes()).iterator(); iterator.hasNext();) {
			listAvailableProductSizes.add(((AvailableProductSize) iterator.next()).duplicate());
		}
		return new AvailableProduct(getProductId(), getPrice(), listAvailableProductSizes);
	}

	public long getPrice() {
		return m_lPrice;
	}

	public String getProductId() {
		return m_sProductId;
	}

	/**
	 * Returns the first size whose name matches under NullSafeUtils.isEqual, or null when none
	 * matches or there are no sizes.
	 */
	public AvailableProductSize getSize(String sName) {
		AvailableProductSize sizeConfig = null;
		for (Iterator iteratorSizes = CollectionUtils.makeNotNull(m_collSizes).iterator(); iteratorSizes.hasNext();) {
			AvailableProductSize size = (AvailableProductSize) iteratorSizes.next();
			if (NullSafeUtils.isEqual(size.getName(), sName)) {
				sizeConfig = size;
				break;
			}
		}
		return sizeConfig;
	}

	/**
	 * Names follow collection order; null sizes give an empty list.
	 */
	public List getSizeNames() {
		List listSizeNames = new LinkedList();
		if (m_collSizes != null) {
			for (Iterator iterator = m_collSizes.iterator(); iterator.hasNext();) {
				listSizeNames.add(((AvailableProductSize) iterator.next()).getName());
			}
		}
		return listSizeNames;
	}

	public Collection getSizes() {
		return m_collSizes;
	}

	public void setPrice(long price) {
		m_lPrice = price;
	}

	public void setProductId(String productId) {
		m_sProductId = productId;
	}

	public void setSizes(Collection sizes) {
		m_collSizes = sizes;
	}
}
