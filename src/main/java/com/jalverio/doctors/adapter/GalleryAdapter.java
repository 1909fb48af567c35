/*
 * Shows integers as TextViews in a Gallery, drawing the one at position index larger and in its
 * own colour, and the rest smaller in another colour.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Numbers in a Gallery; the one at index is drawn larger and highlighted. */
public class GalleryAdapter extends BaseAdapter {
    Context context;
    List<Integer> items;
    /**
     * index defaults to 0, so the first number is highlighted until setIndex is called. setIndex
     * does not redraw, so the caller must notify.
     */
    int index;

    public GalleryAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        view.setPadding(30, 10, 30, 10);
        view.setText(String.valueOf(items.get(position)));
        // Size and colour are set on every bind, so a recycled view whose position is no longer
        // index loses the highlight.
        view.setTextSize(position == index ? 24 : 16);
        view.setTextColor(position == index ? 0xffff4b00 : 0xff999999);
        return view;
    }
}
