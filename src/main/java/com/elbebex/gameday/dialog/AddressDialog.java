/*
 * Shows a dialog that edits one customer's address in a single-page PageView, and reports the
 * edited site back when the dialog closes. The four-argument constructor supplies the customer,
 * site, home flag and handler. When the fragment is re-created through the empty constructor, the
 * customer and site come from the saved bundle instead. The back key steps the pager backward and
 * closes it from the first page.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.service.listener.IResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ModifyHomeAddressView;
import com.elbebex.gameday.view.page.IPageViewListener;
import com.elbebex.gameday.view.page.PageView;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends DialogFragment implements IPageViewListener
{
    /**
     * Null until onCreateView looks it up, which is why the back handler and onDismiss both check
     * it.
     */
    PageView            m_pageView  = null;
    private Customer    m_customer  = null;
    private SiteOfSale  m_site      = null;
    private boolean     m_bIsHome;
    private ModifyHomeAddressView m_av = null;
    private IResponseHandler m_handler = null;

    public AddressDialog() {
    }

    @SuppressLint("ValidFragment")
    public AddressDialog(Customer customer, SiteOfSale site, boolean bIsHome, IResponseHandler handler) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_AddressDialog);
        m_customer  = customer;
        m_site      = site;
        m_bIsHome   = bIsHome;
        m_handler   = handler;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // This runs only when the constructor did not set the fields; the same guard in
        // onCreateView stops a second lookup from overwriting these values.
        if (m_customer == null) {
            m_customer = (Customer) AndroidUtils.getIntentStateObject(this, savedInstance, Customer.class);
            m_site = (SiteOfSale) AndroidUtils.getIntentStateObject(this, savedInstance, SiteOfSale.class);
        }

        Dialog dlg = super.onCreateDialog(savedInstance);
        // A color of 0 is fully transparent, so only the inflated layout shows; ADJUST_PAN moves
        // the window for the keyboard instead of resizing it.
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return (dlg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {

        if (m_customer == null) {
            m_customer = (Customer) AndroidUtils.getIntentStateObject(this, savedInstance, Customer.class);
            m_site = (SiteOfSale) AndroidUtils.getIntentStateObject(this, savedInstance, SiteOfSale.class);
        }

        View view = inflater.inflate(R.layout.dialog_address_layout, container);

        getDialog().setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                boolean fHandled = false;
                // Acting only on ACTION_DOWN makes each press count once: from page 1 it goes back
                // to page 0, and on page 0 it closes the dialog; the press is consumed even while
                // m_pageView is null.
                if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (m_pageView != null) {
                        if (m_pageView.getCurrentPage() > 0) {
                            m_pageView.previousPage();
                        } else {
                            dismiss();
                        }
                    }
                    fHandled = true;
                }
                return (fHandled);
            }
        });

        m_pageView = (PageView) view.findViewById(R.id.dialog_address_page_view);

        List views = new ArrayList();
        m_av = new ModifyHomeAddressView(getActivity());
        m_av.setSite(m_customer, m_site, m_bIsHome);
        views.add(m_av);
        m_pageView.setViews(views);
        m_pageView.setListener(this);

        // The pager is handed to the activity and started by hand with onCreate and onResume;
        // outside an LsiAbstractActivity neither happens.
        if (getActivity() instanceof LsiAbstractActivity) {
            ((LsiAbstractActivity)getActivity()).setLifeCycleView(m_pageView);
            m_pageView.onCreate(savedInstance);
            m_pageView.onResume();
        }

        return (view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the references set up in onCreateView so the activity and the pager no longer
        // point at this dialog.
        if (getActivity() instanceof LsiAbstractActivity) {
            ((LsiAbstractActivity)getActivity()).setLifeCycleView(null);
        }
        if (m_pageView != null) {
            m_pageView.setListener(null);
        }
        // The handler receives whatever site the view holds at dismissal, however the dialog was
        // closed.
        if (m_handler != null) {
            m_handler.handleResponse(m_av.getSite());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstance) {
        super.onSaveInstanceState(savedInstance);
        AndroidUtils.putIntentStateObject(this, savedInstance, m_customer);
        AndroidUtils.putIntentStateObject(this, savedInstance, m_site);
    }

    @Override
    public void onTerminated() {
        dismiss();
    }
}
