/*
 * Runs a screen where a group admin manages one group's members and sees that group's
 * conversation. Startup asks for storage permission, then loads the event from the intent or the
 * service and calls init, which wires the views and requests the group conversation. The
 * conversation reply leads to a blacklist request, whose reply rebuilds the member tiles from
 * m_group and m_setBlacklistedCustomers. Broadcast receivers keep the event, group and
 * conversation current, and adding or removing a member sends the whole group back through the
 * service proxy.
 */
package com.elbebex.gameday.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.elbebex.datamodel.payments.conversation.Conversation;
import com.elbebex.datamodel.payments.conversation.Conversation.ConversationTopic;
import com.elbebex.datamodel.payments.conversation.ConversationMessage;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.customer.CustomerAlias.CustomerAliasType;
import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.web.reply.GetBlacklistedCustomersReply;
import com.elbebex.datamodel.payments.web.reply.GetConversationReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.model.GroupMemberAdmin;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.AbstractTextWatcher;
import com.elbebex.gameday.view.ConversationView;
import com.elbebex.gameday.view.GroupMemberAdminView;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LsiGroupAdminActivity extends LsiAbstractActivity implements IProxyActivity {
	private class AddMemberClickListener implements OnClickListener {
		/**
		 * Turns the customer lookup for a typed phone number into a new group member and saves the
		 * group.
		 */
		private class AddMemberResponseHandler extends AbstractResponseHandler<Customer> {
			private final String sPhone;
			
			private AddMemberResponseHandler(String sPhone){
				this.sPhone = sPhone;
			}
			
			@Override
			public void handleResponse(Customer customer) {
				GroupMember groupMember = new GroupMember();
				if (customer != null) {
					groupMember.setCustomerId(customer.getId());
					groupMember.setFirstName(customer.getFirstName());
					groupMember.setLastName(customer.getLastName());
				}
				
				groupMember.setPhoneNumber(sPhone);
				
				m_group.getMembers().add(groupMember);
				
				m_serviceProxy.putGroup(m_group, true, null);
			}
		}
		
		final LsiGroupAdminActivity activity;
		private final EditText txAddPhone;
		
		private AddMemberClickListener(final LsiGroupAdminActivity activity, EditText txAddPhone) {
			this.activity = activity;
			this.txAddPhone = txAddPhone;
		}
		
		@Override
		public void onClick(View v) {
			// The number is cleaned before validation and lookup, so the stored phone is the
			// cleaned form. An invalid number does nothing and leaves the text in place.
			String strAddPhone = PhoneUtils.clean(txAddPhone.getText().toString());
			if (PhoneUtils.isValid(strAddPhone)) {
				m_serviceProxy.getCustomerForAlias(strAddPhone, CustomerAliasType.PHONE_NUMBER, 
						new AddMemberResponseHandler(strAddPhone));
				
				// The field is cleared as soon as the request is sent, before the lookup answers.
				txAddPhone.setText("");
			}
		}
	}

	private class ClearFilterClickListener implements OnClickListener {
		final LsiGroupAdminActivity activity;
		private final EditText txFilter;
		
		private ClearFilterClickListener(final LsiGroupAdminActivity activity, EditText txFilter) {
			this.activity = activity;
			this.txFilter = txFilter;
		}
		
		@Override
		public void onClick(View v) {
			txFilter.setText("");
		}
	}

	private class ClearTextClickListener implements OnClickListener {
		final LsiGroupAdminActivity activity;
		private final EditText txAddPhone;
		
		private ClearTextClickListener(final LsiGroupAdminActivity activity, EditText txAddPhone) {
			this.activity = activity;
			this.txAddPhone = txAddPhone;
		}
		
		@Override
		public void onClick(View v) {
			txAddPhone.setText("");
		}
	}

	/**
	 * Applies pushed conversation messages, but only to the conversation currently on screen.
	 */
	private class ConversationReceiver extends BroadcastReceiver {
		final LsiGroupAdminActivity activity;
		
		private ConversationReceiver(final LsiGroupAdminActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String sMessageReply = AndroidUtils.getIntentStringExtra(intent, LanternService.conversationMessage);
			GetConversationReply conversationReply = SerializationEngine.deserialize(sMessageReply, GetConversationReply.class, SerializationType.BASE64_ZIP_BSON);
			Map<String, ConversationMessage> messages = CollectionUtils.makeNotNull(conversationReply.getMessages());
			// Only the first message's conversation id is checked, and the whole batch is then
			// added on that basis.
			ConversationMessage message = CollectionUtils.getFirst(messages.values());
			
			if (message != null && 
					activity.m_conversationView != null && 
					activity.m_conversationView.getConversation() != null &&
					NullSafeUtils.isEqual(activity.m_conversationView.getConversation().getId(), message.getConversationId())) {
				// Read before messages are added, so a user scrolled up to older messages is not
				// pulled to the bottom; a user already at the bottom follows the new messages.
				boolean bScrollToBottom = activity.m_conversationView.isAtBottom();
				
				if (conversationReply.getConversation() != null) {
					activity.m_conversationView.setConversation(conversationReply.getConversation());
				}
				
				activity.m_conversationView.addMessages(messages.values());
				
				if (bScrollToBottom) {
					activity.m_conversationView.scrollToBottom();
				}
			}
		}
	}

	/**
	 * First step of the conversation, blacklist and member reload chain started by init.
	 */
	private class ConversationResponseHandler extends AbstractServiceResponseHandler {
		final LsiGroupAdminActivity activity;
		
		private ConversationResponseHandler(final LsiGroupAdminActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void handleResponse(ServiceResponse response) {
			// An invalid reply leaves the view untouched and keeps any earlier m_conversation,
			// which is still used below.
			if (response.isValid()) {
				m_conversation = ((GetConversationReply)response.getPayload()).getConversation();
				m_conversationView.setConversation(m_conversation);
				m_conversationView.setItems(CollectionUtils.makeNotNull(((GetConversationReply)response.getPayload()).getMessages()).values());
				m_conversationView.scrollToBottom();
			}
			
			// Blacklist data is keyed by conversation id, so without a conversation no blacklist
			// request is made and the member tiles are not built here.
			if (m_conversation != null) {
				m_serviceProxy.getBlacklistedCustomers(m_conversation.getId(),
						new BlacklistResponseHandler(this));
			}
		}
	}

	private class BlacklistResponseHandler extends AbstractServiceResponseHandler {
		final ConversationResponseHandler parent;
		
		private BlacklistResponseHandler(final ConversationResponseHandler parent) {
			this.parent = parent;
		}
		
		@Override
		public void handleResponse(ServiceResponse response) {
			// The set is replaced rather than merged, so customers no longer blacklisted lose the
			// flag on the next reload.
			m_setBlacklistedCustomers.clear();
			m_setBlacklistedCustomers.addAll(((GetBlacklistedCustomersReply)response.getPayload()).getCustomerIds());
			
			// Must follow the set update because reloadMembers reads the set to flag each member.
			reloadMembers();
		}
	}

	private class FilterTextWatcher extends AbstractTextWatcher {
		final LsiGroupAdminActivity activity;
		
		private FilterTextWatcher(final LsiGroupAdminActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Each keystroke re-sorts the tiles; the sort reads the filter text through
			// MemberTileAdapter.prepareSort, and scrolling to the top shows the best matches.
			m_members.sort();
			m_members.scrollTo(0, 0);
		}
	}

	private class GroupUpdateReceiver extends BroadcastReceiver {
		final LsiGroupAdminActivity activity;
		
		private GroupUpdateReceiver(final LsiGroupAdminActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onReceive(Context context, final Intent intent) {
			// The event is handled on the UI thread because it replaces shared fields and rebuilds
			// views.
			AndroidUtils.runOnUIThread(new Runnable() {
				@Override
				public void run() {
					if (NullSafeUtils.isEqual(intent.getStringExtra(LanternService.eventType), "EVENT_DATA")) {
						EventData eventData = SerializationEngine.deserialize(intent.getStringExtra(LanternService.eventData), EventData.class, SerializationType.BASE64_ZIP_BSON);
						// Only an update that compares equal to the currently shown event is
						// applied; other events are ignored.
						if (NullSafeUtils.isEqual(m_event, eventData)) {
							m_event = eventData;
							// The group is refreshed by id; if the new event lacks it, the old
							// m_group is kept and reloaded.
							if (m_group != null && m_event.getGroup(m_group.getId()) != null) {
								m_group = m_event.getGroup(m_group.getId());
							}
							reloadMembers();
						}
					}
				}
			});
		}
	}

	/**
	 * Passed to requestPermissions as the action to run once permission is handled, so no service
	 * call happens before it.
	 */
	private class LoadEventRunnable implements Runnable {
		final LsiGroupAdminActivity activity;
		final Bundle savedInstanceState;
		
		LoadEventRunnable(final LsiGroupAdminActivity activity, final Bundle savedInstanceState) {
			this.activity = activity;
			this.savedInstanceState = savedInstanceState;
		}
		
		@Override
		public void run() {
			// The proxy is created here, before any request that uses it.
			m_serviceProxy = new LanternServiceProxy(activity);
			m_event = (EventData)AndroidUtils.getExtraObject(getIntent(), EventData.class);
			// The intent must carry an event with both event and eventSite. Otherwise the event of
			// the intent's GROUP extra is fetched from the service.
			if (m_event == null || m_event.eventSite == null || m_event.event == null) {
				// The fetched result goes to LoadEventResponseHandler, which repeats the
				// completeness check.
				m_serviceProxy.getEventDataForGroup(AndroidUtils.getIntentStringExtra(getIntent(), "GROUP"), new LoadEventResponseHandler(this));
			} else {
				activity.init(savedInstanceState);
			}
		}
	}

	private class LoadEventResponseHandler extends AbstractResponseHandler<EventData> {
		final LoadEventRunnable parent;
		
		LoadEventResponseHandler(final LoadEventRunnable parent) {
			this.parent = parent;
		}
		
		@Override
		public void handleResponse(EventData eventData) {
			parent.activity.m_event = eventData;
			// An event still lacking eventSite or event ends the activity instead of calling init,
			// which reads event fields.
			if (parent.activity.m_event == null || parent.activity.m_event.eventSite == null || parent.activity.m_event.event == null) {
				parent.activity.finish();
			} else {
				parent.activity.init(parent.savedInstanceState);
			}
		}
	}

	private class PermissionFailedHandler implements IPermissionHandler {
		final LsiGroupAdminActivity activity;
		
		private PermissionFailedHandler(final LsiGroupAdminActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onFailed(Set deniedPermissions) {
			// Without the requested permission the screen closes and init never runs.
			activity.finish();
		}
	}

	/**
	 * Supplies sort order, view type and cached sizes for member tiles, and saves the group when a
	 * tile reports a member removed.
	 */
	private class MemberTileAdapter extends ITileViewAdapter {
		private int cacheValidity = 0;
		private final Map mapMeasurementCache = new HashMap();
		final LsiGroupAdminActivity activity;
		final EditText txFilter;
		
		private MemberTileAdapter(final LsiGroupAdminActivity activity, EditText editText){
			this.activity = activity;
			txFilter = editText;
		}
		
		@Override
		public TileViewSorter getSorter(IIdentifiable item, Object context) {
			// The name is lowercased and prepareSort lowercases the filter, so matching ignores
			// case.
			String fullName = NullSafeUtils.makeNotNull(((GroupMemberAdmin)item).getMember().getFullName()).toLowerCase();
			String filterText = (String)context;
			if (NullSafeUtils.isNotEmpty(filterText)) {
				// Tier 0 is a word starting with the filter, carrying the word index; tier 1 is a
				// substring anywhere; tier 2 is no match or an empty filter. Example: for "ann
				// marie lee", filter "ma" gives tier 0 at index 1, "ri" gives tier 1 and "zz"
				// gives tier 2.
				String[] parts = fullName.split("\\s");
				for (int i = 0; i < parts.length; i++) {
					if (parts[i] != null && parts[i].startsWith(filterText)) {
						return new TileViewSorter(item, 0, i, fullName);
					}
				}
				
				if (fullName.contains(filterText)) {
					return new TileViewSorter(item, 1, fullName);
				}
			}
			
			return new TileViewSorter(item, 2, fullName);
		}
		
		@Override
		public Class getViewClass(IIdentifiable item) {
			return GroupMemberAdminView.class;
		}
		
		@Override
		public Measurement measureView(int measureValidity, IIdentifiable item) {
			// measureValidity is used as the exact measuring width, so a new width such as 720 to
			// 1080 empties the whole cache before anything is looked up.
			if (cacheValidity != measureValidity) {
				mapMeasurementCache.clear();
				cacheValidity = measureValidity;
			}
			
			Measurement measurement = (Measurement)mapMeasurementCache.get(item.getId());
			// Sizes are cached by item id, so each member is measured once per width; height is
			// left unspecified so the tile picks its own.
			if (measurement == null) {
				TileView tileView = getMeasureView(activity, item);
				tileView.setItem(item, m_members, true);
				tileView.measure(MeasureSpec.makeMeasureSpec(measureValidity, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				measurement = new Measurement(item.getId(), tileView.getMeasuredWidth(), tileView.getMeasuredHeight(), 0, 0, 0, 0);
				
				mapMeasurementCache.put(item.getId(), measurement);
			}
			
			return measurement;
		}
		
		@Override
		protected void onItemChanged(final IIdentifiable item) {
			GroupMemberAdmin memberAdmin = (GroupMemberAdmin)item;
			// Removal is recorded as an eviction time on the member, which stays in the group's
			// list, and the whole group is put again.
			if (memberAdmin.isRemoved()) {
				memberAdmin.getMember().setEvictedTime(new Date());
				
				m_serviceProxy.putGroup(m_group, false, null);
			}
		}
		
		@Override
		public Object prepareSort() {
			// The return value reaches getSorter as its context argument.
			return txFilter.getText().toString().toLowerCase();
		}
	}

	private GroupUpdateReceiver m_receiver = new GroupUpdateReceiver(this);
	private ConversationReceiver m_conversationReceiver = new ConversationReceiver(this);
	
	EventData m_event;
	Group m_group;
	Conversation m_conversation;
	
	LanternServiceProxy m_serviceProxy;
	ConversationView m_conversationView;
	TileScrollView m_members;
	/**
	 * Customer ids filled by BlacklistResponseHandler and read by reloadMembers.
	 */
	final Set m_setBlacklistedCustomers = new HashSet();
	
	/**
	 * Called only once m_event holds both event and eventSite, and after the proxy exists.
	 */
	final void init(final Bundle savedInstanceState) {
		AndroidUtils.setEventTitle(this, m_event);
		
		EditText editText = (EditText)findViewById(R.id.txAddPhone);
		editText.setTypeface(AndroidUtils.getLatoLight(this));
		Button button = (Button)findViewById(R.id.btnClearAddPhoneText);
		ButtonDrawable drawable = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), 
				R.drawable.x_light_gray), AndroidUtils.getColor(this, R.color.pay_button_color));
		AndroidUtils.setBackground(button, drawable);
		button.setOnClickListener(new ClearTextClickListener(this, editText));
		
		button = (Button)findViewById(R.id.btnAddPhone);
		drawable = new ButtonDrawable("Add", AndroidUtils.getPrimaryColor(this), AndroidUtils.getLatoLight(this), 20, 0);
		AndroidUtils.setBackground(button, drawable);
		button.setOnClickListener(new AddMemberClickListener(this, editText));
		
		EditText txFilter = (EditText)findViewById(R.id.txFilter);
		txFilter.setTypeface(AndroidUtils.getLatoLight(this));
		txFilter.addTextChangedListener(new FilterTextWatcher(this));
		button = (Button)findViewById(R.id.btnClearFilterText);
		drawable = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), 
				R.drawable.x_light_gray), AndroidUtils.getColor(this, R.color.pay_button_color));
		AndroidUtils.setBackground(button, drawable);
		button.setOnClickListener(new ClearFilterClickListener(this, txFilter));
		
		// The tile and conversation views are assigned before the requests below, whose handlers
		// write to them.
		m_members = (TileScrollView)findViewById(R.id.svMemberAdmins);
		m_members.init(new MemberTileAdapter(this, txFilter));
		m_conversationView = (ConversationView)findViewById(R.id.conversationView);
		m_conversationView.setCustomerId(m_event.customer.getId());
		m_conversationView.setPrimaryColor(m_event.team.getPrimaryColor());
		
		// Only the event's first group is managed; with no group no conversation is requested and
		// the member list is never filled.
		m_group = CollectionUtils.getFirst(m_event.collGroups);
		if (m_group != null) {
			m_serviceProxy.putCustomerAlias(CustomerAliasType.GROUP_ADMIN, m_group.getId(), null);
			m_serviceProxy.getConversationForTopic(ConversationTopic.GROUP_ID, m_group.getId(), new ConversationResponseHandler(this));
		}
		
		// Receivers are registered last, after the views and m_group they update are set.
		AndroidUtils.registerReceiver(this, m_receiver, new IntentFilter(LanternService.lanternEvent));
		AndroidUtils.registerReceiver(this, m_conversationReceiver, new IntentFilter(LanternService.conversationMessage));
	}
	
	/**
	 * Rebuilds every tile from m_group, so the tiles reflect the latest group, conversation and
	 * blacklist state.
	 */
	final void reloadMembers() {
		if (m_group != null) {
			List<GroupMemberAdmin> listItems = new ArrayList<>();
			for (GroupMember groupMember : m_group.getLeaderAndMembers()) {
				// Leader and members are both checked, and only entries passing isMember get a
				// tile.
				if (groupMember.isMember()) {
					GroupMemberAdmin groupMemberAdmin = new GroupMemberAdmin(groupMember);
					if (m_conversation != null) {
						groupMemberAdmin.setConversationId(m_conversation.getId());
					}
					
					// Members are matched to the blacklist by customer id.
					groupMemberAdmin.setBlacklisted(m_setBlacklistedCustomers.contains(groupMemberAdmin.getMember().getCustomerId()));
					
					listItems.add(groupMemberAdmin);
				}
			}
			
			m_members.setItems(listItems);
		}
	}
	
	public int getPrimaryColor() {
		return getPrimaryColor(m_event);
	}

	public LanternServiceProxy getServiceProxy() {
		return m_serviceProxy;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_lsi_group_admin_layout);
		
		// Layout is set first because init looks up views in it, whether init runs at once or
		// after the service replies.
		AndroidUtils.requestPermissions(this, new LoadEventRunnable(this, savedInstanceState), 
				new PermissionFailedHandler(this), Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Override
	protected void onDestroy() {
		// The proxy exists only if LoadEventRunnable ran, so a denied permission skips these
		// calls.
		if (m_serviceProxy != null) {
			m_serviceProxy.putCustomerAlias(CustomerAliasType.GROUP_ADMIN, "", null);
			m_serviceProxy.shutdown();
		}
		
		// Receivers are unregistered even when init never ran and they were never registered.
		AndroidUtils.unregisterReceiver(this, m_receiver);
		AndroidUtils.unregisterReceiver(this, m_conversationReceiver);
		
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replaces the stored intent so later getIntent calls read the new extras.
		setIntent(intent);
	}
}
