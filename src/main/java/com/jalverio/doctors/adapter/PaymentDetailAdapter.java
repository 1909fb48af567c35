/*
 * Shows a list of profit entries as rows, grouping consecutive entries under a month heading that
 * appears only on the first row of each run of equal months. Each row also gets an icon chosen
 * from the entry's orderType, plus its description, time and money-change text exactly as stored.
 * Items are set with setItems, and a null list shows no rows.
 */
package com.jalverio.doctors.adapter;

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
import com.personal.baseutils.model.ProfitInfo;

import java.util.List;

public class PaymentDetailAdapter extends BaseAdapter {
    List<ProfitInfo> items;
    Context context;

    public PaymentDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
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
        // A new row is inflated and its holder bound only when nothing is recycled; otherwise the
        // holder is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_payment_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String month = items.get(position).month;
        // Row 0 compares against an empty string, so its heading shows unless its own month is
        // empty. For months A, A, B the heading shows on rows 0 and 2 and is hidden on row 1.
        String lastMonth = "";
        if (position - 1 >= 0) {
            lastMonth = items.get(position - 1).month;
        }
        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's state.
        if (!lastMonth.equals(month)) {
            holder.mMonthTv.setVisibility(View.VISIBLE);
            holder.mMonthTv.setText(month);
        } else {
            holder.mMonthTv.setVisibility(View.GONE);
        }
        // A null orderType and the codes 10, 12 and 20 share the first icon; 30 and 31 get the
        // classroom icon; every other code gets the question icon.
        if (items.get(position).orderType == null) {
            holder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
        } else if (items.get(position).orderType.equals("10")
                || items.get(position).orderType.equals("12")
                || items.get(position).orderType.equals("20")) {
            holder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
        } else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31")) {
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_classroom);
        } else {
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_question);
        }
        // The strings are shown exactly as stored; no formatting of time or amount happens here.
        holder.mTipTv.setText(items.get(position).changeDesc);
        holder.mTimeTv.setText(items.get(position).timeTemp);
        holder.mMoneyTv.setText(items.get(position).moneyChange);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_month_tv)
        TextView mMonthTv;
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_money_tv)
        TextView mMoneyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
