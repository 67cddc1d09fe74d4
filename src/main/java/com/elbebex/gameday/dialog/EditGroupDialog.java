/*
 * Lets the user choose phone contacts to invite to an event's group, then sends the resulting
 * additions and removals to the service. onCreateView merges the device's phone contacts with the
 * group's current members, keyed by phone number, into one shared contact list. A TileScrollView
 * shows that list, and its adapter ranks contacts against the filter text. updateCount keeps the
 * invited total in sync and animates an invite card in or out. The event and group are saved to
 * the instance-state bundle and restored when the framework recreates the fragment through the
 * no-arg constructor.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMembersRequest;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.Contact;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.AbstractTextWatcher;
import com.elbebex.gameday.view.ContactView;
import com.elbebex.gameday.view.InviteHeaderView;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EditGroupDialog extends DialogFragment {
	private static final int ANIM_DURATION = 400;
	/**
	 * Last invited count shown; updateCount compares against it to detect crossings of zero, and
	 * starting at 0 means the first non-animated call only records the count.
	 */
	private int m_iInvitedCount = 0;
	EventData m_event;
	Group m_group;
	/**
	 * Contact list shared by the tile view, updateCount and the invite handler; it is built once
	 * in onCreateView.
	 */
	List m_listContacts;
	/**
	 * One off-screen view reused to measure every tile instead of inflating a view per item.
	 */
	ContactView m_measureContactView;

	public EditGroupDialog() {
	}

	/**
	 * Fragments recreated by the framework use the no-arg constructor, so the state set here is
	 * also written to the bundle and read back when m_event is null.
	 */
	@SuppressLint("ValidFragment")
	public EditGroupDialog(EventData event, Group group) {
		setStyle(STYLE_NORMAL, R.style.LanternDialog);
		// Edits are made on the duplicate() results rather than on the caller's objects.
		m_event = event.duplicate();
		m_group = group.duplicate();
	}

	/**
	 * Counts invited contacts and shows the total; it animates only when the count goes from 0 to
	 * positive or positive to 0, so going from 2 to 3 just updates the number and the stored
	 * count.
	 */
	final void updateCount(View view, boolean bAnimate) {
		int iInvited = 0;

		for (Contact contact : (List<Contact>) CollectionUtils.makeNotNull(m_listContacts))
			iInvited = (contact.isInvited() ? iInvited + 1 : iInvited);

		AndroidUtils.setText(view, R.id.txCount, String.valueOf(iInvited));

		if (m_iInvitedCount != iInvited) {
			if (bAnimate) {
				final View vInviteCard = view.findViewById(R.id.llInviteCard);
				final View vInvitationLayout = view.findViewById(R.id.llCountAndInviteLayout);

				if ((m_iInvitedCount == 0) && (iInvited > 0)) {
					// Slide the invite card in from the left, pushing the layout beside it
					vInviteCard.setVisibility(View.VISIBLE);
					// Measuring with UNSPECIFIED gives the card's natural width even if it has not
					// been laid out yet; that width drives both slides.
					vInviteCard.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

					final int iCardWidth = vInviteCard.getMeasuredWidth();
					Animation animation = new Animation() {
						@Override
						protected void applyTransformation(float fInterpolatedTime, Transformation t) {
							super.applyTransformation(fInterpolatedTime, t);
							if (fInterpolatedTime == 0) {
								vInviteCard.setVisibility(View.VISIBLE);
							}

							// With a card width of 200 at time 0.5, the card spans -100..100 and
							// the layout beside it starts at 100; at time 1 the card spans 0..200.
							vInviteCard.layout((int) (-iCardWidth * (1f - fInterpolatedTime)), vInviteCard.getTop(),
									(int) (iCardWidth * fInterpolatedTime), vInviteCard.getBottom());

							vInvitationLayout.layout((int) (iCardWidth * fInterpolatedTime),
									vInvitationLayout.getTop(), vInvitationLayout.getRight(),
									vInvitationLayout.getBottom());
						}
					};

					animation.setDuration(ANIM_DURATION);
					animation.setStartOffset(0);
					view.startAnimation(animation);
				} else if ((m_iInvitedCount > 0) && (iInvited == 0)) {
					// Slide the invite card out to the left and hide it at the end
					final int iCardWidth = vInviteCard.getMeasuredWidth();
					Animation animation = new Animation() {
						@Override
						protected void applyTransformation(float fInterpolatedTime, Transformation t) {
							super.applyTransformation(fInterpolatedTime, t);
							vInviteCard.layout((int) (-iCardWidth * fInterpolatedTime), vInviteCard.getTop(),
									(int) (iCardWidth * (1f - fInterpolatedTime)), vInviteCard.getBottom());

							vInvitationLayout.layout((int) (iCardWidth * (1f - fInterpolatedTime)),
									vInvitationLayout.getTop(), vInvitationLayout.getRight(),
									vInvitationLayout.getBottom());

							// Hidden only after the last frame so it stays visible while sliding
							// and takes no space afterwards.
							if (fInterpolatedTime == 1) {
								vInviteCard.setVisibility(View.GONE);
							}
						}
					};

					animation.setDuration(ANIM_DURATION);
					animation.setStartOffset(0);
					view.startAnimation(animation);
				}
			}

			// Stored even when not animating, so the next call compares against the current total.
			m_iInvitedCount = iInvited;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null event means the fragment was recreated, so both objects come from the bundle; the
		// null check stops a second callback from reloading them.
		if (m_event == null) {
			m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
			m_group = AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
		}

		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// A transparent window background lets the layout draw its own shape.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Panning keeps the focused filter field visible when the keyboard opens.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (m_event == null) {
			m_event = AndroidUtils.getIntentStateObject(this, savedInstanceState, EventData.class);
			m_group = AndroidUtils.getIntentStateObject(this, savedInstanceState, Group.class);
		}

		View view = inflater.inflate(R.layout.view_invite_contacts, container);
		InviteHeaderView ihvInviteHeader = (InviteHeaderView) view.findViewById(R.id.ihvInviteHeader);
		ihvInviteHeader.setEvent(m_event, m_group);
		ihvInviteHeader.findViewById(R.id.ivCancelX).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		AndroidUtils.setLatoLight(view, R.id.txCount);
		AndroidUtils.setLatoLight(view, R.id.txInvited);

		final TileScrollView contacts = AndroidUtils.findView(view, R.id.tsvContacts, TileScrollView.class);
		final EditText txFilter = AndroidUtils.findView(view, R.id.txFilter, EditText.class);
		txFilter.setTypeface(AndroidUtils.getLatoLight(getActivity()));
		txFilter.addTextChangedListener(new AbstractTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke re-sorts and scrolls to the top so the best matches are in view.
				contacts.sort();
				contacts.scrollTo(0, 0);
			}
		});

		Button buClear = AndroidUtils.findView(view, R.id.buClear, Button.class);
		AndroidUtils.setBackground(buClear, new ButtonDrawable(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_clear), AndroidUtils.getColor(getActivity(), android.R.color.white)));
		buClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires the text watcher, which re-sorts the full list.
				txFilter.setText("");
			}
		});

		m_measureContactView = new ContactView(getActivity());
		contacts.init(new ITileViewAdapter() {
			// Measurements are keyed by item id and are valid for one width only.
			private final Map mapMeasurementCache = new HashMap();
			private int cacheValidity = 0;

			@Override
			public Class getViewClass(IIdentifiable item) {
				return ContactView.class;
			}

			@Override
			public Object prepareSort() {
				// The lowercased filter returned here is passed as the filter argument to
				// getSorter.
				return txFilter.getText().toString().toLowerCase();
			}

			@Override
			public Measurement measureView(int width, IIdentifiable item) {
				// A new width invalidates every cached height, since text wrapping changes.
				if (cacheValidity != width) {
					mapMeasurementCache.clear();
					cacheValidity = width;
				}

				Measurement m = (Measurement) mapMeasurementCache.get(item.getId());
				if (m == null) {
					m_measureContactView.setItem(item, contacts, true);
					m_measureContactView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
					m = new Measurement(item.getId(), m_measureContactView.getMeasuredWidth(),
							m_measureContactView.getMeasuredHeight(), 0, 0, 0, 0);
					mapMeasurementCache.put(item.getId(), m);
				}

				return m;
			}

			// Ranks word-prefix matches first, then substring matches, then everything else;
			// previously invited contacts come before the rest within each rank
			@Override
			public TileViewSorter getSorter(IIdentifiable item, Object filter) {
				Contact contact = (Contact) item;
				String sName = NullSafeUtils.makeNotNull(contact.getName()).toLowerCase();

				if (NullSafeUtils.isNotEmpty((String) filter)) {
					// Splits on whitespace; the index of the first word that starts with the
					// filter goes in as an extra key. With filter "jo", "mary jones" matches word
					// 1 at rank 0, while "major" matches only as a substring at rank 1.
					String[] sWords = sName.split("\\s");
					for (int i = 0; i < sWords.length; i++) {
						if (sWords[i] != null && sWords[i].startsWith((String) filter)) {
							return new TileViewSorter(item, 0, (contact.isPreviouslyInvited() ? 0 : 1), i, sName);
						}
					}

					if (sName.contains((String) filter)) {
						return new TileViewSorter(item, 1, (contact.isPreviouslyInvited() ? 0 : 1), sName);
					}
				}

				// With an empty filter every contact lands here, so order depends only on previous
				// invitation and name.
				return new TileViewSorter(item, 3, (contact.isPreviouslyInvited() ? 0 : 1), sName);
			}

			@Override
			protected void onItemChanged(IIdentifiable item) {
				// Selecting the filter text means the next keystroke replaces it for a new search.
				txFilter.selectAll();
				updateCount(EditGroupDialog.this.getView(), true);
			}
		});

		// Guarantees a non-null list for the removal loop in the invite handler.
		if (m_group.getMembers() == null)
			m_group.setMembers(new ArrayList());

		GroupMember myMember = m_event.getMyMember(m_group);
		Map mapContacts = new HashMap();
		// Every phone row is returned, so a contact with several numbers yields several rows.
		Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				null, null, null, null);

		if (phones != null) {
			while (phones.moveToNext()) {
				String sName = phones
						.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
				String sPhone = PhoneUtils.clean(phones.getString(phones
						.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));

				if (NullSafeUtils.isNotEmpty(sName) && NullSafeUtils.isNotEmpty(sPhone)) {
					// Keyed by the cleaned number, so rows with the same number collapse into the
					// last one read.
					mapContacts.put(sPhone, new Contact(sName, sPhone, false, false, true));
				}
			}

			phones.close();
		}

		// Existing active members other than the user are marked invited and previously invited;
		// members missing from the address book are still added from the group's own data.
		for (GroupMember member : m_group.getLeaderAndMembers()) {
			if (myMember != member && member.isMember()) {
				Contact contact = (Contact) mapContacts.get(member.getPhoneNumber());
				if (contact == null) {
					mapContacts.put(member.getPhoneNumber(),
							new Contact(member.getFullName(), member.getPhoneNumber(), true, true, false));
				} else {
					contact.setInvited(true);
					contact.setPreviouslyInvited(true);
				}
			}
		}

		// The map's order is irrelevant because the tile view orders items with the sorter.
		m_listContacts = new ArrayList(mapContacts.values());
		contacts.setItems(m_listContacts);

		Map mapPaddingOverrides = new HashMap();
		mapPaddingOverrides.put(ButtonDrawable.Padding.LEFT_OF_IMAGE, -1);

		// A dark check icon is used on a bright primary color so it stays readable.
		boolean bPrimaryIsBright = ColorUtils.isBright(AndroidUtils.getPrimaryColor(getActivity()));
		AndroidUtils.setBackground(view.findViewById(R.id.buInvite),
				new ButtonDrawable(BitmapFactory.decodeResource(getResources(),
						(bPrimaryIsBright ? R.drawable.ic_done_black : R.drawable.ic_done)),
						AndroidUtils.getPrimaryColor(getActivity()), getActivity().getString(R.string.invite),
						null, AndroidUtils.getLatoLight(getActivity()), 20, mapPaddingOverrides, true));
		// The first call does not animate; it records the starting count from existing members.
		updateCount(view, false);

		Button buInvite = AndroidUtils.findView(view, R.id.buInvite, Button.class);
		buInvite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<GroupMember> listAdd = new ArrayList();
				List<GroupMember> listRemove = new ArrayList();
				// Phones of every contact still invited, used below to decide which members to
				// remove.
				Set setPhonesChecked = new HashSet();

				for (Contact contact : (List<Contact>) m_listContacts) {
					if (contact.isInvited()) {
						setPhonesChecked.add(contact.getPhone());
						GroupMember member = m_group.getMemberByPhone(contact.getPhone());
						// Only contacts that are not already active members become additions;
						// active members with a matching phone are left as they are.
						if (member == null || !member.isMember()) {
							member = new GroupMember();
							member.setFullName(contact.getName());
							member.setPhoneNumber(contact.getPhone());
							listAdd.add(member);
						}
					}
				}

				// A member is removed when it is active, its phone was not kept invited, and its
				// customer id differs from the event's customer. An unchecked member is removed,
				// while the event's own customer is never removed here.
				for (GroupMember member : m_group.getMembers()) {
					if (!NullSafeUtils.isEqual(member.getCustomerId(), m_event.customer.getId())
							&& member.isMember()
							&& !setPhonesChecked.contains(member.getPhoneNumber())) {
						listRemove.add(member);
					}
				}

				AndroidUtils.getContext(getActivity(), LsiAbstractActivity.class)
						.setProgressMessage(R.string.publishing_group_changes);
				// Both lists go in one request; the progress message is cleared whatever the
				// outcome, and on failure the dialog stays open with a toast.
				AndroidUtils.getServiceProxy(getActivity()).modifyGroupMembers(new ModifyGroupMembersRequest(
						m_group.getId(), m_event.customer.getId(), listAdd, listRemove),
						new AbstractServiceResponseHandler() {
							@Override
							public void handleResponse(ServiceResponse response) {
								AndroidUtils.getContext(getActivity(),
										LsiAbstractActivity.class).setProgressMessage(null);

								if (response.isValid()) {
									dismiss();
								} else {
									AndroidUtils.showToast(getActivity(), R.string.error_invitations);
								}
							}
						});
			}
		});

		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both objects are saved so the null-event branches can rebuild the dialog after
		// recreation.
		AndroidUtils.putIntentStateObject(this, outState, m_event);
		AndroidUtils.putIntentStateObject(this, outState, m_group);
	}
}
