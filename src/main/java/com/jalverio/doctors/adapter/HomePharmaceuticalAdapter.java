/*
 * Lists pharmaceutical entries using the doctor row layout, adapter_doctor_item, and its holder
 * type, DoctorListAdapter.ViewHolder. Each row shows the photo, the NAME field and a location text
 * built from city and area. Its phone and message icons forward the row position to an
 * OnPharmaceuticalButtonListener. The sex icon is never set here, so it keeps whatever the layout
 * gives it.
 */
package com.jalverio.doctors.adapter;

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
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomePharmaceuticalAdapter extends BaseAdapter {

    private List<PharmaceuitalInfo> arrayList = new ArrayList<>();
    private Context context;
    private HomePharmaceuticalAdapter.OnPharmaceuticalButtonListener listener;

    public HomePharmaceuticalAdapter(Context context) {
        this.context = context;

    }

    public void setListener(HomePharmaceuticalAdapter.OnPharmaceuticalButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given reference with no refresh call, so the owner must call notifyDataSetChanged
     * afterwards; passing null breaks getCount.
     */
    public void setArrayList(List<PharmaceuitalInfo> arrayList) {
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
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        DoctorListAdapter.ViewHolder holder;
        // Only a fresh row is inflated and tagged; a recycled convertView already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
            holder = new DoctorListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DoctorListAdapter.ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, arrayList.get(i).photourl, holder.image, "", "pic");
        holder.name.setText(arrayList.get(i).NAME);
        holder.text.setVisibility(View.GONE);
        // City and area are joined with no separator, and empty or null parts are skipped: city
        // "A" with area "B" gives "AB", area "B" alone gives "B", and neither leaves the text
        // empty.
        String address="";
        if (!TextUtils.isEmpty(arrayList.get(i).cityName)  ) {
            address=address+arrayList.get(i).cityName;
        }
        if (!TextUtils.isEmpty(arrayList.get(i).areaName)  ) {
            address=address+arrayList.get(i).areaName;
        }
        holder.hospital.setText(address);
        // The listener field is read at click time, so a listener set after the rows are drawn
        // still receives index i.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPharmaceuticalCall(i);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPharmaceuticalMessage(i);
                }
            }
        });
        return convertView;
    }

    /**
     * Each callback gets the row position, which the owner maps back into the list it passed to
     * setArrayList.
     */
    public interface OnPharmaceuticalButtonListener {
        void onPharmaceuticalCall(int index);//打电话
        void onPharmaceuticalMessage(int index);//发信息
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
