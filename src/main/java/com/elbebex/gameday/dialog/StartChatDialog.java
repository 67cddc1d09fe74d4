/*
 * Runs a paged flow that may collect the group leader's profile, may confirm it, then picks
 * contacts, and finally starts the group through the service proxy. The pages are decided when the
 * view is created: the profile page appears when the leader lacks a first or last name or the
 * phone alias is missing or unverified. The confirmation page appears when the phone is missing or
 * unverified, and the contacts page always appears. The event and phone come from the constructor
 * or from saved state, and the group is always taken from the event. When the flow ends,
 * onTerminated sends invitations if the group has members, and otherwise just closes.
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

import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ContactsView;
import com.elbebex.gameday.view.InviteHeaderView;
import com.elbebex.gameday.view.ModifyProfileConfirmationView;
import com.elbebex.gameday.view.ProfileView;
import com.elbebex.gameday.view.page.IPageViewListener;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StartChatDialog extends DialogFragment implements IPageViewListener
{
    //===============================================================================================
    // DATA MEMBERS
    //===============================================================================================
    PageView m_pageView = null;
    private Group m_group;
    private EventData m_event;
    private CustomerAlias m_customerPhone;
    /**
     * Kept so onDismiss can shut the confirmation page down; null when that page was not added.
     */
    private ModifyProfileConfirmationView m_pcv;

    //===============================================================================================
    // CONSTRUCTOR
    //===============================================================================================
    public StartChatDialog()
    {
    }

    @SuppressLint("ValidFragment")
    public StartChatDialog(final EventData event, final CustomerAlias customerPhone)
    {
        super();
                
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.TransparentDialog;

        super.setStyle(style, theme);
        // Keeps the result of duplicate() instead of the caller's instance; a null event throws
        // here.
        m_event = event.duplicate();
        m_customerPhone = customerPhone;
    }

    //===============================================================================================
    // OVERRIDDEN METHODS
    //===============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Only the event decides whether to restore, because the phone may legitimately be null;
        // both were saved together, so both are read back together.
        if(m_event == null)
        {
            m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
            m_customerPhone = AndroidUtils.getIntentStateObject(this, savedInstanceState, CustomerAlias.class);
        }
        
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if(m_event == null)
        {
            m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
            m_customerPhone = AndroidUtils.getIntentStateObject(this, savedInstanceState, CustomerAlias.class);
        }
        
        
        // The group is not saved separately; it is re-read from the restored event every time the
        // view is created.
        m_group = m_event.getMyGroup();
        
        View view = inflater.inflate(R.layout.event_rsvp, container);
        
        // Back-down steps back a page or closes on the first page, and it is always consumed.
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

                    bEvtHandled = true;
                }

                return bEvtHandled;
            }
        });

        InviteHeaderView headerView = (InviteHeaderView)view.findViewById(R.id.invite_header_view);
        headerView.setEvent(m_event, m_group);
        // The close view behaves exactly like the back key.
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
        List views = new ArrayList();

        //===========================================================================================
        // PROFILE PAGE
        //===========================================================================================
        if(NullSafeUtils.isEmpty(m_group.getLeader().getFirstName()) || NullSafeUtils.isEmpty(m_group.getLeader().getLastName()) || m_customerPhone == null || !m_customerPhone.isVerified())
        {
            // For example, a named leader with a verified phone gets only the contacts page; a
            // named leader with an unverified phone gets profile, confirmation and contacts; a
            // missing last name with a verified phone gets profile and contacts.
            ProfileView pv = new ProfileView(getActivity());
            pv.setEvent(m_event, m_group, m_customerPhone);
            views.add(pv);
        }
        
        //===========================================================================================
        // RSVP CONFIRM PAGE
        //===========================================================================================
        if(m_customerPhone == null || !m_customerPhone.isVerified())
        {
            // Created only for a missing or unverified phone; the same test as above, so this page
            // never appears without the profile page.
            m_pcv = new ModifyProfileConfirmationView(getActivity());
            views.add(m_pcv);
        }

        //===========================================================================================
        // RSVP HAS CONTACTS PAGE
        //===========================================================================================
        ContactsView cv = new ContactsView(getActivity());
        cv.setEvent(m_event, m_group);
        views.add(cv);

        //===========================================================================================
        // UPDATE THE ENCLOSED VIEW LIST
        //===========================================================================================
        m_pageView.setViews(views);
        m_pageView.setListener(this);

        Activity activity = getActivity();

        // Lifecycle forwarding and the page view's onCreate and onResume happen only for an
        // LsiAbstractActivity host.
        if(activity instanceof LsiAbstractActivity)
        {
            ((LsiAbstractActivity)activity).setLifeCycleView(m_pageView);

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

        if(activity instanceof LsiAbstractActivity)
        {
            ((LsiAbstractActivity)activity).setLifeCycleView(null);
        }

        
        // Shuts down the confirmation page only when it was created.
        if(m_pcv != null)
        {
            m_pcv.shutdown();
        }

        if(m_pageView != null)
        {
            // Detaching the listener keeps a late page-view callback from reaching onTerminated
            // after dismissal.
            m_pageView.setListener(null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        AndroidUtils.putIntentStateObject(this, outState, m_event);
        // The group is left out because onCreateView derives it from the event.
        AndroidUtils.putIntentStateObject(this, outState, m_customerPhone);
    }

    //===============================================================================================
    // INTERFACE METHODS
    //===============================================================================================
    @Override
    public void onTerminated()
    {
        // A group with no members sends nothing, and the dialog simply closes.
        if(!CollectionUtils.isEmpty(m_group.getMembers()))
        {
            // The progress message stays up until the response handler clears it.
            LsiAbstractActivity activity = AndroidUtils.getContext(getActivity(), LsiAbstractActivity.class);
            activity.setProgressMessage("Sending Invitations");
            // The leader's RSVP time is stamped with the current time just before sending, and a
            // verified number is the leader's (the profile page sets it only while unverified).
            m_group.getLeader().setRsvpTime(new Date());
            if(m_customerPhone != null && m_customerPhone.isVerified())
            {
                m_group.getLeader().setPhoneNumber(m_customerPhone.getAlias());
            }
                        
            // Asynchronous: the dialog stays open until the response arrives.
            AndroidUtils.getServiceProxy(getActivity()).startGroup(m_group, new AbstractServiceResponseHandler()
            {
                @Override
                public void handleResponse(ServiceResponse response)
                {
                    // The fragment may be detached by the time the response arrives; then there is
                    // no activity to update and the dialog is left alone.
                    if(StartChatDialog.this.getActivity() == null)
                    {
                        return;
                    }
                    LsiAbstractActivity activity = AndroidUtils.getContext(StartChatDialog.this.getActivity(), LsiAbstractActivity.class);
                    // Cleared on any response; the response contents are not inspected.
                    activity.setProgressMessage(null);
                    // The response can arrive after the activity saved its state, when a plain
                    // dismiss would throw IllegalStateException.
                    StartChatDialog.this.dismissAllowingStateLoss();
                }
            });
        }
        else
        {
            dismiss();
        }
    }
}
