/*
 * Lets the signed-in user change the account password. The user enters the old password and the
 * new one twice. onViewClicked checks the three inputs in order and then calls requestChange,
 * which sends MD5 hashes of the old and new passwords with the stored user id. On success it opens
 * the login screen so the user signs in again. The three string fields carry the input from the
 * click handler into the request.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_old_pwd_et)
    EditText mOldPwdEt;
    @BindView(R.id.m_new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R.id.m_next_new_et)
    EditText mNextNewEt;
    /**
     * Set on each confirm click and read by requestChange, so they always hold the text from the
     * latest validated click.
     */
    String oldPwd;
    String newPsd;
    String reNewPsd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);

        mTitleTv.setText("修改密码");
    }

    @OnClick({R.id.m_back_iv, R.id.m_sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_sure_tv:
                oldPwd = mOldPwdEt.getText().toString();
                newPsd = mNewPwdEt.getText().toString();
                reNewPsd = mNextNewEt.getText().toString();
                // Validation stops at the first failed rule, checked in this order. For old "a",
                // new "abc12" and repeat empty, only the length message appears, because 5 is
                // below 6 and that check comes before the repeat check.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtil.show(this, "原密码为空!");
                    break;
                }
                if (TextUtils.isEmpty(newPsd)) {
                    ToastUtil.show(this, "新密码为空!");
                    break;
                }
                if (newPsd.length()<6){
                    ToastUtil.show(this, "新密码不能少于6位!");
                    break;
                }
                if (TextUtils.isEmpty(reNewPsd)) {
                    ToastUtil.show(this, "再次输入密码为空!");
                    break;
                }
                // The comparison is exact and case-sensitive, so "Abc123" and "abc123" do not
                // match.
                if (!newPsd.equals(reNewPsd)) {
                    ToastUtil.show(this, "2次输入新密码不一致!");
                    break;
                }
                requestChange();
                break;
        }
    }

    private void requestChange() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Both passwords are hashed before sending, so the raw text never goes into the form.
        params.addFormDataPart("password", MD5Util.encrypt(oldPwd));
        params.addFormDataPart("newPassWord", MD5Util.encrypt(newPsd));

        HttpRequestUtil.httpRequest(1, Api.changeInfo, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // After success the user is sent to the login screen with isHome set to false.
                // FLAG_ACTIVITY_NEW_TASK starts it in a new task, and this screen then finishes.
                ToastUtil.show(ChangePasswordActivity.this, "修改密码成功，请重新登录!");
                Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                intent.putExtra("isHome", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // An empty server message is replaced by a generic failure text; onDefeat shows
                // msg as it arrives.
                ToastUtil.show(ChangePasswordActivity.this, TextUtils.isEmpty(msg) ? "修改密码失败!" : msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ChangePasswordActivity.this, msg);
            }
        });
    }
}
