/*
 * When a customer arrives, stores it on the activity, puts the full name in the name field, with
 * empty text for a null name, and gives the conversation view the activity's primary color and the
 * customer's id. A null customer leaves everything as it was.
 */
package com.elbebex.gameday.activity;

import android.widget.EditText;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.view.ConversationView;
import com.elbebex.util.NullSafeUtils;

class LsiProductsActivity$9 extends AbstractResponseHandler<Customer> {
	final LsiProductsActivity activity;

	LsiProductsActivity$9( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void handleResponse( Customer customer ) {
		if (customer!= null) {
			this.activity.m_customer = customer;
			((EditText) this.activity.findViewById( R.id.txtName )).setText( NullSafeUtils.makeNotNull( this.activity.m_customer.getFullName() ) );
			ConversationView conversationView = (ConversationView) this.activity.findViewById( R.id.viewConversation );
			conversationView.setPrimaryColor( this.activity.getPrimaryColor() );
			conversationView.setCustomerId( this.activity.m_customer.getId() );
		}
	}
}
