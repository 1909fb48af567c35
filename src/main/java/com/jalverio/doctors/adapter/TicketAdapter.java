/*
 * Renders CouponInfo coupons as ticket rows, one per list item. Two adapter-wide settings drive
 * every row. type picks the left strip color and whether the action button or the overdue image
 * shows, and status picks the button's label and what a tap does. Status 1 and 2 report the status
 * and row position to OnStatusListenner. Status 3 opens UseTicketActivity with the coupon's ID,
 * value and threshold, or the login screen when no token is held.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalverio.doctors.activity.store.UseTicketActivity;
import com.jalverio.doctors.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class TicketAdapter extends BaseAdapter {
    Context context;
    List<CouponInfo> items;
    /**
     * Read at bind time for all rows. Values 1, 2 and 3 each set a label and a click action, and
     * other values leave the button's text and listener as they were in the inflated or recycled
     * row.
     */
    int status;
    /**
     * 0 shows the red strip with the action button, 1 the gray strip with the overdue image, and 2
     * the gray strip with neither. Other values keep a recycled row's look.
     */
    int type;

    public void setOnStatusListenner(OnStatusListenner onStatusListenner) {
        this.onStatusListenner = onStatusListenner;
    }

    public interface OnStatusListenner {
        void chooseStatus(int status, int id);
    }

    /**
     * onClick calls this without a null check, so it must be set before a status 1 or 2 row can be
     * tapped.
     */
    OnStatusListenner onStatusListenner;

    public TicketAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, but getItem has no such guard.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ticket, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == 0) {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_red);
            holder.mUseTv.setVisibility(View.VISIBLE);
            holder.mOverdueTv.setVisibility(View.GONE);
        } else if (type == 1) {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_gray);
            holder.mUseTv.setVisibility(View.GONE);
            holder.mOverdueTv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            holder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_gray);
            holder.mUseTv.setVisibility(View.GONE);
            holder.mOverdueTv.setVisibility(View.GONE);
        }

        holder.mPriceTv.setText(items.get(position).counponValue);
        holder.mTipTv.setText("满" + items.get(position).amountBench + "元可用");
        holder.mTitleTv.setText(items.get(position).couponName);
        // Each timestamp keeps only its part before the first space, so begin "A B" and expire "C
        // D" show as "A～C". A timestamp with no space stays whole, and a null one throws.
        holder.mTimeTv.setText(items.get(position).timeBeginReceived.split(" ")[0] + "～" + items.get(position).timeExpireReceived.split(" ")[0]);

        if (status == 1) {
            holder.mUseTv.setText("立即领取");
            holder.mUseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The second argument is the row position in items, not couponId.
                    onStatusListenner.chooseStatus(status, position);
                }
            });
        } else if (status == 2 || status == 3) {
            if (status == 2) {
                holder.mUseTv.setText("立即使用");
                holder.mUseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onStatusListenner.chooseStatus(status, position);
                    }
                });
            } else {
                holder.mUseTv.setText("可用商品");
                holder.mUseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no stored token the tap goes to login instead of opening
                        // UseTicketActivity.
                        if (Utils.isEmpty(Api.token)) {
                            CommonUtils.goLogin(context);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(context, UseTicketActivity.class);
                            intent.putExtra("couponId", items.get(position).couponId);
                            intent.putExtra("counponValue", items.get(position).counponValue);
                            // amountBench travels under the key counponAmount.
                            intent.putExtra("counponAmount", items.get(position).amountBench);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.m_price_tv)
        TextView mPriceTv;
        @BindView(R.id.m_tip_tv)
        TextView mTipTv;
        @BindView(R.id.m_title_tv)
        TextView mTitleTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_use_tv)
        TextView mUseTv;
        @BindView(R.id.m_overdue_iv)
        ImageView mOverdueTv;
        @BindView(R.id.m_left_bg_ll)
        LinearLayout mLeftBgLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
