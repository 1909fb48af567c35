/*
 * Shows ProfitInfo employee records as rows with name and position, up to three service labels,
 * mobile number and a province-plus-city address. Each row also has an income icon whose taps are
 * reported to an OnClickListener with the row position. setItems and setOnClickLisener only store
 * references. getView recycles rows through a tagged ViewHolder, so every branch sets the
 * visibility and text of all three labels.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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

public class EmployeesAdapter extends BaseAdapter {
    Context context;
    List<ProfitInfo> items;
    /**
     * Optional; while it is null, taps on the income icon are ignored.
     */
    OnClickListener listener;

    public void setOnClickLisener(OnClickListener listener) {
        this.listener = listener;
    }

    public EmployeesAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProfitInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_employees_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // String concatenation turns a null name or companyPosition into the text "null", e.g. a
        // null companyPosition gives "name-null".
        holder.mNameTv.setText(items.get(position).name + "-" + items.get(position).companyPosition);
        if (TextUtils.isEmpty(items.get(position).serviceName)) {
            holder.mLabel1Tv.setVisibility(View.GONE);
            holder.mLabel2Tv.setVisibility(View.GONE);
            holder.mLabel3Tv.setVisibility(View.GONE);
        } else {
            // serviceName is split on commas: "a" shows one label, while "a,b,c,d" fills three and
            // drops d. split drops trailing empty strings, so "a," also shows one label.
            String[] labels = items.get(position).serviceName.split(",");
            if (labels.length == 1) {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.GONE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(labels[0]);
            } else if (labels.length == 2) {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.GONE);
                holder.mLabel1Tv.setText(labels[0]);
                holder.mLabel2Tv.setText(labels[1]);
            } else {
                holder.mLabel1Tv.setVisibility(View.VISIBLE);
                holder.mLabel2Tv.setVisibility(View.VISIBLE);
                holder.mLabel3Tv.setVisibility(View.VISIBLE);
                holder.mLabel1Tv.setText(labels[0]);
                holder.mLabel2Tv.setText(labels[1]);
                holder.mLabel3Tv.setText(labels[2]);
            }
        }

        if (TextUtils.isEmpty(items.get(position).mobile)) {
            holder.mMobileTv.setText("");
        } else {
            holder.mMobileTv.setText(items.get(position).mobile);
        }

        // All three of province, city and area must be non-empty, but only province and city are
        // joined into the text.
        if (TextUtils.isEmpty(items.get(position).provinceName) || TextUtils.isEmpty(items.get(position).cityName) || TextUtils.isEmpty(items.get(position).areaName)) {
            holder.mAddressTv.setText("");
        } else {
            holder.mAddressTv.setText(items.get(position).provinceName + items.get(position).cityName);
        }
        // A new listener is attached on every bind, so a recycled row reports its current
        // position, captured through the final parameter.
        holder.mIncomeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_label1_tv)
        TextView mLabel1Tv;
        @BindView(R.id.m_label2_tv)
        TextView mLabel2Tv;
        @BindView(R.id.m_label3_tv)
        TextView mLabel3Tv;
        @BindView(R.id.m_income_iv)
        ImageView mIncomeIv;
        @BindView(R.id.m_mobile_tv)
        TextView mMobileTv;
        @BindView(R.id.m_address_tv)
        TextView mAddressTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the adapter position of the row whose income icon was tapped.
     */
    public interface OnClickListener {
        void onClick(int position);
    }
}
