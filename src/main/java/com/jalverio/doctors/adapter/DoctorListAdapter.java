/*
 * Shows doctors in a list with a letter header at the start of each run of equal `fistrChar`
 * values. `setArrayList` stores the list and records, in `hashMap`, the first row position of each
 * letter, so a caller can jump to a letter. `getView` repeats the same comparison with the
 * previous row to decide whether to show the header. Clicks on a row's call or message button
 * report its position to the optional `OnButtonListener`. The list should be sorted by `fistrChar`
 * so each letter forms one run.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorListAdapter extends BaseAdapter {
    /**
     * Starts empty so `getCount` is 0 before `setArrayList`.
     */
    private List<DoctorInfo> arrayList = new ArrayList<>();
    private Context context;
    private OnButtonListener listener;

    public DoctorListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null until `setArrayList` has run; afterwards it maps each letter to its first row.
     */
    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    private HashMap<String, Integer> hashMap;

    /**
     * Rebuilds the letter index from scratch. For letters A, A, B it stores A→0 and B→2, and
     * `sections` becomes ["A", null, "B"]. If a letter appears in two separate runs, the later
     * run's start overwrites the earlier one.
     */
    public void setArrayList(List<DoctorInfo> arrayList) {
        this.arrayList = arrayList;
        sections = new String[arrayList.size()];
        hashMap = new HashMap<>();
        String lastStr;
        // record the first position of each initial letter
        for (int i = 0; i < arrayList.size(); i++) {
            String currentStr = arrayList.get(i).fistrChar;
            if (i - 1 >= 0) {
                lastStr = arrayList.get(i - 1).fistrChar;
            } else {
                // The first row has no predecessor; a blank string makes it start a run for any
                // ordinary letter.
                lastStr = " ";
            }
            if (!TextUtils.equals(lastStr, currentStr)) {
                String name = arrayList.get(i).fistrChar;
                hashMap.put(name, i);
                sections[i] = name;
            }
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call because a recycled view still shows the previous
        // row's data.
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.image, "", "pic");
        holder.name.setText(arrayList.get(position).name);
        String currentStr = arrayList.get(position).fistrChar;
        String lastStr;
        if (position - 1 >= 0) {
            lastStr = arrayList.get(position - 1).fistrChar;
        } else {
            lastStr = "";
        }
        // This mirrors the run test in `setArrayList`: the header is shown only where the letter
        // differs from the row above. With A, A, B, rows 0 and 2 show headers.
        if (!TextUtils.equals(lastStr, currentStr)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(currentStr);
        } else {
            // Hiding the header is required because a recycled view may have had it visible.
            holder.text.setVisibility(View.GONE);
        }
        // Gender "0" selects the girl icon, "1" the boy icon, and other values hide the icon.
        if (arrayList.get(position).gender.equals("0")) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.girl);

        } else if (arrayList.get(position).gender.equals("1")) {
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(R.mipmap.boy);
        } else {
            holder.sex.setVisibility(View.GONE);
        }
        holder.hospital.setText(arrayList.get(position).hospitalName);
        // New listeners are attached on each bind so a recycled view reports its current position,
        // not the one it was first made for.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCall(position);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessage(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Positions index the list passed to `setArrayList`; callers use `getItem` to reach the
     * doctor.
     */
    public interface OnButtonListener {
        void onCall(int position);

        void onMessage(int position);
    }

    /**
     * Filled by `setArrayList`; it has one slot per row, holding the letter only where a run
     * starts.
     */
    private String[] sections;

    /**
     * Stored as the row's tag; its fields are filled by ButterKnife in the constructor.
     */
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
