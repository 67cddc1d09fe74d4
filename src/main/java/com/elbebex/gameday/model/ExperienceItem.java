/*
 * An item for one experience of an event, carrying display flags and named animation rates. Its id
 * joins the experience name with an optional sub-id, and rank gives each experience a fixed
 * ordering number.
 */
package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.Identifiable;

import java.util.HashMap;
import java.util.Map;

public class ExperienceItem extends Identifiable {

    public final Experience           experience;
    /**
     * Maps an animation name to a Float rate; setAnim writes entries and anim reads them.
     */
    private final Map                 mapAnimations = new HashMap();
    public EventData                  event;
    public boolean                    maximized     = false;
    public String                     subId;
    public boolean                    visible       = true;

    public ExperienceItem(final Experience experience, final EventData event) {
        this(experience, event, null);
    }

    public ExperienceItem(final Experience experience, final EventData event, final String subId) {
        this.experience = experience;
        this.event = event;
        this.subId = subId;
    }

    /**
     * An unknown name reads as 0.
     */
    public float anim(final String sAnimName) {
        final Float rate = (Float) mapAnimations.get(sAnimName);
        return (rate == null ? 0 : rate);
    }

    /**
     * Example: TICKETS with sub-id "2" gives "TICKETS2", which lets several items share one
     * experience.
     */
    @Override
    public String getId() {
        return experience.name() + NullSafeUtils.makeNotNull(subId);
    }

    public int rank() {
        return rank(experience);
    }

    /**
     * NAVIGATION ranks 7, counting down to GROUP_SUMMARY at 1; any experience not listed gets
     * 9999. A null experience throws at the switch.
     */
    public static int rank(final Experience experience) {
        switch (experience) {
        case NAVIGATION:
            return 7;
        case TICKETS:
            return 6;
        case ADD_GROUP:
            return 5;
        case GROUP:
            return 4;
        case ON_SITE_PICKUP:
            return 3;
        case IN_SEAT_DELIVERY:
            return 2;
        case GROUP_SUMMARY:
            return 1;
        }
        return 9999;
    }

    public void setAnim(final String sAnimName, final float fRate) {
        mapAnimations.put(sAnimName, (Object) fRate);
    }

    @Override
    public void setId(final String id) {
    }
}
