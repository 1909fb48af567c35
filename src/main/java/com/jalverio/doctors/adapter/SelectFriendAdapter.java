/*
 * Lists IM friends ordered by first letter, with a letter header at the start of each run, an
 * avatar, the nickname and a check mark for selected users. setUserInfos must run before drawing:
 * it stores the list and indexes where each letter begins, and getHashMap exposes that index for
 * jumping to a section. getView compares each row's letter with the previous one to show or hide
 * the header. It marks the row checked when selectHash holds its userId and reports taps to the
 * OnSelectListener. The adapter never changes selectHash itself.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class SelectFriendAdapter extends BaseAdapter {

    private List<IMUserInfo> userInfos;

    /**
     * Maps each first letter to the row index where its run starts.
     */
    private HashMap<String, Integer> hashMap;
    private String[] sections;//存放存在的汉语拼音首字母
    private Context context;

    private HashMap<String, Boolean> selectHash;
    private OnSelectListener listener;

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectHash(HashMap<String, Boolean> selectHash) {
        this.selectHash = selectHash;
    }

    public HashMap<String, Integer> getHashMap() {
        return hashMap;
    }

    /**
     * For the letters A, A, B the loop yields hashMap {A=0, B=2} and sections [A, null, B]. A
     * letter that comes back after another run is overwritten with its later index. Each null or
     * empty letter maps "" to its row, so the last such row wins.
     */
    public void setUserInfos(List<IMUserInfo> userInfos) {
        this.userInfos = userInfos;
        // sections is sized to the full list, so entries stay null for rows that do not start a
        // run.
        sections = new String[userInfos.size()];

        hashMap = new HashMap<>();
        for (int i = 0; i < userInfos.size(); i++) {
            String currentStr = userInfos.get(i).fistrChar;
            if (!TextUtils.isEmpty(currentStr)) {
                // At index 0 the previous letter defaults to a single space, so a first letter
                // other than a space starts a section.
                String previewStr = " ";
                if ((i - 1) >= 0) {
                    // A null previous fistrChar counts as a different letter.
                    previewStr = userInfos.get(i - 1).fistrChar;
                }
                if (!TextUtils.equals(previewStr, currentStr)) {
                    String name = userInfos.get(i).fistrChar;
                    hashMap.put(name, i);
                    sections[i] = name;
                }
            } else {
                hashMap.put("", i);
                sections[i] = "";
            }
        }
    }

    public SelectFriendAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        return userInfos == null ? 0 : userInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_friend_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String currentStr = userInfos.get(position).fistrChar;
        String previewStr = "";
        if ((position - 1) >= 0) {
            previewStr = userInfos.get(position - 1).fistrChar;
        }
        // Row 0 compares against "", so a non-empty first letter shows its header; later rows show
        // one only when the letter changes.
        if (!TextUtils.equals(previewStr, currentStr)) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(currentStr);
        } else {
            holder.text.setVisibility(View.GONE);
        }

        Utils.LoadPicUrl(context, userInfos.get(position).photourl, holder.icon, "", "head");
        holder.name.setText(userInfos.get(position).nickName);
        // Only the key is checked, so a userId mapped to false still shows as selected.
        if (selectHash != null && selectHash.containsKey(userInfos.get(position).userId)) {
            holder.mCheckIv.setImageResource(R.drawable.company_check_true);
        } else {
            holder.mCheckIv.setImageResource(R.drawable.company_check_false);
        }

        // position is captured at each draw, so a recycled row reports its current item.
        holder.selectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSelect(userInfos.get(position).userId, position);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.m_check_iv)
        ImageView mCheckIv;
        @BindView(R.id.select_ll)
        LinearLayout selectLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnSelectListener {
        void onSelect(String userId, int position);
    }
}
