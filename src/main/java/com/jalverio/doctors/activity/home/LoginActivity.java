/*
 * Runs the password login screen and also links to registration, password recovery, SMS-code login
 * and WeChat authorization. onCreate binds the views, reads the "from" and "isHome" extras, and
 * fills in the last mobile number saved in SPUtils. onViewClicked dispatches on view id. For login
 * it checks that both inputs are non-empty and then calls requestLogin, which posts the mobile
 * number, the MD5 of the password and the appid. On success it saves the account, sets the token,
 * opens the per-user Realm, binds the push account and finishes. onBackPressed exits the app only
 * on a second press within 2 seconds.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.AppManager;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.SPUtils;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;
    @BindView(R.id.verify_tv)
    TextView mVerifyTv;
    @BindView(R.id.wechat_tv)
    TextView mWechatTv;
    boolean isShow = false;
    /**
     * The mobile and password are captured when login is clicked and read later by requestLogin
     * and its success callback.
     */
    String mobile;
    String password;
    /**
     * from is normalised to "" when the extra is missing. A non-empty value hides the back arrow.
     */
    String from;
    /**
     * isHome defaults to true when the extra is absent, and when true, a successful login always
     * opens MainActivity.
     */
    private boolean isHome;
    private IWXAPI msgApi;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding must follow setContentView, because the required views are looked up in the
        // layout just set.
        ButterKnife.bind(this);
        from=getIntent().getStringExtra("from");
        isHome=getIntent().getBooleanExtra("isHome",true);
        mTitleTv.setText("登录");
        if(Utils.isEmpty(from)){
            from="";
            mBackIv.setVisibility(View.VISIBLE);
        }else {
            mBackIv.setVisibility(View.GONE);
        }
        // The number saved by the last login attempt is restored so the user only has to type the
        // password.
        if(SPUtils.contains(this,"mobile")){
            mMobileEt.setText(""+SPUtils.get(this,"mobile","" ));
        }
        msgApi= WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
    }


    /**
     * One handler serves all six ids. Any id added here needs a matching listener in the view
     * binder.
     */
    @OnClick({R.id.m_back_iv, R.id.forget_tv, R.id.login_btn, R.id.register,R.id.verify_tv,R.id.wechat_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // The back arrow exits the whole application through AppManager instead of only
                // finishing this screen.
                AppManager.getAppManager().AppExit(this);
                break;
            case R.id.register:
                intent.setClass(this, RegisterMobileActivity.class);
                startActivity(intent);

                break;
            case R.id.forget_tv:
                intent.setClass(this, ForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.login_btn:
                mobile=mMobileEt.getText().toString();
                password=mPasswordEt.getText().toString();
                // Mobile is checked first, so when both inputs are empty only the mobile prompt
                // appears and no request is sent.
                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this,"请输入手机号!");
                }else if(TextUtils.isEmpty(password)){
                    ToastUtil.show(this,"请输入密码!");
                }else {
                    requestLogin();
                }
                break;
            //跳转到验证码登录
            case R.id.verify_tv:
                intent.setClass(this, MobileLoginActivity.class);
                intent.putExtra("from","splash");
                startActivity(intent);
                // finish() takes this screen out of the back stack, so the SMS-code login replaces
                // it.
                finish();
                break;
            case R.id.wechat_tv:
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The tag is written before sendReq, so it is already set by the time any
                // authorization response is delivered.
                Global.WX_TAG="Login";
                msgApi.sendReq(req);
                break;
        }

    }

    /**
     * 登录
     */
    private void requestLogin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        // The password is sent as its MD5 hash, never as the typed text.
        params.addFormDataPart("passwd", MD5Util.encrypt(password));
        params.addFormDataPart("appid", Api.appid);

        HttpRequestUtil.httpRequest(1, Api.hf_login_ap, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.d("test", "onSuccess: "+response);
                // typeFlag is matched as a substring. For example, "1,2" and "12" pass, while "2"
                // or a null flag leads to the toast saying the account is not a doctor account.
                if (null != response.responseData.typeFlag && response.responseData.typeFlag.contains("1")) {
                    AccountInfo.getInstance().saveTypeFlag(response.responseData.typeFlag);
                    UserInfos userInfos = response.responseData.userinfo;
                    // The token is copied into the static Api.token and also into userInfos, so it
                    // is saved with the account below.
                    Api.token = response.responseData.token.token;
                    userInfos.token = response.responseData.token.token;
                    userInfos.timeCreate = response.responseData.token.timeCreate;
                    userInfos.timeExpire = response.responseData.token.timeExpire;
                    userInfos.AppID = response.responseData.AppID;
                    userInfos.AppSecret = response.responseData.AppSecret;
                    userInfos.mobile = response.responseData.userinfo.mobile;
                    userInfos.nickName = response.responseData.userinfo.nickName;
                    userInfos.photourl = response.responseData.userinfo.photourl;
                    userInfos.uniqueCode = response.responseData.userTypeSetting.uniqueCode;
                    userInfos.userId = response.responseData.userinfo.userId;
                    userInfos.userTypeSetting = response.responseData.userTypeSetting;
                    //保存账号信息
                    AccountInfo.getInstance().saveAccount(userInfos);
                    // The account is loaded back after saving, so Realm is opened for the userId
                    // that was just stored.
                    BaseApplication.initRealm(LoginActivity.this, AccountInfo.getInstance().loadAccount().userId);
                    EventBus.getDefault().post(new RefreshEvent("userinfo"));
                    new SplashActivity().initTIMSdk();
                    // MainActivity opens when no number is stored, the stored number differs from
                    // the typed one, or isHome is true. The stored number is updated only after
                    // this check. For example, with isHome false and the same number as the last
                    // login, no activity is started and this screen just finishes.
                    if (!SPUtils.contains(LoginActivity.this,"mobile")||!SPUtils.get(LoginActivity.this,"mobile","" ).equals(mMobileEt.getText().toString())||isHome) {
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // The push account name joins userId and mobile with a hyphen, so userId 42
                    // and mobile 555 give "42-555".
                    XGPushManager.bindAccount(context, userInfos.userId + "-" + userInfos.mobile, new XGIOperateCallback() {
                        @Override
                        public void onSuccess(Object data, int flag) {
                            Log.e("messaging", "registerPush::onSuccess : i is " + flag + ", o is " + data.toString());
                        }

                        @Override
                        public void onFail(Object data, int errCode, String msg) {
                            Log.e("messaging", "registerPush::onFail : i is " + errCode + ", o is " + data.toString()+";s = "+msg);

                        }
                    });
                    // Global.isBack is set before finish() so it is already true when this screen
                    // closes.
                    Global.isBack=true;
                    LoginActivity.this.finish();
                } else {
                    ToastUtil.show(LoginActivity.this, "该账号不是医生账号");
                }
                // This runs after both branches, so the typed number is saved even when the
                // account type is rejected.
                SPUtils.put(LoginActivity.this,"mobile",mobile);
                Log.e("@@@@@###$$$#2", "AppID===" + response.responseData.AppID);
                // Only whether AppSecret is present is logged, with the value masked as "***".
                Log.e("@@@@@###$$$#2", "AppSecret===" + (response.responseData.AppSecret != null ? "***" : null));

            }

            @Override
            public void onDefeat(String failureCode, String msg) {
                // A server-reported failure code and message are passed to CommonUtils for
                // handling.
                CommonUtils.onFailure(LoginActivity.this, failureCode, msg);
            }

            @Override
            public void onFailure(int i, String s) {
                // A transport failure shows a generic retry toast, and the error code and text are
                // ignored.
                ToastUtil.show(LoginActivity.this, "网络连接失败，请稍后重试");

            }

        });


    }
    /**
     * Zero means there was no earlier back press.
     */
    private long time = 0;//判断退出

    @Override
    public void onBackPressed() {
        long temp = System.currentTimeMillis();
        // A first press at 10000 ms stores the time and shows the toast. A press at 11500 ms is
        // within 2000 ms and exits, but a press at 12500 ms shows the toast again and restarts the
        // window.
        if (time == 0 || temp - time > 2000) {
            time = temp;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
        } else {
            AppManager.getAppManager().AppExit(LoginActivity.this);
        }
    }
}
