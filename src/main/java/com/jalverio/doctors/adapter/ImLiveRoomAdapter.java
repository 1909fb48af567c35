/*
 * Builds chat message rows for a list widget from a list of ChatMessageInfo. getView reuses row
 * views through a ViewHolder stored in the view tag, then fills in the avatar, the name and the
 * formatted time. It then shows either the plain message text or a spanned text with an icon at
 * each end and the like count appended. One OnItemClickListener, set through
 * setItemLikeOnClickListener, gets taps on the like icon span and on like_layout, together with
 * the row position. setList swaps the list reference without calling notifyDataSetChanged.
 */
package com.jalverio.doctors.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.model.ChatMessageInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ImLiveRoomAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount returns 0 until setList is called.
     */
    private List<ChatMessageInfo> list = new ArrayList<ChatMessageInfo>();

    public ImLiveRoomAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<ChatMessageInfo> list) {
        // The list is stored by reference, not copied, so later changes by the caller appear on
        // the next getView.
        this.list = list;
    }

    /**
     * Shared by every row. Both click handlers read this field at tap time, so replacing it also
     * changes callbacks for rows that are already drawn.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with a message when the list changes.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder is cached in the tag. A recycled row reuses its
        // holder, so view lookup happens only once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_chat_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Utils.LoadPicUrl(context, list.get(position).getLogo(), holder.logo_imageView, "", "head");
        holder.name_textView.setText(list.get(position).getName());
        // Time is in milliseconds and divided by 1000 before formatting as HH:mm; with zero or
        // less the text is cleared.
        if (list.get(position).getTime() > 0) {
            holder.time.setText(Utils.convertDate("" + list.get(position).getTime() / 1000, "HH:mm"));
        } else {
            holder.time.setText("");
        }
        holder.message_textView.setText(list.get(position).getText());
        String text = list.get(position).getText();
        // A like count of exactly "-1" marks a message without like decoration; only the plain
        // text is shown.
        if ("-1".equals(list.get(position).getLikeCount())) {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
            holder.message_textView.setText(text);
        } else {
            holder.question_imageView.setVisibility(View.GONE);
            holder.like_layout.setVisibility(View.GONE);
            holder.likeCount_textView.setText(list.get(position).getLikeCount());
            // placeholders at both ends are replaced by the question and like icons
            text = "00   " + text + "   00";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Each ImageSpan replaces a two-character placeholder. For example, text "hi" becomes
            // "00   hi   00" (12 characters), so the icons cover ranges 0–2 and 10–12.
            ImageSpan questionSpan = new ImageSpan(context, R.mipmap.question);
            ImageSpan likeSpan = new ImageSpan(context, R.mipmap.good_red);
            ClickableSpan likeClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(widget, position);
                    }
                }
            };
            builder.setSpan(questionSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(likeSpan, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click span covers the same range as the like icon. LinkMovementMethod, set
            // below, is what passes taps on it to onClick.
            builder.setSpan(likeClickSpan, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ColorStateList redColors = ColorStateList.valueOf(0xFFFF6699);
            // The count goes after the like icon. With count "5", the example text grows to 13
            // characters, and the colour span below covers 12–13.
            builder.append(list.get(position).getLikeCount());
            TextAppearanceSpan redSpan = new TextAppearanceSpan(null, 0, 0, redColors, null);
            // SPAN_EXCLUSIVE_INCLUSIVE makes the coloured span also cover any text that is later
            // appended at its end.
            builder.setSpan(redSpan, builder.length() - list.get(position).getLikeCount().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.message_textView.setText(builder);
            holder.message_textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The listener is set again on every call because the row view may be recycled from
        // another position. The final position captured here is the one reported.
        holder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setItemLikeOnClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * ButterKnife.bind fills these package-private fields from the row view, matching each field
     * to its BindView id.
     */
    static class ViewHolder {
        @BindView(R.id.logo_imageView)
        ImageView logo_imageView;
        @BindView(R.id.name_textView)
        TextView name_textView;
        @BindView(R.id.question_imageView)
        ImageView question_imageView;
        @BindView(R.id.message_textView)
        TextView message_textView;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.like_layout)
        View like_layout;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
