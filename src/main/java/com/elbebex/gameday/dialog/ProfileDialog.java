/*
 * Hosts a two-page profile editing flow in a dialog: a `ModifyProfileView` for the customer and
 * phone alias, then a `ModifyProfileConfirmationView`, both held by a `PageView`. Customer and
 * phone come from the constructor, or for an instance built without them they are read back from
 * state that `onSaveInstanceState` wrote. The back key steps to the previous page, and on the
 * first page it closes the dialog only after a server call for a verified phone. The page view
 * reports completion through `onTerminated`, which dismisses. `onDismiss` then detaches the
 * lifecycle view, shuts down the confirmation page, clears the listener and runs the dismiss
 * callback.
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
import com.elbebex.datamodel.payments.customer.CustomerAlias;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.ModifyProfileConfirmationView;
import com.elbebex.gameday.view.ModifyProfileView;
import com.elbebex.gameday.view.page.IPageViewListener;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.serviceproxy.ServiceResponse;

import java.util.ArrayList;
import java.util.List;

public class ProfileDialog extends DialogFragment implements IPageViewListener
{
	private Customer                         m_customer;
	private Runnable                         m_dismissRunnable;
	/**
	 * Package-private so the anonymous key listener can read it; it stays null until
	 * `onCreateView` assigns it.
	 */
	PageView                                 m_pageView        = null;
	private ModifyProfileConfirmationView    m_pcv;
	CustomerAlias                            m_customerPhone;

	public ProfileDialog()
	{
	}

    @SuppressLint("ValidFragment")
	public ProfileDialog(Customer customer, CustomerAlias phone, Runnable dismissRunnable)
	{
		setStyle(STYLE_NORMAL, R.style.Dialog_NoTitle);
		m_customer = customer;
		this.m_customerPhone = phone;
		this.m_dismissRunnable = dismissRunnable;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// An instance made by the no-argument constructor has a null customer, so it loads both
		// objects from state here. The same check in `onCreateView` then finds them already set.
		if (m_customer == null)
		{
			m_customer = (Customer) AndroidUtils.getIntentStateObject(this, savedInstanceState, Customer.class);
			m_customerPhone = (CustomerAlias) AndroidUtils.getIntentStateObject(this, savedInstanceState, CustomerAlias.class);
		}
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// `ADJUST_PAN` pans the window so that a focused input stays visible when the soft
		// keyboard opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		if (m_customer == null)
		{
			m_customer = (Customer) AndroidUtils.getIntentStateObject(this, savedInstanceState, Customer.class);
			m_customerPhone = (CustomerAlias) AndroidUtils.getIntentStateObject(this, savedInstanceState, CustomerAlias.class);
		}

		View v = inflater.inflate(R.layout.view_modify_profile_wrapper, container);

		getDialog().setOnKeyListener(new Dialog.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
			{
				boolean bResult = false;

				if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
				{
					// the back press is always consumed here
					bResult = true;

					if (m_pageView != null)
					{
						// Page index 0 is the edit view and index 1 is the confirmation view, as
						// built below, so any index above 0 moves back one page.
						if (m_pageView.getCurrentPage() > 0)
						{
							m_pageView.previousPage();
						}
						else
						{
							// On the first page, a missing or unverified phone makes back do
							// nothing, and the dialog stays open. A verified phone alias is sent
							// to the server first.
							if(m_customerPhone != null && m_customerPhone.isVerified())
							{
								AndroidUtils.getServiceProxy(getActivity()).putCustomerPhoneNumber(m_customerPhone.getAlias(), true, new AbstractServiceResponseHandler()
								{
									@Override
									public void handleResponse(ServiceResponse response)
									{
										// Dismisses from the response handler without looking at
										// the response.
										dismiss();
									}
								});
							}
						}
					}
				}


				return (bResult);
			}
		});

		// Assigned after the key listener is installed. The listener reads the field only when a
		// key arrives, so it sees this value.
		m_pageView = (PageView)v.findViewById(R.id.pageView);

		// Page order matters: the back handling treats index 0 as the first page.
		List<View> pages = new ArrayList<View>();

		ModifyProfileView mpv;
		mpv = new ModifyProfileView(getActivity());
		mpv.setCustomer(m_customer, m_customerPhone);
		pages.add(mpv);

		// Kept in a field so `onDismiss` can call `shutdown` on it.
		m_pcv = new ModifyProfileConfirmationView(getActivity());
		pages.add(m_pcv);

		m_pageView.setViews(pages);
		m_pageView.setListener(this);

		// Only an `LsiAbstractActivity` host receives the page view for lifecycle forwarding. With
		// any other host, the page view's `onCreate` and `onResume` are not called here.
		if(getActivity() instanceof LsiAbstractActivity)
		{
			((LsiAbstractActivity)getActivity()).setLifeCycleView(m_pageView);
			m_pageView.onCreate(savedInstanceState);
			m_pageView.onResume();
		}
		return v;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);

		// Removes the page view from the activity so it no longer receives lifecycle calls after
		// the dialog closes.
		if(getActivity() instanceof LsiAbstractActivity)
		{
			((LsiAbstractActivity)getActivity()).setLifeCycleView(null);
		}

		if (m_pcv != null)
		{
			m_pcv.shutdown();
		}

		if (m_pageView != null)
		{
			// Clearing the listener stops further `onTerminated` calls from reaching a dismissed
			// dialog.
			m_pageView.setListener(null);
		}

		if (m_dismissRunnable != null)
		{
			m_dismissRunnable.run();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These are the objects `getIntentStateObject` reads back when a recreated instance builds
		// its dialog and view.
		AndroidUtils.putIntentStateObject(this, outState, m_customer);
		AndroidUtils.putIntentStateObject(this, outState, m_customerPhone);
	}

	@Override
	public void onTerminated()
	{
		// The page view's completion signal; dismissing runs the cleanup in `onDismiss`.
		dismiss();
	}
}
