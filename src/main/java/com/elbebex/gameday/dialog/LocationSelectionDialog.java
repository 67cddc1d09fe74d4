/*
 * Lets the user pick the next level down of a venue location: the seats of a row, the rows of a
 * section, or all sections. The caller sets the service proxy and listener together, and may pass
 * a parent location as a serialized argument. The picked location goes to the listener and the
 * dialog closes.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILocationSelectionListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.LocationSelectionView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;

import java.util.List;

public class LocationSelectionDialog extends DialogFragment {

    private LanternServiceProxy m_serviceProxy;
    /**
     * Package-private; cleared on dismiss along with the proxy.
     */
    ILocationSelectionListener m_listener;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A dialog the framework re-created has neither proxy nor listener; the listener belongs
        // to the old screen, so the dialog closes as ExperienceDialog does.
        if (m_serviceProxy == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        final View rootView = inflater.inflate(R.layout.location_selection_dialog, container);
        Location location = null;
        
        // Without arguments the location stays null and the dialog falls through to listing
        // sections.
        if (getArguments() != null) {
            // The argument must be a string under "location" in the same serialization type this
            // call reads.
            location = (Location) SerializationEngine.deserialize(getArguments().getString("location"), Location.class, SerializationType.BASE64_ZIP_BSON);
        }
        
        final Typeface latoLight = AndroidUtils.getLatoLight(getActivity());
        TextView text = (TextView) rootView.findViewById(R.id.location_selection_dialog_header_text);
        text.setTypeface(latoLight);
        List list = null;
        
        // The argument's type picks the level and the header prompt: a Row lists its seats, a
        // Section its rows, and anything else, null included, lists every section.
        if (location instanceof Row) {
            list = m_serviceProxy.getSeatsForRow(location.getId());
            text.setText(getString(R.string.dialog_locationselection_choose_seat));
        } else if (location instanceof Section) {
            list = m_serviceProxy.getRowsForSection(location.getId());
            text.setText(getString(R.string.dialog_locationselection_choose_row));
        } else {
            list = m_serviceProxy.getSections();
            text.setText(getString(R.string.dialog_locationselection_choose_section));
        }
        
        LocationSelectionView locationSelectionView = (LocationSelectionView) 
                rootView.findViewById(R.id.location_selection_dialog_locationselectionview);
        locationSelectionView.setLocations(list, new ILocationSelectionListener() {
            
            @Override
            public void onLocationSelected(Location location) {
                // Forwarded before dismiss, since onDismiss clears the listener.
                m_listener.onLocationSelected(location);
                dismiss();
            }
        });
        
        return rootView;
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both are cleared here, so setServiceProxy must be called again before every show;
        // without a proxy onCreateView closes the dialog.
        m_serviceProxy = null;
        m_listener = null;
        super.onDismiss(dialog);
    }
    
    public void setServiceProxy(LanternServiceProxy proxy, ILocationSelectionListener listener) {
        m_serviceProxy = proxy;
        m_listener = listener;
    }
}
