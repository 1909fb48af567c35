/*
 * Collects a new password twice for the mobile number and verification code passed in the
 * launching intent, and submits both, MD5-hashed, to Api.updatePassWord. onCreate inflates the
 * layout, binds the views and reads the extras, then installs focus and text listeners on both
 * fields. Every button tap goes to onViewClicked, which toggles visibility, clears a field, closes
 * the screen, or validates the input and calls requestApply. The show/hide flags and the captured
 * password strings are shared between the click handler and the request, and a successful request
 * opens LoginActivity.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.personal.baseutils.utils.MD5Util;
import com.personal.baseutils.utils.ToastUtil;

public class RegisterTwoActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.password_et)
    EditText mPasswordEt;
    @BindView(R.id.m_clear_psd_iv)
    ImageView mClearPsdIv;
    @BindView(R.id.m_status_iv)
    ImageView mStatusIv;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.next_password_et)
    EditText mNextPasswordEt;
    @BindView(R.id.m_clear_psds_iv)
    ImageView mClearPsdsIv;
    @BindView(R.id.m_status_to_iv)
    ImageView mStatusToIv;
    @BindView(R.id.login_btn)
    TextView mCompeleteBtn;

    /**
     * Track whether each password field currently shows its text in plain form; both start hidden
     * and flip on every tap of the matching status icon.
     */
    boolean isShowOne = false;
    boolean isShowTwo = false;
    /**
     * mobile and verifyCode come from intent extras and are null if the caller did not supply
     * them; password and repassword are captured on submit and read again by requestApply.
     */
    String mobile, verifyCode, password, repassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and binding must come before initView, which uses those fields.
        setContentView(R.layout.activity_register_two);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");
        initView();
    }

    private void initView() {
        mTitleTv.setText("忘记密码");
        OnEditStatus();
    }

    /**
     * Each field recolours its own underline view while it has focus and shows its own clear icon
     * only while it holds text.
     */
    private void OnEditStatus() {
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line1.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line1.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every edit, including setText("") from the clear icon, so clearing the
                // field hides the icon again; typing one character gives length 1 and shows it.
                if (charSequence.toString().length() == 0) {
                    mClearPsdIv.setVisibility(View.GONE);
                } else {
                    mClearPsdIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mNextPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    line2.setBackgroundColor(getResources().getColor(R.color.third_txt_color));
                } else {
                    line2.setBackgroundColor(getResources().getColor(R.color.partline));
                }
            }
        });
        mNextPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().length() == 0) {
                    mClearPsdsIv.setVisibility(View.GONE);
                } else {
                    mClearPsdsIv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * A single handler serves all six clickable views and dispatches on the view id; the binder
     * routes each of their listeners here.
     */
    @OnClick({R.id.m_clear_psd_iv, R.id.m_status_iv, R.id.m_clear_psds_iv, R.id.m_status_to_iv,
            R.id.login_btn, R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_clear_psd_iv:
                mPasswordEt.setText("");
                break;
            case R.id.m_status_iv:
                // Trace: the first tap sees isShowOne false, switches to the visible-password
                // input type and the show icon, then sets the flag true; the next tap restores the
                // masked text-password type and the hide icon.
                if (isShowOne) {
                    mStatusIv.setImageResource(R.mipmap.icon_hide_psd);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowOne = false;
                } else {
                    mStatusIv.setImageResource(R.mipmap.icon_show_psd);
                    mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowOne = true;
                }
                break;
            case R.id.m_clear_psds_iv:
                mNextPasswordEt.setText("");
                break;
            case R.id.m_status_to_iv:
                if (isShowTwo) {
                    mStatusToIv.setImageResource(R.mipmap.icon_hide_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isShowTwo = false;
                } else {
                    mStatusToIv.setImageResource(R.mipmap.icon_show_psd);
                    mNextPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isShowTwo = true;
                }
                break;
            case R.id.m_back_iv:
                finish();
                break;
            // The checks run in order and stop at the first failure: both fields non-empty, each
            // at least 6 characters, then equal. Example: "abc123" with "abc12" passes both empty
            // checks and the first length check but fails the confirm-length check; "abcdef" with
            // "abcdeg" reaches the mismatch message.
            case R.id.login_btn:
                password = mPasswordEt.getText().toString();
                repassword = mNextPasswordEt.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.show(this, "请输入密码!");
                } else if (TextUtils.isEmpty(repassword)) {
                    ToastUtil.show(this, "请输入确认密码!");
                } else if (password.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位密码!");
                } else if (repassword.length() < 6) {
                    ToastUtil.show(this, "请输入6~16位确认密码!");
                } else if (!repassword.equals(password)) {
                    ToastUtil.show(this, "两次密码输入不相同，请重新输入!");
                } else {
                    requestApply();
                }
                break;
        }
    }

    /**
     * Sends the mobile number, the code, both passwords hashed with MD5Util and Api.appid as form
     * fields; the outcome decides the callback: onSuccess, onFailure with a server message, or
     * onDefeat, which is handed to CommonUtils.
     */
    private void requestApply() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", verifyCode);
        params.addFormDataPart("passWord", MD5Util.encrypt(password));
        params.addFormDataPart("repeatPassWord", MD5Util.encrypt(repassword));
        params.addFormDataPart("appid", Api.appid);
        HttpRequestUtil.httpRequest(1, Api.updatePassWord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Opens the login screen on top of this one; this activity is not finished here.
                ToastUtil.show(RegisterTwoActivity.this, "密码修改成功!");
                Intent intent = new Intent(RegisterTwoActivity.this,LoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Falls back to a fixed retry message when the server message is null or empty.
                ToastUtil.show(RegisterTwoActivity.this, TextUtils.isEmpty(msg) ? "密码修改失败，请稍后重试!" : msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterTwoActivity.this, code, msg);
            }
        });
    }
}
