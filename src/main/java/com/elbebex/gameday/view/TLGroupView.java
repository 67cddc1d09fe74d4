/*
 * Timeline tile describing a group: a venue icon, the leader's name, the members' names and the
 * meeting address. setItem accepts only TimelineTile items. It fills the views from the tile's
 * group and event only when not animating, but it stores the tile in both cases.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.GroupMember;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

public class TLGroupView extends TileView {

	/**
	 * The last TimelineTile passed to setItem, kept even for calls made while animating.
	 */
	TimelineTile m_tile;
	
	public TLGroupView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public TLGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public TLGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TLGroupView(Context context) {
		super(context);
		init(context);
	}

	protected void init(Context context) {
		LayoutInflater inflater = 
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tile_group_view, this);
		AndroidUtils.setLatoRegular(this,  R.id.leaderName);
		AndroidUtils.setLatoLight(this,  R.id.startingText);
		AndroidUtils.setLatoLight(this, R.id.address);
	}
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView ctr, boolean bAnimating) {
    	if (item instanceof TimelineTile)
    		m_tile = (TimelineTile)item;
    	else
    		return;
    	
    	if (!bAnimating) {
    		StringBuilder bldr;
    		// Icon height passed through toPixels: 48 by default, 30 for the stadium icon. A venue
    		// type that none of the branches match leaves the image unchanged but still sets the
    		// height to 48.
    		int height = 48;
    		
			Group group = m_tile.group;
			ImageView img = AndroidUtils.findView(this, R.id.startingImage, ImageView.class);
			
			if (group.getVenueType() == null)
				img.setImageResource(R.drawable.ic_hex_start);
			else if (group.getVenueType() == VenueType.EVENT) {
				img.setImageResource(R.drawable.ic_hex_stadium);
				height = 30;
			} else if (group.getVenueType() == VenueType.BAR)
				img.setImageResource(R.drawable.ic_hex_bar);
			else if (group.getVenueType() == VenueType.HOME)
				img.setImageResource(R.drawable.ic_hex_home);

			img.getLayoutParams().height = AndroidUtils.toPixels(height);
			
			// Without a leader, the name view keeps whatever text it had before.
			if (group.getLeader() != null) {
				AndroidUtils.setText(this, R.id.leaderName,
						NullSafeUtils.makeNotNull(group.getLeader().getFullName()).toUpperCase());
			}
			
    		bldr = null;
    		// Joins the full names of entries that are members and have a non-empty name. For
    		// example, A (member), B (not a member), C (member) gives "A, C". A null member list
    		// counts as empty, and when nothing matches, the text is cleared.
    		for (GroupMember member : CollectionUtils.makeNotNull(group.getMembers())) {
    			if (member.isMember() && !NullSafeUtils.isEmpty(member.getFullName())) {
    				if (bldr == null)
    					bldr = new StringBuilder();
    				else
    					bldr.append(", ");
    				bldr.append(member.getFullName());
    			}
    		}
    		TextView startingText = AndroidUtils.findView(this, R.id.startingText, TextView.class);
    		if (bldr == null) 
    			startingText.setText("");
    		else
    			startingText.setText(bldr.toString());	
    		
    		// Address of the group's meeting location, if any
    		SiteOfSale site = m_tile.event.getMeetingLocationSite(group);
    		// The meeting location comes from the event for this group. With no site, null is
    		// passed as the address text.
    		AndroidUtils.setText(this, R.id.address, (site != null ? site.getAddress() : null));
    	}
	}
}
