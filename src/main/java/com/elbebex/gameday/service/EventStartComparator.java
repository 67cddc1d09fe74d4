/*
 * Orders EventData entries by the start of their wrapped event, delegating to
 * NullSafeUtils.compare on the two getEventStart values; the held service reference plays no part
 * in the comparison.
 */
package com.elbebex.gameday.service;

import com.elbebex.gameday.model.EventData;
import com.elbebex.util.NullSafeUtils;

import java.util.Comparator;

class EventStartComparator implements Comparator<EventData>
{
    final LanternService service;

    EventStartComparator( LanternService s )
    {
        service = s;
    }

    public int compare( EventData event1, EventData event2 )
    {
        return NullSafeUtils.compare( event1.event.getEventStart(), event2.event.getEventStart() );
    }
}
