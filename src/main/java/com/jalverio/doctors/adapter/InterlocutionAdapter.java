/*
 * Shows a list of question topics (AskTopicAddListInfo) with the asker's avatar and name, the
 * creation time, the topic text and an answer count. For topics whose askExpert is "1", getView
 * also shows the price and an action label. That label depends on hbStatus and on whether the
 * logged-in account's userId appears in askTopicReplyExpertList. The label's click handler
 * branches on the label's current text. One label either refuses when three or more replies are
 * listed or calls onChangeNumberListener.choiceMuiltItems. The other label opens
 * interlocutionAnswerActivity with the topicId. All other topics hide both the price and the
 * label.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.jalverio.doctors.activity.interlocution.interlocutionAnswerActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChangeNumberListener;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class InterlocutionAdapter extends BaseAdapter {
    List<askTopicReplyInfo> askTopicReplyExpertList;
    private String numHour;
    private String numMinner;
    public int curPosition = 0;
    public int mediea = 0;
    Activity context;
    /**
     * The click handler calls this listener without a null check, so it must be set before anyone
     * can tap the 赶紧约答 label.
     */
    OnChangeNumberListener onChangeNumberListener;

    public void setOnChangeNumberListener(OnChangeNumberListener onChangeNumberListener) {
        this.onChangeNumberListener = onChangeNumberListener;
    }
    private List<AskTopicAddListInfo> items;//这里是数据源，写个bean

    public void setItems(List<AskTopicAddListInfo> items){
        // Stored by reference. A null list makes getCount return 0.
        this.items = items;
    }

    public void setPosition(int position){
        curPosition = position;
    }

    public InterlocutionAdapter(Activity context) {//构造方法接受传值context
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null? 0 :items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(null==convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_interlocution,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        final AskTopicAddListInfo askTopicAddInfo = items.get(position);
        UserInfos userInfoInterlocution = askTopicAddInfo.userInfo;
        if (userInfoInterlocution != null){
            Utils.LoadPicUrl(context, userInfoInterlocution.photourl, holder.img_Head, "", "head");
            holder.tv_name.setText(userInfoInterlocution.nickName);
        }else {
            holder.tv_name.setText("");
            holder.img_Head.setImageDrawable(null);
        }

        // timeCreate is parsed with the pattern "yyyy-MM-dd HH:mm:ss" by Utils.convertTime,
        // formatted again as month, day and hour:minute, and followed by a period.
        if (askTopicAddInfo.timeCreate != null&&!TextUtils.isEmpty(askTopicAddInfo.timeCreate)){
            holder.tv_openCount.setText(Utils.convertDate(Utils.convertTime(askTopicAddInfo.timeCreate,"yyyy-MM-dd HH:mm:ss") , "MM月dd日 HH:mm")+".");
        }else {
            holder.tv_openCount.setText("");
        }


        // Only rows with askExpert equal to "1" get the price, the action label and its click
        // handler.
        if (askTopicAddInfo.askExpert!= null&&askTopicAddInfo.askExpert.equals("1")){
            holder.tv_Price.setVisibility(View.VISIBLE);
            holder.tv_Price.setText("￥"+askTopicAddInfo.askPrice);
            // A null or "0" answerCount shows 待约答. Any other value, such as "4", is shown as
            // "4人已回答".
            if (askTopicAddInfo.answerCount != null&&!"0".equals(askTopicAddInfo.answerCount)){
                holder.tv_answerCount.setText(askTopicAddInfo.answerCount+"人已回答");
            }else {
                holder.tv_answerCount.setText("待约答");
            }
            holder.tv_yd.setVisibility(View.VISIBLE);
            // If hbStatus is null, the row shows 赶紧约答. If it is "0", the label depends on the
            // reply list. Any other value hides the label.
            if (askTopicAddInfo.hbStatus != null ){
                if (askTopicAddInfo.hbStatus.equals("0")){


                    if ((askTopicAddInfo.askTopicReplyExpertList != null && askTopicAddInfo.askTopicReplyExpertList.size()>0)){

                        // the current user already holds a reservation for this topic
                        for (int i = 0;i <askTopicAddInfo.askTopicReplyExpertList.size(); i++){

                            if(askTopicAddInfo.askTopicReplyExpertList.get(i).getUserId().equals(AccountInfo.getInstance().loadAccount().userId)){
                                holder.tv_yd.setVisibility(View.VISIBLE);
                                holder.tv_yd.setText("立即回答");
                                break;
                            }else{
                                holder.tv_yd.setVisibility(View.VISIBLE);
                                holder.tv_yd.setText("赶紧约答");
                            }
                        }
                    }else {
                        holder.tv_yd.setVisibility(View.VISIBLE);
                        holder.tv_yd.setText("赶紧约答");
                    }
                }else {
                    holder.tv_yd.setVisibility(View.GONE);
                }
            }else {
                holder.tv_yd.setVisibility(View.VISIBLE);
                holder.tv_yd.setText("赶紧约答");
            }

            // A new listener is set on each getView. It captures this row's askTopicAddInfo and
            // reads the label when tapped, so the label chosen above decides what the tap does.
            holder.tv_yd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String buttonText = holder.tv_yd.getText().toString();

                    if (buttonText.equals("赶紧约答")){
                        // Three or more listed replies block the request with a toast. For
                        // example, size 3 shows 预约人数已满, while size 2 goes on to the listener.
                        if (askTopicAddInfo.askTopicReplyExpertList != null && askTopicAddInfo.askTopicReplyExpertList.size()>=3){
                            ToastUtil.show(context,"预约人数已满");
                        }else {
                            onChangeNumberListener.choiceMuiltItems(askTopicAddInfo.topicId,askTopicAddInfo.hbUserId);
                        }
                    }else if (buttonText.equals("立即回答")){
                        // Opens the answer screen, passing this row's topicId under the key
                        // "topicId".
                        Intent intent = new Intent();
                        intent.setClass(context, interlocutionAnswerActivity.class);
                        intent.putExtra("topicId",askTopicAddInfo.topicId);
                        context.startActivity(intent);
                    }
                }
            });
        }else {
            // Rows without askExpert "1" show no price or action label and use 待回答 as the empty
            // answer label.
            holder.tv_Price.setVisibility(View.GONE);
            holder.tv_yd.setVisibility(View.GONE);
            if (askTopicAddInfo.answerCount != null&&!"0".equals(askTopicAddInfo.answerCount)){
                holder.tv_answerCount.setText(askTopicAddInfo.answerCount+"人已回答");
            }else {
                holder.tv_answerCount.setText("待回答");
            }
        }

        // The topic text is set for every row, whatever its askExpert value.
        holder.tv_topic.setText(askTopicAddInfo.topic);


        return convertView;
    }
    /**
     * ButterKnife.bind fills these package-private fields from the row view, matching each field
     * to its BindView id.
     */
    static class ViewHolder {
        @BindView(R.id.tv_openCount)
        TextView tv_openCount;
        @BindView(R.id.tv_answerCount)
        TextView tv_answerCount;
        @BindView(R.id.tv_topic)
        TextView tv_topic;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_yd)
        TextView tv_yd;
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.tv_Price)
        TextView tv_Price;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
