/*
 * Hosts a search box above a tile list of potential sites near the device's position. init
 * inflates the layout and sets up the list adapter and a debounced search on typing. It also asks
 * for the current position, and the first reply runs updateSites. updateSites sends the position
 * and the search text to the service proxy and spins a loading icon until the list comes back.
 * Child tiles call pickSite or previewSite. Both convert the site through the service, record it
 * on the event and group, hand the reply to the sibling details view and move the enclosing pager.
 * setEvent must come before any such reply, and terminate shuts the debouncer down.
 */
package com.elbebex.gameday.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.datamodel.payments.location.PotentialSite;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ITileViewAdapter;
import com.elbebex.gameday.view.tile.Measurement;
import com.elbebex.gameday.view.tile.TileScrollView;
import com.elbebex.gameday.view.tile.TileView;
import com.elbebex.gameday.view.tile.TileViewSorter;
import com.elbebex.util.expiration.ExpirationNotifier;
import com.elbebex.util.expiration.IExpirationListener;
import com.elbebex.util.grid.GridPoint;
import com.elbebex.util.id.IIdentifiable;

import java.util.Date;
import java.util.List;

public class PotentialSitesView extends LinearLayout {
    /**
     * Set by setEvent and written to by the conversion reply handlers, together with m_group.
     */
    EventData m_event;
    Group m_group;
    /**
     * Debounces searches under the single key "SITES_UPDATE". It is created at the end of init and
     * cleared by terminate.
     */
    ExpirationNotifier m_notifier;
    private List m_listSites;
    private int m_iInvitedCount = 0;
    /**
     * Last position from updateCurrentPosition. It is sent with each search, stamped on each
     * result and used as the sort origin.
     */
    GridPoint m_ptLocation;
    /**
     * Idle icon for btnSearch. updateSites swaps in m_loading while a request is open and restores
     * this one when the reply arrives.
     */
    ButtonDrawable m_clear;
    private ButtonDrawable m_loading;
    private static final int ANIM_DURATION = 400;

    public PotentialSitesView(Context context) {
        super(context);
        init(context);
    }
    public PotentialSitesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    @SuppressLint("NewApi")
    public PotentialSitesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Replaces the results with a fresh server query for the current position and the current
     * search text. The button shows the spinning loading icon only until the reply handler runs.
     */
    final void updateSites() {
        final View clear = findViewById(R.id.btnSearch);
        AndroidUtils.setBackground(clear, m_loading);
        final Animation myRotation = AnimationUtils.loadAnimation(getContext(), R.anim.spin_image);
        // The spin repeats without end, so it only stops when the reply handler detaches it.
        myRotation.setRepeatCount(Animation.INFINITE);
        clear.startAnimation(myRotation);

        AndroidUtils.getServiceProxy(getContext()).getPotentialSites(m_ptLocation, AndroidUtils.findView(this, R.id.edtSearch, EditText.class).getText().toString(),
            new AbstractResponseHandler() {
                @Override
                public void handleResponse(Object response) {
                    // The Object overload casts and delegates to the typed overload below.
                    handleResponse((List) response);
                }
                public void handleResponse(List response) {
                    if(response!=null) {
                        for(PotentialSite site : (List<PotentialSite>)response) {
                            // Stamping the search origin lets PotentialSiteView compute its
                            // distance line. A null response skips this and is passed straight to
                            // setItems.
                            site.setCurrentLocation(m_ptLocation);
                        }
                    }
                    ((TileScrollView)AndroidUtils.findView(PotentialSitesView.this, R.id.scrPotentialSites, TileScrollView.class)).setItems(response);
                    AndroidUtils.setBackground(clear, m_clear);
                    clear.setAnimation(null);
                }
            });
    }

    protected void init(final Context context) {
        final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_potential_sites_view, this);

        final TileScrollView sites = AndroidUtils.findView(this, R.id.scrPotentialSites, TileScrollView.class);

