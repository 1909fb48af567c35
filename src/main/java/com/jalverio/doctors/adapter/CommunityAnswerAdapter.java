/*
 * Fills a list widget with one row per CommunityAnswerInfo: author avatar and name, reply text,
 * reply and like counts, a relative creation time and a like icon. Callers hand over the data with
 * setAnswerInfos and a LikeListener with setListener. When the like area of a row is tapped,
 * getView reports that row's position to the listener. Rows are recycled through the view's tag,
 * so the avatar, name, counts, text, time and icon are all written on every call so that no
 * previous row's data shows through.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.personal.baseutils.model.CommunityAnswerInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class CommunityAnswerAdapter extends BaseAdapter {
    private List<CommunityAnswerInfo> answerInfos;
    private Context context;
    private LikeListener listener;
    public void setListener(LikeListener listener) {
        this.listener = listener;
    }

    public CommunityAnswerAdapter(Context context) {
        this.context = context;
    }

    public void setAnswerInfos(List<CommunityAnswerInfo> answerInfos) {
        this.answerInfos = answerInfos;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setAnswerInfos is
        // called; getItem has no such guard.
        return answerInfos == null ? 0 : answerInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return answerInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_community_answer, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        UserInfos infos=answerInfos.get(i).userSecondary;
        if(infos!=null){
            //加载头像
            Utils.LoadPicUrl(context, infos.avatar, holder.img_Head, "", "head");
            //加载姓名
            if(infos.userName!=null&&!TextUtils.isEmpty(infos.userName)){
                holder.tv_name.setText(""+infos.userName);
            }else{

                holder.tv_name.setText("佚名");
            }


        }else{
            // Without author info the avatar is still loaded, with a null url, so a recycled row
            // drops the previous author's picture. The name falls back to the same placeholder
            // used for an empty name.
            Utils.LoadPicUrl(context, null, holder.img_Head, "", "head");
            holder.tv_name.setText("佚名");
        }
        //评论数
        if(answerInfos.get(i).countReply!=null){
            holder.tv_countReply.setText(answerInfos.get(i).countReply);
        }else{
            holder.tv_countReply.setText("0");
        }
        //回答内容
        holder.answer_tv.setText(answerInfos.get(i).reply);
        //赞的数量
        if (answerInfos.get(i).countLike != null) {
            // A present count is shown with a leading space, for example " 5", while a missing one
            // is "0" with no space.
            holder.tv_countLike.setText(" " + answerInfos.get(i).countLike);
        } else {
            holder.tv_countLike.setText("0");
        }
        //时间
        holder.tv_time.setText(Utils.recentDate(answerInfos.get(i).timeCreate));
        // The icon follows toLike, while the click handler below checks likeStatus. Only the exact
        // string "1" counts as set in either field.
        if (answerInfos.get(i).toLike != null && answerInfos.get(i).toLike.equals("1")) {
            holder.img_dz.setImageResource(R.mipmap.icon_interloution_good1);
        } else {
            holder.img_dz.setImageResource(R.mipmap.icon_interlocution_good);
        }
        // A new listener is attached on every bind, so the captured position i always matches the
        // row currently shown.
        holder.linear_dz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    //状态不为"1"时才可点赞
                    if (answerInfos.get(i).likeStatus == null || !answerInfos.get(i).likeStatus.equals("1")) {
                        listener.onClickLike(i, "1");
                    }
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.img_Head)
        ImageView img_Head;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.m_company_tv)
        TextView m_company_tv;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.answer_tv)
        TextView answer_tv;
        @BindView(R.id.tv_countReply)
        TextView tv_countReply;
        @BindView(R.id.tv_countLike)
        TextView tv_countLike;
        @BindView(R.id.img_dz)
        ImageView img_dz;
        @BindView(R.id.linear_dz)
        LinearLayout linear_dz;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface LikeListener{
        void onClickLike(int position,String status);
    }
}
