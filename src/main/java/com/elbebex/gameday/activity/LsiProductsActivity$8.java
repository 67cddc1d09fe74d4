/*
 * Passes the restriction list from a valid restrictions reply to the activity's
 * processRestrictions; a reply that is not valid is dropped without any message to the user.
 */
package com.elbebex.gameday.activity;

import com.elbebex.datamodel.payments.web.reply.GetRestrictionsForOrganizationReply;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.serviceproxy.ServiceResponse;

class LsiProductsActivity$8 extends AbstractServiceResponseHandler<GetRestrictionsForOrganizationReply> {
	final LsiProductsActivity activity;

	LsiProductsActivity$8( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void handleResponse( ServiceResponse<GetRestrictionsForOrganizationReply> response ) {
		if (response.isValid()) {
			this.activity.processRestrictions( ((GetRestrictionsForOrganizationReply) response.getPayload()).getRestrictions() );
		}
	}
}
