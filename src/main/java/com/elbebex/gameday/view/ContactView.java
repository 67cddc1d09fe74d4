/*
 * Shows one phone contact as a selectable tile row. setItem binds a Contact into m_contact and
 * fills in its name and phone number. The Select button toggles the contact's invited flag,
 * redraws itself through updateButton and asks the enclosing TileScrollView to refresh that
 * contact. Rows for previously invited contacts get a dark background and a matching dark button
 * fill.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.drawable.ButtonDrawable.Padding;
import com.elbebex.gameday.model.Contact;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class ContactView extends TileView {

	/**
	 * Contact bound by the latest setItem; the click handler changes it directly, so the toggle is
	 * seen by anything else holding the same object.
	 */
	Contact m_contact;

	public ContactView(Context context) {
		super(context);
		
		init(context);
	}
	
	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	@SuppressLint("NewApi")
	public ContactView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	private void setText(int iTextViewId, String strText) {
		((TextView)findViewById(iTextViewId)).setText(strText);
	}
	
	/**
	 * Requires m_contact to be set. Invited contacts get the invited checkmark, "selected" text,
	 * dark text and a fill that matches the row background (dark if previously invited, white
	 * otherwise); all other contacts get the app's primary colour, "select" text and no image.
	 */
	final void updateButton() {
		ButtonDrawable background;
		if (m_contact.isInvited()) {
			final Map<Padding, Integer> mapPadding = new HashMap<Padding, Integer>();
			mapPadding.put(Padding.LEFT, -1);
			mapPadding.put(Padding.LEFT_OF_IMAGE, -1);
			background = new ButtonDrawable(
					BitmapFactory.decodeResource(getResources(), R.drawable.ic_mark_invited),
					AndroidUtils.getColor(getContext(), m_contact.isPreviouslyInvited() ? R.color.primary_dark : android.R.color.white),
					getResources().getString(R.string.selected),
					null,
					AndroidUtils.getLatoLight(getContext()),
					20,
					mapPadding,
					false,
					AndroidUtils.getColor(getContext(), R.color.button_text_dark));
		} else {
			background = new ButtonDrawable(
					null,
					AndroidUtils.getPrimaryColor(getContext()),
					getResources().getString(R.string.select),
					null,
					AndroidUtils.getLatoLight(getContext()),
					20,
					null,
					false);
		}
		AndroidUtils.setBackground(findViewById(R.id.select), background);
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.contact_item, this);
		
		AndroidUtils.setLatoLight(this, R.id.name);
    	AndroidUtils.setLatoLight(this, R.id.phone_number);

		Button btnSelect = (Button)findViewById(R.id.select);
		btnSelect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clicks before the first setItem are ignored.
				if (m_contact != null) {
					m_contact.setInvited(!m_contact.isInvited());
					updateButton();
					// The row must sit inside a TileScrollView for this lookup to reach the list
					// that is refreshed.
					TileScrollView parent = AndroidUtils.getParentView(ContactView.this, TileScrollView.class);
					parent.updateItem(m_contact);
				}
			}
		});
	}

	@Override
	public void setItem(IIdentifiable item, TileScrollView scrollView, boolean bMeasuring) {
		if (item instanceof Contact) {
			m_contact = (Contact)item;
			
			setText(R.id.name, m_contact.getName());
			// The number is formatted only when the contact allows showing it; otherwise the field
			// is cleared rather than keeping the previous row's number.
			setText(R.id.phone_number, m_contact.isShowPhone() ? PhoneUtils.format(m_contact.getPhone()) : "");
			
			// Measuring passes need only the text that sets the row's size, so the colours and the
			// button drawable are set only for rows that will be shown.
			if (!bMeasuring) {
				setBackgroundColor(AndroidUtils.getColor(getContext(), m_contact.isPreviouslyInvited() ? R.color.primary_dark : android.R.color.white));
				updateButton();
			}
		}
	}
	
}
