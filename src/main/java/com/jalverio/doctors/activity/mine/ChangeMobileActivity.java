/*
 * Lets the signed-in user replace the account's phone number. The user first requests an SMS code
 * for the new number, then submits the account password, the new number and the code.
 * onViewClicked checks the inputs and calls requestSMS or requestChange. A successful SMS request
 * starts a countdown, driven by a Handler and a Runnable, that disables the code button. A
 * successful change writes the new number into the locally stored account and closes the screen.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangeMobileActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.m_verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    /**
     * Filled from the inputs in onViewClicked and read later by the request methods and their
     * callbacks. The code-button click also overwrites mobile, but the confirm click rereads it,
     * so the current text is what gets submitted.
     */
    String password;
    String mobile;
    String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding must follow setContentView so the views can be found, and mTitleTv can only be
        // used after this call.
        ButterKnife.bind(this);

        mTitleTv.setText("修改手机号");
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_tv, R.id.m_verify_code_btn})
    public void onViewClicked(View view) {
        // One handler serves the back image, the confirm text and the code button, told apart by
        // view id.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                password = mPasswordEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                code = mVerifyCodeEt.getText().toString();
                // The checks run in order and stop at the first empty field, so only one prompt
                // appears. With password and mobile filled but code empty, only the code prompt is
                // shown.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                    break;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入验证码!");
                    break;
                }
                requestChange();
                break;
            case R.id.m_verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // Only a number is needed to request a code; the password is not checked here.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                    break;
                }
                requestSMS();
                break;
        }
    }

    private void requestChange() {
        RequestParams params = new RequestParams();
        // The user id and the current mobile come from the stored account rather than the screen.
        // The password is sent as its MD5 hash and the new number as typed.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("password", MD5Util.encrypt(password));
        params.addFormDataPart("mobile", AccountInfo.getInstance().loadAccount().mobile);
        params.addFormDataPart("newMobile", mobile);
        params.addFormDataPart("code", code);
        HttpRequestUtil.httpRequest(1, Api.changeInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeMobileActivity.this, "修改手机号成功!");
                // The account is reloaded and saved back so later loadAccount calls see the new
                // number.
                UserInfos userInfo = AccountInfo.getInstance().loadAccount();
                userInfo.mobile=mobile;
                AccountInfo.getInstance().saveAccount(userInfo);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The int error code is turned into a string to match the shared failure helper.
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangeMobileActivity.this, code + "", msg);
            }
        });
    }

    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // The code is requested for whatever number was in the field at the time of the click.
        HttpRequestUtil.httpRequest(1, Api.hf_sms_comm, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangeMobileActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangeMobileActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangeMobileActivity.this, code, msg);
            }
        });
    }

    /**
     * leftTime is the live counter and LEFT_TIME is the value it returns to when the countdown
     * ends.
     */
    private int leftTime = 60;
    private final int LEFT_TIME = 60;
    private final Handler handler = new Handler();
    // Counts the resend timer down once per second, then re-enables the button.
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: startLeftTime shows "60S", the first tick brings it to 59 and shows
            // "59S", and so on down to "0S". The next tick makes it -1, which restores the button
            // and resets the counter. The button becomes usable again about 61 seconds after the
            // start.
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(leftTime + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };

    private void startLeftTime() {
        // Making the button unclickable blocks new SMS requests while the countdown runs; the else
        // branch of the runnable undoes this.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(leftTime + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        // The first tick is delayed by one second so the displayed 60 lasts a full second.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending callbacks stops the runnable from touching the button or reposting
        // itself after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
