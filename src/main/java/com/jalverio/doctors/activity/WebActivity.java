/*
 * Shows a web page in an X5WebView and connects it to native phone, payment, sharing, login and
 * address features. onCreate reads the "url" and "from" extras and installs a WebViewClient that
 * turns tel: links into calls once permission is granted. That client also passes other URLs
 * through Alipay's PayTask interceptor and remembers the last pay_way page. Page scripts reach the
 * "jsObj" bridge, whose methods post to mHandler, show a share dialog or start a WeChat payment.
 * Login data is copied into the page's localStorage on resume, and addresses picked in
 * ChooseAddressActivity come back through onActivityResult to the page's callJS.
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
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.json.JSONObject;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.mine.ChooseAddressActivity;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.X5WebView;
import com.personal.baseutils.Api;
import com.personal.baseutils.BaseApplication;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.Result;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WebActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
	/**
	 * Taken from the "url" extra and loaded at the end of onCreate.
	 */
	String url;
	/**
	 * Only the value "nutrition" matters: it makes LoginStatus also set localStorage linkWay to
	 * "0".
	 */
	String from;
	JavaScriptInterface myJavaScriptInterface;
	X5WebView mWebView;
	View view;
	ProgressBar progressBar;
	/**
	 * While true, shouldOverrideUrlLoading reloads each navigated URL and then runs
	 * getCollectionRecipe in the page.
	 */
	boolean isRefresh = false;
	boolean isFirst = true;
	boolean isClear = false;
	/**
	 * Request code for ChooseAddressActivity; onActivityResult acts only when this code comes back
	 * with RESULT_OK.
	 */
	private static final int RESULT_REQUEST=1000;
	private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
	protected LinearLayout m_backgroud_ll;
	String title;
	View mStatusBar;
	String json;
	String data;
	/**
	 * Holds the last URL under Api.BASE_URL + "h5/pay_way.html" seen in shouldOverrideUrlLoading,
	 * so an alipays link can fall back to it.
	 */
	private String cacheUrl="";
	String jsonStr;

	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		url = getIntent().getStringExtra("url");
		from=getIntent().getStringExtra("from");

		m_backgroud_ll = (LinearLayout) findViewById(R.id.m_backgroud_ll);
		m_backgroud_ll.setVisibility(View.GONE);
		view = findViewById(R.id.view);
		view.setVisibility(View.VISIBLE);
		mWebView = (X5WebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		Log.e("!!!!@@@@WWWWW", "url===" + url);
		mWebView.setProgressBar(progressBar);
		mWebView.initWebViewSettings();
		mWebView.setWebChromeClient(mWebView.chromeClient);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageCommitVisible(WebView view, String url) {
				super.onPageCommitVisible(view, url);
			}

			@Override
			public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
				super.onPageStarted(webView, s, bitmap);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// tel: links place a call once the permission is granted
				if (s.startsWith("tel")) {
					// Drops the first four characters, the "tel:" prefix, so "tel:123" gives
					// "123"; the number is kept in a field because the call is placed later from a
					// permission callback.
					phone=s.substring(4, s.length());
					// The outcome arrives in onPermissionGranted or onRequestPermissionsResult,
					// both of which read phone.
					PermissionUtils.requestMultiPermissions( requestPermissions, WebActivity.this, WebActivity.this);

					// Returning true keeps the WebView from trying to load the tel: URL itself.
					return true;
				}
				if (isRefresh) {
					webView.loadUrl(s);
					// The date passed is today in yyyy-MM-dd, built from seconds (milliseconds
					// divided by 1000) given to convertDate as a string; execution then continues
					// to the payment check below.
					webView.loadUrl("javascript:"
							+ "$.riwise.hand.getCollectionRecipe(\""
							+ Utils.convertDate(System.currentTimeMillis()/1000 + "", "yyyy-MM-dd") + "\",callback_getCollectionRecipe);");
				}

				final PayTask task = new PayTask(WebActivity.this);
				// When the URL is an Alipay H5 payment, the SDK handles it natively and returns
				// true; the callback later gets the page to return to.
				boolean isIntercepted = task.payInterceptorWithUrl(s, true, new H5PayCallback() {
					@Override
					public void onPayResult(final H5PayResultModel result) {
						final String url = result.getReturnUrl();

						if (!TextUtils.isEmpty(url)) {
							// The WebView is only touched on the UI thread, so the return URL is
							// loaded through runOnUiThread rather than directly in the callback.
							WebActivity.this.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									webView.loadUrl(url);
								}
							});
						}
					}
				});

				if (!isIntercepted) {
					// Ordinary URLs are loaded here by hand; alipays scheme links are never loaded
					// and go to the else branch.
					if(!s.startsWith("alipays")) {
					    Log.d("===isIntercepted", s);
					    webView.loadUrl(s);
						if(s.startsWith(Api.BASE_URL + "h5/pay_way.html")){
							cacheUrl=s;
						}
					}else{
						// return to the cached payment page instead of opening the Alipay scheme
						webView.loadUrl(cacheUrl);
					}
				}
				// Returning false also lets the WebView continue its own handling of s after any
				// loadUrl calls above.
				return false;
			}

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);

			}

		});
		 myJavaScriptInterface = new JavaScriptInterface(this);

		mWebView.addJavascriptInterface(myJavaScriptInterface, "jsObj");
		onWebInited(mWebView);

		mWebView.loadUrl(url);
	}

	/**
	 * Called once the web view is set up and before the page loads, so a subclass can add its own
	 * bridges and listeners.
	 */
	protected void onWebInited(X5WebView webView) {
	}


	/**
	 * Every key press is consumed, and any key other than back closes the activity. For back with
	 * history [list, pay_way, cashier, result] at index 3, the item at index 2 is the cashier
	 * page, so the activity finishes instead of going back. If that earlier item is null, nothing
	 * happens.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("+++onKeyDown", "canGoBack=====" + mWebView.canGoBack());

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
				if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
					int currentIndex = mWebBackForwardList.getCurrentIndex();
					WebHistoryItem item = mWebBackForwardList.getItemAtIndex(currentIndex - 1);
					if (item != null) {
						// going back into the Alipay cashier page closes the activity instead
						if (item.getUrl().startsWith("https://mclient.alipay.com/cashier/mobilepay.htm")) {
							finish();
						} else {
							mWebView.goBack();
						}
					}
				}
			} else {
				finish();
			}
			return true;
		} else {
			finish();

		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("+++++++++++++++", "isBack=====" );

		// Global.isBack is a one-shot flag: it is cleared after one sync, so later resumes skip
		// LoginStatus until something sets it again.
		if (Global.isBack) {
			Log.e("+++++++++++++++", "isBack=====11111111" );

			LoginStatus();

			Global.isBack = false;
		}
	}

	/**
	 * Each script runs in whatever page is currently loaded. Values are wrapped by
	 * JSONObject.quote into quoted string literals, so a token abc becomes "abc". String.valueOf
	 * turns a null field into the text "null". With no stored account, all five keys are removed
	 * instead.
	 */
	private void LoginStatus() {
		Log.e("+++++++++++++++", "canGoBack=====1111111" );
		if (AccountInfo.getInstance().isExist()) {
			Log.e("+++++++++++++++", "canGoBack=====222222" );

			UserInfos data = AccountInfo.getInstance().loadAccount();
			if (!TextUtils.isEmpty(from)&&from.equals("nutrition")){
				Log.e("+++++++++++++++", "canGoBack=====nutrition" );

				mWebView.loadUrl("javascript:localStorage.setItem(\"linkWay\",\"0\");");
			}
			mWebView.loadUrl("javascript:localStorage.setItem(\"local_token\","
					+ JSONObject.quote(String.valueOf(data.token)) + ");");

			mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_id\","
					+ JSONObject.quote(String.valueOf(data.userId)) + ");");

			mWebView.loadUrl("javascript:localStorage.setItem(\"local_login_time\","
					+ JSONObject.quote(String.valueOf(data.timeCreate)) + ");");

			mWebView.loadUrl("javascript:localStorage.setItem(\"local_expire_time\","
					+ JSONObject.quote(String.valueOf(data.timeExpire)) + ");");

			mWebView.loadUrl("javascript:localStorage.setItem(\"local_user_name\","
					+ JSONObject.quote(String.valueOf(data.userName)) + ");");
		} else {
			Log.e("+++++++++++++++", "canGoBack=====333333" );

			mWebView.loadUrl("javascript:localStorage.removeItem(\"local_token\")");
			mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_id\")");
			mWebView.loadUrl("javascript:localStorage.removeItem(\"local_login_time\")");
			mWebView.loadUrl("javascript:localStorage.removeItem(\"local_expire_time\")");
			mWebView.loadUrl("javascript:localStorage.removeItem(\"local_user_name\")");
		}
	}

	private class JavaScriptInterface {

		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void goBack() {
			Message msg = new Message();
			// Code 1 makes mHandler finish the activity; code 2, sent by choseAddress, opens the
			// address picker.
			msg.what = 1;
			mHandler.sendMessage(msg);

		}
		@JavascriptInterface
		public void choseAddress() {
			Message msg = new Message();
			msg.what = 2;
			mHandler.sendMessage(msg);

		}
		@JavascriptInterface
		public void share(String title, String content, String url, String ImageUrl) {
			ShareDialog dialog=new ShareDialog(WebActivity.this);
			dialog.setTitle("产品");
			dialog.setContent(content);
			// The shared link is Api.SHARE_URL followed by the path the page passed in.
			dialog.setUrl(Api.SHARE_URL+url);
			dialog.setImageUrl(ImageUrl);
			dialog.setFrom("shop");

			dialog.show();

			// Window attributes are changed after show() so they apply to the dialog's window,
			// widening it to the full display width.
			dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
			WindowManager windowManager = getWindowManager();
			Display display = windowManager.getDefaultDisplay();

			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

			lp.width = display.getWidth(); // 设置宽度

			dialog.getWindow().setAttributes(lp);
		}

		@JavascriptInterface
		public void isLogin() {
			CommonUtils.goLogin(WebActivity.this);

		}

		@JavascriptInterface
		public void skipIndex() {
			finish();
		}

		@JavascriptInterface
		public void weChatPay( String orderId, String totalFee,String orderName, String type,String userId,String token) {

			Log.d("++++++", orderId);

			// Order id, fee, type and token are kept in static BaseApplication fields, where they
			// outlive this call and this activity.
			BaseApplication.orderId = orderId;
			BaseApplication.totalFee = totalFee;
			BaseApplication.type = type;
			BaseApplication.token=token;
			RequestParams params = new RequestParams();
			params.addFormDataPart("orderId", orderId);
			params.addFormDataPart("totalFee", totalFee);
			params.addFormDataPart("orderName", orderName);


			params.addFormDataPart("userId", userId);
			params.addFormDataPart("type", type);
			// Posts the order to Api.wx_pay; on success the returned signed fields are copied into
			// a PayReq and handed to the WeChat app.
			HttpRequestUtil.httpRequest(1, Api.wx_pay, params, new LoginRequestCallback() {
				@Override
				public void onSuccess(LoginResponse data) {
					Result.WeixinPayInfo info = data.responseData.Result.data;

					IWXAPI api = WXAPIFactory.createWXAPI(WebActivity.this, null);

					// Marks that the WeChat payment was started from this web screen.
					Global.Tag="wxWeb";
					api.registerApp("YOUR_WECHAT_APP_ID");
					PayReq request = new PayReq();
					request.appId = info.appid;
					request.partnerId = info.partnerid;
					request.prepayId = info.prepayid;
					// The fixed package value that WeChat app payment expects, unlike the other
					// fields, which come from the server response.
					request.packageValue = "Sign=WXPay";
					request.nonceStr = info.noncestr;
					request.timeStamp = info.timestamp;
					request.sign = info.sign;

					api.sendReq(request);
				}

				@Override
				public void onFailure(int errCode, String errMsg) {
					// Both failure paths go through CommonUtils.onFailure; here the integer code
					// is turned into a string first.
					CommonUtils.onFailure(WebActivity.this, errCode + "", errMsg);
				}

				@Override
				public void onDefeat(String errCode, String errMsg) {
					CommonUtils.onFailure(WebActivity.this, errCode, errMsg);

				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==RESULT_REQUEST&&resultCode==RESULT_OK){
			AddrInfo addrInfo= (AddrInfo) data.getSerializableExtra("result");
			// Built by string concatenation: "address" joins the province, city and area names
			// with the street, and every field is sent as a JSON string.
			String addressJson="{\"provinceId\":\""+addrInfo.provinceId+"\",\"cityId\":\""+addrInfo.cityId+"\",\"areaId\":\""+addrInfo.areaId+"\",\"address\":\""+addrInfo.proName+addrInfo.cityName+addrInfo.areaName+addrInfo.address+"\",\"receiver\":\""+addrInfo.receiver+"\",\"mobile\":\""+addrInfo.mobile+"\",\"mapLat\":\""+addrInfo.mapLat+"\",\"mapLon\":\""+addrInfo.mapLon+"\"}";

			Log.e("111111111111", "seach2222222===" + addressJson);
			// Quoting makes the whole JSON text a single string argument, so the page receives
			// callJS("{\"provinceId\":...}") and parses it itself.
			mWebView.loadUrl("javascript:callJS("+JSONObject.quote(addressJson)+")");
			Log.e("111111111111", "seach33333"  );

		}

	}
	/**
	 * Set only by a tel: link and read by both permission callbacks; while empty, no call is
	 * placed.
	 */
	private String phone;

	/**
	 * Places the call only for the multi-permission request code and a non-empty phone; if
	 * CALL_PHONE is still not granted, it returns without dialing.
	 */
	@Override
	public void onPermissionGranted(int requestCode) {
		if(requestCode==PermissionUtils.CODE_MULTI_PERMISSION&&!TextUtils.isEmpty(phone)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				return;
			}
			startActivity(intent);
		}
	}

	/**
	 * Called by the system after the permission dialog; a denied permission or an empty phone
	 * shows a toast instead of calling.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if(requestCode==PermissionUtils.CODE_MULTI_PERMISSION){
			if (PermissionUtils.verifyPermissions(grantResults)&&!TextUtils.isEmpty(phone)) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				startActivity(intent);

			} else {
				ToastUtil.show(WebActivity.this,"请允许权限，使用该功能");
			}
		}
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and can finish the activity or start another one.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				finish();

			} else if (msg.what == 2) {
				Log.e("!!!!@@@@WWWWW", "choseAddress222222");
				Intent intent = new Intent();
				intent.setClass(WebActivity.this, ChooseAddressActivity.class);
				startActivityForResult(intent, RESULT_REQUEST);
				Log.e("!!!!@@@@WWWWW", "choseAddress33333");
			}
		}
	};




}
