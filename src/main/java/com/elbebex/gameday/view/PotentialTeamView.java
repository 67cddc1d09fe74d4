/*
 * A scroll-list tile offering a team to follow: a header, a banner image, a home-site label, a
 * follow button and, only under LsiTeamsActivity, a cancel button. setItem binds an EventData,
 * clears stale text and banner, requests the banner and wires both buttons to the service proxy.
 * Follow marks the event followed at once, updates or moves the tile depending on the host
 * activity, and calls followTeam. If the reply fails under LsiTeamsActivity, the flag is rolled
 * back. Cancel tells the proxy to ignore the team and removes the tile.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.datamodel.reply.BasicReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.LsiAddTeamActivity;
import com.elbebex.gameday.activity.LsiTeamsActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.id.IIdentifiable;

public class PotentialTeamView extends TileView implements ILoadImageListener {
    /**
     * Bound event; null when the item given to setItem is not an EventData.
     */
    EventData m_event = null;

    public PotentialTeamView(Context context) {
        super(context);
        init(context);
    }

    public PotentialTeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public PotentialTeamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void setImage(ImageType type, String id, Bitmap bitmap) {
        // Only team banners for the currently bound team are applied, so a late reply for an
        // earlier team is dropped.
        if(m_event != null && type == ImageType.TEAM_BANNER && NullSafeUtils.isEqual(m_event.team.getId(), id)) {
            BackgroundView view = (BackgroundView)findViewById(R.id.iv_team_banner);

            view.setAnchor(BackgroundView.HorizontalAnchor.CENTER, BackgroundView.VerticalAnchor.CENTER);
            view.setImageBitmap(bitmap);
        }
    }

    private void setText(int id, String text) {
        TextView view = (TextView)findViewById(id);

        view.setText(text);
    }

    private void setText(int id, String text, int color) {
        TextView view = (TextView)findViewById(id);

        view.setText(text);
        view.setTextColor(color);
    }

    protected void init(Context context) {
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates the tile layout into this view; every findViewById below depends on it.
        li.inflate(R.layout.v_potential_team, this);
        AndroidUtils.setLatoLight(this, R.id.tv_team_location);

        // The cancel button is hidden in every other host activity.
        if(!(getContext() instanceof LsiTeamsActivity)) {
            findViewById(R.id.bt_cancel).setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageLoaded(ImageType type, String id, Bitmap bitmap) {
        // A null bitmap falls back to the bundled default banner.
        if(bitmap == null) {
            setImage(type, id, BitmapFactory.decodeResource(getResources(), R.drawable.team_banner));
        } else {
            setImage(type, id, bitmap);
        }
    }

    @Override
    public void setItem(IIdentifiable item, TileScrollView scrollView, boolean silent) {
        if(item instanceof EventData)
            m_event = (EventData)item;
        else
            m_event = null;

        PotentialTeamHeader header = (PotentialTeamHeader)findViewById(R.id.v_team_header);
        // The header receives the same silent flag, including a null event.
        header.setEvent(m_event, silent);
        if(m_event != null && !silent) {
            // Clears the location text and banner first, so a reused tile does not show the
            // previous team while the new banner loads.
            setText(R.id.tv_team_location, "");
            setImage(ImageType.TEAM_BANNER, m_event.team.getId(), null);

            final LanternServiceProxy proxy = getProxy();

            // Without a proxy, no banner request, location text or button wiring happens.
            if(proxy != null) {
                proxy.getImage(ImageType.TEAM_BANNER, m_event.team.getId(), m_event.team.getBannerChanged(), this);
                // With no home site, the label stays empty but still receives the tinted
                // background below.
                if(m_event.homeSite != null)
                    setText(R.id.tv_team_location, m_event.homeSite.getName(), ColorUtils.getContrastingColor(m_event.team.getSecondaryColor()));
                findViewById(R.id.tv_team_location).setBackgroundColor(ColorUtils.withAlpha(221, m_event.team.getSecondaryColor()));

                Button btnFollow = (Button)findViewById(R.id.bt_follow);

                AndroidUtils.setBackground(btnFollow, new ButtonDrawable(getResources().getString(R.string.follow), AndroidUtils.getColor(getContext(), R.color.positive), AndroidUtils.getLatoLight(getContext()), 20, 0));
                btnFollow.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The enclosing TileScrollView is looked up at click time; with none, the
                        // click does nothing.
                        final TileScrollView scrollView = AndroidUtils.getParentView(PotentialTeamView.this, TileScrollView.class);

                        if(scrollView != null) {
                            // Captures the event at click time, so the reply updates that event
                            // even if the tile is rebound meanwhile.
                            final EventData data = m_event;

                            // Set before the request so the list reflects the follow at once.
                            data.followed = true;
                            if(getContext() instanceof LsiTeamsActivity) {
                                // Under LsiTeamsActivity the tile is refreshed in place; under
                                // LsiAddTeamActivity it leaves this list and is handed to the
                                // activity.
                                scrollView.updateItem(data);
                            } else if(getContext() instanceof LsiAddTeamActivity) {
                                scrollView.removeItem(data);

                                LsiAddTeamActivity activity = (LsiAddTeamActivity)getContext();

                                activity.addTeam(data);
                            }
                            proxy.followTeam(data.team.getId(), new AbstractServiceResponseHandler() {
                                @Override
                                public void handleResponse(ServiceResponse response) {
                                    // A reply counts as failed when it is invalid or its
                                    // BasicReply payload is not a success. Only under
                                    // LsiTeamsActivity is the flag reset and the tile refreshed; a
                                    // toast is shown in either case.
                                    if(!response.isValid() || !((BasicReply)response.getPayload()).isSuccess()) {
                                        if(PotentialTeamView.this.getContext() instanceof LsiTeamsActivity) {
                                            data.followed = false;
                                            scrollView.updateItem(data);
                                        }
                                        AndroidUtils.showToast(PotentialTeamView.this.getContext(), R.string.server_problem);
                                    } else if(PotentialTeamView.this.getContext() instanceof LsiTeamsActivity) {
                                        // Home reloads, so the tile shows the next event the service fetched for the team.
                                        ((LsiTeamsActivity)PotentialTeamView.this.getContext()).loadTeams();
                                    }
                                }
                            });
                        }
                    }
                });

                Button btnCancel = (Button)findViewById(R.id.bt_cancel);

                AndroidUtils.setBackground(btnCancel, new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_content_remove), AndroidUtils.getColor(getContext(), R.color.negative)));
                btnCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final EventData data = m_event;
                        TileScrollView scrollView = AndroidUtils.getParentView(PotentialTeamView.this, TileScrollView.class);

                        if(scrollView != null) {
                            // ignoreTeam is called with no reply handler, and the tile is removed
                            // at once without waiting.
                            proxy.ignoreTeam(data.team.getId());
                            scrollView.removeItem(data);
                        }
                    }
                });

            }
        }
    }
}
