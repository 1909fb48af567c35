/*
 * Shows ProjectListInfo months, each row holding the month text and a nested ListView of that
 * month's learning projects. Tapping a project starts LearnPlanDetailActivity with the project's
 * id, its name and the month as extras.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.doctorlearn.LearnPlanDetailActivity;
import com.personal.baseutils.model.LearnProjectInfo;
import com.personal.baseutils.model.ProjectListInfo;

import java.util.List;

/**
 * One row per month: the month and its learning projects (LearnPlanAdapterAdapter); a project
 * opens LearnPlanDetailActivity.
 */
public class LearnPlanAdapter extends BaseAdapter {
    Context context;
    List<ProjectListInfo> listInfos;

    public LearnPlanAdapter(Context context) {
        this.context = context;
    }

    public void setListInfos(List<ProjectListInfo> listInfos) {
        this.listInfos = listInfos;
    }

    @Override
    public int getCount() {
        return listInfos == null ? 0 : listInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return listInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_learn_plan, null);
        }
        final ProjectListInfo info = listInfos.get(position);
        ((TextView) convertView.findViewById(R.id.month)).setText(info.projectMonth);
        // A new inner adapter is built on every bind, so a recycled row shows this month's
        // projects, not those of the row it last held.
        LearnPlanAdapterAdapter adapter = new LearnPlanAdapterAdapter(context);
        adapter.setMonth(info.projectMonth);
        adapter.setProjectInfos(info.learnProjectList);
        ListView projectLv = convertView.findViewById(R.id.project_lv);
        projectLv.setAdapter(adapter);
        // The listener is replaced on each bind and captures this position's info, so i is looked
        // up in the same learnProjectList that was handed to the inner adapter.
        projectLv.setOnItemClickListener((p, v, i, id) -> {
            LearnProjectInfo project = info.learnProjectList.get(i);
            Intent intent = new Intent(context, LearnPlanDetailActivity.class);
            // The extras are keyed "projectId", "month" and "name", and LearnPlanDetailActivity
            // reads them under these keys.
            intent.putExtra("projectId", project.projectId);
            intent.putExtra("month", info.projectMonth);
            intent.putExtra("name", project.projectName);
            context.startActivity(intent);
        });
        return convertView;
    }
}
