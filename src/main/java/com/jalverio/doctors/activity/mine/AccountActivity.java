/*
 * Shows the signed-in user's earnings screen. The account balance and current-month amount come
 * from Api.staff_account_info, requested once from initView. The loaded UserInfos is kept in
 * accountInfo so the withdraw button can pass the balance on. Other buttons open the billing,
 * payment-detail and monthly-income screens, each with the extras that screen reads.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.companymanage.EmployeesMoneyActivity;
import com.jalverio.doctors.activity.companymanage.OutputMoneyActivity;
import com.jalverio.doctors.activity.companymanage.PaymentDetailActivity;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.utils.ToastUtil;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_account_tv)
    TextView mAccountTv;
    @BindView(R.id.m_month_tv)
    TextView mMonthTv;
    @BindView(R.id.m_last_month_tv)
    LinearLayout mLastMonthTv;
    /**
     * Stays null until the request succeeds, and also when the response has no userInfo. The
     * withdraw branch handles both cases.
     */
    private UserInfos accountInfo;
    private boolean accountLoaded;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        initView();

    }
    private void initView() {
        mTitleTv.setText("我的收益");

        requestAccount();

    }

    private void requestAccount(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The request runs asynchronously, and its onSuccess updates the views. onFailure and
        // onDefeat leave the initial layout text in place.
        HttpRequestUtil.httpRequest(1, Api.staff_account_info, params, new LoginRequestCallback() {
            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(AccountActivity.this, "获取账户信息失败");
            }

            @Override
            public void onSuccess(LoginResponse response) {
             // Reads the nested userInfo out of the response envelope.
             accountInfo = response.responseData.userInfo;
             accountLoaded = true;
             // If the payload has no userInfo, both fields show a plain "0" with no currency sign.
             if(accountInfo==null){
                 mAccountTv.setText("0");
                 mMonthTv.setText("0");
             }else {
                 // An empty balance shows "¥0"; otherwise the string is shown as given, for
                 // example "12.50" becomes "¥12.50".
                 if(Utils.isEmpty(accountInfo.moneyBalance)){
                     mAccountTv.setText("¥0");
                 }
                 else {
                     mAccountTv.setText("¥"+accountInfo.moneyBalance);
                 }
                 if(Utils.isEmpty(accountInfo.currentMoney)){
                     mMonthTv.setText("¥0");
                 }else {
                     mMonthTv.setText("¥"+accountInfo.currentMoney);
                 }
             }
            }

            @Override
            public void onDefeat(String errorCode, String errorInfo) {
                ToastUtil.show(AccountActivity.this, "获取账户信息失败");
            }
        });
    }
    /**
     * Builds one Intent and sets its target per case. The back case never uses it.
     */
    @OnClick({R.id.m_back_iv, R.id.m_last_month_tv,R.id.m_billing_tv, R.id.m_outmoney_tv, R.id.m_payment_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_last_month_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                // isMonth false is passed only from the m_last_month_tv row; the m_billing_tv case
                // opens the same screen without that extra.
                intent.putExtra("isMonth", false);
                intent.putExtra("from", "mine");
                intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
            case R.id.m_outmoney_tv:
                if(!accountLoaded){
                    ToastUtil.show(this, "获取账户信息失败");
                    requestAccount();
                    break;
                }
                intent.setClass(this, OutputMoneyActivity.class);
                // the loaded payload may have no userInfo
                if(accountInfo == null || Utils.isEmpty(accountInfo.moneyBalance)){
                    intent.putExtra("money", "0");
                }
                else {
                    // The balance is forwarded as the raw string from the server.
                    intent.putExtra("money", accountInfo.moneyBalance);
                }
                startActivity(intent);
                break;
            case R.id.m_payment_tv:
                intent.setClass(this, PaymentDetailActivity.class);
                // "personal" is the type value sent to PaymentDetailActivity from this screen.
                intent.putExtra("type", "personal");
                startActivity(intent);
                break;
            case R.id.m_billing_tv:
                intent.setClass(this, EmployeesMoneyActivity.class);
                intent.putExtra("from", "mine");
                intent.putExtra("userId", AccountInfo.getInstance().loadAccount().userId);
                startActivity(intent);
                break;
        }
    }
}
