/*
 * Plays a video. onCreate inflates the layout, finds the player view and calls setUp with the
 * address from the "URL" intent extra, whose key is upper case, unlike the "url" key the web pages
 * read.
 */
package com.jalverio.doctors.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放页
 */

public class VideoPlayActivity extends BaseActivity {

    private JCVideoPlayerStandard jiecao_Player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        jiecao_Player = (JCVideoPlayerStandard) findViewById(R.id.jiecao_Player);
        jiecao_Player.setUp(getIntent().getStringExtra("URL"), 0, "");
    }
}
