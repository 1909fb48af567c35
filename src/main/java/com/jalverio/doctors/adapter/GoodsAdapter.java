/*
 * Feeds a list of ProductInfo to an AdapterView, one row per product showing logo, name, price and
 * a delete icon. getView recycles rows through a ViewHolder kept in the row's tag, whose fields
 * ButterKnife fills in. The isShow flag decides whether delete icons appear. A click on one only
 * reports the row's position to an OnDeleteListener; the adapter itself removes nothing. setShow
 * and changes to the shared list take effect only when rows are next drawn.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {

    private Context   context;
    private List<ProductInfo> list;
    /**
     * Defaults to true, so delete icons are shown until setShow(false) is called.
     */
    private boolean isShow=true;
    private OnDeleteListener  listener;

    public  void setShow(boolean isShow){

        this.isShow=isShow;

    }

    public void setListener(OnDeleteListener listener){

        this.listener=listener;
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up in the count and
     * rows. A null list becomes an empty one, so getCount never sees null.
     */
    public GoodsAdapter(Context context, List<ProductInfo> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle. A new row is inflated with parent
        // supplying layout params but not attached, and its holder is stored in the tag. Otherwise
        // the holder saved by an earlier call is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_goods, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url= Utils.UrlWithHttp(list.get(position).productLogo);

        Utils.LoadPicUrl(context,url,viewHolder.goods_imageView,"","pic");

        viewHolder.title_textView.setText(list.get(position).productName);

        // The partner minimum price wins when present. For example, with minPricePartner null and
        // minPriceDiscount "12", the row shows the currency sign followed by "12".
        if(list.get(position).minPricePartner!=null){
            viewHolder.price_textView.setText("￥"+list.get(position).minPricePartner);
        }else{
            viewHolder.price_textView.setText("￥"+list.get(position).minPriceDiscount);
        }

        // Visibility is set on every call because a recycled row keeps whatever state the previous
        // item left.
        if(isShow){

            viewHolder.delete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.delete.setVisibility(View.GONE);
        }

        // A fresh click listener is set on each bind, so a recycled row reports this call's
        // position rather than its earlier item's. listener is read at click time, so one set
        // later still receives clicks.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onDetele(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Callback receiving the adapter position of the row whose delete icon was clicked.
     */
    public interface OnDeleteListener{

        void onDetele(int position);

    }

    class ViewHolder {
        @BindView(R.id.goods_layout)
        LinearLayout goods_layout;
        @BindView(R.id.goods_imageView)
        ImageView goods_imageView;
        @BindView(R.id.title_textView)
        TextView title_textView;
        @BindView(R.id.price_textView)
        TextView price_textView;
        @BindView(R.id.delete)
        ImageView delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
