/*
 * Shows a bitmap map scaled to the screen width, with a close button. The bitmap must be set with
 * setMap before showing, or the dialog closes itself with no view.
 */
package com.elbebex.gameday.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.elbebex.gameday.R;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.draw.ColorUtils;

public class MapDialog extends DialogFragment {
    private Bitmap m_bmpMap;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        // With no map the dialog closes at once and returns no view; this also happens after the
        // framework re-creates it, since the bitmap lives only in the field.
        if (m_bmpMap == null) {
            dismiss();
        } else {
            rootView = inflater.inflate(R.layout.map_dialog, container);
            
            ImageView image = (ImageView) rootView.findViewById(R.id.map_dialog_image);
            // Width is 90% of the screen and height keeps the bitmap's aspect ratio: a
            // 1080-pixel-wide screen gives 972, and a 400x200 bitmap then gives 972 * 200 / 400 =
            // 486. Multiplying before dividing limits integer truncation.
            image.getLayoutParams().width = AndroidUtils.getDisplayMetrics(getActivity()).widthPixels * 9 / 10;
            image.getLayoutParams().height = image.getLayoutParams().width * m_bmpMap.getHeight() / m_bmpMap.getWidth();
            image.setImageBitmap(m_bmpMap);
            
            final Typeface latoLight = AndroidUtils.getLatoLight(getActivity());
            Button close = (Button) rootView.findViewById(R.id.dialog_loyaltyerror_okbutton);
            AndroidUtils.setBackground(close, 
                    AndroidUtils.roundedDrawable(AndroidUtils.getPrimaryColor(getActivity()), 0));
            close.setTypeface(latoLight);
            close.setTextColor(ColorUtils.getContrastingColor(AndroidUtils.getPrimaryColor(getActivity())));
            close.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View view) {
                    // The close button is the only way out that this code adds.
                    dismiss();
                }
            });
        }
                
        return rootView;
    }

    
    /**
     * Only read in onCreateView, so it must be called before the dialog is shown.
     */
    public void setMap(Bitmap map) {
        m_bmpMap = map;
    }
    
    
}
