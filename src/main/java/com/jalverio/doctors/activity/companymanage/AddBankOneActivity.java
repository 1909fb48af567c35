/*
 * Verifies the account's mobile number by SMS code as the first withdrawal step, then hands the
 * withdrawal amount on to the next step. onCreate reads the "money" extra and shows the stored
 * mobile number. The verify button posts that number to Api.hf_sms, and only a successful reply
 * starts the countdown. The handler and runnable share leftTime to drive that countdown. The next
 * button posts the number and the typed code to Api.check_sms; on success it opens
 * OutputMoneyActivity with the same "money" value and closes this screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

/**
 * 文件描述： 提现步骤1
 */

public class AddBankOneActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;
    @BindView(R.id.code)
    EditText code;
    /**
     * LEFT_TIME is the countdown length in seconds. leftTime is the working copy that
     * startLeftTime and the runnable both read, and it is reset to LEFT_TIME when a countdown ends
     * so the next send starts again from 60.
     */
    private final int LEFT_TIME = 60;
    private int leftTime;
    private final Handler handler = new Handler();
    /**
     * The amount is never parsed or checked here; it is only passed on in checkCode's success
     * path, and it is null if the caller gave no "money" extra.
     */
    private String money;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_one);
        ButterKnife.bind(this);
        money = getIntent().getStringExtra("money");
        leftTime = LEFT_TIME;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mTitleTv.setText("验证手机号");
        // When there is no stored account or mobile, the phone view keeps its layout text. In that
        // case the verify button shows a toast instead of requesting an SMS whenever that text is
        // empty.
        if (AccountInfo.getInstance().loadAccount() != null && AccountInfo.getInstance().loadAccount().mobile != null)
            phone.setText(AccountInfo.getInstance().loadAccount().mobile);
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.verify_code_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                // Only emptiness is checked locally; whether the code is correct is decided by the
                // server in checkCode.
                if (TextUtils.isEmpty(code.getText().toString()))
                    ToastUtil.show(this, "请输入验证码");
                else
                    checkCode();
                break;
            case R.id.verify_code_btn:
                if (TextUtils.isEmpty(phone.getText().toString()))
                    ToastUtil.show(this, "请绑定手机号");
                else
                    requestSMS();
                break;
        }

    }

    /**
     * Each tick decrements before it displays. Starting from 60, startLeftTime shows 60S, then the
     * ticks show 59S, 58S … 0S. The tick that reaches -1 restores the button, so about 61 seconds
     * pass before another SMS can be requested.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + 'S');
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME; // 刷新剩余的时间数
                // This undoes the setClickable(false) in startLeftTime, which is what blocks
                // repeat SMS requests while the countdown runs.
                mVerifyCodeBtn.setClickable(true);// 设置验证码点击
                mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcodebtn);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.agreement_color));
            }
        }
    };

    /**
     * Runs only after the SMS request succeeds. It locks and restyles the button, and the first
     * tick is posted one second later so the initial "60S" stays visible for a full second.
     */
    private void startLeftTime() {
        //设置验证码按钮不能点击
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + 'S');
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);  //  开始倒计时
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    private void requestSMS() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.hf_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddBankOneActivity.this, "验证码已发送!");
                // The countdown starts only on success. After onDefeat the button stays clickable,
                // so the user can retry right away.
                startLeftTime();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, code, msg);
            }
        });
    }

    private void checkCode() {
        RequestParams params = new RequestParams();
        // The mobile number is read from the same view that requestSMS used, so the code is
        // checked against the number it was sent to.
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("code", code.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.putExtra("money", money);
                intent.setClass(AddBankOneActivity.this, OutputMoneyActivity.class);
                startActivity(intent);
                // Finishing here means that going back from OutputMoneyActivity skips this
                // verification screen.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddBankOneActivity.this, code + "", msg);
            }
        });
    }
}
