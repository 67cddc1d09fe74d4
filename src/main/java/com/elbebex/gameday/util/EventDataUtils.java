package com.elbebex.gameday.util;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.gameday.R;
import com.elbebex.gameday.view.LabelSeekBar;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Helpers over event and conversation data: one finds the newest message sent by other
 * participants, and one fills a LabelSeekBar with half-hour meeting times that lead up to an
 * event's start.
 */
public abstract class EventDataUtils {
	
	/**
	 * Returns the latest sent time among messages from other participants, or null when there is
	 * none. Messages sent by our own participant are ignored.
	 */
	public static Date getLastMessage(Collection/*<ConversationMessage>*/ lsMessages, String sOurParticipantId) {
		Date dtLatestMessage = null;
		for (ConversationMessage conversationMessage : (Collection<ConversationMessage>) CollectionUtils.makeNotNull(lsMessages)) {
			// Because after is strict, a message with the same time as the current latest does not
			// replace it.
			if (! NullSafeUtils.isEqual(conversationMessage.getSenderParticipantId(), sOurParticipantId) && 
				(dtLatestMessage == null || 
				 conversationMessage.getSentTime().after(dtLatestMessage))) {
				dtLatestMessage = conversationMessage.getSentTime();
			}
		}
		return dtLatestMessage;
	}
	
	/**
	 * Builds 29 half-hour Dates spanning 14 hours, marks the event start as a fractional target
	 * labelled with R.string.game, then preselects a slot two hours before the event's slot.
	 */
	public static void populateMeetingTime(LabelSeekBar seekBar, Event event) {
		List<Date> lsMeetingTimes = new ArrayList<Date>();
		Date dtEventStart = event.getEventStart();
		Calendar calEventStart = Calendar.getInstance();  calEventStart.setTime(dtEventStart);
		// Together with zeroing the minutes below, this rounds to the nearest hour plus six: a
		// 19:10 start gives 01:00 and a 19:40 start gives 02:00.
		if (calEventStart.get(Calendar.MINUTE) < 30) {
			calEventStart.add(Calendar.HOUR_OF_DAY, 6);
		} else {
			calEventStart.add(Calendar.HOUR_OF_DAY, 7);
		}
		calEventStart.set(Calendar.MINUTE, 0);
		calEventStart.set(Calendar.SECOND, 0);
		calEventStart.set(Calendar.MILLISECOND, 0);
		Date dtEarliestTime = calEventStart.getTime();
		// dtLatestTime lies 14 hours before dtEarliestTime and is the first slot, e.g. 11:00 for a
		// 19:10 start.
		Date dtLatestTime = DateUtils.addMinutes(dtEarliestTime, -1 * (60 * 14));
		// Adds 28 slots at :00 and :30, up to 13.5 hours after dtLatestTime; the add after the
		// loop appends the final slot, making 29 in all.
		for (int i = 0; i < 14; ++i) {
			for (int j = 0; j < 60; j += 30) {
				Date dtCurrent = DateUtils.addMinutes(dtLatestTime, (i * 60) + j);
				lsMeetingTimes.add(dtCurrent);
			}
		}
		lsMeetingTimes.add(dtEarliestTime);
		long lTotalMillis = dtEarliestTime.getTime() - dtLatestTime.getTime();
		long lElapsedMillis = dtEventStart.getTime() - dtLatestTime.getTime();
		// d is the event start's fractional slot index: for 19:10, 8h10m out of 14h times 28 gives
		// about 16.33.
		double d = ((double)lElapsedMillis / (double)lTotalMillis) * (double)(lsMeetingTimes.size() - 1);
		int iRound = (int)d;
		seekBar.setTarget(seekBar.getContext().getString(R.string.game), d);
		seekBar.setSelections(lsMeetingTimes);
		// 16.33 truncates to 16 (19:00), and 16 minus 4 selects slot 12, which is 17:00.
		seekBar.setSelection(iRound - 4);
	}
	
}
