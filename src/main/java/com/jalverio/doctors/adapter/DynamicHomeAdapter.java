/*
 * Lists GuideInfo activity records as rows with a time and an HTML sentence that names the acting
 * user, the sharer (startkit.userName) and the coloured title. Rows are recycled through a tagged
 * ViewHolder in the same way as DynamicFragmentAdapter, but with two views and no icon. Unlike
 * that adapter, a missing startkit is tolerated here. setGuideInfos only stores the reference, and
 * a null list counts as zero rows.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class DynamicHomeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; null until setGuideInfos, which getCount reports as no rows.
     */
    private List<GuideInfo> guideInfos;

    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public DynamicHomeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == guideInfos ? 0 : guideInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Unguarded; it throws if the list is null.
        return guideInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the XML are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only hour and minute are shown, so rows from different days show no date; timeCreate is
        // divided by 1000 before formatting.
        holder.time.setText(Utils.convertDate(guideInfos.get(position).timeCreate / 1000 + "", "HH:mm"));
        setText(holder.text, guideInfos.get(position));
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setText(TextView text, GuideInfo guideInfo) {
        // The text is cleared first, so a null status leaves the row empty; a missing startkit is
        // tolerated and yields empty userName and title.
        text.setText("");
        if (guideInfo.startStatus == null) {
            return;
        }
        // A null nickName or userName is shown as an empty name.
        String name = guideInfo.userInfo == null || TextUtils.isEmpty(guideInfo.userInfo.nickName) ? "" : guideInfo.userInfo.nickName;
        String userName = guideInfo.startkit == null || TextUtils.isEmpty(guideInfo.startkit.userName) ? "" : guideInfo.startkit.userName;
        String title = guideInfo.startkit == null || TextUtils.isEmpty(guideInfo.startkit.startTitle) ? "" : guideInfo.startkit.startTitle;
        // Statuses 6, 7 and unknown values leave the cleared TextView empty.
        switch (guideInfo.startStatus) {
            case "1":  // 1分享
                // Statuses 1 and 11 start with the sharer's userName; all the others start with
                // the acting user's name and then name userName as the sharer.
                text.setText(Html.fromHtml(userName + "分享了文章“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "2":  // 2报名
                // Spacing differs between cases: 2, 4 and 9 put no space between the verb and
                // userName, 3, 5, 8 and 12 add one, and 10 has none after the name either.
                text.setText(Html.fromHtml(name + " 报名了" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "3":  // 3购物车
                text.setText(Html.fromHtml(name + " 加入了购物车"
                        + " " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "4":  // 4支付
                text.setText(Html.fromHtml(name + " 成功支付" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "5":  // 5支付失败
                text.setText(Html.fromHtml(name + " 支付失败 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "8": // 8 浏览
                text.setText(Html.fromHtml(name + " 浏览了 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "9":  // 9  就诊
                text.setText(Html.fromHtml(name + " 就诊了" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "10": // 10再次分享
                text.setText(Html.fromHtml(name + "再次分享了" + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "11": // 11 取消分享
                text.setText(Html.fromHtml(userName + "取消分享“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "12": // 12 已下单
                text.setText(Html.fromHtml(name + " 已经下单 " + userName + "分享的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            default:
                break;
        }
    }

    /**
     * Holds the row's two TextViews, bound once per inflated row and reused through the view tag.
     */
    static class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.text)
        TextView text;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
