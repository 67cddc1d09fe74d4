/*
 * Shows a single logo bitmap in an action bar at a fixed height, with its width following the
 * bitmap's aspect ratio.
 */
package com.elbebex.gameday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;

public class ActionBarLogoView extends LinearLayout
{
	public ActionBarLogoView(Context context)
	{
		super(context);
		init(context);
	}

	public ActionBarLogoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public ActionBarLogoView(Context context, AttributeSet attrs, int def__style_attr)
	{
		super(context, attrs, def__style_attr);
		init(context);
	}	
	
	public ActionBarLogoView(Context context, AttributeSet attrs, int def__style_attr, int def__style_resource)
	{
		super(context, attrs, def__style_attr, def__style_resource);
		init(context);
	}
	
	private void init(Context ctx)
	{
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_action_bar_logo, this);		
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
	}
	
	public void setLogo(Bitmap logo)
	{
		ImageView logoView = (ImageView)findViewById(R.id.actionBarLogoImageView);
		// A null logo uses INVISIBLE, so the image keeps its space in the layout along with any
		// earlier size.
		if (logo == null)
			{ logoView.setVisibility(INVISIBLE); }
		else
		{
			logoView.setVisibility(VISIBLE);
			logoView.setImageBitmap(logo);
			// The height is fixed at toPixels(25), and the width is scaled by the bitmap's
			// width/height, multiplying before the integer division. For example, a height of 50
			// px and a 200x100 bitmap give 50*200/100 = 100 px.
			logoView.getLayoutParams().height = AndroidUtils.toPixels(25);
			logoView.getLayoutParams().width = (logoView.getLayoutParams().height * logo.getWidth() / logo.getHeight());
			// Editing the layout params in place does not start a layout pass by itself, so one is
			// requested here.
			requestLayout();
		}
	}

}
