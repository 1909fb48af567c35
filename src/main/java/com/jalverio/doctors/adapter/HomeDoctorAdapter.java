/*
 * Backs a list of doctors: each row shows a photo, a name, a gender icon and a hospital name, and
 * its phone and message icons report the row position to an OnDoctorButtonListener. Rows are
 * inflated from adapter_doctor_item and held by DoctorListAdapter.ViewHolder, which is cached in
 * the view's tag so recycled rows skip the lookups. getView reads the list on every call, and the
 * listener is read only when an icon is clicked, so setArrayList and setListener can be called at
 * any time.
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
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeDoctorAdapter extends BaseAdapter {

    private List<DoctorInfo> arrayList = new ArrayList<>();
    private Context context;
    private HomeDoctorAdapter.OnDoctorButtonListener listener;

    public HomeDoctorAdapter(Context context) {
        this.context = context;

    }

    public void  setListener(HomeDoctorAdapter.OnDoctorButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, and does not call notifyDataSetChanged, so the
     * caller must do so for the list to redraw; a null list makes getCount throw.
     */
    public void setArrayList(List<DoctorInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DoctorListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
            holder = new DoctorListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorListAdapter.ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(i).photoUrl, holder.image, "", "pic");
        holder.name.setText(arrayList.get(i).name);
        holder.text.setVisibility(View.GONE);
        // Gender "0" shows the girl icon and "1" the boy icon; any other value hides the icon, and
        // a null gender throws here.
        if (arrayList.get(i).gender.equals("0")) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.girl);
        } else if (arrayList.get(i).gender.equals("1")) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.boy);
        } else {
            holder.sex.setVisibility(View.GONE);

        }
        holder.hospital.setText(arrayList.get(i).hospitalName);
        // Fresh listeners are set on every bind, so a recycled row reports its current position i
        // rather than the one it was first built for.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDoctorCall(i);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDoctorMessage(i);
                }
            }
        });
        return convertView;
    }

    public interface OnDoctorButtonListener {
        void onDoctorCall(int index);//打电话
        void onDoctorMessage(int index);//发信息
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex)
        ImageView sex;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
