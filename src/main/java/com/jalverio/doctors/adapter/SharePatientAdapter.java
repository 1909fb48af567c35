/*
 * Shows patients with a head picture, a name, a mobile number and a check mark, for choosing who
 * to share with. It writes the same static SharePatientActivity.hashMap as ShareGroupAdapter,
 * keyed by userId with the value "C2C", so one map holds both patients and groups. Each tap
 * toggles an entry, redraws every row and calls the listener.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Patients to share to. A tap toggles the patient in SharePatientActivity.hashMap (user id to
 * "C2C", a single chat) and tells the listener.
 */
public class SharePatientAdapter extends BaseAdapter {
    Context context;
    List<PatientInfo> patientInfos;
    OnSelectPatientListener listener;

    public interface OnSelectPatientListener {
        void onPatient();
    }

    public SharePatientAdapter(Context context) {
        this.context = context;
    }

    public void setPatientInfos(List<PatientInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public void setListener(OnSelectPatientListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return patientInfos == null ? 0 : patientInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return patientInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        final PatientInfo info = patientInfos.get(position);
        Utils.LoadPicUrl(context, info.headUrl, holder.icon, "", "head");
        holder.name.setText(info.name);
        holder.content.setText(info.mobile);
        holder.check.setVisibility(View.VISIBLE);
        // The mark is read from the map at bind time, so selections survive scrolling and row
        // reuse.
        holder.check.setImageResource(SharePatientActivity.hashMap.containsKey(info.userId)
                ? R.drawable.company_check_true : R.drawable.company_check_false);
        holder.itemView.setOnClickListener(v -> {
            // The stored value "C2C" is never null, so a null from remove means the patient was
            // absent and the tap adds it; a second tap removes it.
            if (SharePatientActivity.hashMap.remove(info.userId) == null) {
                SharePatientActivity.hashMap.put(info.userId, "C2C");
            }
            // All rows are redrawn before the listener runs, so the listener sees the updated map.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPatient();
            }
        });
        return holder.itemView;
    }
}
