package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.date.DateUtils;

import java.util.TimeZone;

/**
 * Small view for showing event info;
 */
public class SmallEventView extends LinearLayout {

	/** The event shown in this view */
	private Event m_event;

	@SuppressLint("NewApi")
	public SmallEventView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SmallEventView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SmallEventView(final Context context) {
		super(context);
		init(context);
	}

	/** initialize the view */
	private void init(final Context context) {
		final Typeface lato = AndroidUtils.getLatoLight(context);

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout must be inflated before setTypeface, which looks its views up by id.
		inflater.inflate(R.layout.main_top, this);

		setTypeface(R.id.eventName, lato);
		setTypeface(R.id.date, lato);
		setTypeface(R.id.time, lato);
	}

	/**
	 * Set the text of a certain view
	 * 
	 * @param id
	 *            the id of the view to set the text for
	 * @param text
	 *            the text to show
	 */
	private void setText(final int id, final String text) {
		final TextView tv = (TextView) this.findViewById(id);
		tv.setText(text);
	}

	/**
	 * Set the typeface of a certain view
	 * 
	 * @param id
	 *            the id of the view
	 * @param tf
	 *            the typeface to show
	 */
	private void setTypeface(final int id, final Typeface tf) {
		final TextView tv = (TextView) this.findViewById(id);
		tv.setTypeface(tf);
	}

	/**
	 * Set the event for this view.
	 * 
	 * @param event
	 *            the event will be displayed in this view
	 */
	public void setEvent(final Event event) {
		// A null event is ignored, and the previous name, date and time stay shown.
		if (event != null) {
			this.m_event = event;
			setText(R.id.eventName, this.m_event.getName());
			// Date and time are both taken from the event start and formatted in the device's
			// default time zone.
			final TimeZone timeZone = TimeZone.getDefault();
			setText(R.id.date, DateUtils.getShortDateFormat(timeZone).format(this.m_event.getEventStart()));
			setText(R.id.time, DateUtils.getShortTimeFormat(timeZone).format(this.m_event.getEventStart()));
		}
	}
}
