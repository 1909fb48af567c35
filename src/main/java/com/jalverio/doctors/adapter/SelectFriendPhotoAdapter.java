/*
 * Shows, in a RecyclerView, the avatar and nickname of every friend in userInfos whose userId is a
 * key of the selection map. Both setters feed selected(), which rebuilds the filtered list on each
 * count and bind call, so the caller changes the map or list and then notifies the adapter.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Strip of the avatars of the friends whose ids are in the selection map. */
public class SelectFriendPhotoAdapter extends RecyclerView.Adapter<ViewHolder> {
    private Context context;
    private List<IMUserInfo> userInfos;
    private HashMap<String, Boolean> hashMap;

    public SelectFriendPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
    }

    public void setHashMap(HashMap<String, Boolean> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.of(null, parent, R.layout.item_icon_text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IMUserInfo info = selected().get(position);
        Utils.LoadPicUrl(context, info.photourl, holder.icon, "", "head");
        holder.name.setText(info.nickName);
    }

    @Override
    public int getItemCount() {
        return selected().size();
    }

    /**
     * Keeps the order of userInfos and tests only whether the key is present, so a false value
     * still counts: users A, B, C with map {C: true, A: false} give [A, C], and position 1 binds
     * C. Until both setters have run, the list is empty.
     */
    private List<IMUserInfo> selected() {
        List<IMUserInfo> list = new ArrayList<>();
        if (userInfos != null && hashMap != null) {
            for (IMUserInfo info : userInfos) {
                if (hashMap.containsKey(info.userId)) list.add(info);
            }
        }
        return list;
    }
}
