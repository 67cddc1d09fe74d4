/*
 * Inflates a panel with a message field and a close button that records a "not going" reply for a
 * group. Tapping the button does something only when the panel sits directly inside a PageView. It
 * then shows a progress message and sends the group with false and the typed text. When the
 * service responds, it clears the progress message and ends the parent PageView. setEvent stores
 * the event and group and styles the button, so it must run before a tap; otherwise the request
 * carries a null group.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elbebex.datamodel.payments.group.Group;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.draw.ColorUtils;

public class RsvpReasonView extends LinearLayout {

    private EventData m_event;
    /**
     * Set only by setEvent and read at tap time, so the request uses whichever group was bound
     * most recently.
     */
    Group m_group;

    public RsvpReasonView(Context context) {
        super(context);
        init(context);
    }

    public RsvpReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    public RsvpReasonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors funnel here, so the inflated children exist before setEvent looks up
     * R.id.rsvpReasonClose.
     */
    protected void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rsvp_reason, this);
        AndroidUtils.setLatoLight(this, R.id.rsvpReasonEmailUs);
        AndroidUtils.setLatoLight(this, R.id.rsvpReasonMessage);
        // The field reference is captured once, but its text is read inside the click handler, so
        // the reply holds whatever is typed at tap time. Untouched, that is an empty string, not
        // null.
        final EditText text = AndroidUtils.findView(this, R.id.rsvpReasonMessage, EditText.class);
        findViewById(R.id.rsvpReasonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside a PageView the tap is ignored: nothing is sent and no progress is shown.
                if ((getParent()) instanceof PageView) {
                    AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(R.string.rsvpProgressMessage);
                    // The false flag marks the member as not going, and the message text rides
                    // along as the reason.
                    AndroidUtils.getServiceProxy(getContext()).putGoingWithGroup(
                            m_group,
                            false,
                            text.getText().toString(),
                            new AbstractServiceResponseHandler() {
                                @Override
                                public void handleResponse(ServiceResponse response) {
                                    // The progress message is cleared before the page is ended, so
                                    // it does not outlive the page.
                                    AndroidUtils.getContext(getContext(), LsiAbstractActivity.class).setProgressMessage(null);
                                    // This casts again without rechecking, so it relies on the
                                    // view still being inside a PageView when the response
                                    // arrives.
                                    PageView pageView = (PageView) getParent();
                                    pageView.terminate();
                                }
                            });
                }
            }
        });
    }

    /**
     * The event must be non-null, because its team colour is read straight away.
     */
    public void setEvent(EventData event, Group group) {

        m_event = event;
        m_group = group;
        // The button text is drawn at size 20 in a colour picked to contrast with the team's
        // primary colour, over that same primary colour.
        AndroidUtils.setBackground(
                findViewById(R.id.rsvpReasonClose),
                new ButtonDrawable(
                        null,
                        m_event.team.getPrimaryColor(),
                        getContext().getString(R.string.rsvpReasonClose),
                        null,
                        AndroidUtils.getLatoLight(getContext()),
                        20,
                        null,
                        true,
                        ColorUtils.getContrastingColor(m_event.team.getPrimaryColor())));
    }
}
