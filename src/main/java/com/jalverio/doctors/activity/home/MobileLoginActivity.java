/*
 * Signs a user in with a phone number and an SMS code. Tapping the code button checks the number
 * locally, asks the server whether that account exists, and only then requests an SMS; a
 * Handler-driven 60-second countdown then locks the button. Tapping login saves the number and
 * requests storage permissions, and only once they are granted posts the number and code to the
 * login endpoint. An accepted response is saved as the account and is followed by Realm setup, an
 * EventBus refresh, push binding and a start of MainActivity. mobile and verifyCode are the state
 * shared between the click handler, the network callbacks and the permission callbacks.
 */
package com.jalverio.doctors.activity.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginActivity extends BaseActivity implements PermissionUtils.PermissionGrant{


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.verify_code_et)
    EditText mVerifyCodeEt;
    @BindView(R.id.psd_tv)
    TextView mPsdTv;
    /**
     * Seconds left in the SMS countdown: it is set to LEFT_TIME on each start, drops by one per
     * tick and is reset once it goes below zero.
     */
    private int leftTime;
    private String verifyCode;
    private String mobile;
    private final int LEFT_TIME = 60;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    /**
     * Storage permissions that must be granted before the login request is sent.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        BarTextColorUtils.StatusBarLightMode(this, true);
        leftTime = LEFT_TIME;
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the inputs stay on screen;
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout, and the lines below already use the bound fields.
        ButterKnife.bind(this);
        mTitleTv.setText("快速登录");
        // With no "from" extra, or an empty one, from becomes "" and the back arrow is shown; with
        // any other value the arrow is hidden.
        from = getIntent().getStringExtra("from");
        if(Utils.isEmpty(from)){
            from = "";
            mBackIv.setVisibility(View.VISIBLE);
        }else{
            mBackIv.setVisibility(View.GONE);
        }

        if(SPUtils.contains(this,"mobile")){
            // Prefills the number saved at the last login attempt; the "" concatenation turns the
            // stored object into a String.
            mMobileEt.setText(""+ SPUtils.get(this,"mobile",""));
        }

    }

    @OnClick({R.id.login_btn, R.id.psd_tv, R.id.m_back_iv, R.id.verify_code_btn})
    public void onViewClicked(View view) {
        // The intent is used only by the psd_tv case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.verify_code_btn:
                // mobile is read before the double-click check, so the field is updated even when
                // the click is then dropped.
                mobile = mMobileEt.getText().toString();
                if(!Utils.isFastDoubleClick()){
                    if(TextUtils.isEmpty(mobile)){
                        ToastUtil.show(this, "请输入手机号!");
                    }else if(!Utils.isMobile(mobile)){
                        ToastUtil.show(this, "手机号格式错误!");
                    }else{
                        // The account must exist before an SMS is asked for; requestIsExist calls
                        // requestSMS only when the server returns a user.
                        requestIsExist();
                    }
                }
                break;
            case R.id.psd_tv:
                // Switches to LoginActivity and finishes this screen, so going back does not
                // return here.
                intent.setClass(MobileLoginActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.login_btn:
                mobile = mMobileEt.getText().toString();
                verifyCode = mVerifyCodeEt.getText().toString();
                // Login checks only that both fields are non-empty; the phone format check is made
                // only on the code button.
                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.show(MobileLoginActivity.this, "请输入手机号!");
                }else if(TextUtils.isEmpty(verifyCode)){
                    ToastUtil.show(MobileLoginActivity.this, "请输入验证码!");
                }else{
                    //record phone number
                    SPUtils.put(this,"mobile",mobile);

                    // No request is sent here: requestRegister runs later, from
                    // onPermissionGranted or from onRequestPermissionsResult once the permissions
                    // are granted.
                    PermissionUtils.requestMultiPermissions(requestPermissions, this, this);

                }
                break;
        }
    }



    /**
     * Set by the existence check; a null userInfo in the response means the server found no
     * account for that number.
     */
    UserInfos userInfos;
    private void requestIsExist() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",mobile);
        HttpRequestUtil.httpRequest(1, Api.is_Exist, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                userInfos = response.responseData.userInfo;
                if(userInfos == null){
                    ToastUtil.show(MobileLoginActivity.this,"用户不存在!");
                }else{
                    requestSMS();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(MobileLoginActivity.this, msg);
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, errorCode, msg);
            }
        });
    }


    /**
     * Asks the server to text a code to mobile; the countdown starts only on success, so after a
     * failed send the button stays clickable.
     */
    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",mobile);
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(MobileLoginActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this, errorCode, msg);
            }
        });
    }


    /**
     * Despite its name, this posts mobile, code and appid to the SMS login endpoint and, on an
     * accepted reply, logs the user in.
     */
    private void requestRegister() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile",mobile);
        params.addFormDataPart("code",verifyCode);
        params.addFormDataPart("appid",Api.appid);
        HttpRequestUtil.httpRequest(1, Api.hf_login_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A typeFlag containing "1" is accepted, so "1,2" passes and "2" is refused; a
                // refused reply gets a toast and nothing is saved.
                if(response.responseData.typeFlag != null && response.responseData.typeFlag.contains("1")){
                    AccountInfo.getInstance().saveTypeFlag(response.responseData.typeFlag);
                    UserInfos user = response.responseData.userinfo;
                    // The token is copied into both Api.token and the user before saveAccount, so
                    // later requests and the stored account carry the same token.
                    Api.token  = response.responseData.token.token;
                    user.token  = response.responseData.token.token;
                    user.timeCreate = response.responseData.token.timeCreate;
                    user.timeExpire = response.responseData.token.timeExpire;
                    user.AppID = response.responseData.AppID;
                    user.AppSecret = response.responseData.AppSecret;
                    user.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                    AccountInfo.getInstance().saveAccount(user);
                    //初始化Realm
                    BaseApplication.initRealm(MobileLoginActivity.this, AccountInfo.getInstance().loadAccount().userId);
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                    new SplashActivity().initTIMSdk();

                    Intent intent = new Intent(MobileLoginActivity.this, MainActivity.class);
                    startActivity(intent);

                    //账号绑定
                    XGPushManager.bindAccount(MobileLoginActivity.this, user.userId+"-"+user.mobile, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.e("messaging","MyReceiver::onSuccess : i is " + flag + ", o is " + data.toString());
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.e("messaging","MyReceiver::onSuccess : i is " + errCode + ", o is " + data.toString() + ";s = " + msg);
                        }
                    });
                    Global.isBack = true;
                    finish();
                }else {
                    ToastUtil.show(MobileLoginActivity.this, "该账号不是医生账号");
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(MobileLoginActivity.this,errorCode,msg);
            }
        });
    }

    String from;
    private long time = 0;
    /**
     * The Handler is created during field setup on the thread that builds the activity, so each
     * tick runs there and may update the button.
     */
    private final Handler handler = new Handler();
    /**
     * Each tick first lowers leftTime and then decides: from 60, the ticks show 59 down to 0 one
     * second apart, and the next tick sees -1, restores the button and resets the count to 60.
     */
    private Runnable runnable =new  Runnable(){
        public void run() {
            leftTime--;
            if(leftTime>=0){
                mVerifyCodeBtn.setText(String.valueOf(leftTime)+"S");
                handler.postDelayed(this, 1000);
            }else{
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    private void startLeftTime(){
        // Removing pending ticks first keeps a second start from running two chains at once, which
        // would count down twice as fast.
        handler.removeCallbacks(runnable);
        leftTime = LEFT_TIME;
        // Making the button unclickable blocks further code requests until the countdown restores
        // it.
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime)+"S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable,1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no pending tick touches the views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                // The fields are checked again because this callback runs after the click, and a
                // request needs both values.
                if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)){
                    requestRegister();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case PermissionUtils.CODE_MULTI_PERMISSION:
                // Login goes ahead only when every requested permission is granted; otherwise a
                // dialog points the user to the app settings and no request is sent.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if(!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)){
                        requestRegister();
                    }
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }

}
