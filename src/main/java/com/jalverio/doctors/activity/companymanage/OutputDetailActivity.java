/*
 * Shows a withdrawal's bank name and amount taken from the "bank" and "money" intent extras. Both
 * the back and confirm buttons close the screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;

/**
 * 提现详情
 */

public class OutputDetailActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.money)
    TextView money;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_detail);
        ButterKnife.bind(this);
        mTitleTv.setText("提现详情");
        bankName.setText(getIntent().getStringExtra("bank"));
        // The amount extra is shown as received, prefixed with the ¥ sign.
        money.setText("¥" + getIntent().getStringExtra("money"));
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
            // Back and confirm share one branch, so either one simply finishes the activity.
            case R.id.m_sure_btn:
                finish();
                break;
        }
    }
}
