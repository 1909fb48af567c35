/*
 * Shows and edits the signed-in user's profile. On creation it fetches the profile from the server
 * and fills a five-row list with name, gender, mobile, region and WeChat binding; tapping a row
 * opens the mobile-change screen or binds or unbinds WeChat. Tapping the avatar row asks for
 * camera and storage permissions and then opens a single-image picker. The chosen image is
 * compressed and cropped, and the crop is read back from a fixed file on external storage. That
 * file is uploaded, the returned file name is saved as the user's photo URL, and an "Account"
 * PrivacyEvent is posted on the default EventBus. Fields carry state between these asynchronous
 * steps: the picked path, the compressed file and the WeChat binding flag.
 */
package com.jalverio.doctors.activity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.adapter.FunctionAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.PrivacyEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the PermissionGrant callback passed to PermissionUtils in onViewClicked;
 * onPermissionGranted only reacts to request code 100.
 */
public class UserinfoActivity extends BaseActivity implements PermissionUtils.PermissionGrant {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_head_iv)
    ImageView mHeadIv;
    @BindView(R.id.m_head_ll)
    LinearLayout mHeadLl;
    @BindView(R.id.m_info_lv)
    ListView mInfoLv;
    FunctionAdapter functionAdapter;
    /**
     * Row labels in display order; the click handler depends on this order (index 2 is the mobile
     * row, index 4 the WeChat row), and requestInfos must add its values in the same order.
     */
    String[] infos = new String[]{"姓名", "性别", "手机号", "从业地区", "微信"};
    Uri uritempFile;
    List<String> items = new ArrayList<>();
    /**
     * Request code for the image picker, checked in onActivityResult; crop results come back under
     * code 3, so the two values must stay different.
     */
    public static int IMAGE_STORE = 1;
    String savePath;
    /**
     * Set only from the server's wx_OpenId in requestInfos and false until the first response; it
     * decides whether tapping the WeChat row unbinds or starts authorization.
     */
    boolean isBindWechat = false;
    /**
     * Receives the picker's selection list; only its first entry is ever used.
     */
    List<String> path = new ArrayList<>();
    private IWXAPI msgApi;

    /**
     * Compress
     */
    private File orgImage;
    /**
     * Written by customCompressImage and deleted once the cropped image has been read and its
     * upload started.
     */
    private File compressedImage;
    /**
     * All three are requested together when the avatar row is tapped, and the picker opens only
     * after they are granted.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run after setContentView so the views exist, and before initView, which uses
        // mTitleTv and mInfoLv.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("个人信息");
        // Created once and reused for every WeChat authorization request sent from the list.
        msgApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        functionAdapter = new FunctionAdapter(this);
        functionAdapter.setType(2);
        functionAdapter.setInfos(infos);
        mInfoLv.setAdapter(functionAdapter);
        mInfoLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows 0, 1 and 3 (name, gender, region) have no action on tap.
                if (position == 2) {
                    Intent intent = new Intent();
                    intent.setClass(UserinfoActivity.this, ChangeMobileActivity.class);
                    startActivity(intent);
                } else if (position == 4) {
                    // With an existing binding the user must confirm before requestUnBind runs;
                    // the negative button only dismisses the dialog.
                    if (isBindWechat) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(UserinfoActivity.this);
                        confirmDialog.setMessage("您确定要解绑微信吗?");
                        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestUnBind();
                            }
                        });
                        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                    } else {
                        // Without a binding, starts a WeChat authorization request with the
                        // userinfo scope and sets Global.WX_TAG to "Login" just before sending;
                        // the response does not come back through this activity's methods.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        Global.WX_TAG="Login";
                        msgApi.sendReq(req);
                    }

                }
            }
        });
        // Runs after the adapter is attached so the response has a list to fill; it also sends the
        // user to login if no account is stored.
        requestInfos();
    }

    @OnClick({R.id.m_back_iv, R.id.m_head_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_head_ll:
                // Passes this activity as the grant callback; the picker then opens from
                // onPermissionGranted or from onRequestPermissionsResult.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker result is only used when the select_result list is present; a cancelled picker
        // returns without any change.
        if (requestCode == IMAGE_STORE) {
            if (null != data && null != data.getStringArrayListExtra("select_result")) {
                path = data.getStringArrayListExtra("select_result");
                orgImage = new File((path).get(0));
                customCompressImage();//自定義压縮路勁
                // The crop is started on the uncompressed original at 340 by 340, and its result
                // arrives under request code 3.
                Utils.startPhotoZoom(this, Uri.fromFile(new File(path.get(0))), 340, 340);
            }
        } else if (requestCode == 3) {
            if (data == null)
                return;
            try {
                savePath = "file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg";
                uritempFile = Uri.parse(savePath);
                // If small.jpg is missing, openInputStream throws FileNotFoundException, which is
                // caught below, so no upload or cleanup happens.
                InputStream in = getContentResolver().openInputStream(uritempFile);
                Bitmap bit = BitmapFactory.decodeStream(in);
                in.close();
                mHeadIv.setImageBitmap(bit);
                upImage(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");//上传图片
                if (compressedImage != null && compressedImage.exists()){
                    compressedImage.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义压缩
     *
     **/
    public void customCompressImage() {
        // Scales orgImage to fit within 640 by 480 at quality 75 in WebP format and writes it to
        // the public Pictures directory. On IOException, compressedImage keeps its previous value.
        try {
            compressedImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(orgImage);

            Log.e("##############", "customCompressImage==" + Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).getAbsolutePath());
            Log.e("##############", "compressedImage==" + compressedImage.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the file as multipart form data with fixed id "1" and usertype "3" and shows a
     * progress indicator that upHeadImage dismisses on success. On success, the server's
     * fileTypeName is passed to upHeadImage.
     */
    private void upImage(final String filePath) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        params.addFormDataPart("file", new File(filePath));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.i("@@@@@@@file", response.responseData.fileTypeName);
                // The local crop file is removed only after the upload succeeds, so it remains on
                // disk if the upload fails.
                Utils.deleteFile(filePath);
                upHeadImage(response.responseData.fileTypeName);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                ToastUtil.show(UserinfoActivity.this, "上传失败，请检查网络");
            }

            @Override
            public void onDefeat(String code, String msg) {
                    CommonUtils.onFailure(UserinfoActivity.this, code, msg);
            }

        });
    }

    /**
     * Records the uploaded file name as the user's photourl, then on success hides the progress
     * indicator, loads the image into the avatar view and posts PrivacyEvent("Account").
     */
    private void upHeadImage(final String photoUrl) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("photourl", photoUrl);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.up_head_image, params, new LoginRequestCallback() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(UserinfoActivity.this);
                Utils.LoadPicUrl(UserinfoActivity.this, photoUrl, mHeadIv, "", "head");
                EventBus.getDefault().post(new PrivacyEvent("Account"));
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(UserinfoActivity.this);
                ToastUtil.show(UserinfoActivity.this, "头像修改失败，请检查网络");
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(UserinfoActivity.this, code, msg);
            }

        });
    }

    /**
     * Fetches the profile for the stored userId and rebuilds items in the same order as infos.
     * With no stored account or an empty userId, it opens LoginActivity, shows a toast and
     * finishes this screen.
     */
    private void requestInfos() {
        RequestParams params = new RequestParams();
        if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
            HttpRequestUtil.httpRequest(1, Api.userinfos, params, new LoginRequestCallback() {
                @SuppressLint("NewApi")
                @Override
                public void onSuccess(LoginResponse response) {
                    UserInfos userInfos = response.responseData.userInfo;
                    Utils.LoadPicUrl(UserinfoActivity.this, userInfos.photourl, mHeadIv, "", "head");
                    // Cleared first because this method runs again after an unbind; otherwise the
                    // new values would be appended after the old ones.
                    items.clear();
                    items.add(userInfos.name);
                    // Maps gender "2" to 保密 and "0" to 女; anything else, including null, shows 男.
                    // For example, gender "1" displays 男.
                    if (userInfos != null && userInfos.gender != null && userInfos.gender.equals("2")) {
                        items.add("保密");
                    } else if (userInfos != null && userInfos.gender != null && userInfos.gender.equals("0")) {
                        items.add("女");
                    } else {
                        items.add("男");
                    }
                    items.add(userInfos.mobile);
                    String city = "";
                    // Region stays empty when pName is empty. Otherwise it joins pName and cName
                    // with a space and appends aName when that is not empty. For example, pName
                    // "广东", cName "深圳" and an empty aName give "广东 深圳".
                    if (!TextUtils.isEmpty(userInfos.pName)) {
                        if (Utils.isEmpty(userInfos.aName)) {
                            city = userInfos.pName + " " + userInfos.cName;
                        } else {
                            city = userInfos.pName + " " + userInfos.cName + " " + userInfos.aName;
                        }
                    }

                    items.add(city);
                    // The displayed status and isBindWechat are set together, so the next tap on
                    // the WeChat row matches what is shown.
                    if (TextUtils.isEmpty(userInfos.wx_OpenId)) {
                        items.add("未绑定");
                        isBindWechat = false;
                    } else {
                        items.add("已绑定");
                        isBindWechat = true;
                    }
                    // The adapter gets the same list instance each time, so the clear-and-refill
                    // above together with this notify updates every row.
                    functionAdapter.setItems(items);
                    functionAdapter.notifyDataSetChanged();
                }

                @Override
                public void onDefeat(String code, String msg) {

                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

            });
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            ToastUtil.show(this, "登录失效，请重新登录");
            finish();
        }
    }

    /**
     * On success, clears wx_OpenId in the cached account, saves it, and calls requestInfos again
     * so the WeChat row and isBindWechat reflect the server state.
     */
    private void requestUnBind() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, "weixin/unboundWeChat.do", params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(UserinfoActivity.this, "解绑成功!");
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                userInfos.wx_OpenId = "";
                AccountInfo.getInstance().saveAccount(userInfos);
                requestInfos();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }

        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Opens the single-image picker under IMAGE_STORE, so its result is handled by the first
        // branch of onActivityResult.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            /**
             * 打开选择本地图片
             */
            MultiImageSelector.create().single().start(this, IMAGE_STORE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the system permission dialog for code 100: if every result is granted it opens
        // the picker, otherwise it shows a dialog that leads to the app's settings.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                MultiImageSelector.create().single().start(this, IMAGE_STORE);
            } else {
                PermissionUtils.showToAppSettingDialog(UserinfoActivity.this);
            }
        }

    }

}
