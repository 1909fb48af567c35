/*
 * Doctor detail screen that binds its title and right-hand icon from activity_doctor_detail.
 * initView sets the title text, makes the icon visible and gives it the white share image. No data
 * is loaded here and no click handling is attached to the icon.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

public class DoctorDetailActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        ButterKnife.bind(this);
        initView();
    }



    private void initView() {
        mTitleTv.setText("医生详情");
        // Made visible explicitly before its image is set.
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share_white);
    }
}
