/*
 * Shows one event group as a tile: a map with the meeting pin, the group chat, a meeting-time
 * editor, a member list, a going switch and a popup menu. setItem binds an ExperienceItem, finds
 * its group, and starts requests for sponsor pins, the conversation and more, wiring each
 * control's handlers. The ILifecycleView callbacks pass lifecycle events to the MapView and
 * register the shared ConversationReceiver between onResume and onPause. Panel heights follow the
 * three animation values "editing", "map" and "chat" stored on the ExperienceItem. Each animation
 * frame writes one of these values and calls layoutFrame, which measures and places the children
 * directly. Most handlers read m_experience and m_group, so they expect setItem to have run.
 */
package com.elbebex.gameday.view;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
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
import com.elbebex.gameday.control.SwitchButton;
import com.elbebex.gameday.dialog.EditGroupDialog;
import com.elbebex.gameday.dialog.InviteDialog;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.ExperienceItem;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.AnimationUtils;
import com.elbebex.gameday.util.EventDataUtils;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.location.DistanceComparator;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class GroupTileView extends TileView implements ILifecycleView {
	/**
	 * Length in milliseconds of the editing, map and chat panel animations.
	 */
	private static final int ANIM_DURATION = 400;
	/**
	 * A single receiver for the tile's life, registered on each onResume and removed on each
	 * onPause.
	 */
	private final ConversationReceiver m_receiver = new ConversationReceiver(this);

	private MapView m_map;
	/**
	 * Stays null until the getMapAsync callback runs, which is why addMeetingLoc and maximize test
	 * it.
	 */
	GoogleMap m_googleMap;
	/**
	 * A sponsor pin image. When it is null, addMeetingLoc falls back to the bundled pin resource.
	 */
	Bitmap m_bmpPin;
	/**
	 * When this is non-null the marker is already placed and addMeetingLoc will not add another.
	 * Callers remove the marker and null this field to force a redraw. While it is null and a
	 * meeting location exists, layoutFrame shows the static imgPin instead.
	 */
	Marker m_meetAtPin;

	ExperienceItem m_experience;
	Group m_group;
	/**
	 * Set only around the programmatic setChecked in setItem, so the switch listener does not send
	 * a going update for a change the user did not make.
	 */
	boolean m_bManualUpdate = false;
	
	ConversationView m_conversationView;
	
	private ButtonDrawable m_maximize;
	private ButtonDrawable m_restore;
	
	public GroupTileView(Context context) {
		super(context);
		init(context);
	}

	public GroupTileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GroupTileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GroupTileView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		init(context);
	}

	@SuppressWarnings("deprecation")
	LabelSeekBar m_meetingTime = null;
	
	/**
	 * Every constructor calls this. It inflates the layout and wires the controls that do not
	 * depend on the bound item. Map setup is deferred to the async callback.
	 */
	protected void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_group_tile, this);
		
		m_map = AndroidUtils.findView(this, R.id.map, MapView.class);
		m_map.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap gmap) {
				m_googleMap = gmap;
				try {
					/* We will provide our own zoom controls. */
					m_googleMap.getUiSettings().setCompassEnabled(false);
					m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
					m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
					m_googleMap.getUiSettings().setZoomControlsEnabled(false);
					m_googleMap.getUiSettings().setZoomGesturesEnabled(false);
					m_googleMap.getUiSettings().setScrollGesturesEnabled(false);
					m_googleMap.setMapType(4);
					// Needs to call MapsInitializer before doing any CameraUpdateFactory calls
					MapsInitializer.initialize(getContext());
					m_googleMap.setOnMapClickListener(new OnMapClickListener() {
						@Override
						public void onMapClick(LatLng point) {
							// The map toggles only when its animation is at rest. A value of 0
							// expands the map toward full height, 1 collapses it, and clicks made
							// mid-animation are ignored. Each frame writes t, or 1 - t, and lays
							// out again.
							float anim = m_experience.anim("map");
							if (anim == 1.0f || anim == 0.0f) {
								final boolean bIn = anim == 0.0f;
								Animation animation = new Animation() {
									@Override
									protected void applyTransformation(float interpolatedTime, Transformation t) {
										super.applyTransformation(interpolatedTime, t);
										if (bIn) {
											m_experience.setAnim("map", interpolatedTime);
										} else {
											m_experience.setAnim("map", 1.0f - interpolatedTime);
										}
										// layoutFrame measures and places the children itself on
										// every frame, without waiting for a layout pass.
										layoutFrame();
									}
								};
								animation.setDuration(ANIM_DURATION);
								animation.setStartOffset(0);
								startAnimation(animation);
							} 
						}
					});
					// setItem may run before the map is ready, so the pin or camera position is
					// applied here too once the map exists.
					addMeetingLoc();
				} catch(Throwable ex) {}
			}
		});

		m_conversationView = AndroidUtils.findView(this, R.id.conversationView, ConversationView.class);
		m_conversationView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the same rest-state toggle as the map. The "chat" value shrinks the map
				// toward zero height, giving the conversation the space.
				float anim = m_experience.anim("chat");
				if (anim == 1.0f || anim == 0.0f) {
					final boolean bIn = anim == 0.0f;
					Animation animation = new Animation() {
						@Override
						protected void applyTransformation(float interpolatedTime, Transformation t) {
							super.applyTransformation(interpolatedTime, t);
							if (bIn) {
								m_experience.setAnim("chat", interpolatedTime);
							} else {
								m_experience.setAnim("chat", 1.0f - interpolatedTime);
							}
							layoutFrame();
						}
					};
					animation.setDuration(ANIM_DURATION);
					animation.setStartOffset(0);
					startAnimation(animation);
				} 
			}
		});
		m_maximize = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.maximize), Color.TRANSPARENT);
		m_restore = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.minimize), Color.TRANSPARENT);

		AndroidUtils.setLatoLight(this, R.id.txtTitle);
		AndroidUtils.setLatoLight(this, R.id.txtEditTitle);

		Button btn = AndroidUtils.findView(this, R.id.btnCancel, Button.class);
		AndroidUtils.setBackground(btn, new ButtonDrawable(getResources().getString(R.string.btn_cancel), AndroidUtils.getColor(context, R.color.colorRed), AndroidUtils.getLatoLight(context), 20, Color.TRANSPARENT));
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				turnOffEdit();
			}
		});

		btn = AndroidUtils.findView(this, R.id.btnSave, Button.class);
		AndroidUtils.setBackground(btn, new ButtonDrawable(getResources().getString(R.string.btn_save_time), AndroidUtils.getPrimaryColor(context), AndroidUtils.getLatoLight(context), 20, Color.TRANSPARENT));
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// the meeting location is the current center of the map
				LatLng target = m_googleMap.getCameraPosition().target;
				// When the camera has no target the point stays null. The comparison below then
				// works on null, and the saved location is left unchanged.
				GridPoint point;
				if (target != null) {
					point = new GridPoint(target.latitude, target.longitude);
				} else {
					point = null;
				}
				// If the center is within 5 of the saved location, as measured by
				// DistanceComparator, and the time is unchanged, no request is sent and the editor
				// just closes.
				if (!DistanceComparator.isDifferent(point, m_group.getMeetingLocation(), 5)
					&& NullSafeUtils.isEqual((Date)m_meetingTime.getSelection(), m_group.getMeetingTime())) {
					turnOffEdit();
				} else {
					final GridPoint oldLocation = m_group.getMeetingLocation();
					final Date oldTime = m_group.getMeetingTime();
					// A null point keeps the current location, so only the meeting time is
					// updated.
					if (point != null) {
						m_group.setMeetingLocation(point);
					}
					// m_group is changed before the request is sent. On failure the old location
					// and time are put back, a toast is shown and the editor stays open.
					m_group.setMeetingTime((Date)m_meetingTime.getSelection());
					// The progress message is cleared in the handler whatever the outcome.
					AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.saving_meeting);
					AndroidUtils.getServiceProxy(getContext()).modifyGroupMeeting(m_group, new AbstractServiceResponseHandler() {
						@Override
						public void handleResponse(ServiceResponse response) {
							AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
							if (response.isValid()) {
								turnOffEdit();
							} else {
								m_group.setMeetingLocation(oldLocation);
								m_group.setMeetingTime(oldTime);
								AndroidUtils.showToast(getContext(), R.string.problem_saving_meeting);
							}
						}});
				}
			}
		});

		// meeting time selection:
		m_meetingTime = AndroidUtils.findView(this, R.id.seekTime, LabelSeekBar.class);
		m_meetingTime.setColor(AndroidUtils.getPrimaryColor(getContext()));
		m_meetingTime.setAdapter(new ILabelSeekBarAdapter() {
			// Times are read in the meeting site's zone when the group has a site, otherwise in
			// the device's default zone.
			private TimeZone getTimeZone() {
				SiteOfSale site = m_experience.event.getMeetingLocationSite(m_group);
				return site != null ? AndroidUtils.getTimeZone(site.getTimeZoneId()) : TimeZone.getDefault();
			}

			@Override
			public String getLabel(int position, Object item) {
				// Tick labels only on even whole hours: 14:00 gives "2pm", while 13:00 and 14:30
				// give null and so have no label. Hours and minutes are read in the meeting
				// site's zone, as the text is formatted.
				if (item instanceof Date) {
					Calendar calDate = GregorianCalendar.getInstance(getTimeZone());
					calDate.setTime((Date)item);
					if (calDate.get(Calendar.MINUTE) != 0
						|| calDate.get(Calendar.HOUR_OF_DAY) % 2 != 0) {
						return null;	// only print it every two full hours
					} else {
						return DateUtils.format(getTimeZone(), (Date)item, "ha").toLowerCase();
					}
				} else if (item instanceof String) {
					return (String)item;
				} else {
					return null;
				}
			}
			
			@Override
			public String getThumbLabel(int position, Object item) {
				// The thumb treats the item as a Date and shows its short time, lowercased, in the
				// same zone as the tick labels.
				return DateUtils.formatShortTime(getTimeZone(), (Date)item).toLowerCase();
			}
		});
	}

	/**
	 * Does nothing until the map is ready. A set, non-zero meeting location with no marker yet
	 * gets a zoom-16 camera and a marker anchored at its bottom centre, so the pin's tip sits on
	 * the point. With no meeting location, the camera centres on the event site without a marker.
	 */
	final void addMeetingLoc() {
		if (m_googleMap != null) {
			if (m_group != null && m_group.getMeetingLocation() != null && !m_group.getMeetingLocation().isZero() && m_meetAtPin == null) {
				LatLng latlng = new LatLng(m_group.getMeetingLocation().getLatitudeDouble(), m_group.getMeetingLocation().getLongitudeDouble());
				m_googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, 16));
				BitmapDescriptor bmp = m_bmpPin != null ? com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(m_bmpPin) : com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.mipmap.pin);
				m_meetAtPin = m_googleMap.addMarker(new MarkerOptions().position(latlng).icon(bmp).anchor(0.5f, 1.0f).visible(true));
			} else if (m_experience != null && m_experience.event != null && m_experience.event.eventSite != null && m_experience.event.eventSite.getLocation() != null) {
				LatLng latlng = new LatLng(m_experience.event.eventSite.getLocation().getLatitudeDouble(), m_experience.event.eventSite.getLocation().getLongitudeDouble());
				m_googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latlng, 16));
			}
		}
	}
	
	/**
	 * The MapView must receive its host's lifecycle calls. Each callback here passes its call on
	 * when the map view exists.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		if (m_map != null) {
			m_map.onCreate(bundle);	
		}
	}

	@Override
	public void onResume() {
		// Registering here and unregistering in onPause means broadcasts reach the chat only while
		// the tile is resumed.
		AndroidUtils.registerReceiver(getContext(), m_receiver, new IntentFilter(LanternService.conversationMessage));
		if (m_conversationView != null && m_conversationView.getConversation() != null) {
			// Finds the newest sent time among the loaded messages, skipping non-message items and
			// null times. For example, messages at 10:00, 10:05 and one with no time give 10:05.
			Date mostRecent = null;
			for (IIdentifiable identifiable : m_conversationView.getItems()) {
				if (identifiable instanceof ConversationMessage) {
					Date sentTime = ((ConversationMessage)identifiable).getSentTime();
					if (sentTime != null && (mostRecent == null || sentTime.after(mostRecent))) {
						mostRecent = sentTime;
					}
				}
			}
			// With no dated message, the cutoff becomes a date near the earliest a Date can hold,
			// so the request covers all messages.
			if (mostRecent == null) {
				mostRecent = new Date(-Long.MAX_VALUE); 
			}
			
			// Only messages after the newest known one are asked for, and they are added to what
			// the view already holds.
			AndroidUtils.getServiceProxy(getContext()).getConversationMessagesAfterDate(m_conversationView.getConversation().getTopic(), m_conversationView.getConversation().getTopicId(), mostRecent, new AbstractResponseHandler<GetConversationReply>() {
				@Override
				public void handleResponse(GetConversationReply reply) {
					if (reply != null && reply.getMessages() != null) {
						boolean bMoveToEnd = m_conversationView.isAtBottom();
						m_conversationView.addMessages(reply.getMessages().values());
						if (bMoveToEnd || !m_experience.maximized) {
							m_conversationView.scrollToBottom();
						}
					}
				}});
		}

		if (m_map != null) {
			m_map.onResume();
		}
	}

	@Override
	public void onLowMemory() {
		if (m_map != null) {
			m_map.onLowMemory();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		if (m_map != null) {
			m_map.onSaveInstanceState(bundle);
		}
	}

	@Override
	public void onDestroy() {
		if (m_map != null) {
			m_map.onDestroy();
		}
	}

	@Override
	public void onPause() {
		AndroidUtils.unregisterReceiver(getContext(), m_receiver);

		if (m_map != null) {
			m_map.onPause();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses the same split as layoutFrame but a different base height: 2/5 of the space below
		// the overlay when going, else 0. For a 1000 px frame with a 200 px overlay while going,
		// the map gets 320 and the chat 480.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		View frameEvent = findViewById(R.id.eventFrame);
		View eventEditView = findViewById(R.id.eventEditView);
		View convView = findViewById(R.id.conversationView);
		View overlayView = findViewById(R.id.overlayGroup);
		View infoView = findViewById(R.id.overlayVenueInfo);

		eventEditView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		overlayView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		int mapHeight = isGoing() ? (frameEvent.getMeasuredHeight() - overlayView.getMeasuredHeight()) * 2 / 5 : 0;
		int maxEditHeight = frameEvent.getMeasuredHeight() - eventEditView.getMeasuredHeight();
		// Only one animation value counts, in the order editing, map, chat. The first non-zero one
		// picks the target height: frame minus edit panel, the full frame, or 0. That target and
		// the value are passed to AnimationUtils.animate.
		if (m_experience.anim("editing") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, maxEditHeight, m_experience.anim("editing"));
		} else if (m_experience.anim("map") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, frameEvent.getMeasuredHeight(), m_experience.anim("map"));
		} else if (m_experience.anim("chat") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, 0, m_experience.anim("chat"));
		}
		int convSize = frameEvent.getMeasuredHeight() - overlayView.getMeasuredHeight() - mapHeight;
		m_map.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mapHeight, View.MeasureSpec.EXACTLY));
		infoView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mapHeight, View.MeasureSpec.EXACTLY));
		convView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(convSize, View.MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		layoutFrame();
	}

	/**
	 * Restoring the tile brings the chat back to its newest message.
	 */
	@Override
	public void restore() {
		ConversationView convView = AndroidUtils.findView(this, R.id.conversationView, ConversationView.class);
		convView.scrollToBottom();
	}

	/**
	 * Does nothing when the state is unchanged. Map pan and zoom gestures are on only while
	 * maximized. The parent TileScrollView is told to maximize or restore the item, and the button
	 * shows the opposite action.
	 */
	final void maximize(boolean maximize) {
		if (m_experience.maximized != maximize) {
			Button btnMaximize = AndroidUtils.findView(this, R.id.btnMaximize, Button.class);
			m_experience.maximized = maximize;
			if (m_experience.maximized) {
				if (m_googleMap != null) {
					m_googleMap.getUiSettings().setZoomGesturesEnabled(true);
					m_googleMap.getUiSettings().setScrollGesturesEnabled(true);	
				}
				TileScrollView tileScroll = AndroidUtils.getParentView(this, TileScrollView.class);
				tileScroll.maximizeItem(m_experience);

				AndroidUtils.setBackground(btnMaximize, m_restore);
			} else {
				if (m_googleMap != null) {
					m_googleMap.getUiSettings().setZoomGesturesEnabled(false);
					m_googleMap.getUiSettings().setScrollGesturesEnabled(false);
				}

				TileScrollView tileScroll = AndroidUtils.getParentView(this, TileScrollView.class);
				tileScroll.restoreItem(m_experience);
				AndroidUtils.setBackground(btnMaximize, m_maximize);
			}	
		}
	}
	
	/**
	 * A user without a member entry in the group counts as not going, as does a missing group.
	 */
	final boolean isGoing() {
		if (m_group != null) {
			GroupMember member = m_experience.event.getMyMember(m_group);
			return member != null ? member.isGoing() : false;	
		} else {
			return false;
		}
	}
	
	/**
	 * onLayout and every animation frame call this. The base map height is 0 when the user is not
	 * going and the group has a meeting location. Otherwise it is the larger of 2/5 of the space
	 * below the overlay and AndroidUtils.toPixels(100). After the animation adjustment, the chat
	 * takes whatever height remains above the overlay.
	 */
	final void layoutFrame() {
		View frameEvent = findViewById(R.id.eventFrame);
		View eventEditView = findViewById(R.id.eventEditView);
		View convView = findViewById(R.id.conversationView);
		View overlayView = findViewById(R.id.overlayGroup);
		View infoView = findViewById(R.id.overlayVenueInfo);
		
		eventEditView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		overlayView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		int mapHeight = (!isGoing() && m_group != null && m_group.getMeetingLocation() != null) ? 0 : Math.max((frameEvent.getMeasuredHeight() - overlayView.getMeasuredHeight()) * 2 / 5, AndroidUtils.toPixels(100)); // maximum map size (we are presuming this can be halved later):
		int maxEditHeight = frameEvent.getMeasuredHeight() - eventEditView.getMeasuredHeight(); 
		if (m_experience.anim("editing") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, maxEditHeight, m_experience.anim("editing"));
		} else if (m_experience.anim("map") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, frameEvent.getMeasuredHeight(), m_experience.anim("map"));
		} else if (m_experience.anim("chat") != 0.0f) {
			mapHeight = AnimationUtils.animate(mapHeight, 0, m_experience.anim("chat"));
		}
		int convSize = frameEvent.getMeasuredHeight() - overlayView.getMeasuredHeight() - mapHeight;
		m_map.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mapHeight, View.MeasureSpec.EXACTLY));
		infoView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mapHeight, View.MeasureSpec.EXACTLY));
		convView.measure(View.MeasureSpec.makeMeasureSpec(frameEvent.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(convSize, View.MeasureSpec.EXACTLY));

		// Stacked from the top: the map, with the venue info overlay on top of it, then the chat,
		// then the group overlay down to the bottom.
		m_map.layout(0, 0, frameEvent.getWidth(), m_map.getMeasuredHeight());
		infoView.layout(0, 0, frameEvent.getWidth(), m_map.getMeasuredHeight());
		convView.layout(0, m_map.getMeasuredHeight(), frameEvent.getWidth(), m_map.getMeasuredHeight() + convView.getMeasuredHeight());
		overlayView.layout(0, m_map.getMeasuredHeight() + convView.getMeasuredHeight(), frameEvent.getWidth(), frameEvent.getHeight());
		// The edit panel slides up by its height times "editing". For a 1000 px frame with a 300
		// px panel at 0.5, its top is at 850. At 0 it lies below the frame.
		eventEditView.layout(0, frameEvent.getHeight() - (int)(eventEditView.getMeasuredHeight() * m_experience.anim("editing")), frameEvent.getWidth(), frameEvent.getHeight());

		// With a meeting location but no marker, as while the location is being edited, a 72-wide
		// by 48-tall pin image sits centred over the map. Its bottom edge is at the map's vertical
		// centre, which is the camera target that Save reads. Otherwise the pin is shrunk to zero
		// size.
		if (m_meetAtPin == null && m_group != null && m_group.getMeetingLocation() != null) {
			View imgPin = findViewById(R.id.imgPin);
			imgPin.layout(frameEvent.getWidth() / 2 - AndroidUtils.toPixels(36), (mapHeight / 2) - AndroidUtils.toPixels(48), frameEvent.getWidth() / 2 + AndroidUtils.toPixels(36), mapHeight / 2);
		} else {
			View imgPin = findViewById(R.id.imgPin);
			imgPin.layout(0, 0, 0, 0);
		}
	}

	/**
	 * Puts the marker back first, which has an effect only if the marker was removed. The editor
	 * then slides down by animating "editing" from 1 to 0.
	 */
	final void turnOffEdit() {
		addMeetingLoc();
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				super.applyTransformation(interpolatedTime, t);
				m_experience.setAnim("editing", 1.0f - interpolatedTime);
				layoutFrame();
			}
		};
		animation.setDuration(ANIM_DURATION);
		animation.setStartOffset(0);
		startAnimation(animation);
	}
	
	// assumes this is inside a tile scroller
	@Override
	public void setItem(final IIdentifiable item, TileScrollView parent, boolean bSuppressAnimation) {
		if (!bSuppressAnimation && item instanceof ExperienceItem) {
			m_experience = (ExperienceItem)item;

			m_experience.setAnim("editing", 0.0f);
			m_experience.setAnim("map", 0.0f);
			m_experience.setAnim("chat", 0.0f);
			m_group = m_experience.event.getGroup(m_experience.subId);
			
			if (m_group != null) {
				// get sponsors for our group
				AndroidUtils.getServiceProxy(getContext()).getSponsorsForEvent(m_experience.event.getId(), new AbstractServiceResponseHandler() {
					@Override
					public void handleResponse(ServiceResponse response) {
						if (response.isValid()) {
							for (Sponsorship sponsorship : CollectionUtils.makeNotNull(((GetSponsorsForEventReply)response.getPayload()).getSponsors())) {
								if (sponsorship.getExperience() == Experience.GROUP) {
									AndroidUtils.getServiceProxy(getContext()).getImage(ImageType.SPONSOR_PIN, sponsorship.getId(), new Date(), new ILoadImageListener() {
										@Override
										public void onImageLoaded(ImageType type, String id, Bitmap image) {
											m_bmpPin = image;
											if (m_bmpPin != null) { // need to reapply
												if (m_meetAtPin != null) {
													m_meetAtPin.remove();	
												}
												m_meetAtPin = null;
												addMeetingLoc();
											}
										}});
								}
							}
						}
					}});

				VenueView ratingView = AndroidUtils.findView(this, R.id.venueView, VenueView.class);
				ratingView.setGroup(m_experience.event, m_group, true);

				AndroidUtils.setLatoRegular(this, R.id.txtGoing);

				// The time choices come from the event, and the slider starts on the group's saved
				// meeting time.
				EventDataUtils.populateMeetingTime(m_meetingTime, m_experience.event.event);
				m_meetingTime.setSelection(m_group.getMeetingTime());

				SwitchButton swGoing = AndroidUtils.findView(this, R.id.swGoing, SwitchButton.class);
				AndroidUtils.setText(this, R.id.txtGoing, isGoing() ? R.string.going : R.string.maybe);
				// The going label and switch are hidden but keep their space while the group has
				// no meeting location.
				AndroidUtils.setVisibility(this, R.id.txtGoing, m_group.getMeetingLocation() != null ? View.VISIBLE : View.INVISIBLE);
				AndroidUtils.setVisibility(this, R.id.swGoing, m_group.getMeetingLocation() != null ? View.VISIBLE : View.INVISIBLE);
				m_bManualUpdate = true;
				swGoing.setChecked(isGoing());
				m_bManualUpdate = false;
				swGoing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (!m_bManualUpdate) {
							AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(m_group, isChecked, null, null);	
						}
					}});
				swGoing.setTintColor(m_experience.event.team.getPrimaryColor());
				swGoing.setThumbSize(AndroidUtils.toPixels(35), AndroidUtils.toPixels(20));
				swGoing.setThumbRadius(AndroidUtils.toPixels(10));

				// populate members...
				//Example: <b>member</b>, member, etc.
				StringBuilder memberList = null;
				// Evicted members, members who left and members without a name are skipped.
				// Entries after the first are preceded by a comma. Going members are wrapped in
				// bold tags, which Html.fromHtml renders.
				for (GroupMember member : CollectionUtils.makeNotNull(m_group.getMembers())) {
					if (member.getEvictedTime() == null && member.getLeftGroupTime() == null && !NullSafeUtils.isEmpty(member.getFullName())) { // ignore evicted participants
						if (memberList == null) {
							memberList = new StringBuilder();
						} else {
							memberList.append(", ");
						}
						if (member.isGoing()) memberList.append("<b>");
						memberList.append(member.getFullName());
						if (member.isGoing()) memberList.append("</b>");
					}
				}

				final TextView txtTitle = AndroidUtils.findView(this, R.id.txtTitle, TextView.class); 
				// No listed member leaves an empty title.
				if (memberList == null) {
					txtTitle.setText("");
				} else {
					txtTitle.setText(Html.fromHtml(memberList.toString()));
				}

				// maximize:
				Button btnMaximize = AndroidUtils.findView(this, R.id.btnMaximize, Button.class);
				AndroidUtils.setBackground(btnMaximize, m_experience.maximized ? m_restore : m_maximize);
				btnMaximize.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						maximize(!m_experience.maximized);
					}
				});

				// Any marker from an earlier binding is removed, so addMeetingLoc places this
				// group's pin.
				if (m_meetAtPin != null) {
					m_meetAtPin.remove();
					m_meetAtPin = null;
				}
				addMeetingLoc();
				Button btnHamburger = AndroidUtils.findView(this, R.id.btnHamburger, Button.class);
				btnHamburger.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(final View v) {
                        PopupMenu popup;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
		                    popup = new PopupMenu(getContext(), v);
                        } else {
		                    popup = new PopupMenu(getContext(), v, Gravity.RIGHT);
                        }

                        // Item ids: 1 edits the group and 2 changes the meeting location, both
                        // only when the group is not locked. Item 2 also needs the user going, a
                        // venue type and no edit in progress. 3 toggles notifications and 4 leaves
                        // the group.
                        if (!m_group.isLocked()) {
		 		            popup.getMenu().add(Menu.NONE, 1, 1, R.string.edit_group_info);
		 		            if (isGoing() &&
		 		            	m_group.getVenueType() != null &&
		 		            	m_experience.anim("editing") == 0.0f) {
		 		            	popup.getMenu().add(Menu.NONE, 2, 2, R.string.change_meeting_location);	
		 		            }
                        }
                        // The label shows the opposite of the current notification setting; like
                        // isGoing(), a user without a member entry counts as muted.
                        final GroupMember myMember = m_experience.event.getMyMember(m_group);
                        popup.getMenu().add(Menu.NONE, 3, 3, myMember != null && myMember.isNotifications() ? R.string.mute_group_messages : R.string.unmute_group_messages);
		 		        popup.getMenu().add(Menu.NONE, 4, 4, R.string.leave_group);

		 		        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
		 		            public boolean onMenuItemClick(MenuItem item) {
		 		            	if (item.getItemId() == 1) {
		 		            		// The edit dialog opens from the runnable, after the contacts
		 		            		// permission request.
		 		            		AndroidUtils.requestPermissions(getContext(), new Runnable() {
										@Override
										public void run() {
			 		            			(new EditGroupDialog(m_experience.event, m_group)).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
		 		            			}},
		 		            			Manifest.permission.READ_CONTACTS);
		 		            	} else {
		 		            		if (item.getItemId() == 2) {
					                    // Acts only when a marker exists. Removing it makes
					                    // layoutFrame show the static centre pin. The editor then
					                    // slides up, and maximizing turns on panning so the user
					                    // can move the map under the pin.
					                    if (m_meetAtPin != null) {
			 		       				    m_meetAtPin.remove();
			 		       				    m_meetAtPin = null;
			 		       				    // animate:
			 		       					Animation animation = new Animation() {
			 		       						@Override
			 		       						protected void applyTransformation(float interpolatedTime, Transformation t) {
			 		       							super.applyTransformation(interpolatedTime, t);
			 		       							m_experience.setAnim("editing", interpolatedTime);
			 		       							layoutFrame();
			 		       						}
			 		       					};
			 		       					animation.setDuration(ANIM_DURATION);
			 		       					animation.setStartOffset(0);
			 		       					startAnimation(animation);
			 		       					maximize(true);
			 		       				} 
			 		            	} else if (item.getItemId() == 3) {
			 		            		// Sends the opposite of the current setting. A user
			 		            		// without a member entry gets notifications enabled.
			 		            		AndroidUtils.getServiceProxy(getContext()).enableNotificationsForGroup(m_group, !(myMember != null && myMember.isNotifications()), null);
			 		            	} else if (item.getItemId() == 4) {
	 				                  	PromptDialog prompt = new PromptDialog(getContext().getString(R.string.title_confirm_leave_group), getContext().getString(R.string.msg_confirm_leave_group));
			 		       			    prompt.setConfirm(getContext().getString(android.R.string.ok), new Runnable() {
										@Override
										public void run() {
				 		       				AndroidUtils.getServiceProxy(getContext()).leaveGroup(m_group, null);
									    }});
			 		       			    prompt.setCancel(getContext().getString(android.R.string.cancel), null);
			 		       			    prompt.show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), "");
			 		            		// Items 1 and 4 report the click as handled. Items 2 and 3
			 		            		// fall through and return false.
			 		            		return true;
			 		            	}
			 		            	return false;
		 		            	}
		 		                return true;
		 		            }
		 		        });

		 		        popup.show();
					}
				});

				// The customer id tells the chat which messages are the user's own. The team
				// colour styles the chat.
				m_conversationView.setCustomerId(m_experience.event.customer.getId());
				m_conversationView.setPrimaryColor(m_experience.event.team.getPrimaryColor());
				
				// The initial load replaces the chat's items with the full message set and scrolls
				// to the end. An invalid reply, or one without a conversation, leaves the view
				// unchanged.
				AndroidUtils.getServiceProxy(getContext()).getConversationForTopic(Conversation.ConversationTopic.GROUP_ID, m_group.getId(), new AbstractServiceResponseHandler() {
					@Override
					public void handleResponse(ServiceResponse resp) {
						if (resp.isValid() &&
							((GetConversationReply)resp.getPayload()).getConversation() != null) {
							
							m_conversationView.setConversation(((GetConversationReply)resp.getPayload()).getConversation());
							m_conversationView.setItems(CollectionUtils.makeNotNull(((GetConversationReply)resp.getPayload()).getMessages()).values());
							m_conversationView.scrollToBottom();
						}
					}});
				
				// setup the button and click listener
				final EditText editMessage = AndroidUtils.findView(this, R.id.editMessage, EditText.class);
				editMessage.setTypeface(AndroidUtils.getLatoLight(getContext()));
			    Button btnSend = AndroidUtils.findView(this, R.id.btnSend, Button.class);
			    AndroidUtils.setBackground(btnSend, new ButtonDrawable(getResources().getString(R.string.send), m_experience.event.team.getPrimaryColor(), AndroidUtils.getLatoLight(getContext()), 20, Color.TRANSPARENT));
			    btnSend.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sending does nothing until a conversation is loaded and the text is
						// non-empty. The message is shown only after the server returns an id,
						// using the server's id and sent time. The text is cleared only on
						// success, so a failed message can be sent again.
						if (m_conversationView.getConversation() != null) {
							final String msg = editMessage.getText().toString();
							if (!NullSafeUtils.isEmpty(msg)) {
								final ConversationMessage message = new ConversationMessage();
								message.setConversationId(m_conversationView.getConversation().getId());
								message.setMessage(msg);
								message.setSenderParticipantId(m_experience.event.customer.getId());
								
								AndroidUtils.getServiceProxy(getContext()).putConversationMessage(message, new AbstractServiceResponseHandler() {
									@Override
									public void handleResponse(ServiceResponse response) { /* Also update the conversation: */
										if (response.isValid() && NullSafeUtils.isNotEmpty(((PutConversationMessageReply)response.getPayload()).getMessageId())) {
											message.setId(((PutConversationMessageReply)response.getPayload()).getMessageId());
											message.setSentTime(((PutConversationMessageReply)response.getPayload()).getSentTime());
				    						m_conversationView.addMessage(message);
											m_conversationView.scrollToBottom();
											editMessage.setText("");
										} else {
											AndroidUtils.showToast(getContext(), R.string.problem_posting_msg);
										}
									}});
							}
						}
					}});
				
				// The venue info overlay shows only while the group has no venue type. Its three
				// quick buttons open an InviteDialog with a chosen venue type.
				AndroidUtils.setVisibility(this, R.id.overlayVenueInfo, m_group.getVenueType() != null ? View.GONE : View.VISIBLE);
				m_drawableVenue = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.building), AndroidUtils.getColor(getContext(), R.color.colorRed), "VENUE", AndroidUtils.getLatoLight(getContext()), 14, 1);
				m_drawableBar = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.corners), AndroidUtils.getColor(getContext(), R.color.colorRed), "BAR", AndroidUtils.getLatoLight(getContext()), 14, 1);
				m_drawableHome = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.home), AndroidUtils.getColor(getContext(), R.color.colorRed), "HOME", AndroidUtils.getLatoLight(getContext()), 14, 1);
				Button btnQuickVenue = AndroidUtils.findView(this, R.id.btnVenue, Button.class);
				AndroidUtils.setBackground(btnQuickVenue, m_drawableVenue);
				btnQuickVenue.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Works on copies of the event and group. The event site is added to the
						// copy's meeting-location map under the same id that becomes the group's
						// venue site id.
						EventData event = m_experience.event.duplicate();
						event.mapGroupMeetingLocations.put(event.eventSite.getId(), event.eventSite);
						Group group = m_group.duplicate();
						group.setVenueType(VenueType.EVENT);
						group.setVenueSiteId(event.eventSite.getId());
						(new InviteDialog(event, group)).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
					}
				});
				
				Button btnQuickBar = AndroidUtils.findView(this, R.id.btnBar, Button.class);
				AndroidUtils.setBackground(btnQuickBar, m_drawableBar);
				btnQuickBar.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						EventData event = m_experience.event.duplicate();
						// A bar venue starts with no site, so the copied group's site id is
						// cleared.
						Group group = m_group.duplicate();

						group.setVenueType(VenueType.BAR);
						group.setVenueSiteId(null);
						(new InviteDialog(event, group)).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
					}
				});

				Button btnQuickHome = AndroidUtils.findView(this, R.id.btnHome, Button.class);
				AndroidUtils.setBackground(btnQuickHome, m_drawableHome);
				btnQuickHome.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
 						// Fetches the user's home site first. When there is none, the group copy
 						// gets the HOME type with no site id.
 						AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.fetching_home_address);
						AndroidUtils.getServiceProxy(getContext()).getCustomerHomeSite(new AbstractResponseHandler<SiteOfSale>() {
							@Override
							public void handleResponse(SiteOfSale site) {
 				          		AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);

                                EventData event = m_experience.event.duplicate();
				        		Group group = m_group.duplicate();
				        		group.setVenueType(VenueType.HOME);
				        		if (site != null) {
				        			group.setVenueSiteId(site.getId()); // put the home site down for this group
					        		event.mapGroupMeetingLocations.put(site.getId(), site);
				        		} else {
									group.setVenueSiteId(null);
				        		}
				        		(new InviteDialog(event, group)).show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), null);
							}});
					}
				});
			}
		}
	}

	/**
	 * The three quick-venue drawables are rebuilt on each setItem that has a group.
	 */
	private ButtonDrawable m_drawableVenue;

	private ButtonDrawable m_drawableBar;

	private ButtonDrawable m_drawableHome;
}
