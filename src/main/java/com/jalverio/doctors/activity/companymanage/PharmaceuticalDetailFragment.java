/*
 * Loads one staff member's profile from the server and shows the photo, the name and an address
 * built from province and city. It also offers buttons to open a chat or place a call.
 * onCreateView binds views, registers on EventBus, reads the "uid" argument and calls getDetail,
 * which fills profitInfo and the views in its success callback. Both click handlers read
 * profitInfo, so they depend on a completed load. A call passes through a confirmation dialog, a
 * runtime CALL_PHONE request with code 100, and onRequestPermissionsResult before callPhone dials.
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
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PharmaceuticalDetailFragment extends Fragment {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hostipal;
    @BindView(R.id.address)
    TextView address;
    /**
     * Value of the "uid" argument. It is sent to the server as userId and passed to the chat
     * screen as both userId and groupId.
     */
    private String uid;
    /**
     * Null until getDetail first succeeds, and replaced on each refresh.
     */
    private ProfitInfo profitInfo;
    private String addressString="";
    private static final String[] requestPermissions = {Manifest.permission.CALL_PHONE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_detail,null);
        ButterKnife.bind(this,view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        uid = getArguments().getString("uid");
        getDetail();
        return view;
    }

    @OnClick({R.id.message, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                if (profitInfo == null) {
                    break;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChatFriendNewActivity.class);
                intent.putExtra("img", profitInfo.photourl);
                intent.putExtra("name", profitInfo.name);
                intent.putExtra("userId", uid);
                intent.putExtra("groupId", uid);
                startActivity(intent);
                break;
            case R.id.phone:
                final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                confirmDialog.setMessage("是否拨打电话?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The answer comes back to onRequestPermissionsResult under the same code
                        // 100.
                        requestPermissions(requestPermissions, 100);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * Refetches the profile when an event of type "changePharmaceutical" arrives, such as the one
     * posted after a delete. Other types are ignored.
     */
    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent){
        if(refreshEvent.getType().equals("changePharmaceutical")){
            getDetail();
        }
    }

    private void getDetail() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", uid);

        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // profitInfo is taken from responseData.serviceProvicerContact and drives every
                // view update below.
                profitInfo = loginResponse.responseData.serviceProvicerContact;
                Utils.LoadPicUrl(getActivity(),profitInfo.photourl,image,"","pic");
                name.setText(profitInfo.name);
                // The hospital line is always hidden on this screen.
                hostipal.setVisibility(View.GONE);
                // Reset before appending, so a refresh does not add to the previous address. Empty
                // parts are skipped: province "A" with an empty city gives "A", and both empty
                // give an empty text.
                addressString="";
                if(!TextUtils.isEmpty(profitInfo.provinceName)){
                    addressString = addressString+profitInfo.provinceName;
                }
                if(!TextUtils.isEmpty(profitInfo.cityName)){
                    addressString=addressString+profitInfo.cityName;
                }
                address.setText(addressString);

            }

            @Override
            public void onDefeat(String errCode, String errorMessage) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void callPhone() {
        // No call is placed when mobile is empty. The permission is checked again right before
        // ACTION_CALL, which needs it. Without it the method returns quietly.
        if (profitInfo != null && !TextUtils.isEmpty(profitInfo.mobile)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + profitInfo.mobile));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the current permission state rather than grantResults. If the permission is still
        // not granted, the user is pointed to the app settings dialog instead.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {//如果有权限
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }
}
