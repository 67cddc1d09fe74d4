/*
 * Shows an RSVP flow as a three-page dialog (decision, name, reason) inside a PageView, under a
 * header that shows the event and group. The event and group come from the two-argument
 * constructor. After the dialog is recreated, onCreateDialog or onCreateView reads them back from
 * the saved-state bundle that onSaveInstanceState fills. The back key and the header's close view
 * each go back one page, and they close the dialog only from the first page. While the dialog is
 * shown, an LsiAbstractActivity host gets the page view as its lifecycle view; the page view ends
 * the flow through onTerminated.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.InviteHeaderView;
import com.elbebex.gameday.view.RsvpNameView;
import com.elbebex.gameday.view.RsvpReasonView;
import com.elbebex.gameday.view.RsvpView;
import com.elbebex.gameday.view.page.IPageViewListener;
import com.elbebex.gameday.view.page.PageView;

import java.util.ArrayList;
import java.util.List;

public class RsvpDialog extends DialogFragment implements IPageViewListener
{
    //===============================================================================================
    // DATA MEMBERS
    //===============================================================================================
    PageView m_pageView = null;
    /**
     * Shared by the header and every page; set by the constructor or restored from saved state,
     * and each is null until one of these happens.
     */
    private Group m_group;
    private EventData m_event;

    //===============================================================================================
    // CONSTRUCTOR
    //===============================================================================================
    public RsvpDialog()
    {
    }

    /**
     * Used for a fresh dialog only; when Android recreates the fragment it calls the no-argument
     * constructor, so the fields stay null until the saved-state restore in the creation
     * callbacks.
     */
    @SuppressLint("ValidFragment")
    public RsvpDialog(EventData event, final Group group)
    {
        super();
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.TransparentDialog;

        // setStyle must run before the dialog is created, which the constructor guarantees.
        super.setStyle(style, theme);
        m_event = event;
        m_group = group;
    }

    //===============================================================================================
    // OVERRIDDEN METHODS
    //===============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Only a recreated dialog has null fields, so the bundle is read just in that case;
        // onCreateView repeats the check and does nothing when this method already restored them.
        if(m_event == null)
        {
            m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
        }

        if(m_group == null)
        {
            m_group = AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
        }

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Colour 0 is fully transparent ARGB, so only the inflated layout is visible, not a window
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Pans the window rather than resizing it when the keyboard opens, so the focused field on
        // a page stays in view.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(m_event == null)
        {
            m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
        }

        if(m_group == null)
        {
            m_group = AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
        }

        View view = inflater.inflate(R.layout.event_rsvp, container);

        // Reacts only to ACTION_DOWN, so one press moves back one page rather than two.
        getDialog().setOnKeyListener(new OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                boolean bEvtHandled = false;

                if((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    if(m_pageView != null)
                    {
                        if(m_pageView.getCurrentPage() > 0)
                        {
                            m_pageView.previousPage();
                        }
                        else
                        {
                            dismiss();
                        }
                    }

                    // Every back-down is consumed, even when m_pageView is still null.
                    bEvtHandled = true;
                }

                return bEvtHandled;
            }
        });

        InviteHeaderView headerView = (InviteHeaderView)view.findViewById(R.id.invite_header_view);
        headerView.setEvent(m_event, m_group);
        // Mirrors the back key: beyond the first page it steps back, and on the first page it
        // closes.
        headerView.findViewById(R.id.close_view).setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(m_pageView != null)
                {
                    if(m_pageView.getCurrentPage() > 0)
                    {
                        m_pageView.previousPage();
                    }
                    else
                    {
                        dismiss();
                    }
                }
            }
        });

        m_pageView = (PageView)view.findViewById(R.id.page_view);
        // Page order matters: index 0 is the decision page, which is why the handlers above treat
        // page 0 as the place to dismiss.
        List views = new ArrayList();

        //===========================================================================================
        // RSVP DECISION PAGE
        //===========================================================================================
        RsvpView rsvpv = new RsvpView(getActivity());
        rsvpv.setEvent(m_event, m_group);
        views.add(rsvpv);

        //===========================================================================================
        // RSVP NAME PAGE
        //===========================================================================================
        RsvpNameView rnv = new RsvpNameView(getActivity());
        rnv.setEvent(m_event, m_group);
        views.add(rnv);

        //===========================================================================================
        // RSVP REASON PAGE
        //===========================================================================================
        RsvpReasonView rrv = new RsvpReasonView(getActivity());
        rrv.setEvent(m_event, m_group);
        views.add(rrv);

        m_pageView.setViews(views);
        m_pageView.setListener(this);

        Activity activity = getActivity();

        // Lifecycle forwarding happens only for an LsiAbstractActivity host; with any other
        // activity the page view's onCreate and onResume are not called here.
        if(activity instanceof LsiAbstractActivity)
        {
            ((LsiAbstractActivity)activity).setLifeCycleView(m_pageView);

            // onCreate precedes onResume, as in an activity, and gets the saved state so pages can
            // restore themselves.
            m_pageView.onCreate(savedInstanceState);
            m_pageView.onResume();
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);

        Activity activity = getActivity();

        // Unregisters the page view so the activity stops forwarding its lifecycle to a dismissed
        // dialog.
        if(activity instanceof LsiAbstractActivity)
        {
            ((LsiAbstractActivity)activity).setLifeCycleView(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Objects are stored by type, and the creation callbacks read them back by class.
        AndroidUtils.putIntentStateObject(this, outState, m_event);
        AndroidUtils.putIntentStateObject(this, outState, m_group);
    }

    //===============================================================================================
    // INTERFACE METHODS
    //===============================================================================================
    @Override
    public void onTerminated()
    {
        // Called by the page view when the last page finishes the flow.
        dismiss();
    }
}
