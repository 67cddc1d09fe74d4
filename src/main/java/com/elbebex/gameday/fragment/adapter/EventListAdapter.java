/*
 * Binds events to SmallEventView rows. addAll feeds each event through add, and getView reuses a
 * recycled row or creates one, then sets the event at that position.
 */
package com.elbebex.gameday.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.elbebex.datamodel.payments.Event;
import com.elbebex.gameday.R;
import com.elbebex.gameday.view.SmallEventView;
import com.elbebex.util.CollectionUtils;

import java.util.Collection;

public class EventListAdapter extends ArrayAdapter<Event> {

    public EventListAdapter(Context context) {
        super(context, R.layout.lsi_small_event_view);
    }

    @Override
    public void addAll(Collection collEvents) {
        // The argument goes through CollectionUtils.makeNotNull before iteration.
        for (Event e : (Collection<Event>) CollectionUtils.makeNotNull(collEvents)) {
            add(e);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows must be SmallEventView, or this cast throws.
        SmallEventView view = (SmallEventView) convertView;
        Event e;

        if (view == null) {
            view = new SmallEventView(getContext());
        }

        e = getItem(position);
        view.setEvent(e);
        view.forceLayout();

        return view;
    }

}
