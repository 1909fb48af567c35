/*
 * Shows the company account balance for one provider and offers navigation to its payment details.
 * onCreate reads providerId from the launching intent before calling initView, because the balance
 * request sends that id. The success callback writes the balance into mAccountTv and falls back to
 * "0.0" when the provider info or its balance is missing.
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

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

public class CompanyEarningsActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_profit_tv)
    TextView mProfitTv;

    /**
     * Read from the intent extra "providerId". It is null if the caller did not set that extra.
     */
    String providerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_earnings);
        ButterKnife.bind(this);

        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("公司收益");

        initView();
    }

    private void initView() {
        //调接口
        requestDetails();
    }


    @OnClick({R.id.m_back_iv, R.id.m_outmoney_tv, R.id.m_payment_tv, R.id.m_billing_tv})
    public void onViewClicked(View view) {
        // One intent is created up front, and only the branch that navigates fills it in.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_outmoney_tv:
                // This option only shows a toast and opens no screen.
                ToastUtil.show(this,"该功能暂未开通，敬请期待!");
                break;
            // PaymentDetailActivity receives the providerId together with the type value
            // "company".
            case R.id.m_payment_tv:
                intent.setClass(CompanyEarningsActivity.this, PaymentDetailActivity.class);
                intent.putExtra("providerId",providerId);
                intent.putExtra("type","company");
                startActivity(intent);
                break;
        }
    }


    private void requestDetails() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        HttpRequestUtil.httpRequest(1, Api.company_account_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A null serviceProviderInfo and an empty moneyBalance both show "0.0", so the
                // account text is always set on success.
                if (response.responseData.serviceProviderInfo != null) {
                    if (Utils.isEmpty(response.responseData.serviceProviderInfo.moneyBalance)){
                        mAccountTv.setText("0.0");
                    }else{
                        mAccountTv.setText(response.responseData.serviceProviderInfo.moneyBalance);
                    }
                }else{
                    mAccountTv.setText("0.0");
                }
            }

            @Override
            public void onDefeat(String status, String responseMsg) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
    }
}
