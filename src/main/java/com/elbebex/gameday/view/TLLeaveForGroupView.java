/*
 * Timeline tile telling the user to leave for a group's venue, showing the venue icon and the
 * leader's name. setItem ignores items that are not TimelineTile. While animating it only resizes
 * the icon; otherwise it also sets the icon image and the upper-cased leader name.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.gameday.R;
import com.elbebex.gameday.model.TimelineTile;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.id.IIdentifiable;

public class TLLeaveForGroupView extends TileView {
	TimelineTile m_tile;

	public TLLeaveForGroupView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public TLLeaveForGroupView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public TLLeaveForGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TLLeaveForGroupView(Context context) {
		super(context);
		init(context);
	}
	
	protected void init(Context context) {
		LayoutInflater inflater = 
				(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tile_leave_for_group_view, this);
		// Only the fonts of remaining and leaderName are set here. setItem writes the leader name
		// but never the remaining text.
		AndroidUtils.setLatoRegular(this,  R.id.remaining);
		AndroidUtils.setLatoRegular(this, R.id.leaderName);
	}
	
	@Override
	public void setItem(IIdentifiable item, TileScrollView ctr, boolean bAnimating) {
    	// Icon height passed through toPixels: 30 for an EVENT venue, 48 otherwise.
    	int height = 48;

    	if (!(item instanceof TimelineTile)) return;
    	
   		m_tile = (TimelineTile) item;
    	Group group = m_tile.group;
    	
		ImageView img = AndroidUtils.findView(this, R.id.startingImage, ImageView.class);
		// During animation only the height is updated, using the same EVENT rule as the branch
		// below. The image and text stay as they were last bound.
		if (bAnimating) {	
			if (group.getVenueType() == VenueType.EVENT) 
				height = 30;			
			img.getLayoutParams().height = AndroidUtils.toPixels(height);			
		} else {
			// A venue type that matches no branch keeps the previous image.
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
			// With no leader, the name view keeps its previous text.
			if (group.getLeader() != null) 
				AndroidUtils.setText(this, R.id.leaderName, NullSafeUtils.makeNotNull(group.getLeader().getFullName()).toUpperCase());	
		}
    }
}
