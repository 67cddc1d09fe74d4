/*
 * Lets the user pick phone contacts to invite into a group. init reads every phone entry from the
 * device contacts provider, merges them by cleaned number into Contact objects, and hands them to
 * a TileScrollView that renders each one as a ContactView. A filter box re-sorts the list on every
 * change, and toggling a contact updates an animated invited counter. The Next button copies the
 * invited contacts into GroupMembers on the group passed to setEvent and then advances or ends the
 * enclosing PageView, so setEvent must be called before Next is pressed.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.ContactsContract;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.drawable.ButtonDrawable.Padding;
import com.elbebex.gameday.model.Contact;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.IPage;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsView extends LinearLayout implements IPage {
	/**
	 * Invited count as of the last updateCount call; comparing against it detects the transitions
	 * to and from zero that trigger the slide animations.
	 */
	private int m_iInvitedCount = 0;
	/**
	 * Length in milliseconds of both badge slide animations.
	 */
	private static final int ANIM_DURATION = 400;
	
	private EventData m_event;
	Group m_group;
	/**
	 * List of Contact objects built in init and handed to the TileScrollView, whose rows toggle
	 * these same objects.
	 */
	List m_listContacts;
	
	public ContactsView(Context context) {
		super(context);
		
		init(context);
	}
	
	public ContactsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	@SuppressLint("NewApi")
	public ContactsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context);
	}
	
	private void setText(int iTextViewId, String strText) {
		((TextView)findViewById(iTextViewId)).setText(strText);
	}
	
	/**
	 * Recounts the invited contacts from scratch on every call. Animation runs only when the count
	 * crosses zero: going from none to some slides the invited badge in from the left, and going
	 * back to none slides it out; a change such as 2 to 3 only updates the number.
	 */
	final void updateCount(boolean bAnimate) {
		int numInvited = 0;
		for (Contact contact : (List<Contact>)CollectionUtils.makeNotNull(m_listContacts)) {
			if (contact.isInvited())
				++numInvited;
		}
		setText(R.id.quantity, String.valueOf(numInvited));
		if (m_iInvitedCount != numInvited) {
			if (bAnimate) {
				final View viewInvited = findViewById(R.id.invited);
				final View viewNext = findViewById(R.id.next);
				if (m_iInvitedCount == 0 && numInvited > 0) {
					viewInvited.setVisibility(View.VISIBLE);
					// Unspecified specs give the badge its natural width before it has been laid
					// out, and the slide needs that width.
					viewInvited.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					final int measuredWidth = viewInvited.getMeasuredWidth();
					Animation animation = new Animation() {
						
						@Override
						protected void applyTransformation(float interpolatedTime, Transformation t) {
							super.applyTransformation(interpolatedTime, t);
							
							if (interpolatedTime == 0f)
								viewInvited.setVisibility(View.VISIBLE);
							
							// Example with measuredWidth 200 at interpolatedTime 0.5: the badge
							// spans -100 to 100 and the Next view's left edge moves to 100, so
							// Next narrows as the badge slides in.
							viewInvited.layout(
									(int)(-measuredWidth * (1f - interpolatedTime)),
									viewInvited.getTop(),
									(int)(measuredWidth * interpolatedTime),
									viewInvited.getBottom());
							viewNext.layout(
									(int)(measuredWidth * interpolatedTime),
									viewNext.getTop(),
									viewNext.getRight(),
									viewNext.getBottom());
						}
					};
					animation.setDuration(ANIM_DURATION);
					animation.setStartOffset(0);
					startAnimation(animation);
				} else if (m_iInvitedCount > 0 && numInvited == 0) {
					// Uses the width from the last measure pass without remeasuring, because the
					// badge is still showing at this point.
					final int measuredWidth = viewInvited.getMeasuredWidth();
					Animation animation = new Animation() {
						
						@Override
						protected void applyTransformation(float interpolatedTime, Transformation t) {
							super.applyTransformation(interpolatedTime, t);
							
							viewInvited.layout(
									(int)(-measuredWidth * interpolatedTime),
									viewInvited.getTop(),
									(int)(measuredWidth * (1f - interpolatedTime)),
									viewInvited.getBottom());
							viewNext.layout(
									(int)(measuredWidth * (1f - interpolatedTime)),
									viewNext.getTop(),
									viewNext.getRight(),
									viewNext.getBottom());
							// The badge is hidden only on the final frame, so it stays drawn while
							// it slides out.
							if (interpolatedTime == 1.0f)
								viewInvited.setVisibility(View.GONE);
						}
					};
					animation.setDuration(ANIM_DURATION);
					animation.setStartOffset(0);
					startAnimation(animation);
				}
			}
			// Updated even when not animating, so the first updateCount(false) in init sets the
			// starting count without a slide.
			m_iInvitedCount = numInvited;
		}
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_invitation_view, this);
		
		AndroidUtils.setLatoLight(this, R.id.quantity);
		AndroidUtils.setLatoLight(this, R.id.invited_text);

		findViewById(R.id.next).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				List<GroupMember> listGroupMembers = new ArrayList<GroupMember>();
				// Only contacts marked invited become members, each with its name and cleaned
				// phone number.
				for (Contact contact : (List<Contact>)m_listContacts) {
					if (contact.isInvited()) {
						GroupMember member = new GroupMember();
						member.setFullName(contact.getName());
						member.setPhoneNumber(contact.getPhone());
						listGroupMembers.add(member);
					}
				}
				
				// Outside a PageView the click does nothing and does not store the members either.
				if (getParent() instanceof PageView) {
					m_group.setMembers(listGroupMembers);
					// An empty selection ends the page flow instead of moving on, after the
					// group's members have already been set to the empty list.
					if (listGroupMembers.isEmpty())
						((PageView)getParent()).terminate();
					else
						((PageView)getParent()).nextPage();
				}
			}
			
		});
		
		final TileScrollView contacts = (TileScrollView)findViewById(R.id.contacts);
		
		final EditText txFilter = AndroidUtils.findView(this, R.id.nickname, EditText.class);
		txFilter.setTypeface(AndroidUtils.getLatoLight(getContext()));
		txFilter.addTextChangedListener(new AbstractTextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Re-sorting asks getSorter for new keys against the current filter text, and
				// scrolling to the top brings the first rows into view.
				contacts.sort();
				contacts.scrollTo(0, 0);
			}
			
		});
		
		final Button btEraser = AndroidUtils.findView(this, R.id.eraser, Button.class);
		AndroidUtils.setBackground(btEraser, new ButtonDrawable(
					BitmapFactory.decodeResource(getResources(), R.drawable.eraser),
					AndroidUtils.getColor(getContext(), R.color.primary_dark)));
		btEraser.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				txFilter.setText("");
			}
		});
		
		contacts.init(new ITileViewAdapter() {
			// Width that the cached measurements belong to; a different width clears the cache
			// because row heights depend on the width.
			private int cacheValidity = 0;
			private final Map mapMeasurementCache = new HashMap();

			@Override
			public TileViewSorter getSorter(IIdentifiable item, Object oParam) {
				Contact contact = (Contact)item;
				String strName = NullSafeUtils.makeNotNull(contact.getName()).toLowerCase();
				String strNameFilter = (String)oParam;
				if (NullSafeUtils.isNotEmpty(strNameFilter)) {
					String[] arrayString = strName.split("\\s");
					if (arrayString != null) {
						for (int i = 0; i < arrayString.length; i++) {
							if (arrayString[i] != null && arrayString[i].startsWith(strNameFilter))
								return new TileViewSorter(item, 0, contact.isPreviouslyInvited() ? 0 : 1, i, strName);
						}
					}
					if (strName.contains(strNameFilter))
						return new TileViewSorter(item, 1, contact.isPreviouslyInvited() ? 0 : 1, strName);
				}
				return new TileViewSorter(item, 3, contact.isPreviouslyInvited() ? 0 : 1, strName);
			}

            @Override
            public Class getViewClass(IIdentifiable item) {
                return ContactView.class;
            }

			@Override
			public Measurement measureView(int width, IIdentifiable item) {
				if (cacheValidity != width) {
					mapMeasurementCache.clear();
					cacheValidity = width;
				}
				
				// Measurements are cached by item id, so each contact is measured only once per
				// width.
				Measurement measurement = (Measurement)mapMeasurementCache.get(item.getId());
				if (measurement == null) {
					
					// A throwaway view is bound with bMeasuring set to true, so ContactView skips
					// its colours and button drawable.
					TileView view = getMeasureView(ContactsView.this.getContext(), item);
					view.setItem(item, contacts, true/*bMeasuring*/);
		            // Have the view measure itself with the known width and any height
		            view.measure(
		            	MeasureSpec.makeMeasureSpec(
		            		width,
		                    MeasureSpec.EXACTLY),
		                MeasureSpec.makeMeasureSpec(
		                	0,
		                    MeasureSpec.UNSPECIFIED));
				    
					measurement = new Measurement(item.getId(), view.getMeasuredWidth(), view.getMeasuredHeight(), 0, 0, 0, 0);
					mapMeasurementCache.put(item.getId(), measurement);
				}
				return measurement;
			}

			@Override
			protected void onItemChanged(IIdentifiable item) {
				// Selecting the filter text after a contact is toggled lets the next keystroke
				// replace it.
				txFilter.selectAll();
				updateCount(true);
			}

			@Override
			public Object prepareSort() {
				// Lowercased like the names in getSorter, so filtering ignores case.
				return txFilter.getText().toString().toLowerCase();
			}
		});
		
		// Keyed by cleaned phone number, so entries with the same number merge into one contact
		// and the last name read wins; entries with an empty name or number are skipped.
		Map<String, String> mapName = new HashMap<String, String>();
		ContentResolver cr = getContext().getContentResolver();
		Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
		// loop through cursor
		while (cursor.moveToNext()) {
			String contactName = cursor
					.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			String contactPhoneNumber = cursor
					.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			if (NullSafeUtils.isNotEmpty(contactName) && NullSafeUtils.isNotEmpty(contactPhoneNumber))
				mapName.put(PhoneUtils.clean(contactPhoneNumber), contactName);
		}
		cursor.close();
		
		m_listContacts = new ArrayList(mapName.size());
		for (Map.Entry<String, String> entry : mapName.entrySet()) {
			// Contacts are built in the HashMap's iteration order, which is unspecified.
			m_listContacts.add(new Contact(entry.getValue(), entry.getKey(), false));
		}
		
		contacts.setItems(m_listContacts);
		
		Map<Padding, Integer> mapPadding = new HashMap<Padding, Integer>();
		mapPadding.put(Padding.LEFT_OF_IMAGE, -1);
		boolean bBrightColor = ColorUtils.isBright(AndroidUtils.getPrimaryColor(getContext()));
		AndroidUtils.setBackground(findViewById(R.id.next), new ButtonDrawable(
					BitmapFactory.decodeResource(getResources(), bBrightColor ? R.drawable.ic_invite_friends_prev : R.drawable.ic_invite_friends_next),
	        		AndroidUtils.getPrimaryColor(getContext()),
	        		getContext().getString(R.string.invite_friends),
	        		null,
					AndroidUtils.getLatoLight(context),
					20,
					mapPadding,
					true
					));
		
		// Runs with animation turned off, so the starting count appears without a slide.
		updateCount(false);
	}

	public void setEvent(EventData event, Group group) {
		m_event = event;
		m_group = group;
	}
	
	@Override
	public void onVisible() {}
	
	@Override
	public void onHidden() {}
}
