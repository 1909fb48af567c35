/*
 * Shows a web page passed in by Intent extras inside an X5WebView, with a heading chosen from
 * those extras and, for untitled pages, a share button. onCreate reads the extras into fields,
 * then initView configures the web view and starts loading url. Tapping share runs a write-storage
 * permission check, and every route that ends with the permission held calls showDialog. Choosing
 * the in-app target in ShareDialog calls back onShareInApp, which forwards url and sub as JSON to
 * SharePatientActivity. url and sub are therefore read long after onCreate.
 */
package com.jalverio.doctors.activity.patient;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.PermissionUtils1;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.utils.Utils;

public class KnowledgeWebActivity extends BaseActivity implements ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    X5WebView mWebView;

    /**
     * Address loaded into the web view, reused both as the share link and as the share id; null if
     * the starter omitted the "url" extra.
     */
    String url;
    /**
     * Read only when no title extra is present, where it picks the coupon heading over the
     * knowledge-details heading.
     */
    private boolean isCard;
    /**
     * title is only tested for emptiness and its text is never displayed; sub becomes the share
     * summary in both share paths.
     */
    String title, sub;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_web);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        sub = getIntent().getStringExtra("sub");
        isCard = getIntent().getBooleanExtra("isCard", false);
        initView();
    }

    private void initView() {
        // A non-empty title switches the screen to the health-video heading and hides the share
        // button, so only untitled pages can be shared.
        if (Utils.isEmpty(title)) {
            if (isCard) {
                mTitleTv.setText("优惠券");
            } else {
                mTitleTv.setText("知识详情");
            }
            mRightIv.setVisibility(View.VISIBLE);
            mRightIv.setImageResource(R.mipmap.icon_share_white);
        } else {
            mTitleTv.setText("健康视频");
            mRightIv.setVisibility(View.GONE);
        }
        // The progress bar is attached before loading starts, so the chrome client can report
        // progress into it from the first page.
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link starting with tel goes to the dialer instead of the page; e.g.
                // "tel:12345" gives substring(4) = "12345", and the Uri is rebuilt as "tel:12345".
                // ACTION_DIAL only opens the dialer screen, so no call permission is involved.
                if (url.startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4, url.length())));
                    startActivity(intent);
                    return true;
                }
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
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
        // Loading starts only after the client is installed, so even the first navigation passes
        // through the tel handling above.
        mWebView.loadUrl(url);
    }

    private final String PERMISSION_WRITE_EXTERNAL = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Request code that links the request made here to the matching case in
     * onRequestPermissionsResult; both places must use the same value.
     */
    private final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                // Sharing is gated on external-storage write access, and the dialog opens only
                // once that access is held.
                requestPermissions(PERMISSION_WRITE_EXTERNAL, REQUEST_WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * Routes the outcome of PermissionUtils1.checkPermission: a permission already held opens the
     * dialog at once, and either kind of earlier refusal issues a fresh request whose answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPermissions(final String requestPermission, final int type) {
        PermissionUtils1.checkPermission(this, requestPermission, new PermissionUtils1.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                PermissionUtils1.requestPermission(KnowledgeWebActivity.this, requestPermission, REQUEST_WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils1.requestPermission(KnowledgeWebActivity.this, requestPermission, REQUEST_WRITE_EXTERNAL_STORAGE);

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                // A grant opens the share dialog; a denial offers the app settings screen instead
                // of asking again.
                if (PermissionUtils1.isPermissionRequestSuccess(grantResults)) {
                    showDialog();
                } else {
                    PermissionUtils1.showToAppSettingDialog(this);
                }
                break;
        }
    }

    /**
     * Builds a new dialog on every tap, filling it from the url and sub fields. This activity is
     * set as the listener, so the in-app choice comes back to onShareInApp.
     */
    private void showDialog() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("健康知识");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(sub);
        shareDialog.setUrl(url);
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    @Override
    public void onShareInApp() {
        // Packs the page into a ShareInfo whose id is the page url itself and whose stype is "6",
        // then serialises it with Gson. The JSON string goes to SharePatientActivity as the "text"
        // extra.
        Intent intent = new Intent();
        intent.setClass(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = url;
        // userId is read straight off loadAccount(), so a stored account must exist before
        // anything can be shared in-app.
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "健康知识";
        shareInfo.startId = "";
        shareInfo.logo = Api.PIC_URL + Api.shareLogo;
        shareInfo.brief = sub;
        shareInfo.stype = "6";
        Gson gson = new Gson();
        String json = gson.toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);


    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
