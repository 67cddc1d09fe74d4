/*
 * A static block of group instructions that only inflates group_instructions and assigns fonts:
 * regular for the opponent, site, live-on and watch-on labels, and light for the four instruction
 * texts. No data is bound here.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;

public class GroupInstructionsView extends LinearLayout {
	public GroupInstructionsView(Context context) {
		super(context);
		init(context);
	}
	
	public GroupInstructionsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public GroupInstructionsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Called from every constructor, so an override in a subclass runs inside the superclass
	 * constructor, before the subclass's fields are initialised. Fonts are set only here and are
	 * not reapplied later.
	 */
	protected void init(Context context) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.group_instructions, this, true);
		
		AndroidUtils.setLatoLight(this, R.id.group_instructions_text1);

		AndroidUtils.setLatoRegular(this, R.id.opponent_name);
		AndroidUtils.setLatoRegular(this, R.id.group_site_name);

		AndroidUtils.setLatoLight(this, R.id.group_instructions_text2);

		AndroidUtils.setLatoRegular(this, R.id.group_live_on);
		AndroidUtils.setLatoLight(this, R.id.group_instructions_text3);

		AndroidUtils.setLatoRegular(this, R.id.group_watch_on);
		AndroidUtils.setLatoLight(this, R.id.group_instructions_text4);
	}
}
