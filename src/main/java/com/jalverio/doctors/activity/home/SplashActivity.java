/*
 * Picks the first screen after launch and brings up the live/IM SDK. On a plain launch it starts
 * SDK setup and analytics, then runs a three-second animation whose end calls loginStatus.
 * loginStatus restores the saved token and opens either the login screen or the main screen. When
 * the activity is opened by tapping a push notification it skips the delay, routes at once and
 * passes the notification payload on. initTIMSdk fetches SDK settings from the server, sets up the
 * SDK and its message listener, then calls timLogin, which fetches a user signature and logs into
 * IM; success is announced on EventBus as a "TIMLogin" event.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMGroupSystemElem;
import com.tencent.TIMGroupSystemElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMUser;
import com.tencent.TIMUserProfile;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.livesdk.ILVCustomCmd;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.livesdk.ILVText;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_img)
    ImageView splashImg;
    /**
     * Root layout; it carries the delay animation, so the end of that animation drives navigation.
     */
    @BindView(R.id.root)
    LinearLayout root;

    /**
     * IM identifier that timLogin fills from the stored account; with no stored account it is left
     * unchanged, so on a fresh activity it stays null.
     */
    String userId;

    /**
     * Set once a failed IM login has rerun the chain, so a later failure does not rerun it again.
     */
    private boolean timLoginRetried;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to happen before root is used further down, or root would still be null when
        // the animation starts.
        ButterKnife.bind(this);

        // 获取推送点击参数
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        // A non-null result means a notification tap launched the activity; this path routes
        // immediately without the splash delay.
        if (click != null) {
            Log.e("messaging", "click==" + click);
            // As task root the app was not already running, so MainActivity is started first and
            // the payload is handled on top of it; otherwise the existing screens stay and only
            // the payload is routed.
            if (isTaskRoot()) {
                if (AccountInfo.getInstance().isExist()) {
                    // Restores the session before MainActivity starts: the stored token goes into
                    // Api.token, SDK login begins, and the per-user Realm is opened for the stored
                    // userId.
                    Api.token = AccountInfo.getInstance().loadAccount().token;
                    initTIMSdk();
                    BaseApplication.initRealm(SplashActivity.this, AccountInfo.getInstance().loadAccount().userId);
                    Intent intent = new Intent();
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    CommonUtils.NotificationIntent(this, click.getCustomContent());
                } else {
                    // With no stored account the token is cleared and the user is sent to login,
                    // marked as coming from the splash.
                    Api.token = "";
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(this, LoginActivity.class);
                    intent.putExtra("from", "splash");
                    startActivity(intent);
                }
                // Both branches finish the splash, so pressing back never returns to it.
                finish();
            } else {
                CommonUtils.NotificationIntent(this, click.getCustomContent());
                finish();
            }
        } else {
            // Plain launch: the network-backed SDK setup starts now and runs while the delay below
            // is shown.
            initTIMSdk();
            //MTA异常数据统计
            try {
                // A failure to start analytics is only logged; navigation goes on either way.
                StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.4.2");
                Log.e("MTA", "MTA初始化成功");
            } catch (MtaSDkException e) {
                Log.e("MTA", "MTA初始化失败" + e);
            }
            // Opacity goes from 1.0 to 1.0, so nothing visibly fades; the animation only serves as
            // a 3000 ms timer, and fill-after keeps its final state.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
            alphaAnimation.setDuration(3000);
            alphaAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            root.startAnimation(alphaAnimation);

            // The listener is attached after startAnimation, but still in onCreate before any
            // frame is drawn, so onAnimationEnd is still delivered.
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This is the only place navigation happens on a plain launch, about three
                    // seconds after onCreate.
                    loginStatus();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Restores the login from the stored account and picks the next screen. With an account, the
     * token is copied into Api.token and initTIMSdk runs again; onCreate has already called it
     * once, so with an account the SDK request is sent twice.
     */
    private void loginStatus() {
        if (AccountInfo.getInstance().isExist()) {
            Api.token = AccountInfo.getInstance().loadAccount().token;
            Log.e("#################", "token restored: " + !TextUtils.isEmpty(Api.token));
            //初始化腾讯直播
            initTIMSdk();
        } else {
            // An empty token forces the login branch below.
            Api.token = "";
        }
        Intent intent = new Intent();
        // Login is required when either the token or the stored type flag is empty; for example,
        // an account that has a token but no type flag still goes to LoginActivity.
        if (TextUtils.isEmpty(Api.token) || TextUtils.isEmpty(AccountInfo.getInstance().loadTypeFlag())) {
            intent.setClass(this, LoginActivity.class);
            intent.putExtra("from", "splash");
            startActivity(intent);
        } else {
            // Realm is opened for this userId before MainActivity starts.
            BaseApplication.initRealm(SplashActivity.this, AccountInfo.getInstance().loadAccount().userId);
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
        // Called right after finish so the fade replaces the default transition out of the splash.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Fetches the live SDK settings. On success it sets up the SDK with the returned appId and
     * accountType, installs the message listener, inits ILVLiveManager with it, and only then
     * calls timLogin, so IM login never runs before the SDK is set up. Both failure callbacks are
     * empty, so on failure no login is attempted and nothing retries.
     */
    public void initTIMSdk() {
        HttpRequestUtil.httpRequest(1, Api.initLiveSDK, new RequestParams(), new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ILiveSDK.getInstance().initSdk(com.personal.baseutils.BaseApplication.context, loginResponse.responseData.appId, loginResponse.responseData.accountType);
                // 1.1、配置直播中的一些基本监听
                ILVLiveConfig options = new ILVLiveConfig();
                ILVLiveConfig.ILVLiveMsgListener listener = new ILVLiveConfig.ILVLiveMsgListener() {
                    @Override
                    public void onNewTextMsg(ILVText text, String SenderId, TIMUserProfile userProfile) {
                        // 文本消息回调
                        //            注意！该回调为直播间所有文本类消息的回调，A发送的消息，在同一房间的B也可以收到
                        //            可以根据cmd来识别不同类型的消息，以ILVText的cmd赋值为准
                    }

                    @Override
                    public void onNewCustomMsg(ILVCustomCmd cmd, String id, TIMUserProfile userProfile) {
                        //自定义消息回调
                        //常见的模式是以ILVCustomCmd.cmd为消息类型，以ILVCustomCmd.param为透传信息
                        //            注意！该回调为直播间所有自定义类消息的回调，A发送的消息，在同一房间的B也可以收到
                        //            可以根据cmd来识别不同类型的消息，以ILVCustomCmd的cmd赋值为准
                    }

                    // Posts a "quit" RefreshEvent for each group-deleted system element in the
                    // message. A message is checked when it has no conversation or peer, is not a
                    // group message, no IM group is current, or it belongs to the current group;
                    // messages for any other group are ignored.
                    @Override
                    public void onNewOtherMsg(TIMMessage message) {
                        //非群聊消息，或当前群id为空，或与接收到的群组id一致时，检查其中的系统消息
                        if (message.getConversation() == null || message.getConversation().getPeer() == null
                                || message.getConversation().getType() != TIMConversationType.Group
                                || ILiveRoomManager.getInstance().getIMGroupId() == null
                                || ILiveRoomManager.getInstance().getIMGroupId().equals(message.getConversation().getPeer())) {
                            // Null elements are skipped, and each delete-group element posts its
                            // own event, so a message carrying two of them posts "quit" twice.
                            for (int j = 0; j < message.getElementCount(); ++j) {
                                if (message.getElement(j) != null) {
                                    TIMElem elem = message.getElement(j);
                                    TIMElemType type = elem.getType();
                                    if (type == TIMElemType.GroupSystem) {
                                        //群被解散时通知退出
                                        if (TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE ==
                                                ((TIMGroupSystemElem) elem).getSubtype()) {
                                            EventBus.getDefault().post(new RefreshEvent("quit"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                //设置对应的几个监听
                options.setLiveMsgListener(listener);
                //对私有AVListener进行初始化
                ILVLiveManager.getInstance().init(options);
                timLogin(loginResponse.responseData.appId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errCode, String msg) {

            }
        });
    }

    /**
     * Logs into IM as the stored user. It takes userId from the account and stops at once when
     * userId is empty or the literal text "null". Otherwise it requests a signature for that
     * identifier and passes it to iLiveLogin.
     */
    public void timLogin(int appid) {
        if (AccountInfo.getInstance().isExist()) {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }
        // The text "null" is rejected as well as empty; for example, a stored userId of "null"
        // means no request is sent.
        if (!TextUtils.isEmpty(userId) && !userId.equals("null")) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("identifier", userId);
            HttpRequestUtil.httpRequest(1, Api.getUserSig, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse loginResponse) {
                    // A response without data ends here and nothing further happens.
                    if (loginResponse.responseData != null) {
                        TIMUser timUser = new TIMUser();
                        timUser.setIdentifier(userId);
                        String usersig = loginResponse.responseData.tenCentAccount.userSig;
                        ILiveLoginManager.getInstance().iLiveLogin(userId, usersig, new ILiveCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                //TIM登录成功之后的方法
                                Log.i("@@@@TIM成功@@@@", "登录成功");
                                // The flag and the "TIMLogin" event tell other screens that IM is
                                // ready.
                                BaseApplication.isTIMLogin = true;
                                EventBus.getDefault().post(new RefreshEvent("TIMLogin"));
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                //TIM登录失败之后的方法
                                Log.i("@@@@TIM失败@@@@", errMsg + errCode);
                                // The first login error reruns the whole chain once from initTIMSdk:
                                // fresh SDK settings, SDK setup, and another signature request.
                                if (!timLoginRetried) {
                                    timLoginRetried = true;
                                    initTIMSdk();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // A failed signature request is only logged; unlike an iLiveLogin error, it
                    // does not restart the chain.
                    Log.i("@@@@TIMFailure", msg + errorCode);
                }

                @Override
                public void onDefeat(String errCode, String msg) {
                    Log.i("@@@@TIMDefeat", msg + errCode);
                }
            });
        }
    }

}
