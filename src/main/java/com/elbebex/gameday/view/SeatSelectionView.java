/*
 * Lets the user pick a section, then a row inside it, then a seat inside that row, through three
 * buttons that each open a LocationSelectionDialog. setServiceProxy must be called before any
 * button is used, because it supplies the fragment manager, service proxy and listener that every
 * pick relies on. It also fills in the parents of the initial location and calls resolveLocations.
 * After a section or row pick, resolveLocations re-matches the current row and seat by name under
 * the new parent, clears what it cannot match, and refreshes the button labels. Every pick ends by
 * calling the listener's onSeatChanged.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.LocationSelectionDialog;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.ILocationSelectionListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;

import java.util.List;

/**
 * View for selecting a Seat from a region
 */
public class SeatSelectionView extends LinearLayout {

	/**
	 * Callback of something happening with the seat
	 */
	public interface ISeatChangeListener {
		/**
		 * The seat changed
		 */
		public void onSeatChanged();
	}

	/**
	 * Stays null until setServiceProxy runs, and selectLocation shows every dialog through it.
	 */
	private FragmentManager m_fragmentManager;
	/**
	 * Called after each successful pick from any of the three dialogs.
	 */
	ISeatChangeListener m_listener;
	private LanternServiceProxy m_serviceProxy;
	/**
	 * Kept consistent with m_section by resolveLocations: either null or a row whose parent id
	 * equals the section's id.
	 */
	Row m_row;
	Seat m_seat;
	/**
	 * Chosen from the proxy's first section when none was given and a proxy is present.
	 */
	Section m_section;

	/**
	 * initialize the view
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	@SuppressLint("NewApi")
	public SeatSelectionView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Initialize the view
	 * 
	 * @param context
	 * @param attrs
	 */
	public SeatSelectionView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Initialize the view
	 * 
	 * @param context
	 */
	public SeatSelectionView(final Context context) {
		super(context);
		init(context);
	}

	/**
	 * initialize the view
	 * 
	 * @param context
	 */
	private void init(final Context context) {
		// Inflating into this view with it as root attaches the layout's children directly, so
		// findViewById on this finds the section, row and seat buttons.
		final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.seat_selection, this);

		final Typeface lato = AndroidUtils.getLatoLight(context);

