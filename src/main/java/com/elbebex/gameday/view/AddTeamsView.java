/*
 * Builds a tile whose only content is a button that asks the hosting LsiTeamsActivity to add a
 * team. init adds the button once at construction, and the model passed to setItem has no effect.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.id.IIdentifiable;

import java.util.HashMap;
import java.util.Map;

public class AddTeamsView extends TileView
{

	public AddTeamsView(Context context)
	{
		super(context);
		init();
	}

	public AddTeamsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public AddTeamsView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}
	
	public AddTeamsView(Context context, AttributeSet attrs, int defStyle, int defRes)
	{
		super(context, attrs, defStyle, defRes);
		init();
	}

	/**
	 * Does nothing, so the tile looks the same for any model, scroll view or selection state.
	 */
	@Override
	public void setItem(IIdentifiable model, TileScrollView view, boolean selected)
	{
		
	}
	
	private void init()
	{
		Button button = new Button(getContext());
		
		Map<ButtonDrawable.Padding,Integer> padding = new HashMap<ButtonDrawable.Padding,Integer>();
		padding.put(ButtonDrawable.Padding.LEFT, -1);
		padding.put(ButtonDrawable.Padding.RIGHT_OF_IMAGE, AndroidUtils.toPixels(5));
		
		// The button's whole look comes from a ButtonDrawable built from the add-team string, a
		// color resource, a font and the numbers 20 and 0.
		AndroidUtils.setBackground(button, new ButtonDrawable(getResources().getString(R.string.str_add_team), AndroidUtils.getColor(getContext(), R.color.lsi_plus_background), AndroidUtils.getLatoLight(getContext()), 20, 0));		
		
		// The cast requires the view's context to be an LsiTeamsActivity; in any other host, the
		// click throws ClassCastException.
		button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				((LsiTeamsActivity)getContext()).addTeam();
			}
		});			

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The button fills the tile's width minus toPixels(50) on each side, and its height
		// follows its content.
		layoutParams.leftMargin = layoutParams.rightMargin = AndroidUtils.toPixels(50);
		button.setLayoutParams(layoutParams);
		
		addView(button);
	}	
	
}
