/*
 * Lets the user pick one experience from a set and a ticket location, then reports both to a
 * listener. The caller supplies the set, the listener, a starting location and the service proxy
 * through the setters before showing. onCreateView builds the whole layout in code from those
 * values. It adds a LabelSeekBar only when at least two experiences have display text.
 * getExperience reads that bar or falls back to the set, and the order type derived from the
 * experience is passed to the seat view. getLocation then takes either the seat or the section,
 * the button reports the pair and closes, and cancelling reports two nulls.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ILabelSeekBarAdapter;
import com.elbebex.gameday.view.LabelSeekBar;
import com.elbebex.gameday.view.SeatSelectionView;
import com.elbebex.gameday.view.SeatSelectionView.ISeatChangeListener;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class ExperienceDialog extends DialogFragment {
    /**
     * Receives the result; package-private and cleared in onDismiss, so a reused instance needs
     * setListener called again.
     */
    IChooseExperienceListener m_listener;
    private LanternServiceProxy m_serviceProxy;
    /**
     * Raw EnumSet whose elements are cast to Experience wherever they are read; null or empty
     * makes onCreateView close the dialog.
     */
    private EnumSet m_setExperiences;
    /**
     * Stays null unless at least two experiences have display text; getExperience checks for null
     * before reading it.
     */
    private LabelSeekBar m_experiences;
    private SeatSelectionView m_seatSelectionView;
    /**
     * Starting location, handed to the seat view once when the view is built; later bar moves pass
     * null instead.
     */
    private Location m_ticketLocation;
    /**
     * Created in onCreateView and shared by the seat view and the bar's listener; each call
     * re-checks whether the button may be enabled.
     */
    private ISeatChangeListener m_seatListener;
    
    /**
     * Both arguments are null when the dialog is cancelled, and come from getExperience and
     * getLocation when confirmed.
     */
    public interface IChooseExperienceListener {
        void onExperienceChosen(Experience experience, Location seat);
    }
    
    /**
     * With fewer than two experiences this returns the first one, or null when the set is empty.
     * Otherwise it returns the bar's selection. When the bar was never built, for example two
     * experiences of which only one has display text, it returns the first one with display text,
     * or IN_SEAT_DELIVERY when none has any.
     */
    final Experience getExperience() {
        Experience experience = null;
        
        if (CollectionUtils.size(m_setExperiences) < 2) {
            experience = (Experience) CollectionUtils.getFirst(m_setExperiences);
        } else if (m_experiences != null) {
            experience = (Experience) m_experiences.getSelection();
        } else {
            // Default for the branch where no element has display text; the loop below replaces it
            // with the first element that has some.
            experience = Experience.IN_SEAT_DELIVERY;
            for (Object o : m_setExperiences) {
                Experience e = (Experience) o;
                if (e != null && NullSafeUtils.isNotEmpty(e.display)) {
                    experience = e;
                    break;
                }
            }
        }
        
        return experience;
    }
    
    /**
     * The button is enabled exactly when this is non-null, so the getter chosen here decides how
     * far the user must drill down: a full seat for in-seat delivery, only a section for any other
     * order type.
     */
    final Location getLocation() {
        return OrderType.fromExperience(getExperience()) == OrderType.IN_SEAT_DELIVERY ? 
                m_seatSelectionView.getSeat() :
                m_seatSelectionView.getSection();
    }
    
    @Override
    public void onCancel(DialogInterface di) {
        // A null experience and location let the listener tell a cancel apart from a confirmed
        // choice.
        m_listener.onExperienceChosen(null, null);
        super.onCancel(di);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        // Window features must be requested before content is added to the window, so this has to
        // happen here, before the view from onCreateView is attached.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup rootView, Bundle savedInstanceState) {
        RelativeLayout layout = null;
        
        // Nothing to choose from, so the dialog closes and no view is returned. This is also the
        // case when the framework re-created the dialog, which calls none of the setters. It stops
        // showing as a dialog first, since onActivityCreated would otherwise use the dismissed one.
        if (CollectionUtils.isEmpty(m_setExperiences)) {
            setShowsDialog(false);
            dismiss();
        } else {
            // The hierarchy is built in code: a full-size gray RelativeLayout holding a vertical
            // LinearLayout with the title, the optional bar, the seat view and the button, added
            // in that order.
            layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.setBackgroundColor(AndroidUtils.getColor(getActivity(), R.color.color_background_gray));
            
            LinearLayout linearLayout = new LinearLayout(layout.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams relativeLayoutParams = 
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.bottomMargin = 0;
            relativeLayoutParams.rightMargin = 0;
            relativeLayoutParams.topMargin = 0;
            relativeLayoutParams.leftMargin = 0;
            linearLayout.setLayoutParams(relativeLayoutParams);
            
            final Typeface latoLight = AndroidUtils.getLatoLight(getActivity());

            TextView text = new TextView(layout.getContext());
            LinearLayout.LayoutParams textLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            textLayoutParams.topMargin = AndroidUtils.toPixels(10);
            textLayoutParams.bottomMargin = AndroidUtils.toPixels(10);
            textLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            text.setLayoutParams(textLayoutParams);
            text.setText(R.string.experiencedialog_select_ticket_experience);
            text.setTextColor(AndroidUtils.getColor(getActivity(), android.R.color.black));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            text.setTypeface(AndroidUtils.getLatoRegular(getActivity()));
            linearLayout.addView(text);
            
            // Only experiences with display text become bar positions, since the adapter uses that
            // text as each label.
            List<Experience> list = new ArrayList<Experience>();
            
            for (Object o : m_setExperiences) {
                Experience e = (Experience)o;
                
                if (e != null && NullSafeUtils.isNotEmpty(e.display)) {
                    list.add(e);
                }
            }
            
            // With one entry or none there is nothing to slide between, so no bar is built and
            // getExperience falls back to the set.
            if (CollectionUtils.size(list) > 1) {
                m_experiences = new LabelSeekBar(layout.getContext());
                LinearLayout.LayoutParams experienceParams = 
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                experienceParams.leftMargin = experienceParams.rightMargin =
                       AndroidUtils.toPixels(20);
                experienceParams.bottomMargin = AndroidUtils.toPixels(10);
                m_experiences.setLayoutParams(experienceParams);
                m_experiences.setSelections(list);
                m_experiences.setColor(AndroidUtils.getPrimaryColor(layout.getContext()));
                m_experiences.setMargin(40);
                m_experiences.setThumbLabelVisible(false);
                m_experiences.setAdapter(new ILabelSeekBarAdapter() {
                    
                    @Override
                    public String getThumbLabel(int position, Object selection) {
                        // Both the thumb label and the position labels show the experience's
                        // display text; a null selection shows an empty string.
                        return (selection == null ? "" : 
                            ((Experience)selection).display);
                    }
                    
                    @Override
                    public String getLabel(int position, Object selection) {
                        return (selection == null ? "" : 
                            ((Experience)selection).display);
                    }
                });
                // Moving the bar can change the order type, so the seat view and the button follow
                // it. This only runs on later moves, once the seat view below exists; the null
                // location keeps the section, row and seat chosen so far.
                m_experiences.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
                    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        m_seatSelectionView.setServiceProxy(getActivity().getFragmentManager(),
                                m_serviceProxy, null, OrderType.fromExperience(getExperience()), m_seatListener);
                        m_seatListener.onSeatChanged();
                    }
                });
                linearLayout.addView(m_experiences);
            }


            
            // The button and the seat view are created together because the seat listener below
            // captures the button and getLocation reads the seat view.
            final Button button = new Button(layout.getContext());
            m_seatSelectionView = new SeatSelectionView(layout.getContext());
            
            int buttonPadding = AndroidUtils.toPixels(8);
            button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);

            LinearLayout.LayoutParams buttonLayoutParams = 
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            buttonLayoutParams.topMargin = AndroidUtils.toPixels(10);
            buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            button.setLayoutParams(buttonLayoutParams);
            AndroidUtils.setBackground(button, 
                    AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 0));
            button.setTypeface(latoLight);
            button.setMinimumHeight(AndroidUtils.toPixels(35));
            // Text uses the contrasting color of the primary color so it stays readable on the
            // primary-colored background.
            button.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            button.setText(R.string.experiencedialog_select_ticket_experience_button);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Experience and location are read at click time, so the result reflects the
                    // bar and the seat view as they stand now.
                    m_listener.onExperienceChosen(getExperience(), getLocation());
                    // Dismissing after reporting matters because onDismiss clears the listener.
                    dismiss();
                }
            });
            // Keeps the button enabled only while getLocation has a value.
            m_seatListener = new ISeatChangeListener() {
                
                @Override
                public void onSeatChanged() {
                    button.setEnabled(getLocation() != null);
                }
            };
            // The order type here follows the bar's initial selection; the bar's listener above
            // passes on later moves.
            m_seatSelectionView.setServiceProxy(
                    getActivity().getFragmentManager(), 
                    m_serviceProxy, 
                    m_ticketLocation,
                    OrderType.fromExperience(getExperience()), 
                    m_seatListener);
            // Run once at build time so the button starts disabled when the starting location
            // gives getLocation nothing for the initial order type.
            m_seatListener.onSeatChanged();
            linearLayout.addView(m_seatSelectionView);
            linearLayout.addView(button);
            
            
            layout.addView(linearLayout);
        }


        return layout;
    }
    
    @Override
    public void onDismiss(DialogInterface di) {
        // Drops the reference so a dismissed dialog no longer holds the caller.
        m_listener = null;
        super.onDismiss(di);
    }

    /**
     * Read only in onCreateView, so it must be called before the dialog is shown.
     */
    public void setExperiences(EnumSet set) {
        m_setExperiences = set;
    }
    public void setListener(IChooseExperienceListener listener) {
        m_listener = listener;
    }
    /**
     * Used once in onCreateView as the seat view's starting location.
     */
    public void setLocation (Location location) {
        m_ticketLocation = location;
    }
    /**
     * Passed to the seat view at build time and on every bar move; unlike the listener, it is not
     * cleared on dismiss.
     */
    public void setServiceProxy(LanternServiceProxy serviceProxy) {
        m_serviceProxy = serviceProxy;
    }
}
