/*
 * Lets the user choose a seat or a section for an order and reports the choice through
 * ILocationSelectionListener. Before showing the dialog, the caller must call setServiceProxy, and
 * it passes the location and order type as serialized strings under the "location" and "type"
 * arguments. The done button is enabled only while the order type's selection exists, and the
 * selection view's change callback keeps it updated. A tap sends the seat for in-seat delivery or
 * the section for on-site pickup. On dismiss, the selection view is given nulls and the proxy
 * reference is dropped.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILocationSelectionListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.SeatSelectionView;
import com.elbebex.gameday.view.SeatSelectionView.ISeatChangeListener;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class SeatDialog extends DialogFragment
{
    //===============================================================================================
    // DATA MEMBERS
    //===============================================================================================
    private LanternServiceProxy m_serviceProxy;
    /**
     * Called from the done handler without a null check, so setServiceProxy must have supplied it
     * before the user taps.
     */
    ILocationSelectionListener m_listener;
    
    //===============================================================================================
    // OVERRIDDEN METHODS
    //===============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before content is set, which holds because the view is
        // created only afterwards.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.seat_dialog, container);

        Location location = null;
        OrderType type = null;
        
        // Without arguments, location and type stay null; with a null type, the button follows the
        // section, and a tap calls no listener and just dismisses.
        if(getArguments() != null)
        {
            location = SerializationEngine.deserialize(getArguments().getString("location"), Location.class, SerializationType.BASE64_ZIP_BSON);
            // The type travels as a serialized string and is converted to the enum by
            // NullSafeUtils.toEnum.
            type = (OrderType)NullSafeUtils.toEnum(OrderType.class, (String)SerializationEngine.deserialize(getArguments().getString("type"), String.class, SerializationType.BASE64_ZIP_BSON));
        }
        
        // A final copy so the anonymous listeners below can read the type.
        final OrderType fType = type;

        final SeatSelectionView seatView = (SeatSelectionView)view.findViewById(R.id.seat_selection_view);
        Typeface tf = AndroidUtils.getLatoLight(getActivity());

        
        final Button button = (Button)view.findViewById(R.id.button_done);
        // The button is drawn in the primary colour with rounding value 5, and its text gets the
        // contrasting colour so it stays readable on any theme colour.
        AndroidUtils.setBackground(button, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
        button.setTypeface(tf);
        button.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
        button.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // In-seat delivery needs a seat; when none is chosen, the tap returns early and
                // the dialog stays open.
                if(fType == OrderType.IN_SEAT_DELIVERY)
                {
                    if(seatView.getSeat() == null)
                    {
                        return;
                    }
                    
                    m_listener.onLocationSelected(seatView.getSeat());
                }
                
                // Separate checks rather than else-if; a type can match at most one branch, and
                // any other type skips both and only dismisses.
                if(fType == OrderType.ON_SITE_PICKUP)
                {
                    if(seatView.getSection() == null)
                    {
                        return;
                    }

                    m_listener.onLocationSelected(seatView.getSection());
                }
                
                SeatDialog.this.dismiss();
            }
        });

        // The selection view gets the activity's fragment manager, the proxy, the starting
        // location and the type; its callback re-evaluates the button after every change.
        seatView.setServiceProxy(getActivity().getFragmentManager(), m_serviceProxy, location, type, new ISeatChangeListener()
        {
            @Override
            public void onSeatChanged()
            {
                if(fType == OrderType.IN_SEAT_DELIVERY)
                {
                    button.setEnabled(seatView.getSeat() != null);
                }
                else
                {
                    button.setEnabled(seatView.getSection() != null);                    
                }
            }
        });

        // Sets the initial button state after the view is configured, so a selection already
        // present from the given location enables it at once.
        if(fType == OrderType.IN_SEAT_DELIVERY)
        {
            button.setEnabled(seatView.getSeat() != null);
        }
        else
        {
            button.setEnabled(seatView.getSection() != null);            
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        final View view = getView();

        // getView is null when the view was never created, and then there is nothing to detach.
        if(view != null)
        {
            SeatSelectionView seatView = (SeatSelectionView)view.findViewById(R.id.seat_selection_view);
            // Nulls detach the selection view from the proxy and from the change listener.
            seatView.setServiceProxy(null, null, null, null, null);
        }

        m_serviceProxy = null;
        
        super.onDismiss(dialog);
    }
    
    //===============================================================================================
    // SETTER METHODS
    //===============================================================================================
    public void setServiceProxy(final LanternServiceProxy serviceProxy, final ILocationSelectionListener listener)
    {
        // Must be called before the view is created, because onCreateView passes m_serviceProxy to
        // the selection view.
        m_serviceProxy = serviceProxy;
        
        m_listener = listener;
    }
}
