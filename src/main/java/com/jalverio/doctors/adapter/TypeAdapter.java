/*
 * Draws a vertical category bar with one row per CategoryInfo name. The row at curPosition is
 * marked by a white background, a different text colour and a visible line. The caller changes
 * curPosition and then calls notifyDataSetChanged, since taps are not tracked here.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.CategoryInfo;

import java.util.List;

/** Category bar over CategoryInfo names; the row at curPosition is drawn selected. */
public class TypeAdapter extends BaseAdapter {
    Context context;
    List<CategoryInfo> items;
    /**
     * Index of the highlighted row; it is 0 by default, so the first category starts selected.
     */
    public int curPosition = 0;

    public TypeAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CategoryInfo> items) {
        this.items = items;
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
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when no view is offered for reuse;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean selected = curPosition == position;
        // Background, colour and line are set in both states, because a reused row may still carry
        // the selected look from another position.
        holder.mTypeLl.setBackgroundResource(selected ? R.color.white : R.color.graylight);
        holder.mTypeTv.setTextColor(selected ? 0x99ff4b00 : 0x99666666);
        holder.line.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.mTypeTv.setText(items.get(position).categoryName);
        return convertView;
    }

    /** The category bar row; ProductTypeAdapter binds its rows with it too. */
    static class ViewHolder {
        View line;
        TextView mTypeTv;
        LinearLayout mTypeLl;

        ViewHolder(View view) {
            line = view.findViewById(R.id.line);
            mTypeTv = view.findViewById(R.id.m_type_tv);
            mTypeLl = view.findViewById(R.id.m_type_ll);
        }
    }
}
