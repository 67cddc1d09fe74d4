/*
 * Handles taps on a VenueChoiceView's three venue buttons as a toggle: tapping the chosen type
 * clears the choice and expands the view, and tapping another type selects it, raises that button
 * and collapses the view.
 */
package com.elbebex.gameday.view;

import android.view.View;
import android.widget.Button;

import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.gameday.util.AndroidUtils;

import java.util.Arrays;

class VenueClickListener implements View.OnClickListener {

    final VenueChoiceView venueView;

    public VenueClickListener(VenueChoiceView venueClickListener, VenueType venueType) {
        this.venueView = venueClickListener;
        m_btnType = venueType;
    }

    private final VenueType m_btnType;

    @Override
    public void onClick(View view) {
        // Nothing happens without a group. In both cases the updated group is then sent to the
        // service through putGroup.
        if (venueView.m_group != null) {
            if (venueView.m_group.getVenueType() == m_btnType) {
                venueView.m_group.setVenueType(null);
                venueView.expand();
            }
            else {
                venueView.m_group.setVenueType(m_btnType);
                for (Button button : Arrays.asList(venueView.m_btnVenue, venueView.m_btnBar, venueView.m_btnHome)) {
                    if (button == view) {
                        button.bringToFront();
                    }
                }
                venueView.collapse();
            }

            AndroidUtils.getServiceProxy(venueView.getContext()).putGroup(venueView.m_group, false, null);
        }
    }
}
