/*
 * Shows goods grouped by time. Each row holds a timeCreate label above a nested list that a fresh
 * CollectAdapter fills with that group's products. setFrom picks which product list is read
 * (favorites when from is 1, viewed items otherwise), and setType passes a mode both to the nested
 * adapter and to the label's visibility. Share taps in the nested rows are relayed to this
 * adapter's ShareGoodsListener, and delete events carry this row's index as the group position.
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
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按时间分组的商品列表
 */

public class CollectTimeAdapter extends BaseAdapter {


    List<ProductInfo> items = new ArrayList<>();

    Context context;
    int from;

    public CollectTimeAdapter(Context context) {
        this.context = context;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public void setListener(ShareGoodsListener listener) {
        this.listener = listener;
    }

    private ShareGoodsListener listener;

    public interface ShareGoodsListener {
        void shareGoods(String productId, String productName, String pageUrl, String productLog);
    }

    /**
     * Refers only to the nested adapter of the row bound most recently, because getView replaces
     * it on every call.
     */
    CollectAdapter collectAdapter;

    public void setItems(List<ProductInfo> items) {
        this.items = items;

    }

    /**
     * Any value other than 1 selects productViewedTimeList.
     */
    public void setFrom(int from) {
        this.from = from;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_collect_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTimeTv.setText(items.get(position).timeCreate);
        // Each bind creates a new nested adapter, so a recycled row never shows the products of
        // the group it held before.
        collectAdapter = new CollectAdapter(context);
        // This row's index becomes the nested adapter's parent position, so a delete event names
        // both the group (position) and the product in it (choose).
        collectAdapter.setPosition(position);
        // type is copied when the row is bound, so setType only affects rows bound after it is
        // called.
        collectAdapter.setType(type);
        collectAdapter.setListener(new CollectAdapter.ShareListener() {
            @Override
            public void shareDetail(String productId, String productName, String pageUrl, String imgUrl) {
                if (listener != null) {
                    listener.shareGoods(productId, productName, pageUrl, imgUrl);
                }
            }
        });
        if (from == 1) {
            collectAdapter.setItems(items.get(position).productFavoriteTimeList);

        } else {
            collectAdapter.setItems(items.get(position).productViewedTimeList);
        }
        holder.mGoodsLv.setAdapter(collectAdapter);
        // The time label is hidden in "delete" mode and shown otherwise.
        if ("delete".equals(type)) {
            holder.mTimeTv.setVisibility(View.GONE);
        } else {
            holder.mTimeTv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_goods_lv)
        ListViewForScrollView mGoodsLv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
