/*
 * Lists learning projects in a list view, each row showing a picture, the project name, a doctor
 * count and an article count. Data arrives through setProjectInfos, and getCount reports 0 until
 * then, so the caller must notify the adapter after setting it. getView keeps each row's holder in
 * the row's tag, so a recycled row skips the view lookups.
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
import com.personal.baseutils.model.LearnProjectInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class LearnPlanAdapterAdapter extends BaseAdapter {

    private Context context;
    private List<LearnProjectInfo> projectInfos;
    private String month;

    public void setMonth(String month) {
        this.month = month;
    }

    public void setProjectInfos(List<LearnProjectInfo> projectInfos) {
        this.projectInfos = projectInfos;
    }

    public LearnPlanAdapterAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getCount() {
        // Null data yields zero rows instead of failing.
        return projectInfos == null ? 0 : projectInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; it relies on positions staying below getCount.
        return projectInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_adapter_learn_plan, null);
            holder = new ViewHolder(convertView);
            // The holder is stored on the row so the reuse branch below can fetch it.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        Utils.LoadPicUrl(context, projectInfos.get(position).projectPic, holder.logo,"", "head");
        holder.title.setText(projectInfos.get(position).projectName);
        // The count is concatenated with a fixed suffix, so doctorCount 5 shows as "5" followed by
        // that suffix. The article count below works the same way.
        holder.doctorNumber.setText(projectInfos.get(position).doctorCount+"个医生");
        holder.number.setText(projectInfos.get(position).articleCount+"篇文章");
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.doctor_number)
        TextView doctorNumber;
        @BindView(R.id.number)
        TextView number;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
