/*
 * Builds a "please wait" dialog entirely in code: a title bar in the activity's primary colour
 * above a white row holding a spinning icon and a message. The message comes from the constructor
 * or from setMessage. setMessage changes the visible text when the view exists and always stores
 * the text for the next view creation.
 */
package com.elbebex.gameday.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

public class WaitDialog extends DialogFragment
{
    //===============================================================================================
    // DATA MEMBERS
    //===============================================================================================
    private TextView m_tvMessage;
    /**
     * Holds the latest text for a view created later; it is not saved to instance state, so after
     * recreation through the no-argument constructor the message is null.
     */
    private String m_sMessage;
    
    //===============================================================================================
    // CONSTRUCTOR
    //===============================================================================================
    public WaitDialog()
    {
    }
    
    @SuppressLint("ValidFragment")
    public WaitDialog(final String message)
    {
        m_sMessage = message;
    }

    //===============================================================================================
    // OVERRIDDEN METHODS
    //===============================================================================================
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // No title feature, so the code-built title bar is the only heading.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The default colour is the fallback for the title bar and always colours the message
        // text.
        int defaultColor = AndroidUtils.getColor(getActivity(), R.color.defaultPrimary);
        int primaryColor = defaultColor;
        
        // Only an LsiAbstractActivity supplies its own primary colour; other hosts keep the
        // default.
        if(getActivity() instanceof LsiAbstractActivity)
        {
            primaryColor = ((LsiAbstractActivity)getActivity()).getPrimaryColor();
        }
        
        Typeface tfRegular = AndroidUtils.getLatoRegular(getActivity());
        Typeface tfLight = AndroidUtils.getLatoLight(getActivity());
        
        LinearLayout layoutPrimary = new LinearLayout(getActivity());
        layoutPrimary.setOrientation(LinearLayout.VERTICAL);
        layoutPrimary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
        TextView title = new TextView(getActivity());
        title.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        
        // This padding value is reused for the title padding, the icon margins and the message
        // padding.
        int padding = AndroidUtils.toPixels(10);
        title.setPadding(padding, padding, padding, padding);
        title.setBackgroundColor(primaryColor);
        title.setText(R.string.please_wait);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        title.setTextColor(ColorUtils.getContrastingColor(primaryColor));
        title.setTypeface(tfRegular);

        LinearLayout layoutSecondary = new LinearLayout(getActivity());
        layoutSecondary.setOrientation(LinearLayout.HORIZONTAL);
        layoutSecondary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutSecondary.setBackgroundColor(Color.WHITE);

        ImageView iconWaiting = new ImageView(getActivity());
        iconWaiting.setImageResource(R.drawable.waiting);
        
        // The icon is a square of toPixels(40), with an equal margin on all four sides.
        int iconSize = AndroidUtils.toPixels(40);
        LayoutParams layout = new LayoutParams(iconSize, iconSize); 
        padding = AndroidUtils.toPixels(10);
        layout.bottomMargin = padding;
        layout.topMargin = padding;
        layout.rightMargin = padding;
        layout.leftMargin = padding;
        iconWaiting.setLayoutParams(layout);
        iconWaiting.setScaleType(ScaleType.FIT_XY);
        
        // The rotation repeats indefinitely and starts before the view is attached, so the icon
        // spins as soon as it is drawn.
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        rotation.setRepeatCount(Animation.INFINITE);
        iconWaiting.startAnimation(rotation);

        m_tvMessage = new TextView(getActivity());
        // Zero width plus a weight gives the message all of the row's width left after the
        // fixed-size icon; it is the only weighted child, so any positive weight gives the same
        // result.
        layout = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        layout.weight = 2.0f;
        layout.gravity = Gravity.CENTER_VERTICAL;
        m_tvMessage.setLayoutParams(layout);
        m_tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
        
        m_tvMessage.setPadding(padding, padding, padding, padding);
        m_tvMessage.setText(m_sMessage);
        m_tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        m_tvMessage.setTextColor(defaultColor);
        m_tvMessage.setTypeface(tfLight);
        
        layoutSecondary.addView(iconWaiting);
        layoutSecondary.addView(m_tvMessage);
                
        // Order sets the layout: title on top, then the icon and message row.
        layoutPrimary.addView(title);
        layoutPrimary.addView(layoutSecondary);
        
        return layoutPrimary;
    }
    
    //===============================================================================================
    // SETTER METHODS
    //===============================================================================================
    public void setMessage(final String message)
    {
        // Before onCreateView there is no text view, so only the stored text changes.
        if(m_tvMessage != null)
        {
            m_tvMessage.setText(message);
        }
        
        m_sMessage = message;
    }
}
