/*
 * Runs the first step of a password reset by phone: the user enters a mobile number, asks for an
 * SMS code, then submits the number together with the code. Asking for a code is a chain of steps.
 * The number is checked locally, then is_Exist is asked about it, and hf_sms is called only when
 * user info comes back. Success from hf_sms starts a 60-second countdown on the code button.
 * Submitting sends the mobile number and code to check_sms, and success opens RegisterTwoActivity
 * with both values. The mobile and verifyCode fields hold the values last read from the inputs,
 * and the callbacks use them.
 */
package com.jalverio.doctors.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

@SuppressLint("WrongConstant")
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)//标题
            TextView mTitleTv;
    @BindView(R.id.mobile_et)//手机号码输入框
            EditText mMobileEt;
    @BindView(R.id.verify_code_et)//验证码输入框
            EditText mVerifyCodeEt;
    @BindView(R.id.verify_code_btn)//发送验证码
            TextView mVerifyCodeBtn;
    @BindView(R.id.m_next_btn)//下一步按钮
            TextView mNextBtn;
    /**
     * Set from the is_Exist reply. A null value there means the reply carried no user for the
     * number.
     */
    UserInfos userInfos;
    //手机号
    String mobile;
    //验证码
    String verifyCode;
    //剩余时间
    private int leftTime;
    private final int LEFT_TIME = 60;
    //倒计时
    private final Handler handler = new Handler();
    /**
     * Each run is one tick of the countdown. With leftTime at 60, startLeftTime shows "60S", and
     * later ticks show 59S down to 0S. The next tick takes the value to -1; it then restores the
     * button's text, background, colour and clickability, resets leftTime to 60 and stops
     * reposting.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // This must be set before the first countdown, because startLeftTime shows leftTime
        // exactly as it is.
        leftTime = LEFT_TIME;
        mTitleTv.setText("忘记密码");
    }

    @OnClick({R.id.m_back_iv, R.id.verify_code_btn, R.id.m_next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                mobile = mMobileEt.getText().toString();
                // The code path runs only when Utils.isFastDoubleClick returns false. The button
                // itself becomes unclickable only after the SMS request succeeds, so until then
                // repeated taps still reach this check.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(ForgetActivity.this, "请输入手机号!");
                        return;
                    }
                    if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(ForgetActivity.this, "手机号格式错误!");
                        return;
                    }
                    requestIsExist();
                }
                break;
            case R.id.m_next_btn:
                // Both inputs are read again on every tap and stored in the fields that
                // requestCheck sends. Its success callback forwards those same fields to the next
                // screen.
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();

                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(ForgetActivity.this, "请输入手机号!");
                    return;
                }
                if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(ForgetActivity.this, "手机号格式错误!");
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.show(ForgetActivity.this, "请输入验证码!");
                    return;
                }
                // The code is checked here only for being non-empty. Whether it matches is decided
                // by check_sms.
                requestCheck();
                break;
        }
    }

    //验证短信
    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // The activity is not finished, so it stays underneath RegisterTwoActivity and the
                // user can return to it.
                Intent intent = new Intent();
                intent.setClass(ForgetActivity.this, RegisterTwoActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("code", verifyCode);
                startActivity(intent);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat results go to CommonUtils.onFailure with their code and message, the
                // same way as in the other two requests.
                CommonUtils.onFailure(ForgetActivity.this, code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.is_Exist, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfos = response.responseData.userInfo;
                Log.d("test", "onSuccess: " + userInfos);
                // A reply without user info ends the chain with a message, so an SMS is requested
                // only for an existing user.
                if (userInfos == null) {
                    ToastUtil.show(ForgetActivity.this, "用户不存在!");
                } else {
                    requestSMS();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ForgetActivity.this, "验证码已发送!");
                // The countdown starts only after hf_sms reports success, so a failed send leaves
                // the button usable.
                startLeftTime();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ForgetActivity.this, code,msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }


    private void startLeftTime() {
        // The button is disabled and shows the starting value right away. The first decrement
        // comes one second later.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
