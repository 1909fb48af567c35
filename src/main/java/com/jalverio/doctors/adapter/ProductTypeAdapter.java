/*
 * Shows a list of type names in which the row at curPosition is highlighted. That row gets a white
 * background, the highlight text colour and a visible line. Every other row gets a light grey
 * background, grey text and no line.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;

import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {
    Context context;
    List<String> items;
    /**
     * Index of the highlighted row, 0 by default. A caller changes it directly, and the new
     * highlight appears only when the rows are drawn again.
     */
    public int curPosition=0;

    public ProductTypeAdapter(Context context) {
        this.context =context;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items==null?0:items.size();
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
        // Rows are built from layout_product_list_bar with TypeAdapter.ViewHolder, and a recycled
        // row reuses that holder from its tag.
        TypeAdapter.ViewHolder holder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.layout_product_list_bar,null);
            holder=new TypeAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder=(TypeAdapter.ViewHolder) convertView.getTag();
        }
        // Both branches set background, text colour and line visibility, since a recycled row may
        // carry the other state. The colours are ARGB ints whose 0x99 alpha byte makes the text
        // about 60% opaque.
        if(curPosition==position){
            holder.mTypeLl. setBackgroundResource(R.color.white);
            holder.mTypeTv.setTextColor(0x99ff4b00);
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.mTypeLl.setBackgroundResource(R.color.graylight);
            holder.mTypeTv.setTextColor(0x99666666);
            holder.line.setVisibility(View.GONE);
        }
        holder.mTypeTv.setText(items.get(position));
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.line)
        View line;
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_type_ll)
        LinearLayout mTypeLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
