/*
 * Settings screen: on creation it binds its views, registers with EventBus and, when a stored
 * account has a user id, fetches that user's privacy data from the server and derives privacyRules
 * from it. Every bound click goes through onViewClicked, which opens another screen, logs out, or
 * starts an update check. The update check needs the external-storage write permission: if it is
 * already held the check runs at once, otherwise a request is made and onRequestPermissionsResult
 * either runs the check or sends the user to the app settings dialog. A PrivacyEvent of type
 * "Rule" re-runs the privacy fetch, and the EventBus registration from onCreate is undone in
 * onDestroy.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.download.UpdateAppManager;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.PrivacyEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_unlogin_tv)
    TextView mUnLoginTv;
    @BindView(R.id.m_check_rl)
    RelativeLayout mCheckRl;
    @BindView(R.id.m_check_tv)
    TextView mCheckTv;

    /**
     * Only privacyRules is written here, by privateInfo(); it stays null until a privacy response
     * has been handled.
     */
    String privacyRules, privacyIncome, privacyPrice;
    /**
     * Last privacy data from a successful privacyGet response; null before any response arrives.
     */
    PrivateInfo privateInfo;

    private final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Passed with the permission request and matched again in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    private final int REQUEST_COD_WRITE_EXTERNAL_STORAGE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        BarTextColorUtils.StatusBarLightMode(SetActivity.this,true);
        // Binding has to happen before initView, which writes into the bound text views.
        ButterKnife.bind(this);
        // Needed for OnPrivacyEvent to receive posts; the matching unregister in onDestroy stops
        // EventBus from holding on to a finished activity.
        EventBus.getDefault().register(this);
        // The request reads userId from the stored account, so it is sent only when an account
        // with a non-null userId exists; with no account privacyRules stays null.
        if(AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().userId != null)
            requestGetPrivate();
        initView();
    }

    private void initView() {
        mTitleTv.setText("设置");
        // Shows the installed app's version name, as returned by Utils, in the update-check row.
        mCheckTv.setText(Utils.getVersionName(this));
    }

    //获取用户隐私设置
    private void requestGetPrivate() {
        // Form fields sent with the request: the stored userId and a fixed userType of "1".
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback(){
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // The privacy data comes in the UserType field of responseData; privateInfo() then
                // turns it into privacyRules.
                privateInfo =  loginResponse.responseData.UserType;
                privateInfo();
            }

            // Failure callbacks do nothing, so privateInfo and privacyRules keep whatever earlier
            // values they had.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    /**
     * If privateInfo or its privacyRules is null the result is "1"; otherwise the server's string
     * is copied unchanged.
     */
    private void privateInfo() {
        //隐私规则
        if(privateInfo != null && privateInfo.privacyRules != null) {
            privacyRules = privateInfo.privacyRules;
        } else privacyRules = "1";
    }

    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent privacyEvent){
        // Only events of type "Rule" trigger a fresh fetch; every other type is ignored.
        if(privacyEvent.getType().equals("Rule")){
            requestGetPrivate();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.info, R.id.change_password, R.id.change_phone,R.id.yinsi, R.id.about, R.id.m_unlogin_tv, R.id.m_check_rl})
    public void onViewClicked(View view) {
        // One Intent serves every case; only the branches that navigate give it a target class.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.info:
                intent.setClass(SetActivity.this,UserinfoActivity.class);
                startActivity(intent);
                break;
            case R.id.change_password:
                intent.setClass(SetActivity.this,ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.change_phone:
                intent.setClass(SetActivity.this,ChangeMobileActivity.class);
                startActivity(intent);
                break;
            case R.id.yinsi:
                intent.setClass(SetActivity.this,PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.about:
                intent.setClass(SetActivity.this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.m_unlogin_tv:
                //取消绑定
                XGPushManager.delAccount(context, AccountInfo.getInstance().loadAccount().userId+ "-"+AccountInfo.getInstance().loadAccount().mobile, new XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object o, int i) {
                        Log.e("messaging", "unregisterPush::onSuccess : i is "+i+", o is "+o.toString() );
                    }

                    @Override
                    public void onFail(Object o, int i, String s) {
                        Log.e("messaging", "unregisterPush::onFail : i is "+i+", o is "+o+";s = "+s );
                    }
                });
                Api.token = null;
                // Tells other EventBus subscribers that the user has logged out, before the stored
                // account is cleared and the login screen is opened.
                EventBus.getDefault().post(new RefreshEvent("exitLogin"));
                AccountInfo.getInstance().clearAccount();
                intent.setClass(SetActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.m_check_rl:
                // The update check does not start from here directly; it is gated on the storage
                // permission inside requestPermissions.
                requestPermissions();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * PermissionUtils1 reports one of three outcomes: the permission is already granted, so the
     * update check runs, or it was refused once or refused with "don't ask again", and both of
     * those ask again.
     */
    private void requestPermissions(){
        PermissionUtils1.checkPermission(
                this,
                PERMISSION_WRITE_EXTERNAL_STORAGE,
                new PermissionUtils1.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        Log.e("################","onHasPermission");
                        new UpdateAppManager(SetActivity.this,false).getUpdateMsg();
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        Log.e("################","onUserHasAlreadyTurnedDown");
                        // The request uses REQUEST_COD_WRITE_EXTERNAL_STORAGE, so its answer
                        // arrives in onRequestPermissionsResult.
                        PermissionUtils1.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, REQUEST_COD_WRITE_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        Log.e("################","onUserHasAlreadyTurnedDownAndDontAsk");
                        PermissionUtils1.requestPermission(SetActivity.this, PERMISSION_WRITE_EXTERNAL_STORAGE, REQUEST_COD_WRITE_EXTERNAL_STORAGE);
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("################","requestCode");
        switch (requestCode) {
            case REQUEST_COD_WRITE_EXTERNAL_STORAGE:
                // A granted result starts the same update check as onHasPermission; a refusal
                // opens a dialog that points the user to the app's settings.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults))
                    new UpdateAppManager(this,false).getUpdateMsg();
                else
                    PermissionUtils1.showToAppSettingDialog(this);
                break;
        }
    }
}
