/*
 * Feeds a list of event messages to a list widget, creating a MessageChildItemView for each new
 * row and rebinding recycled rows to the message at the requested position.
 */
package com.talletia.smarthome.message.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import lib.zte.homecare.entity.emc.EventMessage;

public class MessageChildListAdapter extends BaseAdapter{
    private final Context mContext;
    private final List<EventMessage> items;
    public static final String TAG = MessageChildListAdapter.class.getSimpleName();
    public MessageChildListAdapter(List<EventMessage> items, Context context) {
        mContext = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageChildItemView itemView = null;
        if (convertView == null) {
           itemView = new MessageChildItemView(mContext);

        } else {
           itemView = (MessageChildItemView) convertView;
        }

        EventMessage eventMessage = getItem(position);
        itemView.bind(eventMessage);
        return itemView;
    }

    @Override
    public EventMessage getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a message if the list changes.
        return position;
    }
}
