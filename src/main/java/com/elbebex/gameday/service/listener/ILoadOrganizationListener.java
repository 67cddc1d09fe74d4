/*
 * Callback pair for loading an Organization; failure reports an int status code.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.Organization;

public interface ILoadOrganizationListener {
	
	public void onOrganizationLoaded(Organization organization);
	
	public void onLoadOrganizationFailed(int iStatusCode);
	
}
