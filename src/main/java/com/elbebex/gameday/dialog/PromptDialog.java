/*
 * Builds a prompt entirely in code, with no layout file: a coloured header, a body text and a bar
 * with up to two buttons. Header and body come from the constructor. Button labels and callbacks
 * come from `setCancel` and `setConfirm`, which must be called before the view is created because
 * `onCreateView` reads them then. A button appears only if its label is non-empty, and each button
 * runs its runnable and then dismisses. Cancelling the dialog by other means goes through
 * `onCancel`, which runs the cancel runnable or falls back to the confirm runnable, unless the
 * explicit-only flag is set.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

public class PromptDialog extends DialogFragment
{
	private String		m_sCancel;
	private String		m_sConfirm;
	private String		m_sBody;
	private String		m_sHeader;
	/**
	 * When true, cancelling the dialog other than through its buttons runs no callback at all.
	 */
	private boolean		m_bExplicitOnly	= false;

	Runnable			m_confirmRunnable;
	Runnable			m_cancelRunnable;

	public PromptDialog()
	{
	}

    @SuppressLint("ValidFragment")
	public PromptDialog(String header, String body)
	{
		this.m_sHeader = header;
		this.m_sBody = body;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		super.onCancel(dialog);

		// Example: after `setConfirm("OK", r)` with no cancel runnable, a back press runs `r`
		// exactly as tapping OK would. After `setCancel("No", c, true)`, a back press runs
		// nothing.
		if (!m_bExplicitOnly)
		{
			if (m_cancelRunnable != null)
			{
				m_cancelRunnable.run();
			}
			else if (m_confirmRunnable != null)
			{
				m_confirmRunnable.run();
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// `requestFeature` must happen before content is set on the window, which is why it is
		// done here rather than in `onCreateView`.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	int textColor = AndroidUtils.getColor(getActivity(), R.color.lsi_black);
    	// The header and button colour falls back to the black text colour unless the host
    	// activity supplies a primary colour.
    	int primaryColor = textColor;
		Typeface regular = AndroidUtils.getLatoRegular(getActivity());
		Typeface light = AndroidUtils.getLatoLight(getActivity());

		if (getActivity() instanceof LsiAbstractActivity)
		{
			primaryColor = ((LsiAbstractActivity)getActivity()).getPrimaryColor();
		}

    	LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView header = new TextView(getActivity());
		header.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		header.setGravity(Gravity.CENTER_HORIZONTAL);
		// This converted value of 10 serves as the padding of every view and as the minimum height
		// of both buttons.
		int padding = AndroidUtils.toPixels(10);
		header.setPadding(padding, padding, padding, padding);
		header.setBackgroundColor(primaryColor);
		header.setText(m_sHeader);
		header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// The header text takes whichever colour contrasts with the primary background.
		header.setTextColor(ColorUtils.getContrastingColor(primaryColor));
		header.setTypeface(regular);
		
		TextView body = new TextView(getActivity());
		body.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		body.setGravity(Gravity.CENTER);
		body.setPadding(padding, padding, padding, padding);
		body.setText(m_sBody);
		body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		body.setTextColor(textColor);
		body.setTypeface(light);
		body.setMinWidth(AndroidUtils.toPixels(250));
		body.setMinHeight(AndroidUtils.toPixels(60));
		
		LinearLayout buttonBar = new LinearLayout(getActivity());
		buttonBar.setOrientation(LinearLayout.HORIZONTAL);
		buttonBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	
		// With neither label set, the button bar is empty and the dialog can only be closed by
		// cancelling it.
		if (NullSafeUtils.isNotEmpty(m_sCancel))
		{
			Button cancel = new Button(getActivity());
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Both buttons have zero width and equal weight, so two buttons split the row evenly
			// and a single button fills it.
			lParams.weight = 2;
			cancel.setLayoutParams(lParams);
			// `setMinHeight` belongs to `TextView` and `setMinimumHeight` to `View`, and they hold
			// separate minimums, so both are set.
			cancel.setMinHeight(padding);
			cancel.setMinimumHeight(padding);
			AndroidUtils.setBackground(cancel, AndroidUtils.roundedDrawable(AndroidUtils.getColor(getActivity(), R.color.lsi_overlay_contrast), 0));
			cancel.setPadding(padding, padding, padding, padding);
			cancel.setText(m_sCancel);
			cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			cancel.setTextColor(ColorUtils.getContrastingColor(primaryColor));
			cancel.setTypeface(regular);
			cancel.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The runnable runs before dismissal. A button tap goes through `dismiss`, not
					// cancel, so `onCancel` and its fallback do not run a second callback.
					if (m_cancelRunnable != null)
					{
						m_cancelRunnable.run();
					}

					dismiss();
				}
			});
			buttonBar.addView(cancel);
		}
		
		if (NullSafeUtils.isNotEmpty(m_sConfirm))
		{
			Button confirm = new Button(getActivity());
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					0, ViewGroup.LayoutParams.WRAP_CONTENT);
			lParams.weight = 2;
			confirm.setLayoutParams(lParams);
			confirm.setMinHeight(padding);
			confirm.setMinimumHeight(padding);
			AndroidUtils.setBackground(confirm, AndroidUtils.roundedDrawable(primaryColor, 0));
			confirm.setPadding(padding, padding, padding, padding);
			confirm.setText(m_sConfirm);
			confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			confirm.setTextColor(ColorUtils.getContrastingColor(primaryColor));
			confirm.setTypeface(regular);
			confirm.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (m_confirmRunnable != null)
					{
						m_confirmRunnable.run();
					}

					dismiss();
				}
			});
			buttonBar.addView(confirm);
		}

		// Children are added in display order: header on top, then body, then buttons.
		root.addView(header);
		root.addView(body);
		root.addView(buttonBar);

		return root;
    }
    
    /**
     * Leaves the explicit-only flag false, so cancelling the dialog also runs this runnable.
     */
    public void setCancel(String sCancel, Runnable runnable)
    {
    	setCancel(sCancel, runnable, false);
    }
    
	/**
	 * With a null runnable and `bExplicitOnly` false, cancelling falls back to the confirm
	 * runnable.
	 */
	public void setCancel(String sCancel, Runnable runnable, boolean bExplicitOnly)
    {
    	m_sCancel = sCancel;
		this.m_cancelRunnable = runnable;
		m_bExplicitOnly = bExplicitOnly;
    }
    
	public void setConfirm(String sConfirm, Runnable runnable)
    {
		m_sConfirm = sConfirm;
		this.m_confirmRunnable = runnable;
    }
}
