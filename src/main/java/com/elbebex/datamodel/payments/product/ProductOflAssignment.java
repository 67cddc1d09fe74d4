/*
 * Plain holder that links a product id to a site of sale id and an order fulfillment location id,
 * with an optional id of its own. It has no behaviour beyond getters and setters, and every field
 * may be null.
 */
package com.elbebex.datamodel.payments.product;

public class ProductOflAssignment {
	private String m_sId;
	private String m_sOrderFulfillmentLocationId;
	private String m_sProductId;
	private String m_sSiteOfSaleId;

	/**
	 * Leaves the id null; setId can supply it later, and the other three ids are stored as given.
	 */
	public ProductOflAssignment(String sProductId, String sSiteOfSaleId, String sOrderFulfillmentLocationId) {
		this(null, sProductId, sSiteOfSaleId, sOrderFulfillmentLocationId);
	}

	public ProductOflAssignment(String sId, String sProductId, String sSiteOfSaleId, String sOrderFulfillmentLocationId) {
		m_sId = sId;
		m_sProductId = sProductId;
		m_sSiteOfSaleId = sSiteOfSaleId;
		m_sOrderFulfillmentLocationId = sOrderFulfillmentLocationId;
	}

	public String getId() {
		return m_sId;
	}

	public String getOrderFulfillmentLocationId() {
		return m_sOrderFulfillmentLocationId;
	}

	public String getProductId() {
		return m_sProductId;
	}

	public String getSiteOfSaleId() {
		return m_sSiteOfSaleId;
	}

	public void setId(String id) {
		m_sId = id;
	}

	public void setOrderFulfillmentLocationId(String orderFulfillmentLocationId) {
		m_sOrderFulfillmentLocationId = orderFulfillmentLocationId;
	}

	public void setProductId(String productId) {
		m_sProductId = productId;
	}

	public void setSiteOfSaleId(String siteOfSaleId) {
		m_sSiteOfSaleId = siteOfSaleId;
	}
}
