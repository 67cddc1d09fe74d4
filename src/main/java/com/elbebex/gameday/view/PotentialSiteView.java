/*
 * Shows one potential site as a tile. The constructors inflate the layout, set fonts and build a
 * "pick" button. setItem fills the name, description and distance text, and draws a rating badge
 * in the app's primary colour, less saturated for low ratings. Clicking the tile or the button
 * passes the bound site up to the enclosing PotentialSitesView, which previews or picks it.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.drawable.ButtonDrawable.Padding;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

import java.util.HashMap;
import java.util.Map;

public class PotentialSiteView extends TileView {
    /**
     * Set only by setItem and read by both click listeners, so it stays null until a PotentialSite
     * has been bound.
     */
    PotentialSite m_site;
    
    private void setText(int viewId, String text) {
        ((TextView)findViewById(viewId)).setText(text);
    }

    public PotentialSiteView(Context context) {
        super(context);
        init(context);
    }
    public PotentialSiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public PotentialSiteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Each constructor ends here, so the layout and listeners exist before any setItem call.
     */
    protected void init(final Context context) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_potential_site_view, this);
        AndroidUtils.setLatoRegular(this, R.id.txtTitle);
        AndroidUtils.setLatoLight(this, R.id.txtTitle2);
        AndroidUtils.setLatoLight(this, R.id.txtTitle3);
        AndroidUtils.setLatoLight(this, R.id.txtTitle4);
        Button btnPick = (Button)findViewById(R.id.btnPick);
        int iColor = AndroidUtils.getPrimaryColor(getContext());
        Map<Padding, Integer> mapPadding = new HashMap<Padding, Integer>();
        mapPadding.put(Padding.LEFT_OF_IMAGE, Color.WHITE);
        mapPadding.put(Padding.LEFT, AndroidUtils.toPixels(8));
        // The check-mark image is chosen for contrast: black on a bright primary colour, white on
        // a dark one.
        AndroidUtils.setBackground(btnPick, new ButtonDrawable(getContext(), ColorUtils.isBright(iColor) ? R.drawable.selected_black : R.drawable.selected_white, iColor,
                getResources().getString(R.string.pick), null, AndroidUtils.getLatoLight(getContext()), 20, mapPadding, false));
        btnPick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button picks the site; a click anywhere else on the tile only previews it.
                AndroidUtils.getParentView(PotentialSiteView.this, PotentialSitesView.class).pickSite(m_site);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.getParentView(PotentialSiteView.this, PotentialSitesView.class).previewSite(m_site);
            }
        });
    }

    @Override
    public void setItem(IIdentifiable item, TileScrollView parent, boolean fSelected) {
        // Items of any other type are ignored, and the tile keeps whatever it showed before.
        if(item instanceof PotentialSite) {
            m_site = (PotentialSite)item;
            setText(R.id.txtTitle, m_site.getName());
            setText(R.id.txtTitle2, m_site.getLocationDescription());
            // Distance is shown only when both points are known. Otherwise txtTitle3 is cleared.
            if(m_site.getLocation()!=null && m_site.getCurrentLocation()!=null) {
                setText(R.id.txtTitle3, m_site.getLocation().distanceDisplayMiles(m_site.getCurrentLocation(), 1));
            } else {
                setText(R.id.txtTitle3, "");
            }
            int iColor = AndroidUtils.getPrimaryColor(getContext());
            float[] arrHSV = new float[3];
            Color.RGBToHSV(Color.red(iColor), Color.green(iColor), Color.blue(iColor), arrHSV);
            // scale the saturation of the primary color by the site's rating
            arrHSV[1] *= Math.max(0d, (m_site.getRating() - 1) / 4d);
            // The label has one decimal place in the default locale, e.g. a rating of 4 shows as
            // "4.0".
            AndroidUtils.findView(this, R.id.imgRating, ImageView.class).setImageDrawable(new ButtonDrawable(String.format("%.1f", m_site.getRating()), Color.HSVToColor(arrHSV),
                AndroidUtils.getLatoLight(getContext()), 20, AndroidUtils.toPixels(20)));
        }
    }
}
