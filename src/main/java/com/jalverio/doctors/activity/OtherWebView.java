/*
 * Shows a web page inside the app. onCreate inflates the layout, binds the views, sets light
 * status bar mode and hides the loading image. initView then reads the "url" extra, connects the
 * progress bar to the web view and loads the page through onLoadUrl. onLoadUrl is the override
 * point: here it loads only when both a user id and a token exist, and otherwise opens the login
 * screen and clears the account. Back presses step through the web history before the page closes.
 */
package com.jalverio.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.utils.Utils;

/**
 * 应用内打开其他网页
 */

public class OtherWebView extends BaseActivity {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.loading_img)
    ImageView loadingImg;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses can override setContentView to swap this layout, so binding must come after
        // it, and every bound id must exist in whichever layout is actually used.
        setContentView(R.layout.fragment_score_main);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);
        loadingImg.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        webview.setProgressBar(progressBar);
        webview.initWebViewSettings();
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden instead of filled. Below 100 the value is passed
                // straight to the bar.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        onLoadUrl(url);
    }

    //未登录时跳转登录页并清除账号
    protected void onLoadUrl(String url) {
        // If either check fails, login is started, then the token is nulled and the account
        // cleared, and the url is not loaded.
        if (!CommonUtils.haveUserId() || TextUtils.isEmpty(Api.token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.context.startActivity(intent);
            Api.token = null;
            AccountInfo.getInstance().clearAccount();
        } else {
            webview.loadUrl(Utils.UrlWithHttp(url));
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }

    }
}
