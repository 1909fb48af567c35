/*
 * Hosts the after-sales web page in an X5WebView and serves that page's requests to native code.
 * The activity registers itself as the JavaScript object "android": webloadManager takes JSON
 * commands for dialing a phone number or opening the support chat. When the page asks for a file,
 * the web view's callback is stored, camera and storage permissions are requested, and once they
 * are granted a single-image selector opens. onActivityResult then hands the chosen file back to
 * whichever callback was stored, which completes the page's upload request.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.WebActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.X5WebView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请售后
 */

public class OrderServiceActivity extends WebActivity {
    public static final int ORDERSERVERREQCODE = 3534;
    /**
     * Request code of the image selector, matched again in onActivityResult.
     */
    public static int IMAGE_STORE = 0x001;
    /**
     * Only one of these two callbacks is set at a time; each photo request clears the other, so
     * onActivityResult answers the right one.
     */
    ValueCallback mUploadMsg;
    ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Requested before the picker opens, since it may use the camera and reads storage.
     */
    private static final String[] requestPermissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        m_backgroud_ll.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) findViewById(R.id.m_title_tv);
        if (getIntent().hasExtra("title")) {
            titleTv.setText(getIntent().getStringExtra("title"));
        } else {
            titleTv.setText("申请售后");
        }
        findViewById(R.id.view).setVisibility(View.GONE);
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onWebInited(X5WebView webView) {
        // Only methods marked @JavascriptInterface, such as webloadManager, are reachable from the
        // page as android.
        webView.addJavascriptInterface(OrderServiceActivity.this, "android");
        webView.openPhotoListener = new X5WebView.OpenPhotoListener() {
            @Override
            public void onpenPhoto(ValueCallback valueCallback) {
                mUploadMsg = valueCallback;
                mUploadMsgForAndroid5 = null;
                // The picker is opened later, from the permission callbacks with request code 100.
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }

            @Override
            public void onpenPhoto5(ValueCallback<Uri[]> valueCallback) {
                mUploadMsgForAndroid5 = valueCallback;
                mUploadMsg = null;
                PermissionUtils.requestMultiPermissions(requestPermissions, OrderServiceActivity.this, OrderServiceActivity.this);
            }
        };
    }

    @JavascriptInterface
    public void webloadManager(String objt) {
        if (!TextUtils.isEmpty(objt)) {
            Log.d("WebLog", objt);
            try {
                JSONObject jsonObject = new JSONObject(objt);
                // A missing methods or data key throws JSONException, which is caught and only
                // printed.
                String methods = jsonObject.getString("methods");
                switch (methods) {
                    case "telphoneTo":
                        String tel = jsonObject.getString("data");
                        // UI work is posted with runOnUiThread so it runs on the main thread
                        // whatever thread the bridge call comes in on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ConfirmDialog dialog = new ConfirmDialog(OrderServiceActivity.this);
                                dialog.setMessage("是否拨打" + tel + "?");
                                dialog.setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        callPhone(tel);
                                    }
                                });
                                dialog.show();
                            }
                        });
                        break;
                    // Opens the chat with fixed support-account extras and ignores any data field.
                    case "chatTo":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.setClass(OrderServiceActivity.this, ChatFriendNewActivity.class);
                                intent.putExtra("img", "res.example\\/back\\/20180117100544401.png");
                                intent.putExtra("name", "官方客服");
                                intent.putExtra("userId", "1");
                                intent.putExtra("groupId", "1");
                                startActivity(intent);
                            }
                        });
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                MultiImageSelector.create().single().start(this, IMAGE_STORE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                // Opens the picker when PermissionUtils accepts the grant results, otherwise
                // offers the app settings dialog.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    MultiImageSelector.create().single().start(this, IMAGE_STORE);
                } else {
                    cancelUpload();
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 返回选择的图库图片
     *
     * @param requestCode 图集请求码
     * @param resultCode  结果码
     * @param data        返回的数据：图片路径列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == IMAGE_STORE) {
            // A cancelled pick returns no data; the stored callback is then answered with null.
            if (data == null || data.getStringArrayListExtra("select_result") == null) {
                cancelUpload();
                return;
            }
            //选择实体图片
            ArrayList<String> path = data.getStringArrayListExtra("select_result");
            Log.d("WebLog", "图片路径：" + path.toString());
            Uri uri;
            try {
                // Older platforms take a single Uri, Lollipop and later an array; the selector
                // runs in single mode, so only the first path is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    if (null != mUploadMsg) {
                        uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsg.onReceiveValue(uri);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (null != mUploadMsgForAndroid5) {
                        uri = Uri.fromFile(new File(path.get(0)));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }
}
