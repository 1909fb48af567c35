package com.personal.baseutils.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class ListViewEmptyUtil {
    /** Gives the list a "暂无数据" text, shown in its place while it has no rows. */
    public static void ListViewEmpty(Context context, ListView listView) {
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(ListView.GONE);
        if (listView.getParent() instanceof ViewGroup)
            ((ViewGroup) listView.getParent()).addView(empty, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
    }
}
