package com.personal.baseutils.widget.wheelview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Wheel adapter making one text row per item from an item layout (or a plain TextView); the
 * initially current item is written at maxsize, the others at minsize (sp).
 */
public abstract class AbstractWheelTextAdapter1 {
    private final Context context;
    private final int itemResourceId, currentIndex, maxsize, minsize;
    private int itemTextResourceId;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource, int currentItem, int maxsize, int minsize) {
        this.context = context;
        itemResourceId = itemResource;
        itemTextResourceId = itemTextResource;
        currentIndex = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResource) {
        itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The row for index (reusing cachedView when given), or null outside the items. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) return null;
        View view = cachedView != null ? cachedView : itemResourceId != 0
                ? LayoutInflater.from(context).inflate(itemResourceId, parent, false) : new TextView(context);
        TextView text = (TextView) (itemTextResourceId != 0 ? view.findViewById(itemTextResourceId) : view);
        text.setText(getItemText(index));
        text.setTextSize(index == currentIndex ? maxsize : minsize);
        if (!textViews.contains(text)) textViews.add(text);
        return view;
    }

    /** The text views of the rows made so far. */
    public ArrayList<View> getTestViews() {
        return textViews;
    }
}