        final EditText text = AndroidUtils.findView(this, R.id.edtSearch, EditText.class);
        text.setTypeface(AndroidUtils.getLatoLight(getContext()));
        text.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // delay the search until typing pauses
                m_notifier.putExpiration("SITES_UPDATE", new Date(new Date().getTime() + 500));
            }
        });

        Button clear = AndroidUtils.findView(this, R.id.btnSearch, Button.class);
        m_clear = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.friends_refresh), AndroidUtils.getColor(getContext(), R.color.text_color));
        m_loading = new ButtonDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_refresh), AndroidUtils.getColor(getContext(), R.color.text_color));
        AndroidUtils.setBackground(clear, m_clear);
        // Clearing the field changes its text, so the watcher above also schedules a new search,
        // this time with an empty query.
        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setText("");
            }
        });

        // Every item is shown as a PotentialSiteView. Tiles are ordered by distance from
        // m_ptLocation. Each one is measured by binding it to a separate measuring view.
        sites.init(new ITileViewAdapter() {
            @Override
            public Class getViewClass(IIdentifiable item) {
                return PotentialSiteView.class;
            }
            @Override
            public TileViewSorter getSorter(IIdentifiable item, Object userContext) {
                PotentialSite site = (PotentialSite)item;
                // The sort key is this site's distance from the device position that was used for
                // the search.
                return new TileViewSorter(item, site.getLocation().distance(m_ptLocation));
            }
            @Override
            public Measurement measureView(int iWidth, IIdentifiable item) {
                TileView view = getMeasureView(getContext(), item);
                view.setItem(item, sites, true);
                // The width is fixed exactly and the height is left unspecified, so the tile
                // reports its natural height for that width. The Measurement carries the item id
                // with zero for the remaining four values.
                view.measure(MeasureSpec.makeMeasureSpec(iWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                return new Measurement(item.getId(), view.getMeasuredWidth(), view.getMeasuredHeight(), 0, 0, 0, 0);
            }
            @Override
            protected void onItemChanged(IIdentifiable item) {}
        });
        // A null position is ignored. A non-null one is stored and starts a search, which fills
        // the list the first time.
        AndroidUtils.getServiceProxy(getContext()).updateCurrentPosition(300000, new AbstractResponseHandler(){
            @Override
            public void handleResponse(Object response) {
                handleResponse((GridPoint) response);
            }
            public void handleResponse(GridPoint response) {
                if(response!=null) {
                    m_ptLocation = response;
                    updateSites();
                }
            }
        });
        // The expiry only triggers updateSites. It is posted to the UI thread because updateSites
        // changes views and starts an animation.
        m_notifier = new ExpirationNotifier(new IExpirationListener() {
            @Override
            public void onExpired(Object key) {
                onExpired((String)key);
            }
            public void onExpired(String key) {
                AndroidUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        updateSites();
                    }
                });
            }
        });
    }
    /**
     * Hides the keyboard, then converts the site on the server. On success the converted site is
     * stored in the event's meeting locations under its id and becomes the group's venue. The
     * details sibling gets the reply and the pager jumps straight to page 2. A null reply or a
     * null site shows a failure toast instead.
     */
    public void pickSite(PotentialSite site) {
        EditText text = AndroidUtils.findView(this, R.id.edtSearch, EditText.class);
        text.clearFocus();
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        AndroidUtils.getServiceProxy(getContext()).convertPotentialSite(site, new AbstractResponseHandler() {
            @Override
            public void handleResponse(Object response) {
                handleResponse((ConvertPotentialSiteReply) response);
            }
            public void handleResponse(ConvertPotentialSiteReply rep) {
                if(rep!=null && rep.getSite()!=null) {
                    m_event.mapGroupMeetingLocations.put(rep.getSite().getId(), rep.getSite());
                    m_group.setVenueSiteId(rep.getSite().getId());
                    AndroidUtils.getSiblingView(PotentialSitesView.this, PotentialSiteDetailsView.class).setRep(rep);
                    AndroidUtils.getParentView(PotentialSitesView.this, PageView.class).toPage(2);
                }
                else {
                    AndroidUtils.showToast(getContext(), R.string.err_operation_failed);
                }
            }
        });
    }
    /**
     * Does the same work as pickSite, but the pager only advances one page with nextPage instead
     * of jumping to page 2.
     */
    public void previewSite(PotentialSite site) {
        EditText text = AndroidUtils.findView(this, R.id.edtSearch, EditText.class);
        text.clearFocus();
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        AndroidUtils.getServiceProxy(getContext()).convertPotentialSite(site, new AbstractResponseHandler() {
            @Override
            public void handleResponse(Object response) {
                handleResponse((ConvertPotentialSiteReply) response);
            }
            public void handleResponse(ConvertPotentialSiteReply rep) {
                if(rep!=null && rep.getSite()!=null) {
                    m_event.mapGroupMeetingLocations.put(rep.getSite().getId(), rep.getSite());
                    m_group.setVenueSiteId(rep.getSite().getId());
                    AndroidUtils.getSiblingView(PotentialSitesView.this, PotentialSiteDetailsView.class).setRep(rep);
                    AndroidUtils.getParentView(PotentialSitesView.this, PageView.class).nextPage();
                }
                else {
                    AndroidUtils.showToast(getContext(), R.string.err_operation_failed);
                }
            }
        });
    }

    /**
     * Must be called before any pick or preview reply arrives, since both handlers dereference the
     * event and the group.
     */
    public void setEvent(EventData event, Group group) {
        m_event = event;
        m_group = group;
    }
    /**
     * Stops pending searches from firing. After this, text changes would reach a null m_notifier,
     * so the view should receive no more typing.
     */
    public void terminate() {
        m_notifier.terminate();
        m_notifier = null;
    }
}
