/*
 * Lists history records grouped by time, one row per ProductInfo, and each row shows its time text
 * above a grid filled by its own RecordsAdapter. For each row, getView builds that inner adapter
 * afresh and hands it the delete mode, the type and the shared selection map. It picks the
 * favourite or the viewed list by the from flag. Share clicks in the grid are passed through a
 * chained listener to the ShareGoodsListener set here. The setters only store state that is read
 * when rows are drawn, so a change takes effect on the next redraw.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordsTimeAdapter extends BaseAdapter {

    List<ProductInfo> items = new ArrayList<>();
    Context context;
    private boolean isDelete = false;
    private String type;
    private ShareGoodsListener listener;
    private HashMap<String, Boolean> hashMap;
    RecordsAdapter recordsAdapter;
    int from;

    public RecordsTimeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the map of the last inner adapter built, not the hashMap field. At least one row
     * must have been drawn first, since recordsAdapter is null until then.
     */
    public HashMap<String, Boolean> getHashMap() {
        return recordsAdapter.getHashMap();
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListener(ShareGoodsListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_records_time, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mTimeTv.setText(items.get(position).timeCreate);
        // A new inner adapter is built on every call, so recordsAdapter always refers to the most
        // recently drawn row.
        recordsAdapter = new RecordsAdapter(context);
        recordsAdapter.setPosition(position);
        recordsAdapter.setDelete(isDelete);
        recordsAdapter.setType(type);
        recordsAdapter.setHashMap(hashMap);
        recordsAdapter.setListener(new RecordsAdapter.ShareListener() {
            @Override
            public void shareDetail(String productId, String content, String productName, String url) {
                // The outer listener is read at click time, so a listener set after the row was
                // drawn is still used.
                if (listener != null)
                    listener.shareGoods(productId,content,productName,url);
            }
        });

        // A from value of 1 selects the favourites list; any other value, including the default 0,
        // selects the viewed list.
        if (from == 1)
            recordsAdapter.setItems(items.get(position).productFavoriteTimeList);
        else
            recordsAdapter.setItems(items.get(position).productViewedTimeList);

        holder.mGoodsGv.setAdapter(recordsAdapter);

        // type must be set before rows are drawn, because it is dereferenced here.
        if (type.equals("delete")){
            holder.mTimeTv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public interface ShareGoodsListener {
        void shareGoods(String productId, String content, String productName, String url);
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_goods_gv)
        GridViewForScrollView mGoodsGv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
