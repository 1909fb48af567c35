/*
 * Binds a mobile number to an account identified by a WeChat openid and then signs the user in.
 * onCreate reads the WeChat profile extras, and onViewClicked drives the rest of the flow. The
 * code button validates the number and calls requestSMS; a successful send records codeMobile and
 * starts a 60-second countdown run by handler and runnable. The complete button requires the
 * entered number to equal codeMobile before requestBinder posts everything. A successful bind
 * saves the returned token and user to AccountInfo, opens MainActivity, binds push, finishes this
 * screen and calls requestPoints.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SplashActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RealmFriendInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信绑定手机号
 */
public class WxBindActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_clear_account_iv)
    ImageView mClearAccountIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.m_clear_code_iv)
    ImageView mClearCodeIv;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.m_complete_btn)
    Button mCompleteBtn;
    /**
     * openid, headUrl, nickName and sex come from the launching intent's extras and are sent
     * unchanged by requestBinder. Each one is null if its extra is missing.
     */
    String openid;
    String headUrl;
    String nickName;
    String sex;
    /**
     * Holds the number the last successful SMS request was sent to. It stays null until a send
     * succeeds, so completing before any code is sent fails the equality check in onViewClicked.
     */
    String codeMobile;
    String mobile,verifyCode;
    /**
     * LEFT_TIME is the countdown length in seconds. leftTime drops by one on each tick and is
     * reset to LEFT_TIME once it goes below zero.
     */
    private final int LEFT_TIME =60;
    private int leftTime;
    private final Handler handler = new Handler();
    /**
     * Each tick runs one second after the previous one. From 60, startLeftTime shows 60S, the
     * ticks show 59S down to 0S, and the next tick takes leftTime to -1 and restores the button.
     * The button is therefore disabled for about 61 seconds.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            --leftTime;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                // Resetting here makes the next startLeftTime begin again from 60 rather than from
                // -1.
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.themecolor));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxbind);
        // The views must be bound after setContentView inflates the layout and before initView
        // uses them.
        ButterKnife.bind(this);
        openid = getIntent().getStringExtra("openid");
        headUrl = getIntent().getStringExtra("headimgurl");
        nickName = getIntent().getStringExtra("nickname");
        sex = getIntent().getStringExtra("sex");
        initView();
    }

    private void initView() {
        leftTime = LEFT_TIME;
        mTitleTv.setText("绑定手机号");
        OnEditStatus();
    }

    /**
     * 编辑框输入监听
     */
    private void OnEditStatus() {
        //输入框状态
        mMobileEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The underline below the mobile field is red while the field has focus and the
                // partline colour otherwise.
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });

        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear icon is visible only while the field has text. Tapping it sets the
                // text to empty, which calls this method again and hides the icon.
                if (charSequence.toString().length() == 0) {
                    mClearAccountIv.setVisibility(View.GONE);
                } else {
                    mClearAccountIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mVerifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gives the verification code field the same focus underline behaviour as the
                // mobile field, using line2.
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });

        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows or hides the code field's clear icon the same way as for the mobile field.
                if (charSequence.toString().length() == 0) {
                    mClearCodeIv.setVisibility(View.GONE);
                } else {
                    mClearCodeIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A single handler serves all five ids; the ViewBinder sends every one of these clicks here
     * and the switch picks the action.
     */
    @OnClick({R.id.m_back_iv, R.id.m_clear_account_iv, R.id.m_clear_code_iv, R.id.verify_code_btn, R.id.m_complete_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_clear_account_iv:
                mMobileEt.setText("");
                break;
            case R.id.m_clear_code_iv:
                mVerifyCodeEt.setText("");
                break;
            case R.id.verify_code_btn:
                // The number is stored in the mobile field because requestSMS reads it from there,
                // not from the EditText.
                mobile = mMobileEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式不正确!");
                } else {
                    requestSMS();
                }
                break;
            case R.id.m_complete_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (TextUtils.isEmpty(verifyCode) ) {
                    ToastUtil.show(this, "请输入验证码!");
                } else if (!mobile.equals(codeMobile)) {
                    ToastUtil.show(this, "请输入正确的验证码!");
                } else {
                    requestBinder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证码开始倒计时
     */
    private void startLeftTime() {
        // The button is made unclickable first so no second SMS request can start during the
        // countdown. The first tick is posted one second later.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the runnable from updating the button after the screen is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * 获取验证码
     */
    private void requestSMS() {
        // The number is copied before the asynchronous call because the mobile field can be
        // overwritten by a later click before the response arrives. codeMobile must record the
        // number this request actually used.
        final String smsMobile = mobile;
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_wx_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(WxBindActivity.this,"验证码已发送!");
                // codeMobile is set only on a successful send, so a failed request leaves the
                // previous value in place.
                codeMobile = smsMobile;
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WxBindActivity.this,msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // onDefeat is handed to CommonUtils.onFailure, while onFailure only shows the
                // server message.
                CommonUtils.onFailure(WxBindActivity.this,code,msg);
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void requestBinder(){
        // Posts the openid, app id, mobile, code and the WeChat profile fields together in one
        // form request.
        RequestParams params = new RequestParams();
        params.addFormDataPart("openId", openid);
        params.addFormDataPart("flag", "2");
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("nickName", nickName);
        params.addFormDataPart("sex", sex);
        params.addFormDataPart("headUrl", headUrl);
        HttpRequestUtil.httpRequest(1, "weixin/checkIsBindMobile.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The stored account is cleared before the new one is saved so that values from an
                // earlier login do not mix with this response.
                AccountInfo.getInstance().clearAccount();
                AccountInfo.getInstance().saveTypeFlag(response.responseData.typeFlag);
                UserInfos userInfo = response.responseData.userInfo;
                // The token goes both into Api.token and into the saved user. The avatar is copied
                // from photourl, and uniqueCode is taken from userTypeSetting.
                Api.token = response.responseData.token.token;
                userInfo.token = response.responseData.token.token;
                userInfo.timeCreate = response.responseData.token.timeCreate;
                userInfo.timeExpire = response.responseData.token.timeExpire;
                userInfo.avatar = userInfo.photourl;
                userInfo.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                userInfo.userTypeSetting = response.responseData.userTypeSetting;
                AccountInfo.getInstance().saveAccount(userInfo);
                // This must follow saveAccount so that loadAccount returns the newly bound user's
                // id for Realm setup.
                BaseApplication.initRealm(WxBindActivity.this,AccountInfo.getInstance().loadAccount().userId);
                EventBus.getDefault().post(new RefreshEvent("userinfo"));
                new SplashActivity().initTIMSdk();
                Intent intent = new Intent(WxBindActivity.this, MainActivity.class);
                startActivity(intent);
                // The push alias joins userId and mobile with a hyphen; for example, userId 42
                // gives 42- followed by the number.
                XGPushManager.bindAccount(WxBindActivity.this, userInfo.userId + "-" + userInfo.mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is " + o.toString());
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.e("messaging", "MyReceiver::onSuccess : i is " + i + ", o is " + o.toString() + ";s = " + s);
                    }
                });
                Global.isBack = true;
                WxBindActivity.this.finish();
                // finish() does not stop this method, so requestPoints still runs; it reads the
                // userId that was saved to AccountInfo above.
                requestPoints();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(WxBindActivity.this,msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(WxBindActivity.this,msg);
            }
        });
    }


    /**
     * Posts the signed-in userId to Api.dealPoints. Success and failure are ignored and only
     * onDefeat is reported, through CommonUtils.onFailure.
     */
    private void requestPoints(){
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.dealPoints, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(WxBindActivity.this,code,msg);
            }
        });
    }


    private Realm realm;
    /**
     * 增加用户信息到realm
     */
    private void addUserInputRealm() {
        RealmFriendInfo friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "1").findFirst();
        if (friendInfo == null) {
            getDetail("1");
        }
        friendInfo = realm.where(RealmFriendInfo.class).equalTo("userId", "2").findFirst();
        if (friendInfo == null) {
            getDetail("2");
        }
    }

    private void getDetail(String userId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(2, Api.getPortrait, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                IMUserInfo userInfo = response.responseData.tenCentImUserInfo;
                final RealmFriendInfo friendInfo = new RealmFriendInfo();
                friendInfo.realmSet$userId(userInfo.userId);
                friendInfo.realmSet$photourl(userInfo.photourl);
                friendInfo.realmSet$nickName(userInfo.nickName);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(friendInfo);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
