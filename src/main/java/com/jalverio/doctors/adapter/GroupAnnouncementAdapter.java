package com.jalverio.doctors.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** Announcements of a group, one line each. */
public class GroupAnnouncementAdapter extends ArrayAdapter<String> {
    public GroupAnnouncementAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
