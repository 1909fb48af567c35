/*
 * Shows a titled list of group announcements, with a right-hand icon that opens
 * AddAnnouncementActivity.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.GroupAnnouncementAdapter;

public class GroupAnnouncementActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.announce_list)
    ListView announceList;
    GroupAnnouncementAdapter announcementAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        // Views must be bound before mTitleTv and the fields used in initView are touched.
        ButterKnife.bind(this);
        mTitleTv.setText("群公告");
        initView();
    }

    private void initView() {
        // The right icon is made visible and given the more image here; the adapter is attached
        // with no data set anywhere in this class.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.more);
        announcementAdapter = new GroupAnnouncementAdapter(GroupAnnouncementActivity.this);
        announceList.setAdapter(announcementAdapter);
    }

    @OnClick(R.id.m_right_iv)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Started without awaiting a result, so nothing here refreshes the list after returning.
        intent.setClass(GroupAnnouncementActivity.this,AddAnnouncementActivity.class);
        startActivity(intent);
    }
}
