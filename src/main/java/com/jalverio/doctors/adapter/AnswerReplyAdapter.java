/*
 * Adapter for reply rows. The list is supplied later through setReplies and read by position in
 * getView. It fills the shared user-row holder from FriendListAdapter with avatar, name, text and
 * time.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.FriendListAdapter.ViewHolder;
import com.personal.baseutils.model.AskTopicSubReply;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/** Second-level replies under an answer: avatar, name, "回复 X：" text and time. */
public class AnswerReplyAdapter extends BaseAdapter {
    Context context;
    List<AskTopicSubReply> replies;

    public AnswerReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the reference. The caller must call notifyDataSetChanged to redraw.
     */
    public void setReplies(List<AskTopicSubReply> replies) {
        this.replies = replies;
    }

    @Override
    public int getCount() {
        // Counts zero until setReplies is called.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.of(convertView, parent, R.layout.item_user_row);
        AskTopicSubReply reply = replies.get(position);
        Utils.LoadPicUrl(context, reply.userAvatar, holder.icon, "", "head");
        holder.name.setText(reply.userName);
        // With a replied-to name "X", the text becomes "回复X：" plus the reply. With a null or empty
        // name, the reply text is shown alone.
        holder.content.setText(TextUtils.isEmpty(reply.repliedUserName) ? reply.subReply
                : "回复" + reply.repliedUserName + "：" + reply.subReply);
        holder.time.setText(reply.timeCreate);
        return holder.itemView;
    }
}
