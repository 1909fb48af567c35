/*
 * Lets the user pick a cover image, either from a grid of covers loaded from the server or by
 * uploading a photo, and returns the choice to the calling screen. onCreate builds a two-column
 * grid whose items come from getCoverList. getCoverList chains two requests to fill one shared
 * list with headers, the user's covers and preset covers. Uploading runs through a permission
 * request, a single-image picker, compression, crop, upImage and saveCover, after which the grid
 * reloads. selectUploadImg and uploadImg decide whether the confirm button returns the uploaded
 * image or the grid selection. addCover writes the result into retIntent and finishes.
 */
package com.jalverio.doctors.activity.space.views;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.space.adpters.CoverAdpater;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CoverList;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Describe:选择封面
 */
public class SelectCoverActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.tvUploadPhoto)
    TextView tvUploadPhoto;
    @BindView(R.id.imgDelect)
    ImageView imgDelect;
    @BindView(R.id.vwSelectBg)
    View vwSelectBg;
    @BindView(R.id.spdPhoto)
    SimpleDraweeView spdPhoto;
    @BindView(R.id.rclCovers)
    RecyclerView rclCovers;
    @BindView(R.id.smtrfsh)
    SmartRefreshLayout smtrfsh;
    @BindView(R.id.flUpload)
    FrameLayout flUpload;
    @BindView(R.id.btnSure)
    Button btnSure;
    /**
     * True when the uploaded-photo slot, not a grid item, is the current choice; picking a grid
     * item sets it false and tapping the photo sets it true.
     */
    private boolean selectUploadImg = false;
    /**
     * Request code for the image picker; onActivityResult matches it to take the picked path.
     */
    public static int IMAGE_STORE = 1;
    private CoverAdpater coverAdpater;
    protected int page = 1;
    /**
     * Backing list shared by the adapter and the span lookup, both indexing it by adapter
     * position, so every change to it is followed by a notify call.
     */
    private List<CoverList> coverList = new ArrayList<>();
    /**
     * Result intent passed to setResult once in onCreate; addCover later adds the chosen url and
     * result=true to this same object before finishing.
     */
    public Intent retIntent = new Intent();
    /**
     * Requested together before opening the picker, from both the upload frame and the adapter's
     * add callback.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        ButterKnife.bind(this);
        // Registered first so that leaving via the back icon or the system back reports
        // result=false with code 222.
        retIntent.putExtra("result", false);
        setResult(222, retIntent);
        mBackIv.setOnClickListener(v -> finish());
        mTitleTv.setText("选择封面");
        coverAdpater = new CoverAdpater(coverList);
        // Picking a grid cover deselects the uploaded photo and hides its highlight, keeping at
        // most one choice active.
        coverAdpater.setOnSelectChangedListener(new CoverAdpater.OnSelectChangedListener() {
            @Override
            public void onChanged(CoverList coverList) {
                selectUploadImg = false;
                vwSelectBg.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAdd() {
                PermissionUtils.requestMultiPermissions(requestPermissions, SelectCoverActivity.this, SelectCoverActivity.this);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Items of type 0, the section headers, fill both columns and all others take one. For
        // example, with 2 user covers and 3 preset covers the list has 8 items, and positions 0
        // and 4 span the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return coverList.get(position).type == 0 ? 2 : 1;
            }
        });
        rclCovers.setLayoutManager(gridLayoutManager);
        rclCovers.setAdapter(coverAdpater);
        CommonUtils.setRefreshHeaderAndFooter(smtrfsh);
        smtrfsh.setEnableLoadmore(false);
        smtrfsh.setEnableRefresh(false);
        // Both gestures are switched off just above, so the grid is loaded only by the direct call
        // below and after saveCover succeeds.
        smtrfsh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getCoverList();
        });
        smtrfsh.setOnLoadmoreListener(refreshlayout -> {
            page++;
            getCoverList();
        });
        getCoverList();
        // Tapping the uploaded photo highlights it and clears any grid selection, the reverse of
        // onChanged.
        spdPhoto.setOnClickListener(v -> {
            vwSelectBg.setVisibility(View.VISIBLE);
            coverAdpater.clearSelect();
            selectUploadImg = true;
        });

        // The uploaded photo wins only if it is selected and a server filename is stored.
        // Otherwise the grid selection is returned, and with neither a toast asks the user to
        // choose.
        btnSure.setOnClickListener(v -> {
            if (selectUploadImg && !TextUtils.isEmpty(uploadImg)) {
                addCover(uploadImg);
            } else {
                if (coverAdpater.getSelectCover() != null) {
                    addCover(coverAdpater.getSelectCover().getPicUrl());
                } else {
                    Toast.makeText(this, "请选择封面！", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Only exit that reports success; the extras carry imgUrl and result=true.
     */
    private void addCover(String imgUrl) {
        retIntent.putExtra("imgUrl", imgUrl);
        retIntent.putExtra("result", true);
        finish();
    }

    private void updateSelectImg() {

    }

    /**
     * orgImage is the picked file. compressedImage is the WEBP copy, which stays unset if
     * compression throws and is deleted once the request-code-3 result arrives.
     */
    private File orgImage, compressedImage;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_STORE) {
            // The picker runs in single mode, so only the first returned path is used.
            if (data != null && data.getStringArrayListExtra("select_result") != null) {
                // 获取返回的图片列表
                orgImage = new File(data.getStringArrayListExtra("select_result").get(0));
                customCompressImage();
                // The crop starts from orgImage, not the compressed copy; 750 and 344 are passed
                // through to Utils.startPhotoZoom.
                Utils.startPhotoZoom(this,Uri.fromFile(orgImage), 750, 344);
            }
        }else if (requestCode== 3){
            if (data!=null){
                upImage(Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
                if (compressedImage!=null&&compressedImage.exists()){
                    compressedImage.delete();
                }
            }
        }
    }
    /**
     * Writes a copy of orgImage, at most 640x480 at quality 75, into the public Pictures
     * directory. On IOException it only prints the trace, and compressedImage keeps its previous
     * value.
     */
    public void customCompressImage(){
        try {
            compressedImage = new Compressor(this)
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                    .compressToFile(orgImage);
            Log.e("##############","customCompressImage=="+Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
            Log.e("##############","compressedImage=="+compressedImage.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Server filename of the last uploaded photo, set by upImage and cleared by the delete icon;
     * btnSure returns it only while it is non-empty.
     */
    private String uploadImg;
    /**
     * Sends the file as multipart form data with fixed id and usertype fields. The progress dialog
     * opened here stays up through saveCover on success and is dismissed in each failure branch.
     */
    private void upImage(String path) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "5");
        params.addFormDataPart("file", new File(path));
        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The uploaded local file is removed. filename2 from the response becomes the
                // selected cover and is also saved to the user's cover list.
                Utils.deleteFile(path);
                selectUploadImg = true;
                uploadImg = response.responseData.filename2;
                saveCover(response.responseData.filename2);

            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SelectCoverActivity.this, code, msg);
                CommonUtils.dismiss(SelectCoverActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(SelectCoverActivity.this, errorCode + "", msg);
                CommonUtils.dismiss(SelectCoverActivity.this);
            }
        });
    }

    /**
     * Adds the uploaded url to the current user's covers; on success it empties the list and
     * reloads it so the new cover appears. Every branch closes the progress dialog.
     */
    private void saveCover(String imgUrl) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("picUrl", imgUrl);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addCover, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
              // The grid selection is cleared but selectUploadImg stays true, so confirm still
              // returns the uploaded image.
              coverAdpater.clearSelect();
              coverList.clear();
              coverAdpater.notifyDataSetChanged();
              getCoverList();
                CommonUtils.dismiss(SelectCoverActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(SelectCoverActivity.this);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.dismiss(SelectCoverActivity.this);
            }
        });
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only the permission result with code 100 opens the picker, in single-image mode with
        // IMAGE_STORE as the request code.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            MultiImageSelector.create().single().start(SelectCoverActivity.this, IMAGE_STORE);
        }
    }

    @OnClick({R.id.flUpload, R.id.imgDelect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flUpload:
                PermissionUtils.requestMultiPermissions(requestPermissions, SelectCoverActivity.this, SelectCoverActivity.this);
                break;
            case R.id.imgDelect:
                // Forgetting the filename makes btnSure fall back to the grid selection even while
                // selectUploadImg is true.
                uploadImg=null;
                break;
        }
    }

    /**
     * Fills coverList in a fixed order: a header, a type 1 item and the user's covers as type 2.
     * Only after the first request succeeds does it add a second header and the preset covers as
     * type 3. The second response appends without clearing, so its items always follow the user's.
     * A failure of the first request shows a message; failures in either leave the list as it was.
     */
    protected void getCoverList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getUserCoverList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                coverList.clear();
                coverList.add(new CoverList(0, "上传图片："));
                coverList.add(new CoverList(1, ""));
                for (CoverList cv:response.responseData.coverList) {
                    // type is set here regardless of what the server sent: 2 marks user covers and
                    // 3 marks preset ones.
                    cv.type=2;
                    coverList.add(cv);
                }
                coverAdpater.notifyDataSetChanged();
                RequestParams params = new RequestParams();
                params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
                HttpRequestUtil.httpRequest(1, Api.getCoverList, params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        coverList.add(new CoverList(0, "选择封面："));
                        for (CoverList cv:response.responseData.coverList) {
                            cv.type=3;
                            coverList.add(cv);
                        }
                        coverAdpater.notifyDataSetChanged();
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
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(SelectCoverActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(SelectCoverActivity.this, code, msg);
            }
        });
    }
}
