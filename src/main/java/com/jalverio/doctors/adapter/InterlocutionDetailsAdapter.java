/*
 * Fills a list of replies to a question; each row shows the replier's avatar, name and provider,
 * the sub-reply and like counts, the audio length, a best-answer badge and a play control. getView
 * binds one askTopicReplyInfo into a recycled ViewHolder and attaches a click listener that
 * starts, pauses or resumes audio through NetMediaManager. The play state (isPlaying, isPause,
 * playingIndex, musicMax, playedSeconds, thread) is held once by the adapter, not per row, so one
 * reply plays at a time across the list. While audio runs, a background thread moves the row's
 * progress bar forward one step each second.
 */
package com.jalverio.doctors.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.MyThread;
import com.jalverio.doctors.utils.NetMediaManager;
import com.personal.baseutils.model.CourseUserInfo;
import com.personal.baseutils.model.askTopicReplyInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GlideCircleTransform;

import java.util.List;

public class InterlocutionDetailsAdapter extends BaseAdapter {
    /**
     * Null until setItems is called; getCount then reports 0, so no rows are requested.
     */
    List<askTopicReplyInfo> items;

    boolean isPlaying = false;// 播放标识
    boolean isPause = false;// 暂停标识
    int playingIndex = -1;// 当前播放的回复位置
    Context context;
    /**
     * Holds the newest progress thread; each progress loop stops once this field points at another
     * thread, so starting a new one retires the old one.
     */
    Thread thread;
    /**
     * Length of the current reply in seconds, parsed from getReplySeconds; it is also the progress
     * bar's maximum.
     */
    int musicMax;
    /**
     * Seconds counted by the progress thread; it keeps its value through a pause so resume goes on
     * from it, and is reset to 0 only when a new reply starts.
     */
    int playedSeconds;
    Runnable sendable;

    public InterlocutionDetailsAdapter(Context context) {
        this.context = context;

        thread = new Thread(new MyThread());

    }

    /**
     * Stores the list as given and does not call notifyDataSetChanged, so the caller must refresh
     * the list view after changing it.
     */
    public void setItems(List<askTopicReplyInfo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_detail, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Avatar, name and provider come from the reply's user info; without it the row shows
        // defaults.
        final CourseUserInfo userInfoInterlocution = items.get(i).getCourseUserInfo();
        if (userInfoInterlocution != null) {
            //设置头像
            Glide.with(context)
                    .load(Utils.UrlWithHttp(userInfoInterlocution.getPhotoUrl()))
                    .placeholder(R.mipmap.icon_defult)
                    .error(R.mipmap.icon_defult_pic)
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.mPicIv);
            if (TextUtils.isEmpty(items.get(i).getUserName())) {
                holder.mNameTv.setText("佚名");
            } else {
                holder.mNameTv.setText(items.get(i).getUserName() + "");
            }
            //设置公司
            if (Utils.isEmpty(userInfoInterlocution.getProviderName())) {
                holder.mCompanyTv.setVisibility(View.GONE);
            } else {
                holder.mCompanyTv.setVisibility(View.VISIBLE);
                holder.mCompanyTv.setText(userInfoInterlocution.getProviderName());
            }
        } else {
            // Cancels any avatar load still pending for this reused ImageView, so it cannot
            // replace the default icon set next.
            Glide.clear(holder.mPicIv);
            holder.mPicIv.setImageResource(R.mipmap.icon_defult);
            holder.mNameTv.setText(TextUtils.isEmpty(items.get(i).getUserName())
                    ? "佚名" : items.get(i).getUserName() + "");
            holder.mCompanyTv.setVisibility(View.GONE);
        }

        // 回复条数
        if (!Utils.isEmpty(items.get(i).subReplyCount)) {
            holder.mReplyCountTv.setText(items.get(i).subReplyCount);
        } else {
            holder.mReplyCountTv.setText("0");
        }

        // 点赞数目
        if (items.get(i).getCountLike() != null) {
            // A non-null count is shown after a leading space; a null count shows a plain 0.
            holder.mThumbsCountTv.setText(" " + items.get(i).getCountLike());
        } else {
            holder.mThumbsCountTv.setText("0");
        }
        // 播放时间
        if (items.get(i).getReplySeconds() == null || "".equals(
                items.get(i).getReplySeconds())) {
            holder.mMediaTv.setVisibility(View.GONE);
        } else {
            holder.mMediaTv.setVisibility(View.VISIBLE);
            holder.mMediaTv.setText(CommonUtils.translateTime(
                    items.get(i).getReplySeconds()));
        }
        // 是否是最佳答案
        if (!Utils.isEmpty(items.get(i).chosenByAsk) &&
                items.get(i).chosenByAsk.equals("1")) {
            holder.mStatusTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStatusTv.setVisibility(View.GONE);
        }
        // askStatus is read without a null check, so every item needs one. "1" marks a playable
        // reply, which gets the blue play background; any other value gets the answer background
        // and no label.
        if (items.get(i).askStatus.equals("1")) {
            holder.mPlayStatusTv.setText("点击播放");
            holder.mPlayRl.setBackgroundResource(R.mipmap.icon_interloution_blue);
        } else {
            holder.mPlayStatusTv.setText("");
            holder.mPlayRl.setBackgroundResource(R.mipmap.icon_show_answer);
        }

