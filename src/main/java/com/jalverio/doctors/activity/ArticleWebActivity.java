/*
 * Shows a web article in an embedded web view, with a title-bar share button, and connects the
 * page to native features. Page scripts call the object registered as "jsObj". Its goBack and
 * choseAddress methods post codes to mHandler so the work runs on the main thread, while share and
 * isLogin act directly. A chosen address comes back through onActivityResult and is handed to the
 * page's callJS as a JSON string. Tapping a tel link stores the number and requests the call
 * permission, and either permission callback then dials. On resume, when Global.isBack is set,
 * login data is written into the page's localStorage or removed from it.
 */
package com.jalverio.doctors.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.mine.ChooseAddressActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;

public class ArticleWebActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    X5WebView mWebView;
    /**
     * url, title, content, thumb and articleId come from the launching intent in onCreate. url is
     * the page loaded and also the link the title-bar share uses, and articleId builds the link
     * for shares started by the page.
     */
    String url, title, content, thumb, from, articleId, json;
    TextView mTitleTv;
    ImageView mRightIv, m_back_iv;
    ProgressBar progressBar;
    /**
     * While false, link clicks are left to the web view. When true, shouldOverrideUrlLoading loads
     * the link itself and then asks the page for the collection recipe of today's date.
     */
    boolean isRefresh = false;
    boolean isFirst = true;
    boolean isClear = false;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // getStringExtra gives null for any extra the intent lacks, so these fields may hold null.
        content = getIntent().getStringExtra("content");
        thumb = getIntent().getStringExtra("thumb");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("articleId");
        mWebView = (X5WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mTitleTv = (TextView) findViewById(R.id.m_title_tv);
        // The bar shows a fixed heading; the intent's title only fills the share dialog.
        mTitleTv.setText("文章详情");
        m_back_iv = (ImageView) findViewById(R.id.m_back_iv);
        m_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mRightIv = (ImageView) findViewById(R.id.m_right_iv);
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_share1);
        mRightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog shareDialog = new ShareDialog(ArticleWebActivity.this);
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                shareDialog.setUrl(url);
                shareDialog.setImageUrl(thumb);
                shareDialog.show();
                // The dialog's width is set to the full display width after it is shown, so it
                // spans the screen.
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                shareDialog.getWindow().setAttributes(lp);
            }
        });
        // The progress bar is handed to the web view before its settings and chrome client are set
        // up.
        mWebView.setProgressBar(progressBar);
        mWebView.initWebViewSettings();
        mWebView.setWebChromeClient(mWebView.chromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                Log.e("isRefresh1111111111", "isRefresh====" + isRefresh);
                // Links starting with "tel" are not loaded. substring(4) drops the four characters
                // "tel:", so "tel:12345" stores "12345" in phone, and then the call permission is
                // requested. Returning true marks the link as handled.
                if (s.startsWith("tel")) {
                    phone = s.substring(4, s.length());
                    PermissionUtils.requestMultiPermissions(requestPermissions,
                            ArticleWebActivity.this,
                            ArticleWebActivity.this);
                    return true;
                } else {
                    Log.e("isRefresh1111111111", "isRefresh====" + isRefresh);
                    if (isRefresh) {
                        Log.e("isRefresh", "loadUrl====1111111" + s);
                        view.loadUrl(s);
                        // The date argument is the current time in seconds, passed as a string
                        // with the pattern "yyyy-MM-dd", and callback_getCollectionRecipe is named
                        // as the page-side callback.
                        mWebView.loadUrl("javascript:$.riwise.hand.getCollectionRecipe(\"" + Utils.convertDate(System.currentTimeMillis() / 1000 + "", "yyyy-MM-dd") + "\",callback_getCollectionRecipe);");
                    }
                    // Returning false lets the web view load the link itself, including just after
                    // the manual load above.
                    return false;
                }
            }

            // 页面加载完成时调用
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("+++++++++++++++", "onPageFinished===" + url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                Log.e("+++++++++++++++", "onPageCommitVisible===");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("+++++++++++++++", "onPageStarted");
            }
        });
        // 将自定义类和js标识符绑定
        myJavaScriptInterface = new JavaScriptInterface(this);
        // Page scripts reach the @JavascriptInterface methods under the global name jsObj. The
        // object is registered before the first loadUrl so the first page already sees it.
        mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");
        mWebView.loadUrl(url);
    }

    /**
     * CALL_PHONE is the only permission requested for tel links.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Set by shouldOverrideUrlLoading and read by both permission callbacks to build the tel: URI.
     */
    private String phone;

    JavaScriptInterface myJavaScriptInterface;

    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * Bridge calls from the page post codes to it instead of touching the activity from the web
     * view's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {

            if (msg.what == 1) {    //关闭webview
                finish();
            } else if (msg.what == 2) { // 选择地址
                Log.e("!!!!@@@@WWWWW", "choseAddress222222");
                Intent intent = new Intent();
                intent.setClass(ArticleWebActivity.this, ChooseAddressActivity.class);
                // Request code 1000 is the one onActivityResult matches to return the address to
                // the page.
                startActivityForResult(intent, 1000);
                Log.e("!!!!@@@@WWWWW", "choseAddress33333");
            } else if (msg.what == 3) {
            } else if (msg.what == 4) {
            } else if (msg.what == 5) {
            }
        }
    };

    private class JavaScriptInterface {

        Context mContext;

        JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void goBack() {
            // Code 1 makes the handler finish the activity.
            Message msg = new Message();
            msg.what = 1;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void choseAddress() {
            Log.e("!!!!@@@@WWWWW", "choseAddress");
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void share(final String title, final String thumb, String url, final String ImageUrl) {
            Log.e("############", "title==" + title + ";thumb==" + thumb + ";url==" + url);
            // The link is Api.SHARE_URL plus Api.article_detail plus articleId, with the stored
            // account's uniqueCode appended as the fromunique query value.
            final String shareUrl = Api.SHARE_URL + Api.article_detail + articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
            Log.d("====share", shareUrl);
            // The page calls in on a web view thread; the dialog is made and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog shareDialog = new ShareDialog(ArticleWebActivity.this);
                    shareDialog.setTitle(title);
                    shareDialog.setContent(thumb);
                    shareDialog.setUrl(shareUrl);
                    shareDialog.setImageUrl(ImageUrl);
                    shareDialog.show();
                    shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                    WindowManager windowManager = getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                    lp.width = display.getWidth();
                    shareDialog.getWindow().setAttributes(lp);
                }
            });
        }

        /**
         * 跳转登录页面
         */
        @JavascriptInterface
        public void isLogin() {
            // Hands the login request to CommonUtils.goLogin with this activity.
            CommonUtils.goLogin(ArticleWebActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("+++++++++++++++", "canGoBack=====" + mWebView.canGoBack());
        // Back first steps through the web view's history and finishes the activity only when
        // there is none. Returning true consumes the back key, and other keys fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();// 返回前一个页面
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("+++++++++++++++", "isBack=====");
        // The flag is cleared after one sync, so the page's login state is rewritten only once per
        // time it is set.
        if (Global.isBack) {
            Log.e("+++++++++++++++", "isBack=====11111111");
            LoginStatus();
            Global.isBack = false;
        }
    }

    // 页面还原登录状态
    private void LoginStatus() {
        Log.e("+++++++++++++++", "canGoBack=====1111111");
        if (AccountInfo.getInstance().isExist()) {
            Log.e("+++++++++++++++", "canGoBack=====222222");
            UserInfos userInfos = AccountInfo.getInstance().loadAccount();
            // The isEmpty check keeps equals from being called on a null from. Only "nutrition"
            // adds linkWay "0".
            if (!TextUtils.isEmpty(from)) {
                if (from.equals("nutrition")) {
                    Log.e("+++++++++++++++", "canGoBack=====nutrition");
                    mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"0\");");
                }
            }
            // Each value is placed inside a double-quoted JavaScript string literal.
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\",\"" + userInfos.token + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\",\"" + userInfos.userId + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\",\"" + userInfos.timeCreate + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\",\"" + userInfos.timeExpire + "\");");
            mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\",\"" + userInfos.userName + "\");");
        } else {
            Log.e("+++++++++++++++", "canGoBack=====333333");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
            mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
        }
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // Only request 1000 with RESULT_OK reads the address. Its eight fields are joined into a
        // JSON object by hand, each as a string, and the page's callJS gets that text in single
        // quotes.
        if (req == 1000 && res == RESULT_OK) {
            AddrInfo addrInfo = (AddrInfo) data.getSerializableExtra("result");
            String result = "{\"provinceId\":\"" + addrInfo.provinceId + "\",\"cityId\":\"" + addrInfo.cityId + "\",\"areaId\":\"" + addrInfo.areaId + "\",\"address\":\"" + addrInfo.address + "\",\"receiver\":\"" + addrInfo.receiver + "\",\"mobile\":\"" + addrInfo.mobile + "\",\"mapLat\":\"" + addrInfo.mapLat + "\",\"mapLon\":\"" + addrInfo.mapLon + "\"}";
            mWebView.loadUrl("javascript:callJS('" + result + "')");
        } else {
            // Every other result goes to the share library so it can finish its own flows.
            UMShareAPI.get(this).onActivityResult(req, res, data);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // Dials only when verifyPermissions accepts every grant result and a phone number was
            // stored. Otherwise a toast asks the user to allow the permission, even when it is
            // phone that is empty.
            if (PermissionUtils.verifyPermissions(grantResults) && !TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            } else {
                ToastUtil.show(this, "请允许权限，使用该功能");
            }
        }
    }
}
