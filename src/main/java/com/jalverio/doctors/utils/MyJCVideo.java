/*
 * Extends the standard JieCao video player with three optional callbacks: play state, playback
 * progress, and passing a free-preview limit. Play state is reported from setUiWitStateAndScreen
 * when the base class changes state, and progress from setProgressAndText when the base class
 * refreshes its progress display. lastOver records the position where the limit callback last
 * fired, so two refreshes at the same position fire it once, and each state change clears it.
 */
package com.jalverio.doctors.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/*
* 自定义类，方法重写
* 视频播放模块的封装，观察者模式
* */
public class MyJCVideo extends JCVideoPlayerStandard {
    public MyJCVideo(Context context) {
        super(context);
    }

    public MyJCVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private PlayListener playListener;
    private VideoProgressChangeListener changeListener;
    /**
     * Multiplied by 1000 and compared with the playback position, so 30 fires once the position
     * passes 30000; zero or a negative value disables the check.
     */
    private Integer freeDuration = -1;//表示没设定，不需要处理
    private OutFreeDurationListener outFreeDurationListener;
    /**
     * Position of the last outFree call; -1 means none since the last state change.
     */
    private long lastOver = -1;

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        // Playing reports (true, true); pause, completion and error report (true, false); other
        // states report nothing. These cases also reset lastOver, so after resuming, the limit
        // callback can fire again.
        switch (currentState) {
            case CURRENT_STATE_PLAYING:
                info(true, true);//is play video;
                lastOver = -1;
                break;
            case CURRENT_STATE_PAUSE:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                lastOver = -1;
                info(true, false);//has video;
                break;
        }
    }

    @Override
    public void setProgressAndText() {
        super.setProgressAndText();
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        if (changeListener != null) {
            changeListener.onChanged(position, duration);
        }
        // With a limit of 10 it fires at position 10500; because lastOver holds only the latest
        // position, each later refresh at a different position past the limit fires it again.
        if (freeDuration != null && freeDuration > 0 && outFreeDurationListener != null && position > freeDuration * 1000 && lastOver != position) {
            outFreeDurationListener.outFree(this);
            lastOver = position;
        }
    }

    private void info(boolean hasVideo, boolean playing) {
        if (playListener != null) {
            playListener.playing(hasVideo, playing);
        }
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setChangeListener(VideoProgressChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setFreeDuration(int freeDuration) {
        this.freeDuration = freeDuration;
    }

    public void setOutFreeDuration(OutFreeDurationListener outFreeDuration) {
        outFreeDurationListener = outFreeDuration;
    }

    public interface PlayListener {
        void playing(boolean hasVideo, boolean playing);
    }

    public interface VideoProgressChangeListener {
        void onChanged(int currentPosition, int duration);
    }

    public interface OutFreeDurationListener {
        void outFree(MyJCVideo jcVideo);
    }

    /**
     * Records the pause action, pauses the shared JCMediaManager player, then moves the UI to the
     * pause state, which also notifies the PlayListener with (true, false).
     */
    public void pause() {
        onEvent(JCUserAction.ON_CLICK_PAUSE);
        Log.d("JieCaoVideoPlayer", "pauseVideo [" + this.hashCode() + "] ");
        JCMediaManager.instance().mediaPlayer.pause();
        setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
    }

}
