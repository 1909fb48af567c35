/*
 * Feeds a list of patients to a list widget, one recycled row per patient, and reports taps on a
 * row's call, message and apply controls to an OnButtonListener by position. The list and the
 * listener are set after construction and are only read during getView and at click time; a null
 * list shows as zero rows. getView reuses a row's ViewHolder from its tag. It then fills the
 * picture, name, diseases, age and gender icon, and sets the activation state, which decides
 * whether messaging is enabled.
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
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class PatientAdapter extends BaseAdapter {
    private List<PatientInfo> patientInfos;
    private Context context;
    /**
     * May be null. Each click handler reads it when the click happens, so a listener set after the
     * rows are drawn still receives the clicks.
     */
    private OnButtonListener listener;

    public void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference as given; the visible rows change only once the adapter is told that
     * its data changed.
     */
    public void setPatientInfos(List<PatientInfo> patientInfos) {
        this.patientInfos = patientInfos;
    }

    public PatientAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setPatientInfos is called.
        return patientInfos == null ? 0 : patientInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return patientInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A fresh row is inflated and its holder bound only when there is no view to recycle. A
        // recycled row carries its holder in the tag, so every view state below is set in both
        // branches to avoid showing the previous patient's values.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_patient_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Utils.LoadPicUrl(context, patientInfos.get(i).headUrl, holder.logo, "", "pic");
        holder.name.setText(patientInfos.get(i).name);
        if (!TextUtils.isEmpty(patientInfos.get(i).diseaseNames)) {
            // Commas become the 、 separator, so "a,b" is shown as "a、b"; empty or null names are
            // set unchanged.
            holder.illness.setText(patientInfos.get(i).diseaseNames.replace(",", "、"));
        } else {
            holder.illness.setText(patientInfos.get(i).diseaseNames);
        }
        // A present age gets the 岁 suffix, so 30 shows as 30岁; a null age shows the fixed
        // placeholder text instead.
        if (patientInfos.get(i).age != null) {
            holder.age.setText(patientInfos.get(i).age + "岁");
        } else {
            holder.age.setText("保密");
        }
        // "0" shows the girl icon and "1" the boy icon. Any other value hides the icon but keeps
        // its space (INVISIBLE, not GONE), so the row layout does not shift.
        if (patientInfos.get(i).gender.equals("0")) {
            holder.sexImage.setVisibility(View.VISIBLE);
            holder.sexImage.setImageResource(R.mipmap.girl);
        } else if (patientInfos.get(i).gender.equals("1")) {
            holder.sexImage.setVisibility(View.VISIBLE);
            holder.sexImage.setImageResource(R.mipmap.boy);
        } else {
            holder.sexImage.setVisibility(View.INVISIBLE);
        }
        // Only an actived value of exactly "1" counts as active: it hides both status labels and
        // enables the message icon. Empty, null or any other value shows the labels, greys the
        // icon and disables it, so taps on it do not fire.
        if (!TextUtils.isEmpty(patientInfos.get(i).actived) && patientInfos.get(i).actived.equals("1")) {
            holder.mActivedTv.setVisibility(View.GONE);
            holder.mApplyTv.setVisibility(View.GONE);
            holder.message.setImageResource(R.mipmap.message);
            holder.message.setEnabled(true);
        } else {
            holder.mApplyTv.setVisibility(View.VISIBLE);
            holder.mActivedTv.setVisibility(View.VISIBLE);
            holder.message.setImageResource(R.mipmap.message_gray);
            holder.message.setEnabled(false);
        }
        // Listeners are replaced on every bind, so a recycled row reports its current position i
        // rather than the one it was first built for.
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCall(i);
                }
            }
        });
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onMessage(i);
                }
            }
        });
        holder.mApplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onApply(i);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's views so that getView avoids repeated lookups; ButterKnife fills the
     * annotated fields in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.sex_image)
        ImageView sexImage;
        @BindView(R.id.age)
        TextView age;
        @BindView(R.id.illness)
        TextView illness;
        @BindView(R.id.phone)
        ImageView phone;
        @BindView(R.id.message)
        ImageView message;
        @BindView(R.id.m_actived_tv)
        TextView mActivedTv;
        @BindView(R.id.m_apply_tv)
        TextView mApplyTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each callback gets the position of the tapped row, which indexes the list passed to
     * setPatientInfos.
     */
    public interface OnButtonListener {
        void onCall(int position);

        void onMessage(int position);

        void onApply(int position);
    }
}
