/*
 * Shows a list of coupons as rows, each with a type, title, value and spend-threshold line, and
 * styles each row by the coupon's status string. Rows are recycled: a new layout is inflated only
 * when no convertView is passed, its ViewHolder is kept in the view's tag, and getView rebinds
 * every view on each call. Clicks on the right panel either go back to the caller through the
 * OnChooseListenner or open UseTicketActivity. The left panel always opens ShareTicketActivity
 * with the coupon ID.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.jalverio.doctors.activity.store.ShareTicketActivity;
import com.jalverio.doctors.activity.store.UseTicketActivity;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.widget.CircleSeekBar;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TicketCenterAdapter extends BaseAdapter {
    Context context;
    List<CouponInfo> items;
    /**
     * Receives the right-panel clicks for claimed and claimable coupons. It must be set before
     * such a row is clicked, because the click handlers call it directly.
     */
    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    public TicketCenterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, not a copy, and does not refresh the view, so new data
     * shows only after the adapter is notified.
     */
    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and binds a holder only for a fresh row. A recycled row already carries its
        // holder in its tag, which the next line reads in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket_center, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        holder.mTypeTv.setText(items.get(position).type);
        // When Utils.isEmpty reports the name empty, the title is cleared, so a recycled row does
        // not keep the previous coupon's title.
        if (!Utils.isEmpty(items.get(position).couponName)) {
            holder.mTitleTv.setText(items.get(position).couponName);
        } else {
            holder.mTitleTv.setText("");
        }
        holder.mPriceTv.setText(items.get(position).counponValue);
        // Builds the threshold line; for example, amountBench "100" and counponValue "20" give
        // "满100减20".
        holder.mDiscountTv.setText("满" + items.get(position).amountBench + "减" + items.get(position).counponValue);
        // One of three layouts is applied, chosen by the literal status: "已领取", then "已抢完" or
        // "已过期", then anything else. Each branch sets the visibility of mStatusIv, mSeekBar,
        // mLimitTv and mInvalidLl, because a recycled row may still show another branch's state.
        if (items.get(position).status.equals("已领取")) {
            holder.mStatusIv.setVisibility(View.VISIBLE);
            holder.mSeekBar.setVisibility(View.GONE);
            holder.mLimitTv.setVisibility(View.GONE);
            holder.mInvalidLl.setVisibility(View.GONE);
            holder.mRightLl.setBackgroundResource(R.mipmap.icon_ticket_red);
            holder.mSureTv.setText("去使用");
            holder.mSureTv.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
            holder.mSureTv.setBackgroundResource(R.drawable.half_round_white);
            // Click listeners are replaced on every bind and capture the final position, so a
            // recycled row reports its current position. For example, row 3 passes "3" as the
            // third argument.
            holder.mRightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseListenner.chooseAddress(false, "", position + "");
                }
            });
        } else if (items.get(position).status.equals("已抢完") || items.get(position).status.equals("已过期")) {
            // Shows the status text itself in mInvalidTv on a gray button. The click opens
            // UseTicketActivity instead of calling the listener.
            holder.mInvalidLl.setVisibility(View.VISIBLE);
            holder.mStatusIv.setVisibility(View.GONE);
            holder.mSeekBar.setVisibility(View.GONE);
            holder.mLimitTv.setVisibility(View.GONE);
            holder.mRightLl.setBackgroundResource(R.mipmap.icon_ticket_rght_white);
            holder.mInvalidTv.setText(items.get(position).status);
            holder.mSureTv.setBackgroundResource(R.drawable.half_round_gray);
            holder.mSureTv.setText("进场看看");
            holder.mSureTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.mRightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, UseTicketActivity.class);
                    // The extras are read from items at click time, not at bind time, so they come
                    // from whatever item sits at this position when clicked.
                    intent.putExtra("couponId", items.get(position).couponId);
                    intent.putExtra("counponValue", items.get(position).counponValue);
                    intent.putExtra("counponAmount", items.get(position).amountBench);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.mStatusIv.setVisibility(View.GONE);
            holder.mInvalidLl.setVisibility(View.GONE);
            holder.mRightLl.setBackgroundResource(R.mipmap.icon_ticket_red);
            // An empty limitedNumber or "-1" counts as unlimited: the progress ring is hidden and
            // mLimitTv is shown instead.
            if (Utils.isEmpty(items.get(position).limitedNumber) || items.get(position).limitedNumber.equals("-1")) {
                holder.mSeekBar.setVisibility(View.GONE);
                holder.mLimitTv.setVisibility(View.VISIBLE);
            } else {
                holder.mSeekBar.setVisibility(View.VISIBLE);
                holder.mLimitTv.setVisibility(View.GONE);
                // Both counts are parsed as floats. For example, limitedNumber "50" and pickNumber
                // "12" give a ring at 12 of 50 labelled "12". Both strings must be numeric, or
                // parseFloat throws.
                holder.mSeekBar.setMaxProgress(Float.parseFloat(items.get(position).limitedNumber));
                holder.mSeekBar.setProgress(Float.parseFloat(items.get(position).pickNumber));
                holder.mSeekBar.setShowText(items.get(position).pickNumber);

            }

            holder.mSureTv.setText("立即领取");
            holder.mSureTv.setTextColor(ContextCompat.getColor(context, R.color.pink_txt_color));
            holder.mSureTv.setBackgroundResource(R.drawable.half_round_white);
            holder.mRightLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A claimable coupon reports its position as a string through chooseTime,
                    // leaving the claim itself to the listener's owner.
                    onChooseListenner.chooseTime(position + "");
                }
            });
        }
        // Bound for every status, so the share screen can be opened for any coupon.
        holder.mLeftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShareTicketActivity.class);
                intent.putExtra("couponId", items.get(position).couponId);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_type_tv)
        TextView mTypeTv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_discount_tv)
        TextView mDiscountTv;
        @BindView(R.id.m_status_iv)
        ImageView mStatusIv;
        @BindView(R.id.m_sure_tv)
        TextView mSureTv;
        @BindView(R.id.seekbar)
        CircleSeekBar mSeekBar;
        @BindView(R.id.m_limit_tv)
        TextView mLimitTv;
        @BindView(R.id.m_left_ll)
        LinearLayout mLeftLl;
        @BindView(R.id.m_right_ll)
        LinearLayout mRightLl;
        @BindView(R.id.m_invalid_tv)
        TextView mInvalidTv;
        @BindView(R.id.m_invalid_ll)
        LinearLayout mInvalidLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
