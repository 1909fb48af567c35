/*
 * Shows the doctor management menu. Back closes the screen, the doctor row opens
 * DoctorListActivity, and the earnings row only shows a toast with its label text. The title is
 * set in code after binding, so the layout's own text is replaced.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.personal.baseutils.utils.ToastUtil;

public class DoctorManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_manage);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("医生管理");
    }

    /**
     * One method handles all three ids and switches on the clicked view's id; ids not listed here
     * never reach it.
     */
    @OnClick({R.id.m_back_iv, R.id.m_doctor_ll, R.id.m_earnings_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_doctor_ll:
                intent.setClass(this, DoctorListActivity.class);
                startActivity(intent);
                break;
            case R.id.m_earnings_ll:
                ToastUtil.show(this, "收益提成");
                break;
            default:
                break;
        }
    }
}
