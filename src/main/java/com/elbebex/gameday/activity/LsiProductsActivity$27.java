/*
 * Listener for the experience choice: a null experience closes the activity; otherwise the chosen
 * experience and ticket location are stored and products are loaded.
 */
package com.elbebex.gameday.activity;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.ExperienceDialog.IChooseExperienceListener;

class LsiProductsActivity$27 implements IChooseExperienceListener {
	final LsiProductsActivity activity;

	LsiProductsActivity$27( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void onExperienceChosen( Experience experience, Location ticketLocation ) {
		if (experience == null) {
			this.activity.finish();
		}
		else {
			// Both fields are set before getProducts because the products response builds the
			// order type from m_experience.
			this.activity.m_ticketLocation = ticketLocation;
			this.activity.m_experience = experience;
			this.activity.setProgressMessage( R.string.msg_loading_products );
			this.activity.getProducts();
		}
	}
}
