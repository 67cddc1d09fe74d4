/*
 * Shows one group's plan for an event: a map with the meeting pin, the RSVP and edit controls, and
 * the group chat, laid out by hand in a single view. Its shape is driven by named animation
 * fractions from 0 to 1 ("chat", "map", "editing", "can_edit", "can_rsvp") kept in one map. Click
 * handlers start short animations that change these fractions and call layoutFrame on every frame,
 * while onMeasure and layoutFrame turn the fractions into sizes and positions. setGroup must run
 * before any layout pass, because both layout methods read m_group without a null check. The host
 * must forward the lifecycle calls so the map and the chat broadcast receiver are started and
 * stopped.
 */
package com.elbebex.gameday.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.datamodel.payments.sponsor.Sponsorship;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.datamodel.payments.web.reply.GetSponsorsForEventReply;
import com.elbebex.datamodel.payments.web.reply.PutConversationMessageReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.EditGroupDialog;
import com.elbebex.gameday.dialog.InviteDialog;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.drawable.MeetingTimeDrawable;
import com.elbebex.gameday.drawable.TwoLineButtonDrawable;
import com.elbebex.gameday.menu.IMenuContributor;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.NavigationInfo;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.gameday.util.EventDataUtils;
import com.elbebex.gameday.view.tab.TabContainer;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.location.DistanceComparator;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Inflates its own layout in init and then owns every child's size and position through onMeasure
 * and layoutFrame, so the XML layout only supplies the children.
 */
public class GroupView extends LinearLayout implements IMenuContributor, ILifecycleView
{

	/**
	 * Length of every show and hide animation here, in milliseconds as Animation.setDuration
	 * expects.
	 */
	private static final int ANIM_DURATION = 400;

	/**
	 * Options menu items stored when the menu is built, so onOptionsItemSelected can tell them
	 * apart by equality. m_changeRsvp stays null when the group had no meeting location at that
	 * point.
	 */
	private MenuItem m_leaveGroup;
	private MenuItem m_changeMembers;
	private MenuItem m_changeRsvp;
	EventData m_event;
	Group m_group;

	private MapView m_map;
	/**
	 * Stays null until the MapView's async callback in init delivers the map, and is set back to
	 * null in onDestroy, so every use is guarded.
	 */
	GoogleMap m_googleMap;

	private ButtonDrawable m_drawableVenue;
	private ButtonDrawable m_drawableBar;
	private ButtonDrawable m_drawableHome;
	/**
	 * Background of the place-pin button. Its crop follows the "can_edit" fraction through
	 * setCanEdit, and updateMeetingTime writes the meeting time into it.
	 */
	private MeetingTimeDrawable m_drawableMeeting;
	private ButtonDrawable m_drawableNotificationsOn;
	private ButtonDrawable m_drawableNotificationsOff;

	ConversationView m_conversationView;
	/**
	 * Custom marker bitmap loaded from a group sponsorship. While it is null, addMeetingLoc uses
	 * the bundled puck icon.
	 */
	Bitmap m_bmpPin;

	/**
	 * Marker drawn at the saved meeting location. Null while the user edits the location, and
	 * addMeetingLoc adds a new marker only when this is null, so callers must remove and clear it
	 * before asking for a redraw.
	 */
	Marker m_meetAtPin;

	private boolean m_bManualUpdate = false;

	/**
	 * Seek bar for picking the meeting time. Its items are Dates or label Strings from
	 * EventDataUtils, and its current selection becomes the new meeting time on apply.
	 */
	LabelSeekBar m_meetingTime = null;

	/**
	 * Registered in onResume and unregistered in onPause, so pushed chat messages only arrive
	 * while the view is active.
	 */
	private final ConversationReceiver m_receiver = new ConversationReceiver();

	/**
	 * Raw map from animation name to a boxed Float fraction. A name that was never set reads as 0
	 * through anim(String).
	 */
	private final Map m_mapAnimations = new HashMap();

	public GroupView(final Context context)
	{
		super(context);
		init(context);
	}

	public GroupView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public GroupView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Has no effect until the map is ready. With a saved non-zero meeting location and no marker
	 * yet, it centres the camera at zoom 16 and adds a marker, anchored at its bottom centre so
	 * the tip marks the point. Otherwise it centres on the event site without a marker.
	 */
	final void addMeetingLoc()
	{
		if (m_googleMap != null)
		{
			// The m_meetAtPin == null test keeps repeated calls from stacking markers. It also
			// means a call while a marker exists does not move the camera.
			if (m_group != null && m_group.getMeetingLocation() != null && !m_group.getMeetingLocation().isZero() && m_meetAtPin == null)
			{
				final LatLng location = new LatLng(m_group.getMeetingLocation().getLatitudeDouble(), m_group.getMeetingLocation().getLongitudeDouble());
				m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));

				BitmapDescriptor icon = null;
				if (m_bmpPin != null)
				{
					icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(m_bmpPin);
				}
				else
				{
					icon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.puck);
				}

