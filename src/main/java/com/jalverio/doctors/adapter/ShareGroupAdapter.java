/*
 * Shows IM groups with a logo, a name and a check mark, and lets the user pick several of them.
 * The selection lives in the static SharePatientActivity.hashMap, keyed by sGroupId, which this
 * adapter shares with SharePatientAdapter. Each tap toggles a key, redraws all rows and calls the
 * listener so the screen can react.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Groups to share to. A tap toggles the group in SharePatientActivity.hashMap (IM group id to the
 * group's own id) and tells the listener.
 */
public class ShareGroupAdapter extends BaseAdapter {
    Context context;
    List<IMGroupInfo> groupInfos;
    OnSelectGroupListener listener;

    public interface OnSelectGroupListener {
        void onGroup();
    }

    public ShareGroupAdapter(Context context) {
        this.context = context;
    }

    public void setGroupInfos(List<IMGroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public void setListener(OnSelectGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Before setGroupInfos runs, the list is null and no rows are shown.
        return groupInfos == null ? 0 : groupInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return groupInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        final IMGroupInfo info = groupInfos.get(position);
        Utils.LoadPicUrl(context, info.groupLogo, holder.icon, "", "head");
        holder.name.setText(info.groupName);
        holder.check.setVisibility(View.VISIBLE);
        // The check mark is read from the shared map on each bind rather than stored in the row,
        // so recycled rows show the state of the group they now hold.
        holder.check.setImageResource(SharePatientActivity.hashMap.containsKey(info.sGroupId)
                ? R.drawable.company_check_true : R.drawable.company_check_false);
        holder.itemView.setOnClickListener(v -> {
            // remove returns the old value, so a non-null result means the group was selected and
            // is now cleared; otherwise the group is added with its groupId.
            if (SharePatientActivity.hashMap.remove(info.sGroupId) == null) {
                SharePatientActivity.hashMap.put(info.sGroupId, info.groupId);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onGroup();
            }
        });
        return holder.itemView;
    }
}
