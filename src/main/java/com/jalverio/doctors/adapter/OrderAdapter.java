/*
 * Fills a list of orders, one row per ProductInfo order, and reports row actions to an
 * OnStatusListenner. getView recycles rows through a tagged ViewHolder. It sets the totals block
 * from orderType, the status text and action buttons from orderStatus, and a nested MyOrderAdapter
 * for the order's goods. Callers set the listener and items before the list asks for views. Button
 * clicks pass an action string and the row position, while tapping a goods line or the paid label
 * opens an activity for the order.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.store.OrderDetailsActivity;
import com.jalverio.doctors.activity.store.PaidActivity;
import com.jalverio.doctors.model.OnStatusListenner;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    Context context;
    List<ProductInfo> items;
    /**
     * Reassigned on every getView call, so it only refers to the goods adapter of the row bound
     * last.
     */
    MyOrderAdapter myOrderAdapter;
    /**
     * Must be set before an action button is tapped. It receives the strings cancle, pay, details
     * and confirm together with the row position.
     */
    OnStatusListenner statusListenner;

    public void setOnStatusListenner(OnStatusListenner statusListenner) {
        this.statusListenner = statusListenner;
    }

    public OrderAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list does not call getItem or getView until
        // setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they change whenever the list is replaced.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row brings back the holder stored in its tag. For that reason the branches
        // below set visibility and text explicitly instead of relying on layout defaults.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_order, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Only these order types show freight, item count and total; types 30, 31, 40 and 41 hide
        // the freight block, and type 20 or any other also hides it and clears its values.
        if (items.get(i).orderType.equals("10") || items.get(i).orderType.equals("12") || items.get(i).orderType.equals("51")) {
            holder.mSecondLl.setVisibility(View.VISIBLE);
            holder.mThirdLl.setVisibility(View.VISIBLE);
            //运费
            if (Utils.isEmpty(items.get(i).deliveryFee)) {
                holder.mFreightTv.setText("¥0");
            } else {
                holder.mFreightTv.setText("¥" + items.get(i).deliveryFee);
            }
            //共3件商品
            holder.mNumberTv.setText("共" + items.get(i).itemsCount + "件商品");
            //实付款
            holder.mTotalPriceTv.setText("¥" + Utils.changeBig(context, items.get(i).totalAmount, items.get(i).totalAmount.indexOf("."), items.get(i).totalAmount.length(), 12));
        } else if (items.get(i).orderType.equals("30") || items.get(i).orderType.equals("31") || items.get(i).orderType.equals("40") || items.get(i).orderType.equals("41")) {
            holder.mSecondLl.setVisibility(View.GONE);
            holder.mThirdLl.setVisibility(View.VISIBLE);
        } else {
            holder.mSecondLl.setVisibility(View.GONE);
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFreightTv.setText("");
            holder.mNumberTv.setText("");
            holder.mTotalPriceTv.setText("");
        }
        // The status block runs after the type block and may override its mThirdLl visibility:
        // statuses 2, 11, 13, 0 and -1 hide it. A status that matches none of these branches keeps
        // the text, buttons and listeners from the row this view last showed.
        if (items.get(i).orderStatus.equals("1")) {
            holder.mStatusTv.setText("等待买家付款");
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mFirstTv.setText("取消订单");
            holder.mSecondTv.setText("付款");
            // The paid label shows only when the store name is exactly 商城.
            if (items.get(i).store.storeName.equals("商城"))
                holder.mPaidTv.setVisibility(View.VISIBLE);
            else
                holder.mPaidTv.setVisibility(View.GONE);
            // Listeners are replaced on every bind, so the captured i is this row's position and
            // not that of the row the recycled view showed before.
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("cancle", i);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("pay", i);
                }
            });
        } else if (items.get(i).orderStatus.equals("32")) {
            holder.mStatusTv.setText("订单已失效");
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.GONE);
            holder.mPaidTv.setVisibility(View.GONE);
            holder.mSecondTv.setVisibility(View.GONE);
            holder.mSecondTv.setText("取消订单");
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("cancle", i);
                }
            });
        } else if (items.get(i).orderStatus.equals("2")) {
            holder.mStatusTv.setText("买家已付款");
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(i).orderStatus.equals("-11")) {
            holder.mStatusTv.setText("付款失败");
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mFirstTv.setText("取消订单");
            holder.mSecondTv.setText("付款");
            if (items.get(i).store.storeName.equals("商城"))
                holder.mPaidTv.setVisibility(View.VISIBLE);
            else
                holder.mPaidTv.setVisibility(View.GONE);
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("cancle", i);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("pay", i);
                }
            });
        } else if (items.get(i).orderStatus.equals("11")) {
            holder.mStatusTv.setText("已付款");
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(i).orderStatus.equals("12")) {
            // A shipped order offers view-details and confirm-receipt buttons, and the paid label
            // is hidden.
            holder.mStatusTv.setText("已发货");
            holder.mThirdLl.setVisibility(View.VISIBLE);
            holder.mFirstTv.setVisibility(View.VISIBLE);
            holder.mSecondTv.setVisibility(View.VISIBLE);
            holder.mPaidTv.setVisibility(View.GONE);
            holder.mFirstTv.setText("查看详情");
            holder.mSecondTv.setText("确定收货");
            holder.mFirstTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("details", i);
                }
            });
            holder.mSecondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    statusListenner.status("confirm", i);
                }
            });
        } else if (items.get(i).orderStatus.equals("13")) {
            holder.mStatusTv.setText("已收货");
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(i).orderStatus.equals("0")) {
            holder.mStatusTv.setText("订单成功");
            holder.mThirdLl.setVisibility(View.GONE);
        } else if (items.get(i).orderStatus.equals("-1")) {
            holder.mStatusTv.setText("订单取消");
            holder.mThirdLl.setVisibility(View.GONE);
        }
        // A new goods adapter is built on each bind from this order's store name, status and
        // orderdetailsList.
        myOrderAdapter = new MyOrderAdapter(context);
        myOrderAdapter.setType(items.get(i).store.storeName);
        myOrderAdapter.setOrderStatus(items.get(i).orderStatus);
        myOrderAdapter.setItems(items.get(i).orderdetailsList);
        holder.mGoodsLv.setAdapter(myOrderAdapter);
        // Tapping any goods line opens OrderDetailsActivity for the whole order. The clicked
        // position is ignored, and only the outer row's orderId, orderType and orderStatus are
        // passed.
        holder.mGoodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(context, OrderDetailsActivity.class);
                intent.putExtra("orderId", items.get(i).orderId);
                intent.putExtra("orderType", items.get(i).orderType);
                intent.putExtra("orderStatus", items.get(i).orderStatus);
                context.startActivity(intent);
            }
        });
        // Set on every bind. The label itself is made visible only in statuses 1 and -11, and a
        // tap opens PaidActivity with this order's orderId.
        holder.mPaidTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PaidActivity.class);
                intent.putExtra("orderId", items.get(i).orderId);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.m_status_tv)
        TextView mStatusTv;
        @BindView(R.id.m_goods_lv)
        ListViewForScrollView mGoodsLv;
        @BindView(R.id.m_freight_tv)
        TextView mFreightTv;
        @BindView(R.id.m_number_tv)
        TextView mNumberTv;
        @BindView(R.id.m_total_price_tv)
        TextView mTotalPriceTv;
        @BindView(R.id.m_first_tv)
        TextView mFirstTv;
        @BindView(R.id.m_second_tv)
        TextView mSecondTv;
        @BindView(R.id.m_second_ll)
        LinearLayout mSecondLl;
        @BindView(R.id.m_third_ll)
        LinearLayout mThirdLl;
        @BindView(R.id.m_paid_tv)
        TextView mPaidTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
