/*
 * Shows a titled screen that leads back to LoginActivity and can place a phone call to a fixed
 * number. Clicks on the back view or the next button open LoginActivity and finish this screen.
 * The phone row opens a confirmation dialog whose positive button requests CALL_PHONE through
 * PermissionUtils, with this activity acting as the grant callback. The call is then placed from
 * onPermissionGranted or onRequestPermissionsResult, and each checks the permission again first.
 */
package com.jalverio.doctors.activity.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.PermissionUtils;

/**
 * 申请成功
 */
public class RegisterUpDataActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_mobile_ll)
    LinearLayout mMobileLl;

    // 申请权限
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_updata_success);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
    }


    @OnClick({R.id.m_back_iv, R.id.m_mobile_ll, R.id.m_next_btn})
    public void onViewClicked(View view) {
        // One Intent is built up front, and only the two branches that navigate give it a target
        // class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.m_mobile_ll:
                // The positive button starts the permission request, and the negative one only
                // dismisses; the dialog is a local that the negative listener captures.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setMessage("是否拨打客服电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionUtils.requestMultiPermissions(requestPermissions, RegisterUpDataActivity.this, RegisterUpDataActivity.this);
                    }
                });

                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();

                break;
            case R.id.m_next_btn:
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtils.goLogin(this);
        finish();
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
            // ACTION_CALL needs CALL_PHONE to be granted, otherwise startActivity throws a
            // SecurityException, so the call starts only after the permission is checked again.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // Denied results lead to the app settings dialog instead of a call; granted ones
            // follow the same guarded call path as onPermissionGranted.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                } else {
                    startActivity(intent);
                }
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
