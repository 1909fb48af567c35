/*
 * Lets the user pick up to nine photos for an event summary, writes a compressed local jpg for
 * each, and uploads those copies one request per file. It then submits the returned file names,
 * joined by commas, together with the eventId taken from the launching intent. imgs holds every
 * selected picture in selection order, while imgsPath collects server file names as uploads
 * succeed; the final submit fires only once both lists have the same size. Picking photos first
 * goes through a runtime permission request, and leaving the screen deletes local copies not
 * tagged "net".
 */
package com.jalverio.doctors.activity.movements;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.GridPhotoAdapter;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.greenrobot.eventbus.EventBus;

public class MovementsSummarizedActivity extends AppCompatActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitle;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.photo_gv)
    GridViewForScrollView photoGV;
    /**
     * Request code passed to the image selector and matched again in onActivityResult.
     */
    public static int IMAGE_LIST = 2;
    private GridPhotoAdapter photoAdapter;
    /**
     * Pictures shown in the grid; every entry added by onActivityResult is a compressed copy
     * tagged pictureType "file".
     */
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    /**
     * Server file names returned by successful uploads, in completion order.
     */
    private ArrayList<String> imgsPath = new ArrayList<>();
    /**
     * Local paths of pictures already accepted by the server; a save skips these.
     */
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    private String eventId;
    /**
     * Built by upData from imgsPath and sent as the picture list.
     */
    private String img_path = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_summarized);
        // eventId is only read here and later sent by upData.
        eventId = getIntent().getStringExtra("eventId");
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitle.setText("活动总结");
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        photoAdapter = new GridPhotoAdapter(this);
        // Sets the adapter type to "file", the same tag given to every picture added in
        // onActivityResult.
        photoAdapter.setType("file");
        photoGV.setAdapter(photoAdapter);
        photoGV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes by grid position, so the grid must show imgs in the same order; the list
                // is then handed back and redrawn. Returning false leaves the long press
                // unconsumed.
                imgs.remove(position);
                photoAdapter.setArrayList(imgs);
                photoAdapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.select_photo, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                //删除所有未上传文件(拍摄的、压缩的)
                if (imgs.size() > 0) {
                    for (PictureInfo picture : imgs) {
                        // Only pictures not tagged "net" are deleted; every entry added on this
                        // screen is tagged "file", so all compressed copies are removed.
                        if (!picture.pictureType.equals("net"))
                            Utils.deleteFile(picture.pictureUrl);
                    }
                }
                finish();
                break;
            case R.id.m_right_tv:
                if (imgs.size() > 0) {
                    if (imgsPath.size() == imgs.size()) {
                        CommonUtils.loadProgress(this);
                        upData();
                    } else {
                        // Skips pictures already accepted, so a second tap after some successes
                        // only sends the rest. Each call starts its own request.
                        for (int i = 0; i < imgs.size(); i++) {
                            if (!uploadedPaths.contains(imgs.get(i).pictureUrl))
                                upImage(imgs.get(i).pictureUrl);
                        }
                    }
                } else {
                    ToastUtil.show(this, "请上传活动的图片");
                }
                break;
            case R.id.select_photo:
                // The result arrives through onPermissionGranted or onRequestPermissionsResult,
                // and both open the selector.
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
        }
    }

    /**
     * Uploads one file as a multipart form with fixed id and usertype fields; the progress
     * indicator shown here is only dismissed in upData's callbacks.
     */
    private void upImage(final String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The local compressed copy is deleted once the server accepts it, so the matching
                // entry in imgs now points to a removed file.
                Utils.deleteFile(path);
                uploadedPaths.add(path);
                imgsPath.add(response.responseData.filename);
                // The last upload to finish triggers the submit; with 3 pictures, the third
                // success makes both sizes 3 and calls upData.
                if (imgsPath.size() == imgs.size()) {
                    upData();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Server-reported errors are handed to CommonUtils.onFailure with this activity as
                // context.
                CommonUtils.onFailure(MovementsSummarizedActivity.this, code, msg);
            }
        });
    }

    private void upData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("eventId", eventId);
        img_path = "";
        for (int i = 0; i < imgsPath.size(); i++) {
            // Each name is appended with a trailing comma, and the substring below drops the last
            // one, so names a and b give "a,b".
            img_path += imgsPath.get(i) + ",";
        }
        if (!TextUtils.isEmpty(img_path)) {
            img_path = img_path.substring(0, img_path.length() - 1);
        }
        params.addFormDataPart("prctureUrlStr", img_path);
        HttpRequestUtil.httpRequest(1, Api.addSummarize, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
                ToastUtil.show(MovementsSummarizedActivity.this, "活动总结上传成功");
                // Posts a RefreshEvent tagged "changeEvents" so subscribers can reload, then
                // closes the screen.
                EventBus.getDefault().post(new RefreshEvent("changeEvents"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(MovementsSummarizedActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled picks and results without data.
        if (requestCode == IMAGE_LIST && resultCode == RESULT_OK && data != null) {
            if (data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) == null) {
                return;
            }

            // 获取选择的照片
            ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            for (String path : images) {
                // 设置压缩后的图片路径
                String imgPath = BaseApplication.VIDEO_FOLDER + System.currentTimeMillis() + ".jpg";
                // 压缩图片
                CommonUtils.compressImage(path, imgPath);
                PictureInfo pictureInfo = new PictureInfo();
                pictureInfo.pictureType = "file";
                pictureInfo.pictureUrl = imgPath;
                // The compressed path, not the original, is stored, so only the copy is uploaded
                // and later deleted.
                imgs.add(pictureInfo);
            }
            photoAdapter.setArrayList(imgs);
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        //删除所有未上传文件(拍摄的、压缩的)
        if (imgs.size() > 0) {
            for (PictureInfo picture : imgs) {
                if (!picture.pictureType.equals("net"))
                    Utils.deleteFile(picture.pictureUrl);
            }
        }
        finish();
    }

    /**
     * Camera and storage permissions are requested together before the selector opens.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                // Caps the selection at nine in total; with 4 pictures already chosen, the
                // selector allows 9 - 4 = 5 more.
                if (imgs.size() >= 9) {
                    ToastUtil.show(this, "最多选择9张图片");
                } else {
                    MultiImageSelector.create()
                            .count(9 - imgs.size())
                            .start(this, IMAGE_LIST);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                // If every permission was granted, the selector opens exactly as in
                // onPermissionGranted; otherwise a dialog points the user to the app settings.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (imgs.size() >= 9) {
                        ToastUtil.show(this, "最多选择9张图片");
                    } else {
                        MultiImageSelector.create()
                                .count(9 - imgs.size())
                                .start(this, IMAGE_LIST);
                    }
                } else {
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }
}
