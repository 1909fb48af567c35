/*
 * Shows one doctor's photo, name, hospital and province-plus-city address, read from the
 * serialized DoctorInfo stored under "doctor" in the arguments. It offers message and phone
 * actions. The fragment registers with EventBus when its view is created and unregisters in
 * onDestroy. A RefreshEvent of type "DoctorChange" reloads the doctor from the server and redraws
 * the same views. Phone asks for confirmation, requests CALL_PHONE with code 100, and
 * onRequestPermissionsResult then either dials or sends the user to the app settings dialog.
 */
package com.jalverio.doctors.activity.companymanage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoctorDetailFragment extends Fragment {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hostipal;
    @BindView(R.id.address)
    TextView address;

    /**
     * Replaced by the server copy after a DoctorChange refresh, so later message and phone actions
     * use the refreshed name, photo and mobile.
     */
    private DoctorInfo doctorInfo;
    /**
     * Built by appending province then city. getDetail clears it first, so province "A" and city
     * "B" give "AB" again, not "ABAB".
     */
    private String addressString = "";

    /**
     * Captured once from the arguments and not updated by getDetail. It is used as both the chat
     * userId and the groupId.
     */
    private String doctorUid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_detail, null);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroy. While registered, onRefresh receives
        // RefreshEvent posts.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Precondition: the arguments must hold a DoctorInfo under "doctor". Otherwise the next
        // line dereferences null.
        doctorInfo = (DoctorInfo) getArguments().getSerializable("doctor");
        doctorUid = doctorInfo.doctorUid;

        initView();
        return view;
    }



    @OnClick({R.id.message, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatFriendNewActivity.class);
                intent.putExtra("img", doctorInfo.photoUrl);
                intent.putExtra("name", doctorInfo.name);
                intent.putExtra("userId", doctorUid);
                // The same doctorUid is sent as both userId and groupId to the chat screen.
                intent.putExtra("groupId", doctorUid);
                startActivity(intent);
                break;

            case R.id.phone:
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the fragment's requestPermissions, so the result comes back to this
                        // fragment's onRequestPermissionsResult with code 100.
                        requestPermissions(requestPermissions, 100);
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
        }
    }

    private void initView() {
        Utils.LoadPicUrl(getActivity(), doctorInfo.photoUrl, image, "", "pic");
        name.setText(doctorInfo.name);
        hostipal.setText(doctorInfo.hospitalName);
        // Province and city are joined with no separator, and an empty part is skipped. For
        // example, empty province and city "X" give "X".
        if (!TextUtils.isEmpty(doctorInfo.provinceName)) {
            addressString += doctorInfo.provinceName;
        }
        if (!TextUtils.isEmpty(doctorInfo.cityName)) {
            addressString += doctorInfo.cityName;
        }
        address.setText(addressString);
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Only "DoctorChange" triggers a reload; every other event type is ignored.
        if (event.getType().equals("DoctorChange")) {
            getDetail();
        }
    }

    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("doctorUid", doctorInfo.doctorUid);
        // Failure callbacks are empty, so on error the views keep the previous doctor's data.
        HttpRequestUtil.httpRequest(1, Api.getDoctorDetail, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(LoginResponse response) {
                // Cleared before rebuilding so that the refreshed address replaces the old one
                // instead of being appended to it.
                addressString = "";
                doctorInfo = response.responseData.doctor;
                Utils.LoadPicUrl(getActivity(), doctorInfo.photoUrl, image, "", "pic");
                name.setText(doctorInfo.name);
                hostipal.setText(doctorInfo.hospitalName);
                if (!TextUtils.isEmpty(doctorInfo.provinceName)) {
                    addressString += doctorInfo.provinceName;
                }
                if (!TextUtils.isEmpty(doctorInfo.cityName)) {
                    addressString += doctorInfo.cityName;
                }
                address.setText(addressString);
            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void callPhone() {
        // An empty mobile does nothing. Permission is checked again because an ACTION_CALL intent
        // needs CALL_PHONE granted.
        if (!TextUtils.isEmpty(doctorInfo.mobile)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + doctorInfo.mobile));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }


    /**
     * The only permission requested, used by the phone confirmation button.
     */
    private static final String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than grantResults, so a permission that is
        // already granted also leads to dialling.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                callPhone();
            } else {
                // A denial shows the dialog that points the user to app settings.
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }
}
