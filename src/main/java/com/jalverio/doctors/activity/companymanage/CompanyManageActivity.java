/*
 * Company management hub that shows a title and opens the employees, earnings and QR-code screens
 * for one provider. It passes on the providerId received in its own intent. Only the employees
 * entry checks that providerId is present; the other two forward it unchecked.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.personal.baseutils.utils.ToastUtil;

public class CompanyManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    String providerId;//公司ID

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_manage);
        ButterKnife.bind(this);

        // Read once here, and every navigation branch forwards this value.
        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司管理");
    }

    @OnClick({R.id.m_back_iv, R.id.m_employees_ll, R.id.m_earnings_ll, R.id.m_zxing_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_employees_ll:
                //员工管理
                if (TextUtils.isEmpty(providerId)){
                    ToastUtil.show(this,"暂无公司");
                    return;
                }
                intent.setClass(CompanyManageActivity.this, EmployeesActivity.class);
                intent.putExtra("providerId",providerId);
                startActivity(intent);
                break;
            case R.id.m_earnings_ll:
                //公司收益
                intent.setClass(CompanyManageActivity.this, CompanyEarningsActivity.class);
                // Forwarded without an emptiness check, so the earnings screen can receive null.
                intent.putExtra("providerId",providerId);

                startActivity(intent);
                break;
            case R.id.m_zxing_ll:
                //公司二维码
                intent.setClass(CompanyManageActivity.this, CompanyZxingActivity.class);
                // As in the earnings branch, the value goes through unchecked.
                intent.putExtra("providerId",providerId);

                startActivity(intent);
                break;
        }
    }
}