        // The listener is replaced on every bind and captures this position and holder; taps on
        // rows whose askStatus is not "1" do nothing.
        holder.mPlayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((items.get(i).askStatus.equals("1"))) {
                    Log.e("###############", "askStatus===" + items.get(i).askStatus);
                    // The progress bar is made visible on every tap of a playable row, whether
                    // that tap plays or pauses.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // isPlaying is adapter-wide, so while any reply plays, a tap on any playable
                    // row goes to the pause branch below and pauses that audio.
                    if (!isPlaying) {//没有在播放
                        if (items.get(i).askStatus.equals("1")) {
                            // Resume continues from the current playedSeconds instead of
                            // restarting, so a paused reply picks up its progress where it stopped.
                            if (isPause && playingIndex == i) {//之前暂停过转为继续播放
                                holder.mPlayStatusTv.setText("正在播放");
                                //继续播放
                                NetMediaManager.resume();
                                isPause = false;
                                isPlaying = true;
                                thread = new Thread() {
                                    public void run() {
                                        // The loop ends once isPause is set, playedSeconds passes
                                        // musicMax or a newer progress thread replaces this one.
                                        // With musicMax 30 it runs 31 times, leaving playedSeconds
                                        // at 31.
                                        while ((playedSeconds <= musicMax) && (isPause == false)
                                                && InterlocutionDetailsAdapter.this.thread == this) {
                                            playedSeconds++;
                                            isPlaying = true;
                                            holder.progressBar.setProgress(playedSeconds);
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                thread.start();
                            } else {
                                holder.mPlayStatusTv.setText("正在播放");
                                isPause = false;
                                playingIndex = i;
                                //播放录音，并设置播放完成后的监听器
                                NetMediaManager.playSound("http://" + items.get(i).getReplyUrl(), new
                                        MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Completion resets the label and isPlaying but leaves
                                        // playedSeconds and isPause as they are.
                                        holder.mPlayStatusTv.setText("点击重听");
                                        holder.progressBar.setMax(0);
                                        isPlaying = false;
                                    }
                                });
                                // An empty getReplySeconds counts as 0; a non-numeric value
                                // throws NumberFormatException.
                                musicMax = TextUtils.isEmpty(items.get(i).getReplySeconds())
                                        ? 0 : Integer.parseInt(items.get(i).getReplySeconds());
                                // Max and progress both count seconds, matching the one-second
                                // sleep in the loop below.
                                holder.progressBar.setMax(musicMax);
                                // playedSeconds is reset only for a new playback; the resume
                                // branch relies on it keeping its value.
                                playedSeconds = 0;
                                // Same loop as the resume branch, started from 0; assigning thread
                                // before start makes any older progress loop stop at its next
                                // check.
                                thread = new Thread() {
                                    public void run() {
                                        while ((playedSeconds <= musicMax) && (isPause == false)
                                                && InterlocutionDetailsAdapter.this.thread == this) {
                                            playedSeconds++;
                                            isPlaying = true;
                                            holder.progressBar.setProgress(playedSeconds);
                                            try {
                                                Thread.sleep(1000);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                };
                                thread.start();
                            }
                        }
                    } else {
                        // 标识为不播放
                        holder.mPlayStatusTv.setText("停止播放");
                        // 调用暂停的方法
                        NetMediaManager.pause();
                        // Setting isPause ends the running progress loop at its next check, within
                        // about a second. playedSeconds keeps its count for a resume, and
                        // playingIndex still names the paused row.
                        isPlaying = false;
                        isPause = true;
                    }
                }
            }
        });

        return view;
    }

    /**
     * Views of one row, bound by ButterKnife in the constructor and cached in the row's tag by
     * getView.
     */
    static class ViewHolder {
        @BindView(R.id.m_pic_iv)
        ImageView mPicIv;
        @BindView(R.id.m_name_tv)
        TextView mNameTv;
        @BindView(R.id.m_company_tv)
        TextView mCompanyTv;
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_prepare_rl)
        RelativeLayout mPrepareRl;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.m_play_status_tv)
        TextView mPlayStatusTv;
        @BindView(R.id.m_play_rl)
        RelativeLayout mPlayRl;
        @BindView(R.id.m_media_tv)
        TextView mMediaTv;
        @BindView(R.id.m_status_tv)
        ImageView mStatusTv;
        @BindView(R.id.m_reply_count_tv)
        TextView mReplyCountTv;
        @BindView(R.id.m_reply_ll)
        LinearLayout mReplyLl;
        @BindView(R.id.m_thumbs_count_tv)
        TextView mThumbsCountTv;
        @BindView(R.id.m_thumbs_ll)
        LinearLayout mThumbsLl;

        /**
         * The Unbinder that bind returns is not kept, so the fields stay set for the holder's
         * whole lifetime.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
