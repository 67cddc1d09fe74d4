/*
 * Handles organization details: when a team is present it sets the activity's event title from the
 * details, requests the site background image if a site exists, and paints the given button in the
 * team's primary color with a contrasting text color. A null response or a null team changes
 * nothing.
 */
package com.elbebex.gameday.activity;

import android.widget.Button;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.OrgDetails;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

class LsiProductsActivity$6 extends AbstractResponseHandler<OrgDetails> {
	final LsiProductsActivity activity;
	/**
	 * The button handed in at construction, styled here from the team's colors.
	 */
	final Button confirmRestriction;

	LsiProductsActivity$6( LsiProductsActivity activity, Button button ) {
		this.activity = activity;
		this.confirmRestriction = button;
	}

	public void handleResponse( OrgDetails team ) {
		if (team!= null && team.getTeam()!= null) {
			AndroidUtils.setEventTitle( this.activity, new EventData( null, team.getTeam(), team.getOrg(), team.getSite(), team.getSite(), null, null, null, null, false ) );
			if (team.getSite()!= null) {
				this.activity.m_serviceProxy.getImage( ImageType.SITE_BACKGROUND, team.getSite().getId(), team.getSite().getBackgroundChanged(), this.activity );
			}
			AndroidUtils.setBackground( this.confirmRestriction, AndroidUtils.roundedDrawable( team.getTeam().getPrimaryColor(), 5 ) );
			this.confirmRestriction.setTextColor( ColorUtils.getContrastingColor( team.getTeam().getPrimaryColor() ) );
		}
	}
}
