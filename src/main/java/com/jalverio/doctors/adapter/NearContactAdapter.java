package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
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
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.NearContactInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;

import java.lang.reflect.Field;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows for recent conversations; the list starts empty and setArrayList replaces it, and it must
 * not be set to null since getCount reads it directly.
 */
public class NearContactAdapter extends BaseAdapter {

    Context context;
    ArrayList<NearContactInfo> arrayList = new ArrayList<NearContactInfo>();

    public void setArrayList(ArrayList<NearContactInfo> arrayList) {
        this.arrayList = arrayList;
    }

    public NearContactAdapter(Context context) {
        this.context = context;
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

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_near_contact, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置消息提示显示
        if (arrayList.get(position).tag.equals("2")) {
            holder.showNewMessage.setVisibility(View.GONE);
            String unRead = arrayList.get(position).unRead;
            if (!TextUtils.isEmpty(unRead)) {
                holder.unRead.setVisibility(View.VISIBLE);
                holder.unRead.setText(unRead);
            } else {
                holder.unRead.setVisibility(View.INVISIBLE);
            }
            // Once atShow is visible it is kept and not re-checked, so the marker stays on a
            // recycled row until the non-group branch below or a non-"2" tag hides it.
            if (holder.atShow.getVisibility() != View.VISIBLE) {
                String  messageText = arrayList.get(position).text;
                String unRead1 = arrayList.get(position).unRead;
                if (!TextUtils.isEmpty(messageText) && messageText.contains("@(") && messageText.endsWith("):") && !TextUtils.isEmpty(unRead1)) {
                    // For text ending "@(a,b):" this yields "(a,b", whose first id keeps the "(",
                    // so the match uses contains and not equals.
                    String atUserId = messageText.substring(messageText.indexOf("@(") + 1, messageText.length() - 2);
                    String[] userIds = atUserId.split(",");
                    for (String specialId : userIds) {
                        // The loop stops on the first id containing the current user's id;
                        // otherwise the last id decides, leaving the marker hidden.
                        if (specialId.contains(AccountInfo.getInstance().loadAccount().userId)) {
                            holder.atShow.setVisibility(View.VISIBLE);
                            break;
                        }else{
                            holder.atShow.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.atShow.setVisibility(View.GONE);
                }
            }
        } else {
            holder.showNewMessage.setVisibility(View.GONE);
            holder.atShow.setVisibility(View.GONE);
            holder.unRead.setVisibility(View.INVISIBLE);
        }
        // Group rows ask the IM SDK for group details to decide whether to show group management.
        if (arrayList.get(position).type.equals("Group")) {              //判断是否为群聊
            TIMGroupManager timGroupManager = TIMGroupManager.getInstance();
            List<String> list = new ArrayList<>();
            list.add(arrayList.get(position).sGroupId);          //添加群id，可以循环添加多个群id
            final ViewHolder finalHolder = holder;
            // The callback lands later on a holder that may by then be reused by another row; on
            // error the visibility stays as it was.
            timGroupManager.getGroupDetailInfo(list, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                    for (final TIMGroupDetailInfo info : timGroupDetailInfos) {
                        /**
                         * 判断是否为群主，显示群管理
                         */
                        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null
                                && AccountInfo.getInstance().loadAccount().userId.equals(info.getGroupOwner())) {
                            finalHolder.groupManage.setVisibility(View.VISIBLE);
                        } else {
                            finalHolder.groupManage.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            holder.groupManage.setVisibility(View.GONE);
            holder.atShow.setVisibility(View.GONE);
        }
        Utils.LoadPicUrl(context, arrayList.get(position).photoUrl, holder.icon, "", "message");
        holder.name.setText(arrayList.get(position).name);

        String text = arrayList.get(position).text;
        //for @消息提示
        if (text.contains("@(") && text.contains("):") && text.endsWith("):")) {
            text = text.substring(0, text.lastIndexOf("@("));
        }
        // Html image tags are resolved through getResourceId and drawn at 18dp by 18dp.
        Spanned spanned = Html.fromHtml(
                Utils.getHtmlReplace(text), new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String source) {
                        Drawable d = context.getResources().getDrawable(
                                getResourceId(source));
                        d.setBounds(0, 0, Utils.dip2px(context, 18),
                                Utils.dip2px(context, 18));
                        return d;
                    }
                }, null);
        holder.text.setText(spanned);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // The time must be in "yyyy-MM-dd HH:mm:ss"; if parsing fails, parse returns null and the
        // getTime call below throws.
        Date dateMessage = formatter.parse(arrayList.get(position).time, pos);

        long messageMillis = dateMessage.getTime();

        long nowMillis = System.currentTimeMillis();
        // Both instants are passed in whole seconds; an empty result is shown as "刚刚".
        String sTime = Utils.getDifferentTime(nowMillis / 1000, messageMillis / 1000);

        if (TextUtils.isEmpty(sTime)) {
            holder.time.setText("刚刚");
        } else {
            holder.time.setText(sTime);

        }
        return convertView;
    }

    /**
     * Looks up a mipmap id by field name through reflection; an unknown name gives 0.
     */
    public int getResourceId(String name) {
        int rid = 0;
        try {
            Field field = R.mipmap.class.getField(name);
            rid = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
        }
        return rid;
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
        @BindView(R.id.un_read)
        TextView unRead;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
