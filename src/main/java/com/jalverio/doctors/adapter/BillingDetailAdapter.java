/*
 * Feeds a list view with earnings records. Each row picks an icon and label from the record's
 * order type, shows its creation time formatted by Utils, and shows the amount with a sign. Rows
 * are reused through a holder kept as the view tag, and the data comes from the list passed to
 * setItems.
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
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class BillingDetailAdapter extends BaseAdapter {
    Context context;
    List<ProfitInfo> items;


    public BillingDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so nothing is drawn before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id follows the slot, not the record.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflation and binding happen only without a recycled view. Otherwise the holder
            // saved in the tag is reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_billing_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // orderType is compared as exact strings in four groups: four codes, then two codes, then
        // "0", and anything else takes the last branch. A null orderType would throw here.
        if (items.get(position).orderType.equals("10") || items.get(position).orderType.equals("12") || items.get(position).orderType.equals("20") || items.get(position).orderType.equals("51")) {
            // 代购订单
            holder.mPicIv.setImageResource(R.mipmap.billing_detail_icon_01);
            // The order id is appended only when it is non-empty, so an empty id leaves just the
            // label.
            if(!Utils.isEmpty(items.get(position).orderId)){
                holder.mTipTv.setText("代购订单号" + items.get(position).orderId);
            }else{
                holder.mTipTv.setText("代购订单号");
            }
        }else if (items.get(position).orderType.equals("30") || items.get(position).orderType.equals("31")){
            // 直播课堂
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_classroom);
            holder.mTipTv.setText("直播课堂");
        }else if (items.get(position).orderType.equals("0")){
            // 注册
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_register);
            // For code "0" the label is the record's own changeDesc rather than a fixed text.
            holder.mTipTv.setText(items.get(position).changeDesc);
        }else {
            // 问答
            holder.mPicIv.setImageResource(R.mipmap.icon_settle_question);
            holder.mTipTv.setText("问答");
        }

        // 时间
        holder.mTimeTv.setText(Utils.convertDate(items.get(position).timeCreate, "yyyy-MM-dd HH:mm:ss"));

        // 金额
        if (items.get(position).moneyChange.contains("-")) {
            // Reached when moneyChange contains a minus anywhere, so it is shown unchanged.
            // Otherwise a plus is prefixed, so "12.50" shows "+12.50".
            holder.mMoneyTv.setText(items.get(position).moneyChange);
        } else {
            holder.mMoneyTv.setText("+" + items.get(position).moneyChange);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;

        @BindView(R.id.m_tip_tv)
        TextView mTipTv;

        @BindView(R.id.m_time_tv)
        TextView mTimeTv;

        @BindView(R.id.m_money_tv)
        TextView mMoneyTv;

        /**
         * ButterKnife fills the four annotated fields from this row view when the holder is built.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
