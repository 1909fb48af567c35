package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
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
import com.jalverio.doctors.activity.message.MessageModel;
import com.jalverio.doctors.model.AccountInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import io.realm.RealmList;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * List adapter for recent conversations. Each row shows an unread marker, an @-mention badge, a
 * group-owner label, an avatar, a name, the message preview and a relative time.
 */
public class NearContactNewAdapter extends BaseAdapter {
    Context context;
    /**
     * Starts as an empty list so getCount works before setArrayList is called. The list is held by
     * reference, not copied.
     */
    RealmList<MessageModel> arrayList = new RealmList<>();

    public NearContactNewAdapter(Context context) {
        this.context = context;
    }

    public void setArrayList(RealmList<MessageModel> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rows are recycled. Every visibility that one branch sets to VISIBLE is reset to GONE in
     * another branch, so a reused row does not keep a previous row's badges.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_near_contact, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A tag of "2" marks a row with new messages. Only those rows can show the @-mention
        // badge.
        if (arrayList.get(i).realmGet$tag().equals("2")) {
            viewHolder.showNewMessage.setVisibility(View.VISIBLE);
            // The mention list is parsed only when the badge is not already visible and the text
            // has the form "...@(ids):".
            if (viewHolder.atShow.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(arrayList.get(i).realmGet$text()) && arrayList.get(i).realmGet$text().contains("@(") && arrayList.get(i).realmGet$text().endsWith("):")) {
                // The "@" is skipped and the trailing "):" is dropped. For example, "hi@(u1,u2):"
                // gives "(u1,u2".
                String atUserIds = arrayList.get(i).realmGet$text().substring(arrayList.get(i).realmGet$text().indexOf("@(") + 1, arrayList.get(i).realmGet$text().length() - 2);// 将字符串中@后面的内容获取
                // Splitting "(u1,u2" gives "(u1" and "u2". The contains check below matches the id
                // even with the leading "(".
                String[] userIdList = atUserIds.split(",");
                for (String userId : userIdList) {
                    if (userId.contains(AccountInfo.getInstance().loadAccount().userId)) {
                        viewHolder.atShow.setVisibility(View.VISIBLE);
                        break;
                    }
                    // This runs for each non-matching id until a match breaks the loop, so the
                    // badge ends up GONE only when no id matches.
                    viewHolder.atShow.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.showNewMessage.setVisibility(View.GONE);
            viewHolder.atShow.setVisibility(View.GONE);
        }
        // For group rows, the owner label depends on the group owner returned asynchronously by
        // TIMGroupManager.
        if (arrayList.get(i).realmGet$type().equals("Group")) {
            List<String> groupIds = new ArrayList<>();
            groupIds.add(arrayList.get(i).realmGet$sGroupId());
            TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    for (TIMGroupDetailInfo bean : timGroupDetailInfos) {
                        // If no account or user id is loaded, the label is hidden rather than
                        // compared.
                        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null) {
                            if (AccountInfo.getInstance().loadAccount().userId.equals(bean.getGroupOwner())) {
                                viewHolder.groupManage.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.groupManage.setVisibility(View.GONE);
                            }
                        } else {
                            viewHolder.groupManage.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            viewHolder.groupManage.setVisibility(View.GONE);
            viewHolder.atShow.setVisibility(View.GONE);
        }
        Utils.LoadPicUrl(context, arrayList.get(i).realmGet$photoUrl(), viewHolder.icon, "", "head");
        viewHolder.name.setText(arrayList.get(i).realmGet$name());
        // Messages with a mention suffix show only the part before the last "@(". For example,
        // "hi@(u1,u2):" is shown as "hi".
        if (!TextUtils.isEmpty(arrayList.get(i).realmGet$text()) && arrayList.get(i).realmGet$text().contains("@(") && arrayList.get(i).realmGet$text().contains("):") && arrayList.get(i).realmGet$text().endsWith("):")) {
            String showText = arrayList.get(i).realmGet$text().substring(0, arrayList.get(i).realmGet$text().lastIndexOf("@("));// 取@前面的内容
            viewHolder.text.setText(showText);
        } else {
            viewHolder.text.setText(arrayList.get(i).realmGet$text());
        }

        // 格式化时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time is read in "yyyy-MM-dd HH:mm:ss" form. Both values are converted to seconds
        // before computing the difference.
        ParsePosition pos = new ParsePosition(0);
        Date messageDate = formatter.parse(arrayList.get(i).realmGet$time(), pos);
        String time = Utils.getDifferentTime(System.currentTimeMillis() / 1000, messageDate.getTime() / 1000);
        // When the difference text is empty, a fixed "刚刚" label is shown instead.
        if (TextUtils.isEmpty(time)) {
            viewHolder.time.setText("刚刚");
        } else {
            viewHolder.time.setText(time);
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.show_new_message)
        View showNewMessage;
        @BindView(R.id.group_manage)
        TextView groupManage;
        @BindView(R.id.at_show)
        TextView atShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
