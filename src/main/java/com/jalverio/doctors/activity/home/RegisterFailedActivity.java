/*
 * Shows the partner-application failure screen and keeps the mobile number and application id it
 * was started with. Back closes the screen. Next reopens RegisterInformationActivity with both
 * values and reUpDate set to true.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;

public class RegisterFailedActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    String mobile;

    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_failed);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
        // RegisterMobileActivity fills both extras when the status lookup returns -2. If the
        // starting intent leaves either one out, it stays null and is passed on as null.
        mobile = getIntent().getStringExtra("mobile");
        id = getIntent().getStringExtra("id");
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                intent.setClass(this, RegisterInformationActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("id", id);
                intent.putExtra("reUpDate", true);
                startActivity(intent);
                break;
        }
    }
}
