/*
 * Shows one page of EmjoInfo as image cells in a grid. Each picture is looked up by name among the
 * app's mipmap resources, and a tap passes the emoticon's name to OnShowEditTextListener.showEmjo.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.personal.baseutils.model.EmjoInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** One page of emoticons; a tap hands the emoticon's name to the listener. */
public class ExpressionGridviewAdapter extends BaseAdapter {
    Context context;
    List<EmjoInfo> infos;
    OnShowEditTextListener listener;

    /**
     * This callback belongs to the owner; it is given at construction and called by each cell's
     * tap.
     */
    public interface OnShowEditTextListener {
        void showEmjo(String name);
    }

    public ExpressionGridviewAdapter(Context context, OnShowEditTextListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setInfos(List<EmjoInfo> infos) {
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        // Size and scale type are set only when a cell is created. A recycled ImageView keeps
        // them, so each bind only swaps the picture and the listener.
        if (view == null) {
            view = new ImageView(context);
            // Cells span the full column width and are 40dp tall, converted to pixels by
            // Utils.dip2px.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 40)));
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        final EmjoInfo info = infos.get(position);
        // bitmap holds the name of the emoticon's mipmap picture, e.g. "emoji_001".
        view.setImageResource(context.getResources().getIdentifier(info.bitmap.trim(), "mipmap", context.getPackageName()));
        // The listener captures the final info of this bind, replacing the listener a recycled
        // cell had for an earlier position.
        view.setOnClickListener(v -> listener.showEmjo(info.name));
        return view;
    }
}
