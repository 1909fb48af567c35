/*
 * Feeds a list widget with product rows for a points store. Each row shows a logo, a name, a
 * minimum point price and an exchange button whose state depends on the user's own score. The
 * product list and the score string come in through setters, not the constructor, and getView
 * reads both for every row, so both must be set before rows are drawn. Rows reuse their ViewHolder
 * through the view's tag.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * 积分商城
 */

public class ScoreStoreAdapter extends BaseAdapter {
    private Context context;
    private List<ProductInfo> productInfos;
    private String myScore;

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    public ScoreStoreAdapter(Context context) {
        this.context = context;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so the widget asks for no rows.
        if (productInfos == null) return 0;
        return productInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return productInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows inflate the layout and store their ViewHolder in the view tag. Recycled rows
        // take the holder back from the tag, which avoids repeating the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_score_store, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, productInfos.get(i).productLogo, holder.logo, "", "head");
        holder.title.setText(productInfos.get(i).productName);
        holder.score.setText(productInfos.get(i).minProductScore + "积分");
        // Both strings go through Double.parseDouble, so myScore must hold a number. The
        // comparison is numeric, not textual. A score of "120" against a price of "100" enables
        // the button with the theme background; against "150" it disables it and turns it gray.
        // Equal values enable it.
        if (Double.parseDouble(myScore) >= Double.parseDouble(productInfos.get(i).minProductScore)) {
            holder.mBuyTv.setEnabled(true);
            holder.mBuyTv.setBackgroundResource(R.drawable.round_themecolor);
            holder.mBuyTv.setText("兑换");
        } else {
            holder.mBuyTv.setEnabled(false);
            holder.mBuyTv.setText("积分不足");
            holder.mBuyTv.setBackgroundResource(R.drawable.round_gray_radiu5);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.score)
        TextView score;
        @BindView(R.id.m_buy_tv)
        TextView mBuyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
