/*
 * Supplies a list widget with one row per GuideInfo activity record, showing its creation time, a
 * status icon and an HTML sentence built from startStatus, the user's nickname and the startkit
 * title. setGuideInfos only stores the list reference and does not notify the widget, so callers
 * refresh it themselves. getView recycles rows through the ViewHolder kept as the view tag, so
 * every branch resets the visibility, icon, size and text it touches. A null list is reported as
 * zero rows.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DynamicFragmentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and never copied; null until setGuideInfos is called, which getCount
     * treats as an empty list.
     */
    private List<GuideInfo> guideInfos;

    public void setGuideInfos(List<GuideInfo> guideInfos) {
        this.guideInfos = guideInfos;
    }

    public DynamicFragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return null == guideInfos ? 0 : guideInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Not null-guarded: it throws if called before setGuideInfos, when getCount reports zero
        // rows anyway.
        return guideInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the records.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_fragment, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag so a recycled convertView skips the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // line1 is hidden only on the first row; INVISIBLE keeps its space, so the first row lays
        // out like the others.
        if (position != 0) {
            holder.line1.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.INVISIBLE);
        }

        // Status "4" gets the dynamic icon at 15 dp; every other status, null included, gets a 10
        // dp swatch of the backgroud colour. Both branches set the size because a recycled row may
        // carry the other one.
        if (guideInfos.get(position).startStatus!=null&&guideInfos.get(position).startStatus.equals("4")) {
            holder.icon.setImageResource(R.mipmap.icon_dynamic);
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 15), Utils.dip2px(context, 15)));
        } else {
            holder.icon.setImageResource(R.color.backgroud);
            holder.icon.setLayoutParams(new LinearLayout.LayoutParams(Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
        }
        // timeCreate is divided by 1000 and turned into a string for Utils.convertDate, and the
        // pattern shows month, day and 24-hour time.
        holder.time.setText(Utils.convertDate(guideInfos.get(position).timeCreate / 1000 + "", "MM月dd日 HH:mm"));
        setText(holder.text, guideInfos.get(position));
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void setText(TextView text, GuideInfo guideInfo) {
        // Both fields are required here; the text is cleared first, so when either is null a
        // recycled row does not keep the previous row's sentence.
        text.setText("");
        if (guideInfo.startStatus == null || guideInfo.startkit == null) {
            return;
        }
        String nick_name = "";
        // nick_name and name below both fall back to an empty string when nickName is missing.
        if (guideInfo.userInfo != null && !TextUtils.isEmpty(guideInfo.userInfo.nickName)) {
            nick_name = guideInfo.userInfo.nickName;
        }
        String name = guideInfo.userInfo == null || guideInfo.userInfo.nickName == null ? "" : guideInfo.userInfo.nickName;
        // A null or empty startTitle leaves empty quotes in the sentence.
        String title = TextUtils.isEmpty(guideInfo.startkit.startTitle) ? "" : guideInfo.startkit.startTitle;
        // Statuses 6, 7 and any unknown value hit default and leave the text empty.
        switch (guideInfo.startStatus) {
            case "1":  // 1分享
                // Statuses 1 and 11 name no user; the sentence is addressed to the viewer.
                text.setText(Html.fromHtml("您分享了文章“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "2":  // 2报名
                // Statuses 2 to 5, 8, 9 and 12 share one pattern: the coloured nickname, a verb
                // phrase, then the coloured title in curly quotes.
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 报名了“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "3":  // 3购物车
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>"
                        + " 加入了购物车“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "4":  // 4支付
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 成功支付“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "5":  // 5支付失败
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 支付失败“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "8": // 8 浏览
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 浏览了您的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "9":  // 9  就诊
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 就诊了您的“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "10": // 10再次分享
                // Uses name, not nick_name; a null nickName becomes an empty string.
                text.setText(Html.fromHtml(name + "再次分享了您分享文章“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "11": // 11 取消分享
                text.setText(Html.fromHtml("您取消分享了文章“<font color='#004A8F'>" + title + "</font>”"));
                break;
            case "12": // 12 已下单
                text.setText(Html.fromHtml("<font color='#004A8F'>" + nick_name + "</font>" + " 已经下单“<font color='#004A8F'>" + title + "</font>”"));
                break;
            default:
                break;
        }
    }

    /**
     * Holds one row's four views, found by ButterKnife.bind in the constructor. One is created for
     * each inflated row and reused through the view tag.
     */
    static class ViewHolder {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.line1)
        View line1;
        @BindView(R.id.icon)
        CircleImageView icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
