/*
 * Collects the card holder's name, card number and bank name, then either adds a new bank card
 * record or updates an existing one. The boolean "isChange" extra picks the mode. In change mode
 * the "bank" BankInfo extra fills the fields, and its id is sent to Api.changeBank; otherwise the
 * data goes to Api.addBank. Both requests send the stored account's userId. On success each shows
 * the server message, sets result code 200 and finishes so the caller can react.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 文件描述： 提现步骤2
 */

public class AddBankTwoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.bank_name)
    EditText bankName;
    /**
     * Set only in change mode; changeBank reads its id.
     */
    private BankInfo bankInfo;
    private boolean       isChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_two);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        mTitleTv.setText("银行卡");
        // A missing extra defaults to false, which means add mode.
        isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) {
            // initView reads bankInfo, so it must run after this cast.
            bankInfo = (BankInfo) getIntent().getSerializableExtra("bank");
            initView();
        }

    }

    private void initView() {
        name.setText(bankInfo.userName);
        number.setText(bankInfo.accountNo);
        bankName.setText(bankInfo.bankTitle);
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_btn:
                // The fields are checked in order: name, number, bank name. The first empty one
                // shows its toast and stops the submit. Only emptiness is checked, not the card
                // number's format.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请填写持卡人姓名");
                } else if (TextUtils.isEmpty(number.getText().toString())) {
                    ToastUtil.show(this, "请填写银行卡卡号");
                } else if (TextUtils.isEmpty(bankName.getText().toString())) {
                    ToastUtil.show(this, "请填写开户行名称");
                } else {
                    if (isChange)
                        changeBank();
                    else
                        addBank();
                }
                break;
        }
    }

    private void changeBank() {
        RequestParams params = new RequestParams();
        // The record id is the only field that changeBank sends and addBank does not; it tells the
        // server which record to update.
        params.addFormDataPart("id", bankInfo.id);
        // userId comes straight from the stored account with no null check, so this screen expects
        // a logged-in account.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.changeBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddBankTwoActivity.this, response.message);
                // The result code is the literal 200, not RESULT_OK, so a caller must compare
                // against 200 to detect success.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddBankTwoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddBankTwoActivity.this, code, msg);
            }
        });
    }

    private void addBank() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userName", name.getText().toString());
        params.addFormDataPart("accountNo", number.getText().toString());
        params.addFormDataPart("bankTitle", bankName.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.addBank, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddBankTwoActivity.this, response.message);
                // Same result code as changeBank, so the caller cannot tell an add from an update
                // by the result alone.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(AddBankTwoActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddBankTwoActivity.this, code, msg);
            }
        });
    }
}
