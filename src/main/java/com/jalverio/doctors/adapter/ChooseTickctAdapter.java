/*
 * Lists coupons, one row per CouponInfo, showing value, spending threshold, name and validity
 * dates, and lets the user pick at most one when status is 0. The selection lives in hashMap,
 * keyed by row position. Tapping a row's icon toggles that row, and picking a new coupon clears
 * every other entry; the change is reported through OnChooseListenner and the list is redrawn. Any
 * other status shows the rows in grey with no choice icon, and callers set items, status and
 * optionally a prefilled map before the list is shown.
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
import com.jalverio.doctors.model.OnChooseListenner;
import com.personal.baseutils.model.CouponInfo;

import java.util.HashMap;
import java.util.List;

public class ChooseTickctAdapter extends BaseAdapter {
        List<CouponInfo> items;
        Context context;
        /**
         * Maps row position to whether that coupon is chosen, and a missing key means not chosen.
         * setHashMap replaces the whole map, so a caller can preselect a row.
         */
        HashMap<Integer,Boolean> hashMap=new HashMap<>();
        /**
         * 0 means coupons can be chosen; any other value renders the grey, read-only style.
         */
        int status;
        String couponId;
        public  ChooseTickctAdapter(Context context){
            this.context=context;
        }

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    /**
     * Called on every icon tap in the selectable style, so it must be set before the user can tap.
     */
    OnChooseListenner onChooseListenner;
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHashMap(HashMap<Integer, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    public void setItems(List<CouponInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.adapter_choose_ticket,null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) view.getTag();
        }
    // Recycled rows keep their earlier state, so both branches set the background and the icon
    // visibility explicitly.
    if(status==0){
        viewHolder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_red);
        viewHolder.mChoiceIv.setVisibility(View.VISIBLE);
        if (hashMap.get(i)!=null&&hashMap.get(i)){

            viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_pay_choice);
        }else {
            viewHolder.mChoiceIv.setImageResource(R.mipmap.icon_pay_unchoice);
        }
    }else{
        viewHolder.mLeftBgLl.setBackgroundResource(R.mipmap.icon_ticket_left_gray);
        viewHolder.mChoiceIv.setVisibility(View.GONE);
    }
        viewHolder.mPriceTv.setText(items.get(i).counponValue);
        // The threshold amount is wrapped in fixed text before and after it.
        viewHolder.mTipTv.setText("满"+items.get(i).amountBench+"元可用");
        viewHolder.mTitleTv.setText(items.get(i).couponName);
        // Each date string is cut at its first space and only the first part is kept, so "A B" and
        // "C D" show as "A～C". A value without a space is shown whole.
        viewHolder.mTimeTv.setText(items.get(i).timeBeginReceived.split(" ")[0]+"～"+items.get(i).timeExpireReceived.split(" ")[0]);
        // The tag records this row's position for the click handler. It is rewritten on every
        // bind, so a recycled icon reports its current row.
        viewHolder.mChoiceIv.setTag(i);
        viewHolder.mChoiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer position= (Integer) view.getTag();
                // Tapping a chosen coupon only marks it false, which leaves no coupon chosen.
                if(hashMap.get(position)!=null&&hashMap.get(position)){

                    hashMap.put(position,false);
                    // In both branches the listener gets false as its first argument, then
                    // "unchoose" or "choose", then the row index as a string.
                    onChooseListenner.chooseAddress(false,"unchoose",i+"");
                }else{
                    // Clearing the map first keeps at most one true entry. For example, with row 1
                    // chosen, a tap on row 3 leaves only {3=true}.
                    hashMap.clear();
                    hashMap.put(position,true);
                    onChooseListenner.chooseAddress(false,"choose",i+"");
                }
                // Redraws the list so both the toggled icon and any cleared rows show their new
                // state.
                ChooseTickctAdapter.this.notifyDataSetChanged();
            }
        });

            return view;
        }

        static class ViewHolder{
            @BindView(R.id.m_price_tv)
            TextView mPriceTv;
            @BindView(R.id.m_tip_tv)
            TextView mTipTv;
            @BindView(R.id.m_title_tv)
            TextView mTitleTv;
            @BindView(R.id.m_time_tv)
            TextView mTimeTv;
            @BindView(R.id.m_choice_iv)
            ImageView mChoiceIv;
            @BindView(R.id.m_left_bg_ll)
            LinearLayout mLeftBgLl;

            ViewHolder(View view){
               ButterKnife.bind(this,view);
            }


        }
}
