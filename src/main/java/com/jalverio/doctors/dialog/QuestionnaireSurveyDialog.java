/*
 * Asks the server for a questionnaire advertisement and shows it as a dialog only if the server
 * enables it and it is new for this ad URL or this user. show(Context) sends the request. On
 * success it writes adUrl, adImgUrl and isShow into static fields, which onCreate and
 * onViewClicked read later, so the dialog must only be built after a response arrives. needShow
 * and setLastadUrl check and record the last shown ad URL and user id, both in static fields and
 * in preferences through SPUtils. Tapping the image or the go button opens the ad page with the
 * user id appended, and close just dismisses.
 */
package com.jalverio.doctors.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.QuestionWebActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.SPUtils;

public class QuestionnaireSurveyDialog extends Dialog {
    @BindView(R.id.sdvIcon)
    SimpleDraweeView sdvIcon;
    @BindView(R.id.btnGoto)
    Button btnGoto;
    @BindView(R.id.btnClose)
    Button btnClose;

    public static void show(Context context) {
        RequestParams requestParams = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.questionHome, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // These values go into static fields because the dialog built below has no other
                // way to receive them.
                adUrl = response.responseData.adUrl;
                adImgUrl = response.responseData.adImgUrl;
                isShow = response.responseData.isShow;
                // isShow must be exactly the string "1". Any other value, or a repeat of the same
                // ad for the same user, shows nothing.
                if (needShow(adUrl) && "1".equals(isShow)) {
                    new QuestionnaireSurveyDialog(context).show();
                    // The URL and user are recorded only after a showing, so the next response
                    // with the same pair is suppressed.
                    setLastadUrl(adUrl);
                }
            }

            // Failed requests change no state and show no dialog.
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Returns true when adUrl differs from the last shown URL, or when the URL matches but a
     * different account is logged in. Example: the last record is URL "a" and user "u1". A new ad
     * "a" for user "u2" returns true, for "u1" it returns false, and with no account it returns
     * false. The stored values are read from preferences only while the static copy is empty.
     */
    private static boolean needShow(String adUrl) {
        if (TextUtils.isEmpty(lastadUrl)) {
            lastadUrl = (String) SPUtils.get(BaseApplication.context, "QuestionnaireSurvey_lastadUrl", "");
        }
        if (!lastadUrl.equals(adUrl)) {
            return true;
        } else {
            if (TextUtils.isEmpty(lastUser)) {
                lastUser = (String) SPUtils.get(BaseApplication.context, "QuestionnaireSurvey_lastUser", "");
            }
            if (AccountInfo.getInstance().loadAccount() != null) {
                if (!lastUser.equals(AccountInfo.getInstance().loadAccount().userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes to preferences only when a value actually changed. A null adUrl or a null userId
     * leaves that part untouched.
     */
    private static void setLastadUrl(String adUrl) {
        if (adUrl != null) {
            if (!adUrl.equals(lastadUrl)) {
                lastadUrl = adUrl;
                SPUtils.put(BaseApplication.context, "QuestionnaireSurvey_lastadUrl", adUrl);
            }

        }
        if (AccountInfo.getInstance().loadAccount() != null) {
            String userId = AccountInfo.getInstance().loadAccount().userId;
            if (userId != null)
                if (!userId.equals(lastUser)) {
                    lastUser = userId;
                    SPUtils.put(BaseApplication.context, "QuestionnaireSurvey_lastUser", userId);
                }

        }

    }

    public QuestionnaireSurveyDialog(@NonNull Context context) {
        // Uses the device dialog theme without an action bar, and the layout supplies all the
        // content.
        super(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }

    /**
     * State shared between show() and dialog instances, which lasts as long as the process.
     */
    static String adUrl, adImgUrl, isShow;
    static String lastadUrl, lastUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_questionnaire_survey);
        ButterKnife.bind(this);
        // A transparent window background means only the layout's own shapes and the image show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // adImgUrl was set by the response that triggered this dialog.
        sdvIcon.setImageURI(adImgUrl);
    }

    @OnClick({R.id.btnGoto, R.id.btnClose, R.id.sdvIcon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sdvIcon:
            case R.id.btnGoto:
                Intent intent = new Intent();
                intent.setClass(getContext(), QuestionWebActivity.class);
                String url = null;
                if (AccountInfo.getInstance().loadAccount() != null) {
                    if (adUrl.contains("?")) {
                        url = adUrl + "&userId=" + AccountInfo.getInstance().loadAccount().userId;
                    } else {
                        url = adUrl + "?userId=" + AccountInfo.getInstance().loadAccount().userId;
                    }
                } else {
                    // Without an account the ad URL is opened unchanged.
                    url = adUrl;
                }
                intent.putExtra("url", url);
                getContext().startActivity(intent);
                // The dialog closes after the page launches, so it is not visible on return.
                dismiss();
                break;
            case R.id.btnClose:
                dismiss();
                break;
        }
    }
}
