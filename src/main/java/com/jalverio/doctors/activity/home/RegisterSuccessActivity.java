/*
 * Shows the partner-application success screen. Back just closes it. Login opens LoginActivity and
 * also finishes this screen, so pressing back from login does not return here.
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

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        // bind must come after setContentView because its lookups need the inflated layout.
        // mTitleTv stays null until this line runs.
        ButterKnife.bind(this);

        mTitleTv.setText("申请成为伙伴");
    }

    @OnClick({R.id.m_back_iv, R.id.m_login_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_login_btn:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
