/*
 * Immutable rule for an organization and category: a quantity threshold, whether purchase is
 * allowed, whether confirmation is required, and a description. Every field is final and is set
 * once by the constructor, and RestrictionBson rebuilds instances through that same constructor.
 */
package com.elbebex.datamodel.payments.restriction;

public class Restriction {
	private final String m_sOrganizationId;
	private final String m_sCategory;
	private final int m_iQuantityThreshold;
	private final boolean m_bPurchaseAllowed;
	private final boolean m_bConfirmationRequired;
	private final String m_sRestrictionDescription;
	
	/**
	 * Arguments are stored as given with no checks, so null strings stay null.
	 */
	public Restriction(String organizationId, String category, int quantityThreshold, boolean purchaseAllowed, boolean confirmationRequired, String restrictionDescription) {
		m_sOrganizationId = organizationId;
		m_sCategory = category;
		m_iQuantityThreshold = quantityThreshold;
		m_bPurchaseAllowed = purchaseAllowed;
		m_bConfirmationRequired = confirmationRequired;
		m_sRestrictionDescription = restrictionDescription;
	}
	
	public String getCategory() {
		return m_sCategory;
	}

	public String getOrganizationId() {
		return m_sOrganizationId;
	}

	public int getQuantityThreshold() {
		return m_iQuantityThreshold;
	}

	public String getRestrictionDescription() {
		return m_sRestrictionDescription;
	}

	public boolean isConfirmationRequired() {
		return m_bConfirmationRequired;
	}

	public boolean isPurchaseAllowed() {
		return m_bPurchaseAllowed;
	}
	
}