				m_meetAtPin = m_googleMap.addMarker(new MarkerOptions().position(location).icon(icon).anchor(0.5f, 1.0f).visible(true));
			}
			else if (m_event != null && m_event.eventSite != null && m_event.eventSite.getLocation() != null)
			{
				final LatLng location = new LatLng(m_event.eventSite.getLocation().getLatitudeDouble(), m_event.eventSite.getLocation().getLongitudeDouble());
				m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
			}
		}
	}

	/**
	 * Reads one animation fraction, so every fraction starts at 0.0 until set, for example "map"
	 * before the first map tap.
	 */
	final float anim(final String strAnim)
	{
		final Float value = (Float) m_mapAnimations.get(strAnim);
		return value == null ? 0.0f : value;
	}

	/**
	 * Autoboxes the float into the shared map. Callers call layoutFrame or wait for the next
	 * layout pass for the value to take effect.
	 */
	final void anim(final String strAnim, final float value)
	{
		m_mapAnimations.put(strAnim, value);
	}

	/**
	 * Asks for the contacts permission first and opens the member editor in the runnable. The
	 * editor only opens when an event is set.
	 */
	final void changeMembers()
	{
		AndroidUtils.requestPermissions(getContext(), new Runnable()
		{
			public void run()
			{
				if (m_event != null)
				{
					new EditGroupDialog(m_event, m_group).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
				}
			}
		}, Manifest.permission.READ_CONTACTS);
	}

	/**
	 * Yes sends going=true and No sends going=false for this group. Both calls pass null handlers,
	 * so the view does not update from the reply here.
	 */
	final void changeRsvp()
	{
		final PromptDialog dialog = new PromptDialog(getContext().getString(R.string.mob_change_rsvp), getContext().getString(R.string.mob_change_rsvp_message));
		dialog.setConfirm(getContext().getString(R.string.mob_yes), new Runnable()
		{
			public void run()
			{
				AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(m_group, true, null, null);
			}
		});
		dialog.setCancel(getContext().getString(R.string.mob_no), new Runnable()
		{
			public void run()
			{
				AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(m_group, false, null, null);
			}
		}, true);
		dialog.show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), "");
	}

	/**
	 * True only when a group is set and the current customer's member record says going. Members
	 * with no record count as not going.
	 */
	private boolean isGoing()
	{
		boolean going = false;
		if (m_group != null)
		{
			final GroupMember member = m_event.getMyMember(m_group);
			if (member != null)
			{
				going = member.isGoing();
			}
		}
		return going;
	}

	/**
	 * Treats the main frame as squeezed by the soft keyboard when it is under half the screen
	 * height. Example: a 900 px frame on a 2000 px display gives 0.45, so the keyboard counts as
	 * visible.
	 */
	private boolean isKeyboardVisible(final int mainHeight)
	{
		final double diff = (double) mainHeight / (double) AndroidUtils.getDisplayMetrics(getContext()).heightPixels;

		return diff < 0.5;
	}

	/**
	 * Reports a missing RSVP when there is no group, no member record, or no RSVP time. It
	 * defaults to true, the reverse of isGoing.
	 */
	private boolean isRsvpMissing()
	{
		boolean rsvpMissing = true;
		if (m_group != null)
		{
			final GroupMember member = m_event.getMyMember(m_group);
			if (member != null && member.getRsvpTime() != null)
			{
				rsvpMissing = false;
			}
		}
		return rsvpMissing;
	}

	/**
	 * Places every child from the current animation fractions. The map is on top, the chat below
	 * it, and the cancel/rekick strip fills the rest to the bottom. The group-data panel, the edit
	 * panel and the buttons are laid over these. The sizing must match onMeasure, which measures
	 * the same children with the same formulas.
	 */
	final void layoutFrame()
	{
		final View mainFrame = findViewById(R.id.mainFrame);
		final View editPanel = findViewById(R.id.bottomLinearLayout);
		final View chatPanel = findViewById(R.id.conversationView);
		final View cancelRekickPanel = findViewById(R.id.cancelRekickLinearLayout);
		final View mapContainerFrame = findViewById(R.id.chooseGroupLocationLinearLayout);
		final View groupDataPanel = findViewById(R.id.groupDataLinearLayout);
		final View pinView = findViewById(R.id.pinImageView);

		final View btnPlacePin = findViewById(R.id.placePinButton);

		final View rsvpPanel = findViewById(R.id.rsvpPanel);
		final View cmdImGoing = findViewById(R.id.rsvpButton);
		final View notificationsButton = findViewById(R.id.notificationsButton);
		final View directionsButton = findViewById(R.id.directionsButton);

		// The two panels are measured again here because their heights feed mapFullHeight and
		// chatFrameHeight below. They are measured at full width with unbounded height.
		editPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		cancelRekickPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		float nAnimChat = anim("chat");
		// An open keyboard forces the chat-expanded layout, so the map shrinks to nothing and the
		// text field stays in view.
		if (isKeyboardVisible(mainFrame.getMeasuredHeight()))
		{
			nAnimChat = 1;
		}

		// default height of map
		int mapHeight = AndroidUtils.toPixels(105);
		// With a meeting location the map takes half of the space above the cancel/rekick strip.
		// Example: a 1000 px frame with a 100 px strip gives a 450 px map.
		if (m_group.getMeetingLocation() != null)
		{
			mapHeight = (mainFrame.getMeasuredHeight() - cancelRekickPanel.getMeasuredHeight()) / 2;
		}

		final int mapFullHeight = mainFrame.getMeasuredHeight() - editPanel.getMeasuredHeight();
		int groupDataFrameHeight = 0;
		// Only one mode shapes the map, in priority order: editing, then expanded map, then chat.
		// In the first two the group data panel stays at top 0.
		if (anim("editing") != 0.0f)
		{
			// In edit 'Where To/When' mode
			mapHeight = AnimationUtils.animate(mapHeight, mapFullHeight, anim("editing"));
			groupDataFrameHeight = 0;
		}
		else if (anim("map") != 0.0f)
		{
			// Map should be expanded
			mapHeight = AnimationUtils.animate(mapHeight, mainFrame.getMeasuredHeight(), anim("map"));
			groupDataFrameHeight = 0;
		}
		else if (nAnimChat != 0.0f)
		{
			// Animate out Group Data Frame
			mapHeight = AnimationUtils.animate(mapHeight, 0, nAnimChat);
			// Slides the group data panel up by the chat fraction. Example: a 200 px panel at chat
			// 0.5 gets top -100, and at 1.0 it is fully off screen.
			groupDataFrameHeight = (int) (nAnimChat * -groupDataPanel.getMeasuredHeight());
		}

		// The chat gets whatever height the map leaves. Example: 1000 - 100 - 450 = 450 px when no
		// mode is active.
		final int chatFrameHeight = mainFrame.getMeasuredHeight() - cancelRekickPanel.getMeasuredHeight() - mapHeight;

		m_map.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mapHeight, MeasureSpec.EXACTLY));

		mapContainerFrame.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mapHeight, MeasureSpec.EXACTLY));
		chatPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(chatFrameHeight, MeasureSpec.EXACTLY));

		m_map.layout(0, 0, mainFrame.getWidth(), m_map.getMeasuredHeight());
		mapContainerFrame.layout(0, 0, mainFrame.getWidth(), m_map.getMeasuredHeight());
		chatPanel.layout(0, m_map.getMeasuredHeight(), mainFrame.getWidth(), m_map.getMeasuredHeight() + chatPanel.getMeasuredHeight());

		// With the keyboard visible the left and right edges are both 5 units in from the right,
		// so the bell button gets zero width and is hidden. Otherwise it is a square hanging just
		// below the map's bottom edge.
		notificationsButton.layout(mainFrame.getRight() - AndroidUtils.toPixels(isKeyboardVisible(mainFrame.getMeasuredHeight()) ? 5 : 55), AndroidUtils.toPixels(5) + mapHeight, mainFrame.getRight() - AndroidUtils.toPixels(5), AndroidUtils.toPixels(55)
			+ mapHeight);

		final int topGroupFrame = m_map.getMeasuredHeight();
		final int topChatFrame = topGroupFrame + chatPanel.getMeasuredHeight();
		// The strip runs from the chat's bottom to the frame's bottom, so it absorbs any rounding
		// left over from the map and chat heights.
		cancelRekickPanel.layout(0, topChatFrame, mainFrame.getWidth(), mainFrame.getHeight());

		// Adjust Edit Panel
		editPanel.layout(0, mainFrame.getHeight() - (int) (editPanel.getMeasuredHeight() * anim("editing")), mainFrame.getWidth(), mainFrame.getHeight());

		// Center Map pin
		if (m_meetAtPin != null || m_group == null || m_group.getMeetingLocation() == null)
		{
			// A zero-size layout hides the centre pin image while a marker is shown or there is no
			// meeting location.
			pinView.layout(0, 0, 0, 0);
		}
		else
		{
			// While editing, the pin image is centred horizontally and its bottom edge sits at the
			// map's vertical centre, so its tip marks the camera target that the apply handler
			// saves.
			pinView.layout(mainFrame.getWidth() / 2 - AndroidUtils.toPixels(36), mapHeight / 2 - AndroidUtils.toPixels(48), mainFrame.getWidth() / 2 + AndroidUtils.toPixels(36), mapHeight / 2);
		}

		groupDataPanel.layout(0, groupDataFrameHeight, mainFrame.getWidth(), groupDataFrameHeight + groupDataPanel.getMeasuredHeight());

		// Layout buttons
		int rsvpAnimOffset = AndroidUtils.toPixels(120) - (int) ((1 - anim("can_edit")) * AndroidUtils.toPixels(40));
		// Its top moves down by the editing fraction, so the button is 40 units tall when idle and
		// shrinks to zero height in edit mode.
		btnPlacePin.layout(AndroidUtils.toPixels(5), mapHeight - AndroidUtils.toPixels(5) - (int) (AndroidUtils.toPixels(40) * (1 - anim("editing"))), rsvpAnimOffset + AndroidUtils.toPixels(5), mapHeight -
			AndroidUtils.toPixels(5));

		// The RSVP panel's width scales with "can_rsvp", so setGoing shrinks it to nothing as that
		// fraction falls to 0.
		rsvpPanel.layout(rsvpAnimOffset, (mapHeight - AndroidUtils.toPixels(45)), rsvpAnimOffset + (int) (anim("can_rsvp") * rsvpPanel.getMeasuredWidth()), mapHeight - AndroidUtils.toPixels(5));

		cmdImGoing.layout(mainFrame.getRight() - AndroidUtils.toPixels(85), (mapHeight - AndroidUtils.toPixels(45)), mainFrame.getRight() - AndroidUtils.toPixels(5), mapHeight - AndroidUtils.toPixels(5));
		// The directions button grows upward from the map's bottom edge as "map" goes from 0 to 1,
		// so it only shows while the map is expanded.
		directionsButton.layout(mainFrame.getRight() - AndroidUtils.toPixels(140), (mapHeight - AndroidUtils.toPixels(5) - (int) (AndroidUtils.toPixels(40) * anim("map"))), mainFrame.getRight() - AndroidUtils.toPixels(5), mapHeight
			- AndroidUtils.toPixels(5));
	}

	/**
	 * Stores the fraction and crops the meeting-time drawable by its complement, so the two move
	 * together in every animation.
	 */
	final void setCanEdit(final float nValue)
	{
		anim("can_edit", nValue);
		m_drawableMeeting.setCrop(1 - nValue);
	}

	/**
	 * Sends the RSVP and then, without waiting for the reply, collapses the RSVP panel by
	 * animating "can_rsvp" from 1 to 0.
	 */
	final void setGoing(final boolean bGoing)
	{
		AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(m_group, bGoing, null, null);

		final Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(final float interpolatedTime, final Transformation t)
			{
				super.applyTransformation(interpolatedTime, t);
				anim("can_rsvp", 1 - interpolatedTime);
				layoutFrame();
			}
		};
		a.setDuration(ANIM_DURATION);
		a.setStartOffset(0);
		startAnimation(a);
	}

	/**
	 * Also turns scrolling of the enclosing TabContainer off while the map takes gestures, so
	 * swipes pan the map and do not switch tabs. This assumes the view sits inside a TabContainer.
	 */
	final void setMapMovable(final boolean bMovable)
	{
		AndroidUtils.getParentView(this, TabContainer.class).setScrollEnabled(!bMovable);
		if (m_googleMap != null)
		{
			m_googleMap.getUiSettings().setZoomGesturesEnabled(bMovable);
			m_googleMap.getUiSettings().setScrollGesturesEnabled(bMovable);
		}
	}

	/**
	 * Exits edit mode. addMeetingLoc runs first, while the marker is still null from entering edit
	 * mode, so the marker comes back and the camera returns to the saved location, which also
	 * undoes an unsaved pan on cancel. Then "editing" goes from 1 to 0 while "can_edit" goes from
	 * 0 to 1.
	 */
	final void turnOffEdit()
	{
		setMapMovable(false);
		addMeetingLoc();

		final Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(final float interpolatedTime, final Transformation t)
			{
				super.applyTransformation(interpolatedTime, t);
				anim("editing", 1 - interpolatedTime);
				setCanEdit(interpolatedTime);
				layoutFrame();

			}
		};
		a.setDuration(ANIM_DURATION);
		a.setStartOffset(0);
		startAnimation(a);
	}

	/**
	 * Needs m_event, m_group and the seek bar to be set. It rebuilds the seek bar's choices for
	 * the event, selects the group's time, and shows it on the button in the meeting site's time
	 * zone, for example "7:30 PM". The button text is left unchanged when no site is known.
	 */
	final void updateMeetingTime()
	{
		EventDataUtils.populateMeetingTime(m_meetingTime, m_event.event);
		m_meetingTime.setSelection(m_group.getMeetingTime());

		final SiteOfSale site = m_event.getMeetingLocationSite(m_group);
		if (site != null)
		{
			m_drawableMeeting.setMeetingTime(DateUtils.format(AndroidUtils.getTimeZone(site.getTimeZoneId()), m_group.getMeetingTime(), "h:mm a").toUpperCase());
		}
	}

	public Group getGroup()
	{
		return m_group;
	}

	/**
	 * Called by every constructor. It inflates the layout, requests the map asynchronously, and
	 * wires each button. Listeners read m_event and m_group when clicked, so they work with
	 * whatever setGroup last stored.
	 */
	protected void init(final Context context)
	{
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.group_panel, this);

		m_map = AndroidUtils.findView(this, R.id.mapView, MapView.class);

		m_map.getMapAsync(new OnMapReadyCallback()
		{
			@Override
			public void onMapReady(final GoogleMap latLngs)
			{
				// Map gestures start disabled and are switched on only by setMapMovable while the
				// map is expanded or being edited.
				m_googleMap = latLngs;

				try
				{
					m_googleMap.getUiSettings().setCompassEnabled(false);
					m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
					m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
					m_googleMap.getUiSettings().setZoomControlsEnabled(false);

					m_googleMap.getUiSettings().setZoomGesturesEnabled(false);
					m_googleMap.getUiSettings().setScrollGesturesEnabled(false);
					// hybrid map type
					m_googleMap.setMapType(4);

					// Padding shifts the map's controls and its centre point clear of the buttons
					// overlaid on the top and bottom edges.
					m_googleMap.setPadding(0, AndroidUtils.toPixels(45), 0, AndroidUtils.toPixels(50));

					// If any call in this block throws, the error is swallowed and the remaining
					// steps, including the click listener and the pin, are skipped for this map.
					MapsInitializer.initialize(getContext());

					m_googleMap.setOnMapClickListener(new OnMapClickListener()
					{
						public void onMapClick(final LatLng latLng)
						{
							// Tapping the map toggles its expansion, but only once a meeting
							// location exists.
							if (m_group.getMeetingLocation() != null)
							{
								final float nAnimMap = anim("map");
								// Taps are ignored while an expand or collapse is running, so the
								// fraction only flips from a settled 0 or 1.
								if (nAnimMap == 1.0f || nAnimMap == 0.0f)
								{
									final boolean bExpanding = nAnimMap == 0.0f;
									// Gestures are enabled before the expanding animation starts
									// and disabled as the collapse starts.
									setMapMovable(bExpanding);

									final Animation a = new Animation()
									{
										@Override
										protected void applyTransformation(final float interpolatedTime, final Transformation t)
										{
											super.applyTransformation(interpolatedTime, t);
											if (bExpanding)
											{
												anim("map", interpolatedTime);
											}
											else
											{
												anim("map", 1 - interpolatedTime);
											}
											layoutFrame();
										}
									};
									a.setDuration(ANIM_DURATION);
									a.setStartOffset(0);
									startAnimation(a);
								}
							}
						}
					});

					// Places the pin for a group that setGroup loaded before the map was ready,
					// since addMeetingLoc does nothing while m_googleMap is null.
					addMeetingLoc();
				}
				catch (final Throwable th)
				{
				}
			}
		});

		final EditText txtNewMessage = AndroidUtils.findView(this, R.id.conversation_new_message_edit_text, EditText.class);

		m_conversationView = AndroidUtils.findView(this, R.id.conversationView, ConversationView.class);
		// Tapping the chat hides the keyboard and toggles between the expanded and collapsed chat
		// layouts.
		m_conversationView.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// Focus is cleared first so the keyboard does not reopen for the still-focused
				// field.
				txtNewMessage.clearFocus();
				final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null)
				{
					imm.hideSoftInputFromWindow(txtNewMessage.getWindowToken(), 0);
				}

				final float nAnimChat = anim("chat");
				// As with the map, a tap only toggles from a settled state. Example: at "chat" =
				// 0.3 mid-animation the tap only hides the keyboard.
				if (nAnimChat == 1.0f || nAnimChat == 0.0f)
				{

					final boolean bExpanding = nAnimChat == 0.0f;
					final Animation a = new Animation()
					{
						@Override
						protected void applyTransformation(final float interpolatedTime, final Transformation t)
						{
							super.applyTransformation(interpolatedTime, t);
							if (bExpanding)
							{
								anim("chat", interpolatedTime);
							}
							else
							{
								anim("chat", 1 - interpolatedTime);
							}
							layoutFrame();
						}
					};
					a.setDuration(ANIM_DURATION);
					a.setStartOffset(0);
					startAnimation(a);
				}
			}
		});

		AndroidUtils.setLatoLight(this, R.id.txtDate);
		AndroidUtils.setLatoLight(this, R.id.remainingLabel);
		AndroidUtils.setLatoLight(this, R.id.showingLabel);
		AndroidUtils.setLatoLight(this, R.id.cancelLabel);
		AndroidUtils.setLatoLight(this, R.id.rekickLabel);

		final Button imGoingYes = AndroidUtils.findView(this, R.id.imGoingYesButton, Button.class);
		final Button imGoingNo = AndroidUtils.findView(this, R.id.imGoingNoButton, Button.class);

		AndroidUtils.setBackground(imGoingYes, new ButtonDrawable(getContext().getString(R.string.mob_yes), AndroidUtils.getColor(getContext(), R.color.c6), AndroidUtils.getLatoRegular(getContext()), 18, 2));
		AndroidUtils.setBackground(imGoingNo, new ButtonDrawable(getContext().getString(R.string.mob_no), AndroidUtils.getColor(getContext(), R.color.c6), AndroidUtils.getLatoRegular(getContext()), 18, 2));

		imGoingYes.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				setGoing(true);
			}
		});

		imGoingNo.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				setGoing(false);
			}
		});

		final Button cancelEdit = AndroidUtils.findView(this, R.id.cancelEditButton, Button.class);
		AndroidUtils.setBackground(cancelEdit, new ButtonDrawable(getResources().getString(R.string.mob_cancel), AndroidUtils.getColor(context, R.color.c3), AndroidUtils.getLatoLight(context), 20, 0));
		cancelEdit.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				turnOffEdit();
			}
		});

		final Button applyEdit = AndroidUtils.findView(this, R.id.applyEditButton, Button.class);
		AndroidUtils.setBackground(applyEdit, new ButtonDrawable(getResources().getString(R.string.mob_done), AndroidUtils.getPrimaryColor(context), AndroidUtils.getLatoLight(context), 20, 0));
		applyEdit.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// the map camera target is the new meeting location
				final LatLng target = m_googleMap.getCameraPosition().target;
				GridPoint point = null;
				if (target != null)
				{
					point = new GridPoint(target.latitude, target.longitude);
				}

				// When the target is within the threshold of 5 passed to DistanceComparator and
				// the time is unchanged, edit mode closes without a server call.
				if (!DistanceComparator.isDifferent(point, m_group.getMeetingLocation(), 5) && NullSafeUtils.isEqual((Date) m_meetingTime.getSelection(), m_group.getMeetingTime()))
				{
					turnOffEdit();
				}
				else
				{
					// m_group is updated before the save, so the local group already holds the new
					// location and time whatever the server replies.
					if (point != null)
					{
						m_group.setMeetingLocation(point);
					}
					m_group.setMeetingTime((Date) m_meetingTime.getSelection());

					AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.progress_saving_meeting_time);
					AndroidUtils.getServiceProxy(getContext()).modifyGroupMeeting(m_group, new AbstractServiceResponseHandler()
					{
						@Override
						public void handleResponse(final ServiceResponse serviceResponse)
						{
							AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
							// Only a valid reply refreshes the time label and leaves edit mode. A
							// failure shows a toast and keeps the user in edit mode to try again.
							if (serviceResponse.isValid())
							{
								updateMeetingTime();
								turnOffEdit();
							}
							else
							{
								AndroidUtils.showToast(getContext(), R.string.toast_save_meeting_time_failed);
							}
						}
					});
				}
			}
		});

		m_meetingTime = AndroidUtils.findView(this, R.id.meetingTimeSeekBar, LabelSeekBar.class);
		m_meetingTime.setColor(AndroidUtils.getPrimaryColor(getContext()));
		m_meetingTime.setAdapter(new ILabelSeekBarAdapter()
		{
			// Times are shown in the meeting site's zone when known, otherwise in the device zone.
			private TimeZone getTimeZone()
			{
				final SiteOfSale site = m_event.getMeetingLocationSite(m_group);
				return site != null ? AndroidUtils.getTimeZone(site.getTimeZoneId()) : TimeZone.getDefault();
			}

			public String getLabel(final int nIndex, final Object item)
			{
				String strLabel = null;
				if (item instanceof Date)
				{
					final Calendar c = GregorianCalendar.getInstance(getTimeZone());
					c.setTime((Date) item);
					// Only whole even hours get a tick label. Example: 18:00 shows "6pm", while
					// 19:00 and 18:30 get null and no label.
					if (c.get(Calendar.MINUTE) == 0 && c.get(Calendar.HOUR_OF_DAY) % 2 == 0)
					{
						strLabel = DateUtils.format(getTimeZone(), (Date) item, "ha").toLowerCase();
					}
				}
				else if (item instanceof String)
				{
					strLabel = (String) item;
				}

				return strLabel;
			}

			public String getThumbLabel(final int nIndex, final Object item)
			{
				// The thumb always shows the exact selected time, lowercased, and assumes the item
				// is a Date.
				return DateUtils.formatShortTime(getTimeZone(), (Date) item).toLowerCase();
			}
		});

		m_drawableMeeting = new MeetingTimeDrawable(getContext());
		final Button editTimeButton = AndroidUtils.findView(this, R.id.placePinButton, Button.class);
		AndroidUtils.setBackground(editTimeButton, m_drawableMeeting);
		editTimeButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// Edit mode opens only when editing is fully allowed ("can_edit" is 1), which
				// setGroup sets for members who have RSVP'd as going.
				if (anim("can_edit") == 1.0f)
				{
					setMapMovable(true);
					// The entry animation runs only when a marker was shown. Without one the map
					// becomes movable but the layout stays in its current mode.
					if (m_meetAtPin != null)
					{
						m_meetAtPin.remove();
						m_meetAtPin = null;
						// Grows "editing" from 0 to 1 while collapsing "can_edit", the reverse of
						// turnOffEdit.
						final Animation a = new Animation()
						{
							@Override
							protected void applyTransformation(final float interpolatedTime, final Transformation t)
							{
								super.applyTransformation(interpolatedTime, t);
								anim("editing", interpolatedTime);
								setCanEdit(1 - interpolatedTime);
								layoutFrame();
							}
						};
						a.setDuration(ANIM_DURATION);
						a.setStartOffset(0);
						startAnimation(a);
					}
				}
			}
		});

		final Button groupSettings = AndroidUtils.findView(this, R.id.groupSettingsButton, Button.class);
		AndroidUtils.setBackground(groupSettings, new ButtonDrawable(getContext(), R.drawable.friends, 0));
		groupSettings.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				changeMembers();
			}
		});

		final Button rsvpButton = AndroidUtils.findView(this, R.id.rsvpButton, Button.class);
		AndroidUtils.setBackground(rsvpButton, new TwoLineButtonDrawable(getContext(), R.string.mob_have_you_rsvpd, true, 14, R.string.mob_tap_to_confirm, true, 18, R.color.c6, 224));
		rsvpButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				changeRsvp();
			}
		});

		final Button directionsButton = AndroidUtils.findView(this, R.id.directionsButton, Button.class);
		final Map mapPadding = new HashMap();
		mapPadding.put(ButtonDrawable.Padding.RIGHT, -1);
		AndroidUtils.setBackground(directionsButton, new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.car), ColorUtils.withAlpha(224, AndroidUtils.getColor(getContext(), R.color.c6)), null, getContext().getString(
			R.string.mob_directions), null, AndroidUtils.getLatoRegular(getContext()), 16, mapPadding, false, AndroidUtils.getColor(getContext(), R.color.c1), 3));
		directionsButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// Directions open only when both the current position and the destination are
				// known. Coordinates are formatted with Locale.US so decimals always use a period
				// in the URL.
				final GridPoint gpOrigin = AndroidUtils.getServiceProxy(getContext()).getCurrentPosition();
				final GridPoint gpDestination = m_event.getDestination(m_group);
				if (gpOrigin != null && gpDestination != null)
				{
					getContext().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(Locale.US, "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f", gpOrigin.getLatitudeDouble(), gpOrigin.getLongitudeDouble(), gpDestination.getLatitudeDouble(),
							gpDestination.getLongitudeDouble()))));
				}
			}
		});

		final Button notificationsButton = AndroidUtils.findView(this, R.id.notificationsButton, Button.class);

		m_drawableNotificationsOn = new ButtonDrawable(getContext(), R.drawable.bell_on_small, AndroidUtils.getColor(getContext(), R.color.c1), AndroidUtils.toPixels(20));
		m_drawableNotificationsOff = new ButtonDrawable(getContext(), R.drawable.bell_off_small, AndroidUtils.getColor(getContext(), R.color.c1), AndroidUtils.toPixels(20));

		notificationsButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// Asks the server to flip the member's current notification flag. The bell icon is
				// not swapped here, since setGroup chooses it from that flag.
				AndroidUtils.getServiceProxy(getContext()).enableNotificationsForGroup(m_group, !m_event.getMyMember(m_group).isNotifications(), null);
			}
		});

		m_drawableVenue = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.venue), AndroidUtils.getColor(getContext(), R.color.c3), "VENUE", AndroidUtils.getLatoLight(getContext()), 14, 1);
		m_drawableBar = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.bar), AndroidUtils.getColor(getContext(), R.color.c3), "BAR", AndroidUtils.getLatoLight(getContext()), 14, 1);
		m_drawableHome = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.home), AndroidUtils.getColor(getContext(), R.color.c3), "HOME", AndroidUtils.getLatoLight(getContext()), 14, 1);

		final Button venueButton = AndroidUtils.findView(this, R.id.venueButton, Button.class);
		AndroidUtils.setBackground(venueButton, m_drawableVenue);
		venueButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				// The dialog works on copies of the event and group, so its changes do not reach
				// the shown group until it is set again.
				if (m_event != null)
				{
					final EventData event = m_event.duplicate();
					// Registers the event site under its own id so the venue site id set below
					// resolves to a known location in the copied event.
					event.mapGroupMeetingLocations.put(event.eventSite.getId(), event.eventSite);

					final Group group = m_group.duplicate();
					group.setVenueType(VenueType.EVENT);
					group.setVenueSiteId(event.eventSite.getId());

					new InviteDialog(event, group).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
				}
			}
		});

		final Button barButton = AndroidUtils.findView(this, R.id.barButton, Button.class);
		AndroidUtils.setBackground(barButton, m_drawableBar);
		barButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				if (m_event != null)
				{
					final EventData event = m_event.duplicate();
					final Group group = m_group.duplicate();
					group.setVenueType(VenueType.BAR);
					// A bar venue starts with no site, which is left for the dialog to choose.
					group.setVenueSiteId(null);

					new InviteDialog(event, group).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
				}
			}
		});

		final Button homeButton = AndroidUtils.findView(this, R.id.homeButton, Button.class);
		AndroidUtils.setBackground(homeButton, m_drawableHome);
		homeButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(final View v)
			{
				if (m_event != null)
				{
					// The home site is fetched first, and the progress message stays up until the
					// reply arrives.
					AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.mob_retrieving_home_address);
					AndroidUtils.getServiceProxy(getContext()).getCustomerHomeSite(new AbstractResponseHandler<SiteOfSale>()
					{
						@Override
						public void handleResponse(final SiteOfSale siteHome)
						{
							AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
							final EventData event = m_event.duplicate();
							final Group group = m_group.duplicate();
							group.setVenueType(VenueType.HOME);
							// If the customer has no home site, the dialog opens with HOME as the
							// type and no site id.
							if (siteHome != null)
							{
								group.setVenueSiteId(siteHome.getId());
								event.mapGroupMeetingLocations.put(siteHome.getId(), siteHome);
							}
							else
							{
								group.setVenueSiteId(null);
							}
							new InviteDialog(event, group).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
						}
					});
				}
			}
		});

		AndroidUtils.setLatoRegular(this, R.id.etaTextView);
		AndroidUtils.setLatoRegular(this, R.id.directionsTextView);
		AndroidUtils.setLatoLight(this, R.id.txtAddress);
	}

	/**
	 * MapView needs each host lifecycle call forwarded. This method and the other lifecycle
	 * methods below pass them on while the map exists.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		if (m_map != null)
		{
			m_map.onCreate(savedInstanceState);
		}
	}

	/**
	 * The change-RSVP item is added only when the group has a meeting location. The ids 2, 3 and 4
	 * and their order fix the menu position of each item.
	 */
	public void onCreateOptionsMenu(final Menu menu)
	{
		if (m_group.getMeetingLocation() != null)
		{
			m_changeRsvp = menu.add(0, 2, 1, R.string.mob_change_rsvp);
		}

		m_leaveGroup = menu.add(0, 3, 2, R.string.mob_menu_leave);
		m_changeMembers = menu.add(0, 4, 3, R.string.mob_change_group_members);
	}

	/**
	 * The marker is removed and the map cleared before the MapView is destroyed. The fields are
	 * then nulled so later lifecycle calls skip the map.
	 */
	public void onDestroy()
	{
		if (m_meetAtPin != null)
		{
			m_meetAtPin.remove();
			m_meetAtPin = null;
		}

		if (m_googleMap != null)
		{
			m_googleMap.clear();
			m_googleMap = null;
		}

		if (m_map != null)
		{
			m_map.onDestroy();
			m_map = null;
		}

	}

	/**
	 * Runs the standard pass first and then overrides child positions with the animation-driven
	 * layout.
	 */
	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
	{
		super.onLayout(changed, l, t, r, b);
		layoutFrame();
	}

	public void onLowMemory()
	{
		if (m_map != null)
		{
			m_map.onLowMemory();
		}
	}

	/**
	 * Sizes the children with the same mode rules as layoutFrame. A change to either method's
	 * formulas must be made in both, or the measured sizes will not match the laid-out boxes.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final View mainFrame = findViewById(R.id.mainFrame);
		final View editPanel = findViewById(R.id.bottomLinearLayout);
		final View chatPanel = findViewById(R.id.conversationView);
		final View cancelRekickPanel = findViewById(R.id.cancelRekickLinearLayout);
		final View mapContainerFrame = findViewById(R.id.chooseGroupLocationLinearLayout);
		final View groupDataPanel = findViewById(R.id.groupDataLinearLayout);

		final View btnPlacePin = findViewById(R.id.placePinButton);

		final View rsvpPanel = findViewById(R.id.rsvpPanel);
		final View cmdImGoing = findViewById(R.id.rsvpButton);
		final View notificationsButton = findViewById(R.id.notificationsButton);
		final View directionsButton = findViewById(R.id.directionsButton);

		editPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		cancelRekickPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		float nAnimChat = anim("chat");
		if (isKeyboardVisible(mainFrame.getMeasuredHeight()))
		{
			nAnimChat = 1;
		}

		// default height of map
		int mapHeight = AndroidUtils.toPixels(105);
		if (m_group.getMeetingLocation() != null)
		{
			mapHeight = (mainFrame.getMeasuredHeight() - cancelRekickPanel.getMeasuredHeight()) / 2;
		}

		final int mapFullHeight = mainFrame.getMeasuredHeight() - editPanel.getMeasuredHeight();
		if (anim("editing") != 0.0f)
		{
			// In edit 'Where To/When' mode
			mapHeight = AnimationUtils.animate(mapHeight, mapFullHeight, anim("editing"));
		}
		else if (anim("map") != 0.0f)
		{
			// Map should be expanded
			mapHeight = AnimationUtils.animate(mapHeight, mainFrame.getMeasuredHeight(), anim("map"));
		}
		else if (nAnimChat != 0.0f)
		{
			// Animate out Group Data Frame
			mapHeight = AnimationUtils.animate(mapHeight, 0, nAnimChat);
		}

		final int chatFrameHeight = mainFrame.getMeasuredHeight() - cancelRekickPanel.getMeasuredHeight() - mapHeight;

		m_map.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mapHeight, MeasureSpec.EXACTLY));

		mapContainerFrame.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mapHeight, MeasureSpec.EXACTLY));
		chatPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(chatFrameHeight, MeasureSpec.EXACTLY));

		// measure group data panel and buttons
		groupDataPanel.measure(MeasureSpec.makeMeasureSpec(mainFrame.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

		int rsvpAnimOffset = AndroidUtils.toPixels(120) - (int) ((1 - anim("can_edit")) * AndroidUtils.toPixels(40));
		btnPlacePin.measure(MeasureSpec.makeMeasureSpec(rsvpAnimOffset, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));

		// The RSVP panel's measured width also scales with "can_rsvp", from zero up to the width
		// left beside the place-pin button.
		rsvpPanel.measure(
			MeasureSpec.makeMeasureSpec((int) (anim("can_rsvp") * (mainFrame.getMeasuredWidth() - AndroidUtils.toPixels(5) - btnPlacePin.getMeasuredWidth())), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));

		cmdImGoing.measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(80), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));

		notificationsButton.measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(50), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));

		// The directions button's measured height scales with "map", matching its layout growth.
		directionsButton.measure(MeasureSpec.makeMeasureSpec(AndroidUtils.toPixels(135), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (40 * anim("map")), MeasureSpec.EXACTLY));
	}

	public void onOptionsItemSelected(final MenuItem item)
	{
		// m_changeRsvp may be null, in which case this test fails and the other items are checked.
		if (item.equals(m_changeRsvp))
		{
			changeRsvp();
		}
		else if (item.equals(m_leaveGroup))
		{
			// Leaving asks for confirmation first. Cancel does nothing, and OK sends the leave
			// request with no reply handler.
			final PromptDialog dialog = new PromptDialog(getContext().getString(R.string.mob_leave_group), getContext().getString(R.string.mob_leave_group_really_sure));
			dialog.setConfirm(getContext().getString(android.R.string.ok), new Runnable()
			{
				public void run()
				{
					AndroidUtils.getServiceProxy(getContext()).leaveGroup(m_group, null);
				}
			});
			dialog.setCancel(getContext().getString(android.R.string.cancel), null);
			dialog.show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), "");
		}
		else if (item.equals(m_changeMembers))
		{
			changeMembers();
		}
	}

	@Override
	public void onPause()
	{
		AndroidUtils.unregisterReceiver(getContext(), m_receiver);
		if (m_map != null)
		{
			m_map.onPause();
		}
	}

	@Override
	public void onResume()
	{
		// Listens for pushed chat messages and then catches up on any that were sent while the
		// view was paused.
		AndroidUtils.registerReceiver(getContext(), m_receiver, new IntentFilter(LanternService.conversationMessage));
		if (m_conversationView != null && m_conversationView.getConversation() != null)
		{
			final List<IIdentifiable> coll = m_conversationView.getItems();
			Date dtLast = null;
			// Finds the newest sent time among the loaded messages. Items of other types and
			// messages without a time are skipped.
			for (final IIdentifiable item : coll)
			{
				if (item instanceof ConversationMessage)
				{
					final Date dt = ((ConversationMessage) item).getSentTime();
					if (dt != null && (dtLast == null || dt.after(dtLast)))
					{
						dtLast = dt;
					}
				}
			}

			// With no dated message, the request uses an instant far before any real one, so all
			// messages are fetched.
			Date date = new Date(-Long.MAX_VALUE);
			if (dtLast != null)
			{
				date = dtLast;
			}

			AndroidUtils.getServiceProxy(getContext()).getConversationMessagesAfterDate(m_conversationView.getConversation().getTopic(), m_conversationView.getConversation().getTopicId(), date, new AbstractResponseHandler<GetConversationReply>()
			{
				@Override
				public void handleResponse(final GetConversationReply reply)
				{
					if (reply != null && reply.getMessages() != null)
					{
						// Checks whether the list was already scrolled to the bottom before
						// adding, so someone reading older messages is not jumped to the end.
						final boolean bAtBottom = m_conversationView.isAtBottom();
						m_conversationView.addMessages(reply.getMessages().values());
						if (bAtBottom)
						{
							m_conversationView.scrollToBottom();
						}
					}
				}
			});
		}

		if (m_map != null)
		{
			m_map.onResume();
		}
	}

	public void onSaveInstanceState(final Bundle outState)
	{
		if (m_map != null)
		{
			m_map.onSaveInstanceState(outState);
		}
	}

	/**
	 * Resets edit mode and then binds a group: it sets up the controls, starts async loads for the
	 * sponsor pin, chat and travel time, and places the pin. Passing a null group only clears
	 * editing and stores the nulls. Calling it again re-binds everything, including the send
	 * button listener.
	 */
	public void setGroup(final EventData event, final Group group)
	{
		float nAnimEdit = 0.0f;
		anim("editing", nAnimEdit);

		m_event = event;
		m_group = group;

		if (m_group != null)
		{
			// Editing is allowed only for a member who has RSVP'd and is going. Example: an RSVP
			// of not going gives "can_edit" 0.
			float nAnimCanEdit = isGoing() && !isRsvpMissing() ? 1.0f : 0.0f;
			setCanEdit(nAnimCanEdit);

			float nAnimCanRsvp = 0.0f;

			// The RSVP panel opens when a meeting location exists and this member has not replied
			// yet.
			if (group.getMeetingLocation() != null && isRsvpMissing())
			{
				nAnimCanRsvp = 1.0f;
			}
			anim("can_rsvp", nAnimCanRsvp);

			// With a meeting location and a recorded RSVP, a going member sees directions and a
			// not-going member sees the RSVP button to reconsider. A member without an RSVP sees
			// neither.
			AndroidUtils.setVisibility(this, R.id.rsvpButton, group.getMeetingLocation() != null && !isRsvpMissing() && !isGoing() ? View.VISIBLE : View.GONE);
			AndroidUtils.setVisibility(this, R.id.directionsButton, group.getMeetingLocation() != null && !isRsvpMissing() && isGoing() ? View.VISIBLE : View.GONE);
			AndroidUtils.setVisibility(this, R.id.placePinButton, group.getMeetingLocation() != null ? View.VISIBLE : View.GONE);

			Log.d("Setting Notifications", String.valueOf(m_event.getMyMember(m_group).isNotifications()));
			// This assumes the customer has a member record in this group.
			AndroidUtils.setBackground(findViewById(R.id.notificationsButton), m_event.getMyMember(m_group).isNotifications() ? m_drawableNotificationsOn : m_drawableNotificationsOff);

			AndroidUtils.getServiceProxy(getContext()).getSponsorsForEvent(m_event.getId(), new AbstractServiceResponseHandler()
			{
				@Override
				public void handleResponse(final ServiceResponse serviceResponse)
				{
					if (serviceResponse.isValid())
					{
						final List<Sponsorship> collReply = CollectionUtils.makeNotNull(((GetSponsorsForEventReply) serviceResponse.getPayload()).getSponsors());
						for (final Sponsorship sponsorship : collReply)
						{
							// Only sponsorships of the GROUP experience supply a pin image. If
							// several do, the last image to load is the one shown.
							if (sponsorship.getExperience() == Experience.GROUP)
							{
								AndroidUtils.getServiceProxy(getContext()).getImage(ImageType.SPONSOR_PIN, sponsorship.getId(), new Date(), new ILoadImageListener()
								{
									public void onImageLoaded(final ImageType imageType, final String sCacheKey, final Bitmap output)
									{
										// A loaded image replaces the marker: the old one is
										// removed and cleared so addMeetingLoc draws the new icon.
										m_bmpPin = output;
										if (m_bmpPin != null)
										{
											if (m_meetAtPin != null)
											{
												m_meetAtPin.remove();
											}

											m_meetAtPin = null;
											addMeetingLoc();
										}
									}
								});
							}
						}
					}
				}
			});

			updateMeetingTime();

			final ImageView venueTypeImageView = AndroidUtils.findView(this, R.id.venueTypeImageView, ImageView.class);
			if (m_group.getVenueType() != null)
			{
				// The event venue icon uses a 50 by 31 box, while bar and home use 50 by 50
				// squares.
				switch (m_group.getVenueType())
				{
					case EVENT:
						venueTypeImageView.getLayoutParams().width = AndroidUtils.toPixels(50);
						venueTypeImageView.getLayoutParams().height = AndroidUtils.toPixels(31);
						venueTypeImageView.setImageResource(R.drawable.venue_large);
						break;
					case BAR:
						venueTypeImageView.getLayoutParams().width = venueTypeImageView.getLayoutParams().height = AndroidUtils.toPixels(50);
						venueTypeImageView.setImageResource(R.drawable.bar_large);
						break;
					case HOME:
						venueTypeImageView.getLayoutParams().width = venueTypeImageView.getLayoutParams().height = AndroidUtils.toPixels(50);
						venueTypeImageView.setImageResource(R.drawable.home_large);
						break;
				}
			}
			else
			{
				// A group with no venue type shows the person icon.
				venueTypeImageView.getLayoutParams().width = venueTypeImageView.getLayoutParams().height = AndroidUtils.toPixels(50);
				venueTypeImageView.setImageResource(R.drawable.person_large);
			}

			if (m_group.getLeader() != null)
			{
				AndroidUtils.setText(this, R.id.leaderNameTextView, NullSafeUtils.makeNotNull(m_group.getLeader().getFullName()).toUpperCase());
			}

			if (m_group.getMeetingLocation() == null)
			{
				// Before a meeting location is set, the header shows how many active members are
				// on the way, with separate text for the single-member case.
				if (m_group.getActiveMemberCount() > 1)
				{
					AndroidUtils.setText(this, R.id.txtDate, getContext().getString(R.string.mob_x_others_on_the_way, m_group.getActiveMemberCount()));
				}
				else
				{
					AndroidUtils.setText(this, R.id.txtDate, R.string.mob_one_other_customer_on_the_way);
				}
			}
			else
			{
				int nMembersGoing = 0;
				int nMembersGoingNot = 0;
				int nMembersRemaining = 0;

				// Only entries that are still members are counted. Each falls into exactly one
				// bucket: no RSVP time, going, or not going.
				for (final GroupMember member : CollectionUtils.makeNotNull(m_group.getMembers()))
				{
					if (member.isMember())
					{
						if (member.getRsvpTime() == null)
						{
							nMembersRemaining++;
						}
						else if (member.isGoing())
						{
							nMembersGoing++;
						}
						else
						{
							nMembersGoingNot++;
						}
					}
				}

				AndroidUtils.setText(this, R.id.txtDate, getResources().getString(R.string.mob_showing, nMembersGoing));
				AndroidUtils.setText(this, R.id.remainingLabel, getResources().getString(R.string.mob_cancel_plural, nMembersGoingNot));
				AndroidUtils.setText(this, R.id.showingLabel, getResources().getString(R.string.mob_remaining_plural, nMembersRemaining));
			}

			// The old marker is removed so addMeetingLoc places one for the newly bound group and
			// moves the camera there.
			if (m_meetAtPin != null)
			{
				m_meetAtPin.remove();
				m_meetAtPin = null;
			}
			addMeetingLoc();

			m_conversationView.setCustomerId(m_event.customer.getId());
			m_conversationView.setPrimaryColor(m_event.team.getPrimaryColor());

			AndroidUtils.getServiceProxy(getContext()).getConversationForTopic(Conversation.ConversationTopic.GROUP_ID, m_group.getId(), new AbstractServiceResponseHandler()
			{
				@Override
				public void handleResponse(final ServiceResponse serviceResponse)
				{
					// The chat is filled only when the server returns a conversation. Otherwise
					// the previous conversation stays shown.
					if (serviceResponse.isValid() && ((GetConversationReply) serviceResponse.getPayload()).getConversation() != null)
					{
						m_conversationView.setConversation(((GetConversationReply) serviceResponse.getPayload()).getConversation());
						m_conversationView.setItems(CollectionUtils.makeNotNull(((GetConversationReply) serviceResponse.getPayload()).getMessages()).values());
						m_conversationView.scrollToBottom();
					}
				}
			});

			final SiteOfSale siteMeeting = m_event.getMeetingLocationSite(m_group);

			final LinearLayout groupDataFrame = AndroidUtils.findView(this, R.id.groupDataLinearLayout, LinearLayout.class);
			groupDataFrame.setBackgroundColor(ColorUtils.withAlpha(224, AndroidUtils.getColor(getContext(), R.color.c4)));

			// The address and travel panel shows only when the meeting location resolves to a
			// known site.
			AndroidUtils.setVisibility(this, R.id.groupDataLinearLayout, siteMeeting != null ? View.VISIBLE : View.GONE);
			if (siteMeeting != null)
			{
				// The ETA texts stay hidden until a travel time arrives, and they stay hidden if
				// the request fails.
				AndroidUtils.setVisibility(this, R.id.etaTextView, View.GONE);
				AndroidUtils.setVisibility(this, R.id.directionsTextView, View.GONE);
				AndroidUtils.setText(this, R.id.txtAddress, siteMeeting.getAddress());

				if (m_group.getMeetingTime() != null)
				{
					AndroidUtils.getServiceProxy(getContext()).getNavigationInfo(m_group.getMeetingLocation(), new AbstractServiceResponseHandler()
					{
						@Override
						public void handleResponse(final ServiceResponse serviceResponse)
						{
							if (serviceResponse.isValid())
							{
								AndroidUtils.setVisibility(GroupView.this, R.id.etaTextView, View.VISIBLE);
								AndroidUtils.setVisibility(GroupView.this, R.id.directionsTextView, View.VISIBLE);

								// The leave-by time is the meeting time minus the travel time, in
								// the device's zone. Example: meeting at 19:00 with 1800 s of
								// travel shows "6:30 PM".
								final Date date = DateUtils.addSeconds(m_group.getMeetingTime(), -((NavigationInfo) serviceResponse.getPayload()).getDurationSeconds());
								AndroidUtils.setText(GroupView.this, R.id.directionsTextView, DateUtils.format(TimeZone.getDefault(), date, "h:mm a"));
							}
						}
					});
				}
			}

			final EditText txtNewMessage = AndroidUtils.findView(this, R.id.conversation_new_message_edit_text, EditText.class);
			txtNewMessage.setTypeface(AndroidUtils.getLatoLight(getContext()));

			final Button btnNewMessageSend = AndroidUtils.findView(this, R.id.conversation_new_message_send_button, Button.class);
			AndroidUtils.setBackground(btnNewMessageSend, new ButtonDrawable(getResources().getString(R.string.mob_send), m_event.team.getPrimaryColor(), AndroidUtils.getLatoLight(getContext()), 20, 0));
			// Empty text is not sent, and nothing is sent before the conversation has loaded.
			btnNewMessageSend.setOnClickListener(new OnClickListener()
			{
				public void onClick(final View v)
				{
					if (m_conversationView.getConversation() != null)
					{
						final String strMessageText = txtNewMessage.getText().toString();
						if (!NullSafeUtils.isEmpty(strMessageText))
						{
							final ConversationMessage message = new ConversationMessage();
							message.setConversationId(m_conversationView.getConversation().getId());
							message.setMessage(strMessageText);
							message.setSenderParticipantId(m_event.customer.getId());

							AndroidUtils.getServiceProxy(getContext()).putConversationMessage(message, new AbstractServiceResponseHandler()
							{
								@Override
								public void handleResponse(final ServiceResponse serviceResponse)
								{
									// A message counts as sent only with a valid reply that
									// carries a message id. The server's id and sent time are
									// copied in before the message is shown.
									if (serviceResponse.isValid() && NullSafeUtils.isNotEmpty(((PutConversationMessageReply) serviceResponse.getPayload()).getMessageId()))
									{
										message.setId(((PutConversationMessageReply) serviceResponse.getPayload()).getMessageId());
										message.setSentTime(((PutConversationMessageReply) serviceResponse.getPayload()).getSentTime());
										m_conversationView.addMessage(message);
										m_conversationView.scrollToBottom();

										// The text is cleared only on success, so a failed send
										// keeps the text for a retry.
										txtNewMessage.setText("");
									}
									else
									{
										AndroidUtils.showToast(getContext(), R.string.mob_error_not_message_not_sent);
									}
								}
							});
						}
					}
				}
			});

			// The location-choice panel is shown only while the group has no venue type.
			AndroidUtils.setVisibility(this, R.id.chooseGroupLocationLinearLayout, m_group.getVenueType() != null ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Handles chat pushes broadcast under the service's conversation-message action. It adds them
	 * only when they belong to the conversation on screen.
	 */
	private class ConversationReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(final Context context, final Intent intent)
		{
			// The payload is decoded from the BASE64_ZIP_BSON string extra named by the same
			// action key.
			final GetConversationReply reply = SerializationEngine.deserialize(AndroidUtils.getIntentStringExtra(intent, LanternService.conversationMessage), GetConversationReply.class, SerializationEngine.SerializationType.BASE64_ZIP_BSON);
			final Map map = CollectionUtils.makeNotNull(reply.getMessages());
			// Only the first message's conversation id is compared with the shown conversation.
			// All messages in the reply are then added.
			final ConversationMessage message = (ConversationMessage) CollectionUtils.getFirst(map.values());
			if (message != null)
			{
				final ConversationView conversationView = AndroidUtils.findView(GroupView.this, R.id.conversationView, ConversationView.class);
				if (conversationView.getConversation() != null && NullSafeUtils.isEqual(conversationView.getConversation().getId(), message.getConversationId()))
				{
					final boolean bAtBottom = conversationView.isAtBottom();
					// The newer conversation record from the push replaces the shown one before
					// its messages are added.
					if (reply.getConversation() != null)
					{
						conversationView.setConversation(reply.getConversation());
					}
					conversationView.addMessages(map.values());
					if (bAtBottom)
					{
						conversationView.scrollToBottom();
					}
				}
			}
		}
	}
}