		// These local buttons shadow the fields of the same names, so inside the listeners the
		// fields are reached through SeatSelectionView.this.
		final Button m_section = (Button) this.findViewById(R.id.section);
		m_section.setTypeface(lato);
		m_section.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_section, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
		m_section.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A null parent means no arguments bundle is attached to the dialog, unlike the
				// row and seat pickers.
				selectLocation(null, new ILocationSelectionListener() {
					@Override
					public void onLocationSelected(final Location location) {
						SeatSelectionView.this.m_section = (Section) location;
						// Re-resolving here drops or re-matches the old row and seat so they stay
						// under the newly picked section.
						resolveLocations();
						SeatSelectionView.this.m_listener.onSeatChanged();
					}
				});
			}
		});

		final Button m_row = (Button) this.findViewById(R.id.row);
		m_row.setTypeface(lato);
		m_row.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_row, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
		m_row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Rows are only offered once a section exists, since the dialog is keyed on that
				// parent.
				if (SeatSelectionView.this.m_section != null) {
					selectLocation(SeatSelectionView.this.m_section, new ILocationSelectionListener() {
						@Override
						public void onLocationSelected(final Location location) {
							SeatSelectionView.this.m_row = (Row) location;
							resolveLocations();
							SeatSelectionView.this.m_listener.onSeatChanged();
						}
					});
				}
			}
		});

		final Button m_seat = (Button) this.findViewById(R.id.seat);
		m_seat.setTypeface(lato);
		m_seat.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_seat, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
		m_seat.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (SeatSelectionView.this.m_row != null) {
					selectLocation(SeatSelectionView.this.m_row, new ILocationSelectionListener() {
						@Override
						public void onLocationSelected(final Location location) {
							SeatSelectionView.this.m_seat = (Seat) location;
							// A seat pick changes nothing above it, so the label is set directly
							// instead of running resolveLocations.
							m_seat.setText(location.getName());
							SeatSelectionView.this.m_listener.onSeatChanged();
						}
					});
				}
			}
		});

		((TextView) this.findViewById(R.id.header)).setTypeface(lato);
		((TextView) this.findViewById(R.id.h0)).setTypeface(lato);
		((TextView) this.findViewById(R.id.h1)).setTypeface(lato);
		((TextView) this.findViewById(R.id.h2)).setTypeface(lato);
	}

	/**
	 * Ensure we have the parents of this location
	 */
	final void resolveLocations() {
		// Without a proxy neither the fields nor the labels change.
		if (this.m_serviceProxy != null) {
			if (this.m_section != null) {
				final List<Row> m_rows = this.m_serviceProxy.getRowsForSection(this.m_section.getId());
				// Only a row whose parent is not the current section is re-matched; a row already
				// under this section is kept as it is.
				if ((this.m_row != null) && !NullSafeUtils.isEqual(this.m_row.getParentId(), this.m_section.getId())) {
					for (final Row row : m_rows) {
						if (NullSafeUtils.isEqual(row.getName(), this.m_row.getName())) {
							this.m_row = row;
							break;
						}
					}
					// If no row in the new section shares the old row's name, the loop leaves the
					// stale row in place and this check clears it. For example, a row named 12
					// under section A, after section B is picked, survives only if B also has a
					// row named 12.
					if (!NullSafeUtils.isEqual(this.m_row.getParentId(), this.m_section.getId())) {
						this.m_row = null;
					}
				}
				// A cleared or absent row leaves no parent for a seat, so the seat is dropped with
				// it.
				if (this.m_row == null) {
					this.m_seat = null;
				} else {
					final List<Seat> m_seats = this.m_serviceProxy.getSeatsForRow(this.m_row.getId());
					// Seats are matched the same way, by name among the current row's seats, and
					// cleared if no match has the row as parent.
					if ((this.m_seat != null) && !NullSafeUtils.isEqual(this.m_seat.getParentId(), this.m_row.getId())) {
						for (final Seat seat : m_seats) {
							if (NullSafeUtils.isEqual(seat.getName(), this.m_seat.getName())) {
								this.m_seat = seat;
								break;
							}
						}
						if (!NullSafeUtils.isEqual(this.m_seat.getParentId(), this.m_row.getId())) {
							this.m_seat = null;
						}
					}
				}
			} else {
				// With no section yet, the proxy's first section becomes the default. Row and seat
				// are not examined in this pass.
				this.m_section = (Section) CollectionUtils.getFirst(this.m_serviceProxy.getSections());
			}
			final TextView m_section = (TextView) this.findViewById(R.id.section);
			final TextView m_row = (TextView) this.findViewById(R.id.row);
			final TextView m_seat = (TextView) this.findViewById(R.id.seat);
			// A null section leaves the section button's existing text untouched, while row and
			// seat fall back to a dash.
			if (this.m_section != null) {
				m_section.setText(this.m_section.getName());
			}
			if (this.m_row != null) {
				m_row.setText(this.m_row.getName());
			} else {
				m_row.setText("―");
			}
			if (this.m_seat != null) {
				m_seat.setText(this.m_seat.getName());
			} else {
				m_seat.setText("―");
			}
		}
	}

	/**
	 * Select a location from a dialog
	 * 
	 * @param current
	 *            the parent of all the items that you want.
	 * @param listener
	 *            to notify when something was selected.
	 */
	final void selectLocation(final Location current, final ILocationSelectionListener listener) {
		final LocationSelectionDialog dialog = new LocationSelectionDialog();
		// The dialog reports the chosen location back through the listener passed in, which stores
		// it in the matching field.
		dialog.setServiceProxy(this.m_serviceProxy, listener);
		dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_gameday_Light_Dialog);

		if (current != null) {
			final Bundle arguments = new Bundle();
			// The parent crosses into the dialog as a string in its arguments bundle, encoded with
			// the BASE64_ZIP_BSON serialization type.
			arguments.putString("location", SerializationEngine.serializeToString(current, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
			dialog.setArguments(arguments);
		}
		dialog.show(this.m_fragmentManager, "");
	}

	/**
	 * @return the row currently set.
	 */
	public Row getRow() {
		return this.m_row;
	}

	/**
	 * @return the seat currently set.
	 */
	public Seat getSeat() {
		return this.m_seat;
	}

	/**
	 * @return the section currently set.
	 */
	public Section getSection() {
		return this.m_section;
	}

	/**
	 * Set the service proxy
	 * 
	 * @param fragmentManager
	 * @param serviceProxy
	 * @param initialLocation
	 * @param orderType
	 * @param listener
	 */
	public void setServiceProxy(final FragmentManager fragmentManager, final LanternServiceProxy serviceProxy, final Location initialLocation, final OrderType orderType, final ISeatChangeListener listener) {
		this.m_fragmentManager = fragmentManager;
		this.m_serviceProxy = serviceProxy;
		this.m_listener = listener;

		if (initialLocation instanceof Seat) {
			this.m_seat = (Seat) initialLocation;
			// The row and section are derived by walking parent ids through the proxy. If the
			// seat's parent is not found, the row is null and the section stays unset.
			this.m_row = (Row) this.m_serviceProxy.getLocationById(this.m_seat.getParentId());
			if (this.m_row != null) {
				this.m_section = (Section) this.m_serviceProxy.getLocationById(this.m_row.getParentId());
			}
		} else if (initialLocation instanceof Row) {
			this.m_row = (Row) initialLocation;
			// A null row cannot reach this branch because instanceof is false for null, so this
			// check always passes here.
			if (this.m_row != null) {
				this.m_section = (Section) this.m_serviceProxy.getLocationById(this.m_row.getParentId());
			}
		} else if (initialLocation instanceof Section) {
			this.m_section = (Section) initialLocation;
		}

		// For on-site pickup orders the gap and dots views are hidden; every other order type,
		// including null, shows them.
		final int visibility = orderType == OrderType.ON_SITE_PICKUP ? View.GONE : View.VISIBLE;
		this.findViewById(R.id.gap1).setVisibility(visibility);
		this.findViewById(R.id.dots1).setVisibility(visibility);
		this.findViewById(R.id.gap2).setVisibility(visibility);
		this.findViewById(R.id.dots2).setVisibility(visibility);

		// Runs last so that the proxy set above is available to validate the initial location and
		// fill the labels.
		resolveLocations();
	}

	/**
	 * Show the header
	 * 
	 * @param show
	 *            true if we should show it.
	 */
	public void showHeader(final boolean show) {
		this.findViewById(R.id.header).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Update the colours from the primary color
	 */
	public void updateColors() {
		// Repeats the colouring from init so the buttons follow a changed primary colour; typeface
		// and listeners are left as they were.
		final Button m_section = (Button) this.findViewById(R.id.section);
		m_section.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_section, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
		final Button m_row = (Button) this.findViewById(R.id.row);
		m_row.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_row, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
		final Button m_seat = (Button) this.findViewById(R.id.seat);
		m_seat.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getContext())));
		AndroidUtils.setBackground(m_seat, AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getContext()), 5));
	}
}
