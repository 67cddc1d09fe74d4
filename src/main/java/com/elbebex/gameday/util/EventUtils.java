package com.elbebex.gameday.util;

import android.content.Intent;

import com.elbebex.datamodel.event.ILanternEvent;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.util.NullSafeUtils;

public abstract class EventUtils {
	
	/**
	 * Constants are matched by name against the eventType extra, so renaming one changes how
	 * events are parsed.
	 */
	public enum LanternEventType {
		
		CustomerEnterLocation,
		CustomerExitLocation,
		
		CustomerEnterSite,
		CustomerExitSite,
		
		SectionChanged,
		
		Undefined;	}

	
	/**
	 * Given an intent, pull out the event object
	 * @param intent {@link intent}
	 * @return Event object, or null if one cannot be pulled out.
	 */
	public static ILanternEvent getEvent(Intent intent) {
		ILanternEvent lanternEvent = 
			(ILanternEvent)AndroidUtils.getExtraObject(
				intent, LanternService.eventData, ILanternEvent.class);
		return lanternEvent;
	}
	
	/**
	 * Given an intent, pull out the event type
	 * @param intent {@link intent}
	 * @return some event type, or Undefined if it cannot be determined.
	 */
	public static LanternEventType getEventType(Intent intent) {
		String sEventType = AndroidUtils.getIntentStringExtra(intent, LanternService.eventType);
		// Undefined is the fallback value, so it has to stay a constant of this enum.
		LanternEventType eventType = NullSafeUtils.toEnum(
			LanternEventType.class, sEventType, LanternEventType.Undefined);
		return eventType;
	}
	
}
