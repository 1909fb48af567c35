/*
 * Collects a mobile number and an SMS code for a partner application. The code button first asks
 * the server for the number's application status. It either routes to a result screen or, on
 * status -3, sends an SMS and starts a 60-second countdown on the button. The next button checks
 * the code with the server and opens RegisterInformationActivity. A "secondCert" RefreshEvent can
 * arrive over EventBus between the register in onCreate and the unregister in onDestroy; it sets
 * reUpDate, which is passed on to that form. The mobile field is re-read from the input on each
 * button press and shared by all three requests.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ExistInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterMobileActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    @BindView(R.id.m_phone_et)
    EditText mPhoneEt;

    @BindView(R.id.m_next_btn)
    Button mNextBtn;

    @BindView(R.id.m_code_et)
    EditText mCodeEt;

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;

    @BindView(R.id.verify_code_btn)
    Button mVerifyCodeBtn;

    /**
     * Countdown length in seconds. The button shows every value from this down to 0, one per
     * second.
     */
    private final int LEFT_TIME = 60;

    /**
     * Seconds currently shown on the code button. Only startLeftTime and the runnable write it.
     */
    private int leftTime;

    String mobile;

    /**
     * Stays false unless a "secondCert" event arrives. It is sent to RegisterInformationActivity
     * after the code check succeeds.
     */
    boolean reUpDate = false;

    List<ExistInfo> existInfo = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy. Without it, onRefreshEvent
        // would never be called.
        EventBus.getDefault().register(this);
        // Resizing keeps the inputs visible above the keyboard, and the keyboard starts hidden
        // when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        mTitleTv.setText("申请成为伙伴");
        SpannableStringBuilder span = new SpannableStringBuilder("继续注册表示已阅读并同意＜无忧加伙伴注册说明协议＞");
        // The prompt is 25 characters long and the opening bracket is at index 12. Because the end
        // index 25 is exclusive, the colour covers indexes 12 to 24, which is the whole bracketed
        // agreement title including both brackets.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themecolor)), 12, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTipTv.setText(span);
    }

    @OnClick({R.id.m_back_iv, R.id.m_next_btn, R.id.verify_code_btn, R.id.m_tip_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_next_btn:
                // The checks run in order: empty number, number format, empty code. Only the first
                // one that fails is shown as a toast, and no request is sent in that case.
                mobile = mPhoneEt.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show(this, "请输入手机号!");
                } else if (!Utils.isMobile(mobile)) {
                    ToastUtil.show(this, "手机号格式错误!");
                } else if (TextUtils.isEmpty(mCodeEt.getText().toString())) {
                    ToastUtil.show(this, "请输入验证码!");
                } else {
                    requestCheck();
                }
                break;
            case R.id.verify_code_btn:
                mobile = mPhoneEt.getText().toString();
                // When Utils.isFastDoubleClick reports a quick repeat, the tap is dropped with no
                // message. Otherwise the number is checked before the status lookup is sent.
                if (!Utils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(this, "请输入手机号!");
                    } else if (!Utils.isMobile(mobile)) {
                        ToastUtil.show(this, "手机号格式错误!");
                    } else {
                        requestIsExist();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Any other event type leaves reUpDate unchanged. Once it is true, nothing on this screen
        // sets it back to false.
        if (event.getType().equals("secondCert")) {
            reUpDate = true;
        }
    }

    /**
     * Sends the number and the typed code for verification. On success it opens the information
     * form with mobile and reUpDate but does not finish this screen, so back returns here.
     * Server-reported failures are passed to CommonUtils.onFailure.
     */
    private void requestCheck() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("code", mCodeEt.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.check_sms, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                intent.setClass(RegisterMobileActivity.this, RegisterInformationActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("reUpDate", reUpDate);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }
        });
    }

    //查询手机号码获取注册情况
    private void requestIsExist() {
        // Looks up the number's application status. Only status -3 leads on to sending an SMS
        // code.
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.Is_Register, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent();
                // Routes on auditStatus. -1, -2 and 1 each open a status screen and finish this
                // one; -2 also passes the application id and number so the form can be
                // resubmitted. -3 sends the SMS code and leaves this screen open. Any other value
                // does nothing. Example: a number that returns -3 stays here and starts the
                // 60-second countdown.
                switch (response.responseData.PartnerUserApplyAuthStatus.auditStatus) {
                    case -1:
                        intent.setClass(RegisterMobileActivity.this, RegisterUpDataActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case -2:
                        intent.setClass(RegisterMobileActivity.this, RegisterFailedActivity.class);
                        intent.putExtra("id", response.responseData.PartnerUserApplyAuthStatus.id);
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        intent.setClass(RegisterMobileActivity.this, RegisterSuccessActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case -3:
                        requestSMS();
                        break;
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    //发送短信验证码
    private void requestSMS() {
        // Only reached from the -3 status branch. The countdown starts only after the server
        // confirms sending, so a failed send leaves the button clickable.
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", mobile);
        HttpRequestUtil.httpRequest(5, Api.register_Code, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(RegisterMobileActivity.this, "验证码已发送!");
                startLeftTime();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(RegisterMobileActivity.this, code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Disables the button and shows "60S" straight away. The first tick runs one second later.
     */
    private void startLeftTime() {
        leftTime = LEFT_TIME;
        mVerifyCodeBtn.setClickable(false);
        mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
        mVerifyCodeBtn.setBackgroundResource(R.drawable.shape_rectangle_authcode_sendtime);
        mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.note_txt_color));
        handler.postDelayed(runnable, 1000);
    }

    /**
     * A Handler created with no arguments uses the looper of the thread building the activity,
     * which is the main thread, so the runnable can update views.
     */
    private final Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        // Trace: the ticks at 1s to 60s show 59S down to 0S. The tick at 61s finds -1, restores
        // the label, colours and clickability, resets leftTime to 60 and posts no more ticks.
        public void run() {
            leftTime--;
            if (leftTime >= 0) {
                mVerifyCodeBtn.setText(String.valueOf(leftTime) + "S");
                handler.postDelayed(this, 1000);
            } else {
                mVerifyCodeBtn.setText("获取验证码");
                leftTime = LEFT_TIME;
                mVerifyCodeBtn.setClickable(true);
                mVerifyCodeBtn.setBackgroundResource(R.drawable.button_title_color);
                mVerifyCodeBtn.setTextColor(getResources().getColor(R.color.white));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so the destroyed activity no
        // longer receives events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(runnable);
    }
}
