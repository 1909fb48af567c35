/*
 * Shows one registrant's sign-up details for a news item: photo and name, one row per submitted
 * field, and uploaded photos in rows of four. startSignUpDetailActivity passes userId and
 * zoneNewsId as extras, and onCreate reads them back and makes a single request whose success
 * callback adds every row to llConnect. A field whose submitKey is "phone" stores its value in
 * phone and gets a tap handler that opens a confirm dialog. Choosing yes requests CALL_PHONE with
 * code 100, and the call starts from the permission callbacks only when phone is non-empty and the
 * permission is held. Tapping a photo opens PhotoViewActivity with that photo's URL.
 */
package com.jalverio.doctors.activity.space.views;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.ActivityItems;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RegisterPic;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

import java.util.List;

public class SignUpDetailActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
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
    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.imgTitle)
    ImageView imgTitle;
    @BindView(R.id.spdPhoto)
    SimpleDraweeView spdPhoto;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llConnect)
    LinearLayout llConnect;

    /**
     * Holds the value of the last field whose submitKey is "phone"; if several arrive, the later
     * one wins, and every phone row dials it.
     */
    private String phone;

    /**
     * The only permission requested; request code 100 links the request to both result handlers
     * below.
     */
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};
    private String userId, zoneNewsId;
    private UserInfos userInfos;
    private List<ActivityItems> dataList;
    public List<RegisterPic> activityRegisterPicList;

    /**
     * The extra keys must match the getStringExtra keys that onCreate reads.
     */
    public static void startSignUpDetailActivity(Context context, String userId, String zoneNewsId) {
        Intent intent = new Intent(context, SignUpDetailActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("zoneNewsId", zoneNewsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_detail);
        ButterKnife.bind(this);
        // Sets the header background to transparent in code, whatever the layout gives it.
        findViewById(R.id.m_backgroud_ll).setBackgroundResource(android.R.color.transparent);
        mTitleTv.setText("报名详情");
        mBackIv.setOnClickListener(v -> finish());

        userId = getIntent().getStringExtra("userId");
        zoneNewsId = getIntent().getStringExtra("zoneNewsId");
        // Called once per onCreate, so the rows are added to llConnect once per activity instance.
        getActivityRegister();
    }

    private void getActivityRegister() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("zoneNewsId", zoneNewsId);

        HttpRequestUtil.httpRequest(1, Api.getActivityRegister, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The response is copied into fields first, so later handlers such as photoClick
                // and call can use the data.
                userInfos = response.responseData.userInfo;
                dataList = response.responseData.dataList;
                activityRegisterPicList = response.responseData.activityRegisterPicList;

                spdPhoto.setImageURI(userInfos.photourl);
                tvName.setText(userInfos.name);
                // Each entry becomes one inflated row, appended to llConnect in list order and
                // showing its title and dataValue.
                for (ActivityItems item : dataList) {
                    View view = getLayoutInflater().inflate(R.layout.item_register_data, llConnect, false);
                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    tvTitle.setText(item.title);
                    TextView tvInfo = (TextView) view.findViewById(R.id.tvInfo);
                    tvInfo.setText(item.dataValue);
                    // vwPhone is shown only on phone rows, marking them as the tappable ones.
                    if (TextUtils.equals("phone", item.submitKey)) {
                        view.findViewById(R.id.vwPhone).setVisibility(View.VISIBLE);
                        phone = item.dataValue;
                        view.setOnClickListener(v -> {
                            call();
                        });
                    } else {
                        view.findViewById(R.id.vwPhone).setVisibility(View.GONE);
                    }
                    llConnect.addView(view);
                }
                // Slot ids for the four image views in one photo row; i % 4 picks the slot.
                int[] slotIds = {R.id.spdPhoto1, R.id.spdPhoto2, R.id.spdPhoto3, R.id.spdPhoto4};
                // every four photos share one inflated row
                View v = null;
                for (int i = 0; i < activityRegisterPicList.size(); i++) {
                    // Example: with 6 photos, i = 0 inflates row one and fills slots 0 to 3, then
                    // i = 4 inflates row two and fills slots 0 and 1, and slots 2 and 3 keep the
                    // visibility the layout gives them.
                    if (i % 4 == 0) {
                        v = getLayoutInflater().inflate(R.layout.item_sign_up_photos, llConnect, false);
                        llConnect.addView(v);
                    }
                    SimpleDraweeView spdPhoto = (SimpleDraweeView) v.findViewById(slotIds[i % 4]);
                    spdPhoto.setVisibility(View.VISIBLE);
                    spdPhoto.setImageURI(activityRegisterPicList.get(i).getUrl());
                    // The URL is stored as the view's tag so photoClick can read it back without
                    // the list index.
                    spdPhoto.setTag(activityRegisterPicList.get(i).getUrl());
                    spdPhoto.setOnClickListener(SignUpDetailActivity.this::photoClick);
                }
            }

            // Both failure callbacks do nothing, so the screen keeps only its title bar and no
            // rows.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }


    /**
     * Reads the tag set when the photo was bound, so v must be one of those photo views.
     */
    protected void photoClick(View v) {
        String url = (String) v.getTag();
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);

    }

    /**
     * @Description 确认拨打电话
     */
    private void call() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");

        // Yes only requests the permission; the call itself starts from the permission callbacks.
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityCompat.requestPermissions works on every API level; the array field
                // passed in is named requestPermissions.
                ActivityCompat.requestPermissions(SignUpDetailActivity.this, requestPermissions, 100);
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.show();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Same code 100 as the request; CALL_PHONE is checked again before starting ACTION_CALL,
        // because that intent needs the permission held.
        if (requestCode == 100) {
            if (!TextUtils.isEmpty(phone)) { //若手机号不为空
                Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(SignUpDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                    startActivity(dialIntent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A refused permission or an empty phone both lead to the toast that asks the user
                // to allow the permission.
                if (PermissionUtils.verifyPermissions(grantResults) && !TextUtils.isEmpty(phone)) { //若手机号不为空
                    Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    if (ActivityCompat.checkSelfPermission(SignUpDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                        startActivity(dialIntent);

                } else {
                    ToastUtil.show(this, "请允许权限，使用该功能");
                }
                break;

        }
    }
}
