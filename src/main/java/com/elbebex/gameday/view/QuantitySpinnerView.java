/*
 * Compound view showing a count between a minus and a plus button. The two click listeners change
 * m_iQuantity directly, call the optional remove or add callback, then call updateQuantity to
 * redraw. setQuantity sets the count without calling either callback.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

public class QuantitySpinnerView extends LinearLayout 
{
	/**
	 * Shared with the click listeners. Decrement stops at zero, so a count at zero or above never
	 * goes negative through the buttons.
	 */
	int m_iQuantity = 0;
	/**
	 * Either callback may be null, and the listeners check before running them. They run after the
	 * count changes, so they see the new value.
	 */
	Runnable m_removeRunnable;
	Runnable m_addRunnable;
	
	public QuantitySpinnerView (Context context) 
	{
		super(context);
		init (context);
	}
	
	public QuantitySpinnerView (Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init (context);
	}
	
	@SuppressLint("NewApi")
	public QuantitySpinnerView(Context context, AttributeSet attrs, int defStyle) 
	{
	    super(context, attrs, defStyle);
	    init(context);
	}
	
	private void init (Context context)
	{
		Button btnMinus; 
		Button btnPlus;
		Drawable dButton;
		Drawable dShape;
		Typeface font;
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_quantity, this);
		
		font = AndroidUtils.getLatoLight (context);
		
		btnMinus = (Button) findViewById (R.id.btnMinus);
		btnMinus.setTextColor (ColorUtils.getContrastingColor (AndroidUtils.getPrimaryColor(getContext())));
		dShape = AndroidUtils.roundedDrawable (AndroidUtils.getPrimaryColor(getContext()), 5);
		// Each button background layers its icon over a rounded shape in the primary color, and
		// the button text uses a contrasting color.
		dButton = new LayerDrawable(new Drawable [] { dShape, AndroidUtils.getDrawable (context, R.drawable.icon_minus) });
		AndroidUtils.setBackground (btnMinus, dButton);
		btnMinus.setOnClickListener (new DecrementClickListener (this));
		
		btnPlus = (Button) findViewById (R.id.btnPlus);
		btnPlus.setTextColor (ColorUtils.getContrastingColor (AndroidUtils.getPrimaryColor(getContext())));
		dShape = AndroidUtils.roundedDrawable (AndroidUtils.getPrimaryColor(getContext()), 5);
		dButton = new LayerDrawable(new Drawable [] { dShape, AndroidUtils.getDrawable (context, R.drawable.icon_plus) });
		AndroidUtils.setBackground (btnPlus, dButton);
		btnPlus.setOnClickListener (new IncrementClickListener (this));
		
		((TextView) findViewById (R.id.tvQuantity)).setTypeface(font);
	}
	
	private void setText (int iViewId, String sText)
	{
		((TextView) findViewById (iViewId)).setText (sText);
	}
	
	final void updateQuantity ()
	{
		int iVisiblity;
		
		setText (R.id.tvQuantity, String.valueOf (m_iQuantity));
		
		// At zero, the minus button and count are hidden. INVISIBLE rather than GONE keeps their
		// space, so the plus button does not shift. Example: at quantity 1, tapping minus makes
		// the count 0 and both disappear.
		iVisiblity = (m_iQuantity > 0) ? View.VISIBLE : View.INVISIBLE;
		
		findViewById (R.id.btnMinus).setVisibility (iVisiblity);
		findViewById (R.id.tvQuantity).setVisibility (iVisiblity);
	}
	
	public void setChangeHandlers (Runnable removeRunnable, Runnable addRunnable)
	{
		m_removeRunnable = removeRunnable;
		m_addRunnable = addRunnable;
	}
	
	/**
	 * Runs neither change callback and only redraws.
	 */
	public void setQuantity (int iQuantity)
	{
		m_iQuantity = iQuantity;
		updateQuantity ();
	}
}
