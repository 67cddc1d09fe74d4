/*
 * Callback receiving the GetNextEventForTeamReply once a team's next event is loaded.
 */
package com.elbebex.gameday.service.listener;

import com.elbebex.datamodel.payments.web.reply.GetNextEventForTeamReply;

public interface IGetNextEventForTeamListener {
	
	public void onNextEventLoaded(GetNextEventForTeamReply reply);
	
}
