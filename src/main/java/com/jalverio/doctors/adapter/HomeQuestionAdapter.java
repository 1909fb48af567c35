/*
 * Renders the list of asked questions: each row shows the asker's avatar and nickname, the
 * question text, a price, how many people have booked to answer, and an action button. The button
 * appears only for hbStatus "0", and its label depends on whether the logged-in account's userId
 * is among the topic's reply experts. A click reads that label back to choose between calling
 * OnChooseListenner.chooseAddress and opening interlocutionAnswerActivity for the topic, so the
 * labels and the click handling must stay in step.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChooseListenner;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeQuestionAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setAskTopicAddListInfos is called; the setter
     * keeps the caller's list and does not refresh the view.
     */
    private List<AskTopicAddListInfo> askTopicAddListInfos = new ArrayList<>();
    Context context;

    public HomeQuestionAdapter(Context context) {
        this.context = context;
    }

    public void setAskTopicAddListInfos(List<AskTopicAddListInfo> askTopicAddListInfos) {
        this.askTopicAddListInfos = askTopicAddListInfos;
    }

    @Override
    public int getCount() {
        return askTopicAddListInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return askTopicAddListInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be set before a "赶紧约答" click on a topic with fewer than three experts, because that
     * path calls it without a null check.
     */
    OnChooseListenner onChooseListenner;

    public void setOnChooseListenner(OnChooseListenner onChooseListenner) {
        this.onChooseListenner = onChooseListenner;
    }

    private String numHour;// 时
    private String numMinner;// 分

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_question, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without userInfo the avatar and name are cleared.
        if (askTopicAddListInfos.get(i).userInfo != null) {
            // The photo URL is passed through Utils.UrlWithHttp before it is handed to the image
            // loader.
            String url = Utils.UrlWithHttp(askTopicAddListInfos.get(i).userInfo.photourl);
            Utils.LoadPicUrl(context, url, holder.userLogo, "", "pic");
            holder.userName.setText(askTopicAddListInfos.get(i).userInfo.nickName);
        } else {
            holder.userLogo.setImageDrawable(null);
            holder.userName.setText("");
        }
        holder.mQuestionTv.setText(askTopicAddListInfos.get(i).topic);
        //价格
        if (askTopicAddListInfos.get(i).askPrice != null) {
            // An askPrice of "20" shows "¥20"; a null price shows "¥ 0", with a space that the
            // non-null case lacks.
            holder.price.setText("¥" + askTopicAddListInfos.get(i).askPrice);
        } else {
            holder.price.setText("¥ 0");
        }
        //回答人数
        if ("0".equals(askTopicAddListInfos.get(i).openCount)) {
            // Comparing from the literal keeps a null openCount from throwing here; such a value
            // falls to the else branch and shows "null人已约答", while "3" shows "3人已约答".
            holder.answerNum.setText("待约答");
        } else {
            holder.answerNum.setText(askTopicAddListInfos.get(i).openCount + "人已约答");
        }

        // 当前账号已在预约专家中时显示"立即回答"，否则显示"赶紧约答"
        if (askTopicAddListInfos.get(i).hbStatus.equals("0")) {
            // Only hbStatus "0" reaches this branch, and a null hbStatus throws in the check
            // above.
            if (askTopicAddListInfos.get(i).askTopicReplyExpertList != null && askTopicAddListInfos.get(i).askTopicReplyExpertList.size() > 0) {
                // Every non-matching expert sets the "赶紧约答" style and a match sets "立即回答" and
                // stops, so the final label depends only on whether some expert matches: for
                // experts [other, self], the second pass overwrites the first and the loop ends.
                for (int j = 0; j < askTopicAddListInfos.get(i).askTopicReplyExpertList.size(); j++) {
                    if (askTopicAddListInfos.get(i).askTopicReplyExpertList.get(j).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)) {
                        holder.showTv.setVisibility(View.VISIBLE);
                        holder.showTv.setText("立即回答");
                        holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme_green);
                        break;
                    } else {
                        holder.showTv.setVisibility(View.VISIBLE);
                        holder.showTv.setText("赶紧约答");
                        holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme);
                    }
                }
            } else {
                // This branch resets the background to the 赶紧约答 style.
                holder.showTv.setVisibility(View.VISIBLE);
                holder.showTv.setText("赶紧约答");
                holder.showTv.setBackgroundResource(R.drawable.half_round_theme_to_light_theme);
            }
        } else {
            // Any other hbStatus hides the button, though the click listener below is still
            // attached.
            holder.showTv.setVisibility(View.GONE);
        }

        // The handler branches on the button's current text, so these literals must equal the ones
        // set above.
        holder.showTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String buttonText = holder.showTv.getText().toString();
                if (buttonText.equals("赶紧约答")) {
                    // Three or more experts count as full: a toast is shown and the listener is
                    // not called.
                    if (askTopicAddListInfos.get(i).askTopicReplyExpertList != null
                            && askTopicAddListInfos.get(i).askTopicReplyExpertList.size() >= 3) {
                        ToastUtil.show(context, "预约人数已满");
                    } else {
                        // Passes false, together with the topic's topicId and hbUserId, to the
                        // owner.
                        onChooseListenner.chooseAddress(false,askTopicAddListInfos.get(i).topicId,askTopicAddListInfos.get(i).hbUserId);
                    }
                } else if (buttonText.equals("立即回答")) {
                    Intent intent = new Intent();
                    intent.setClass(context, interlocutionAnswerActivity.class);
                    // The answer screen receives the topic under the "topicId" extra.
                    intent.putExtra("topicId",askTopicAddListInfos.get(i).topicId);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.user_logo)
        ImageView userLogo;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.m_question_tv)
        TextView mQuestionTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.answer_num_tv)
        TextView answerNum;
        @BindView(R.id.show_tv)
        TextView showTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
