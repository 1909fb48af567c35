/*
 * Shows a web page whose address comes from the "url" Intent extra, inside an X5WebView that is
 * given a ProgressBar for loading progress. onCreate binds the views and reads the extra before
 * initView runs. initView configures the web view and installs a client that turns tel links into
 * phone calls. It then loads the page. Tapping the back icon only finishes the activity.
 */
package com.jalverio.doctors.activity.healthvideo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.widget.X5WebView;

/**
 * 健康视频 观看
 */
public class HealthVideoActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView mWebView;
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_video);
        ButterKnife.bind(this);
        // This is null when the starting Intent has no "url" extra, and initView passes it
        // straight to loadUrl.
        url = getIntent().getStringExtra("url");
        initView();
    }

    private void initView() {
        mTitle.setText("医生学习");
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A link that begins with "tel" becomes an ACTION_CALL Intent. For example,
                // "tel:123456" loses its first four characters, giving "123456", and is rebuilt as
                // "tel:123456". The call starts only when CALL_PHONE is already granted. Otherwise
                // CALL_PHONE is requested. Either way the link is consumed.
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url.substring(4, url.length())));
                    if (ActivityCompat.checkSelfPermission(HealthVideoActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                        return true;
                    }
                    ActivityCompat.requestPermissions(HealthVideoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // Other links are loaded into this same web view, and the method then returns
                    // true so the web view does not load them a second time.
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The three page callbacks only log and defer to the default behaviour.
                Log.e("+++++++++++++++", "url===" + url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++", "onPageCommitVisible===");
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });
        // The first load happens after the client is installed, so links on the first page already
        // pass through the handler above.
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }

}
