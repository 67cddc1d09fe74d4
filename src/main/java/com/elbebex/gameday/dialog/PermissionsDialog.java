/*
 * Shows a permissions notice built from an inflated layout and runs an optional callback when it
 * goes away. The constructor that takes a Runnable applies the no-title dialog style and stores
 * the callback. `onCreateDialog` makes the window background transparent, and `onCreateView` sets
 * the fonts of the text views and builds the OK button. Tapping OK dismisses the dialog, and
 * `onDismiss` then runs the callback. The no-argument constructor sets neither the style nor a
 * callback, so an instance made through it runs nothing on dismissal.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.util.AndroidUtils;

public class PermissionsDialog extends DialogFragment
{
	/**
	 * Set exactly once, by whichever constructor runs.
	 */
	private final Runnable		m_runnable;


	public PermissionsDialog()
	{
		this.m_runnable = null;
	}

	/**
	 * The lint check flags fragments with non-default constructors because the framework recreates
	 * fragments through the no-argument constructor, and a recreated instance comes back with a
	 * null runnable.
	 */
	@SuppressLint("ValidFragment")
	public PermissionsDialog(Runnable runnable)
	{
		setStyle(STYLE_NORMAL, R.style.Dialog_NoTitle);
		this.m_runnable = runnable;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// A fully transparent window background leaves only the inflated layout's own background
		// visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return dialog;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.view_permission_dialog, container);

		AndroidUtils.setLatoRegular(view, R.id.reviewing_part1);
		AndroidUtils.setLatoRegular(view, R.id.reviewing_part2);
		AndroidUtils.setLatoRegular(view, R.id.reviewing_part3);
		AndroidUtils.setLatoLight(view, R.id.space_part1);
		AndroidUtils.setLatoRegular(view, R.id.disturbing_part1);
		AndroidUtils.setLatoLight(view, R.id.disturbing_part2);
		AndroidUtils.setLatoRegular(view, R.id.why_part1);
		AndroidUtils.setLatoLight(view, R.id.why_part2);

		Button ok = AndroidUtils.findView(view, R.id.ok_button, Button.class);
		// The OK label is passed into the `ButtonDrawable` with the colour and typeface, so the
		// drawable draws the text instead of the button's own text property.
		AndroidUtils.setBackground(ok,
				new ButtonDrawable(getResources().getString(android.R.string.ok), AndroidUtils.getColor(getActivity(), R.color.lsi_permissions_confirm_color),
						AndroidUtils.getLatoRegular(getActivity()), 20, 0));

		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Dismissing leads to `onDismiss`, which is where the callback runs.
				dismiss();
			}
		});

        return view;
    }

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// The runnable is optional; with a null one, dismissal only removes the fragment.
		if (m_runnable != null)
		{
			m_runnable.run();
		}
	}
}
