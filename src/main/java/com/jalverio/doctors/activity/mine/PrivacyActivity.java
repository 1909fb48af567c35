/*
 * Lets the user toggle three privacy settings and keeps them in step with the server. On start it
 * fetches the current values and applies them to the switches. Each switch change records which
 * setting moved, stores "1" or "0" in its field and sends all three fields to the server. Every
 * successful get or set response goes through privateInfo, which redraws the switches from the
 * returned values, posts a PrivacyEvent for each setting the user changed, and then clears the
 * change flags.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.PrivacyEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mCheckAccountBtn;
    @BindView(R.id.m_check_rule_btn)
    SwitchButton mCheckRuleBtn;
    @BindView(R.id.m_check_goods_btn)
    SwitchButton mCheckGoodsBtn;

    /**
     * Set by the switch listeners and read once by privateInfo after the server replies, so each
     * change yields one event. All three are reset whether or not an event was posted.
     */
    boolean isIncomeChanged = false;
    boolean isRulesChanged = false;
    boolean isPriceChanged = false;
    /**
     * Last settings object returned by the server. It is null until a request succeeds, and
     * privateInfo dereferences it.
     */
    PrivateInfo privateInfo;
    /**
     * These three strings hold "1" for on and "0" for off and are sent as the set request's form
     * fields. Each stays null until a server response is applied or its own switch is changed.
     */
    String privacyIncome;
    String privacyRules;
    String privacyPrice;
    /**
     * True while privateInfo redraws the switches, so the listeners ignore those changes.
     */
    boolean isRefreshing = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
        initView();
        requestGetPrivate();
    }

    private void initView() {
        mTitleTv.setText("隐私");
        mCheckAccountBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRefreshing) {
                    return;
                }
                // Marked before the request so the matching event is posted when its response is
                // handled.
                isIncomeChanged = true;
                if (isChecked) {
                    privacyIncome = "1";
                } else {
                    privacyIncome = "0";
                }
                // Each change sends all three values at once, not just the one that moved.
                requestSetPrivate();
            }
        });

        mCheckRuleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRefreshing) {
                    return;
                }
                isRulesChanged = true;
                if (isChecked) {
                    privacyRules = "1";
                } else {
                    privacyRules = "0";
                }
                requestSetPrivate();
            }
        });
        mCheckGoodsBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isRefreshing) {
                    return;
                }
                isPriceChanged = true;
                if (isChecked) {
                    privacyPrice = "1";
                } else {
                    privacyPrice = "0";
                }
                requestSetPrivate();
            }
        });
    }

    private void privateInfo() {
        // A setting the server leaves null defaults to "1", so its switch shows as on.
        if (privateInfo.privacyIncome == null) {
            privateInfo.privacyIncome = "1";
        }
        if (privateInfo.privacyRules == null) {
            privateInfo.privacyRules = "1";
        }
        if (privateInfo.privacyPrice == null) {
            privateInfo.privacyPrice = "1";
        }
        privacyIncome = privateInfo.privacyIncome;
        privacyRules = privateInfo.privacyRules;
        privacyPrice = privateInfo.privacyPrice;
        isRefreshing = true;
        // Only the exact text "1" checks a switch; any other value, such as "0", unchecks it.
        if (privateInfo.privacyIncome.equals("1")) {
            mCheckAccountBtn.setChecked(true);
        } else {
            mCheckAccountBtn.setChecked(false);
        }
        if (privateInfo.privacyRules.equals("1")) {
            mCheckRuleBtn.setChecked(true);
        } else {
            mCheckRuleBtn.setChecked(false);
        }
        if (privateInfo.privacyPrice.equals("1")) {
            mCheckGoodsBtn.setChecked(true);
        } else {
            mCheckGoodsBtn.setChecked(false);
        }
        isRefreshing = false;
        // Events are posted after the switches are updated, one per changed setting. "Account",
        // "Rule" and "Product" name the income, rules and price switches respectively.
        if (isIncomeChanged) {
            EventBus.getDefault().post(new PrivacyEvent("Account"));
        }
        if (isRulesChanged) {
            EventBus.getDefault().post(new PrivacyEvent("Rule"));
        }
        if (isPriceChanged) {
            EventBus.getDefault().post(new PrivacyEvent("Product"));
        }
        isIncomeChanged = false;
        isRulesChanged = false;
        isPriceChanged = false;
    }

    /**
     * 获取状态
     */
    private void requestGetPrivate() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // userType "1" is sent with both the get and the set requests.
        requestParams.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The settings arrive in the response's UserType field. They must be stored before
                // privateInfo runs, since privateInfo reads them from this field.
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });

    }

    /**
     * 修改隐私
     */
    private void requestSetPrivate() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("userType", "1");
        requestParams.addFormDataPart("privacyIncome", privacyIncome);
        requestParams.addFormDataPart("privacyRules", privacyRules);
        requestParams.addFormDataPart("privacyPrice", privacyPrice);

        HttpRequestUtil.httpRequest(1, Api.privacySet, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A set response is handled the same way as a get, so the switches end up showing
                // what the server returned.
                privateInfo = response.responseData.UserType;
                privateInfo();
            }

            @Override
            public void onDefeat(String code, String msg) {
                revertPrivate();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                revertPrivate();
            }
        });

    }

    private void revertPrivate() {
        isIncomeChanged = false;
        isRulesChanged = false;
        isPriceChanged = false;
        if (privateInfo != null) {
            privateInfo();
        }
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
