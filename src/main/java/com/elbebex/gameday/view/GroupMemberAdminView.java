/*
 * A tile row for one group member, with mute and remove controls. setItem binds a GroupMemberAdmin
 * into m_member and fills in the name and the formatted phone number. The mute button flips the
 * member's blacklisted flag, redraws itself and sends the new state through the service proxy. The
 * remove button asks for confirmation, then marks the member removed and has the enclosing
 * TileScrollView drop it. Both click handlers do nothing until setItem has bound a member.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.GroupMemberAdmin;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;
import com.elbebex.util.phone.PhoneUtils;

/**
 * Displays the details of a group member to be consumed by a
 * TileScrollView.
 *
 */

public class GroupMemberAdminView extends TileView {

	/**
	 * Set only by setItem and null until then, which is why both click handlers test it before
	 * use.
	 */
	GroupMemberAdmin m_member;
	
	public GroupMemberAdminView(Context context) {
		super(context);

		// Every constructor ends in init, so the layout and the button handlers exist however the
		// view is created.
		init(context);
	}

	public GroupMemberAdminView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	@SuppressLint("NewApi")
	public GroupMemberAdminView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	/**
	 * A blacklisted member gets the plain checkbox tinted gray4; otherwise the white checkbox in
	 * the primary color is used. It reads m_member without a null check, so it must run only after
	 * setItem.
	 */
	final void updateMuteButton() {
		ButtonDrawable muted = m_member.isBlacklisted() ?
				new ButtonDrawable(getContext(), R.drawable.checkbox, AndroidUtils.getColor(getContext(), R.color.gray4))
				: new ButtonDrawable(getContext(), R.drawable.checkbox_white, AndroidUtils.getPrimaryColor(getContext()));

		AndroidUtils.setBackground(findViewById(R.id.muteButton), muted);
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view, which lets the findViewById calls below and in
		// the handlers find its children.
		inflater.inflate(R.layout.group_member_admin_view, this);
			
		AndroidUtils.setLatoLight(this, R.id.name);
		AndroidUtils.setLatoLight(this, R.id.phone);

		Button muteButton = (Button)findViewById(R.id.muteButton);
		muteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(m_member != null) {
					// The local flag is flipped first, so the redraw and the service call both see
					// the new value.
					m_member.setBlacklisted(!m_member.isBlacklisted());
					updateMuteButton();
					AndroidUtils.getServiceProxy(getContext()).blacklistCustomer(m_member.getMember().getCustomerId(), m_member.getConversationId(), m_member.isBlacklisted(),  null);
				}
			}
		});

		Button removeButton = (Button)findViewById(R.id.removeButton);
		AndroidUtils.setBackground(removeButton, new ButtonDrawable(getContext(), R.drawable.icon_trash, AndroidUtils.getPrimaryColor(getContext())));

		removeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(m_member != null) {
					PromptDialog dialog = new PromptDialog("Remove Group Member", "Are you sure you want to remove " + m_member.getMember().getFullName() + "?");
					dialog.setCancel("No", null);
					dialog.setConfirm("Yes", new Runnable() {

						@Override
						public void run() {
							m_member.setRemoved(true);	
							
							// The enclosing TileScrollView is found by walking up the view
							// hierarchy from this tile.
							TileScrollView parent = AndroidUtils.getParentView(GroupMemberAdminView.this, TileScrollView.class);
							parent.removeItem(m_member);
						}
					} );
					
					// The dialog needs the fragment manager of the LsiAbstractActivity reached
					// through this view's context.
					dialog.show(AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).getFragmentManager(), "");
				}
			}
		});
	}

	@Override
	public void setItem(IIdentifiable item, TileScrollView parent, boolean minimal) {
		// Items of any other type are ignored, and the previously bound member and texts stay in
		// place.
		if(item instanceof GroupMemberAdmin) {
			m_member = (GroupMemberAdmin) item;

			AndroidUtils.setText(this, R.id.name, m_member.getMember().getFullName());
			AndroidUtils.setText(this, R.id.phone, PhoneUtils.format(m_member.getMember().getPhoneNumber()));
			
			// In minimal mode the mute button is not redrawn and keeps whatever look it had
			// before.
			if(!minimal) {
				updateMuteButton();
			}
		}
	}
}
