/*
 * Shows an HTML receipt from the arguments in a `WebView` and lets the user email it. Arguments
 * are read under the keys "receipt", "order_id" and "email". The Email button disables itself and
 * the Cancel button and reveals the address container. Send validates the address and, when a
 * service proxy is set, requests the receipt email with this dialog as the listener and updates
 * the customer email. Both listener callbacks show a toast and call `closeEmailPrompt`, which
 * hides the container and re-enables the buttons.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.elbebex.gameday.R;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.IEmailReceiptListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.email.EmailValidator;

public class ReceiptDialog extends DialogFragment implements IEmailReceiptListener
{
	/**
	 * Must be set through `setServiceProxy` before use; while it is null, Send only validates and
	 * then does nothing.
	 */
	LanternServiceProxy		m_serviceProxy;

	public void setServiceProxy(LanternServiceProxy proxy)
	{
		m_serviceProxy = proxy;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	/* (non-Javadoc)
	 * @see android.app.DialogFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		final View view = inflater.inflate(R.layout.view_dialog_receipt, container);
		
		// With no arguments at all, the `WebView` stays empty, and the order id and email default
		// to null below.
		if (getArguments() != null)
		{
			String receiptHTML = getArguments().getString("receipt");
			if (NullSafeUtils.isEmpty(receiptHTML))
			{
				// Dismissal is posted to run after `onCreateView` has returned. The early return
				// skips all button wiring and the key listener.
				view.post(new Runnable() {
					@Override
					public void run()
					{
						dismiss();
					}
				});
				return view;
			}

			WebView receiptBody = (WebView) view.findViewById(R.id.receipt_body);
			receiptBody.loadData(receiptHTML, "text/html; charset=UTF-8", null);
		}
		
		Typeface latoLight = AndroidUtils.getLatoLight(getActivity());
		// Read once and captured by the Send handler, so every email request uses the same order
		// id.
		final String orderId = getArguments() != null ? getArguments().getString("order_id") : null;
		
		final Button emailButton = (Button) view.findViewById(R.id.receipt_email);
		final Button sendButton = (Button) view.findViewById(R.id.receipt_email_send);
		final Button cancelButton = (Button) view.findViewById(R.id.receipt_email_cancel);
		final Button closeButton = (Button) view.findViewById(R.id.receipt_close);
		
		final EditText emailField = (EditText) view.findViewById(R.id.receipt_email_address);
		
		emailButton.setTypeface(latoLight);
		emailButton.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
		AndroidUtils.setBackground(emailButton, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
		emailButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Email and Cancel stay disabled while the address container is open, until
				// `closeEmailPrompt` re-enables them.
				emailButton.setEnabled(false);
				cancelButton.setEnabled(false);
				view.findViewById(R.id.receipt_email_container).setVisibility(View.VISIBLE);
			}
		});
		
		emailField.setTypeface(latoLight);
		emailField.setText(getArguments() != null ? getArguments().getString("email") : null);
		
		sendButton.setTypeface(latoLight);
		sendButton.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
		AndroidUtils.setBackground(sendButton, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
		sendButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				String email = emailField.getText().toString();
				// An invalid address shows a toast and leaves the container open, so nothing is
				// sent.
				if (EmailValidator.getInstance().isValid(email) == false)
				{
					AndroidUtils.showToast(getActivity(), R.string.error_invalid_email);
					return;
				}
				
				// update the server with the user's new email.

				if (m_serviceProxy != null)
				{
					// Send stays disabled until one of the listener callbacks reaches
					// `closeEmailPrompt`. The customer email is updated in the same tap, whatever
					// the receipt result turns out to be.
					sendButton.setEnabled(false);
					m_serviceProxy.emailReceipt(orderId, email, ReceiptDialog.this);
					m_serviceProxy.updateCustomerEmail(email);
				}
			}
		});
		
		cancelButton.setTypeface(latoLight);
		cancelButton.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
		AndroidUtils.setBackground(cancelButton, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
		cancelButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				dismiss();
			}
		});

		closeButton.setTypeface(latoLight);
		closeButton.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
		AndroidUtils.setBackground(closeButton, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 5));
		closeButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// This button only hides the address prompt; the dialog itself stays open.
				closeEmailPrompt();
			}
		});

		getDialog().setOnKeyListener(new Dialog.OnKeyListener()
		{
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event)
			{
				boolean bResult = false;

				// Checked for both down and up events of the back key. Once the down event hides
				// the container, the matching up event finds it gone and is not consumed here.
				if ((keyCode == KeyEvent.KEYCODE_BACK))
				{
					if (getView().findViewById(R.id.receipt_email_container).getVisibility() == View.VISIBLE)
					{
						closeEmailPrompt();
						bResult = true;
					}
				}

				return (bResult);
			}
		});

		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// A reused instance needs `setServiceProxy` again before Send can reach the server.
		m_serviceProxy = null;
		super.onDismiss(dialog);
	}

	@Override
	public void onReceiptEmailed()
	{
		// Callback from `emailReceipt` on success.
		AndroidUtils.showToast(getActivity(), R.string.text_receipt_email_success);
		closeEmailPrompt();
	}

	@Override
	public void onEmailReceiptFailed(String sError, int errorResId)
	{
		// Only the resource id is shown to the user; `sError` is not displayed.
		AndroidUtils.showToast(getActivity(), errorResId);
		closeEmailPrompt();
	}
	
	/**
	 * Restores the state from before Email was tapped: container hidden and Email, Send and Cancel
	 * all enabled, including Send, which was disabled while a request was pending.
	 */
	final void closeEmailPrompt()
	{
		getView().findViewById(R.id.receipt_email_container).setVisibility(View.GONE);
		getView().findViewById(R.id.receipt_email).setEnabled(true);
		getView().findViewById(R.id.receipt_email_send).setEnabled(true);
		getView().findViewById(R.id.receipt_email_cancel).setEnabled(true);
	}
}
