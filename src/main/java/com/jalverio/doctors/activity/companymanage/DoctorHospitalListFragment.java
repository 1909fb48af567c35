/*
 * Fetches the current user's doctor list from the server, groups the entries by city name and
 * shows them in an expandable list with one group per city. The city labels (parentLabel) and the
 * city-to-doctors map (hashMap) are shared state. The adapter renders from them, and every click
 * handler turns a (group, child) position into a doctor by looking up parentLabel first and then
 * hashMap, so the two must always be rebuilt together. A "DoctorChange" RefreshEvent on the
 * EventBus reloads the data. Calling a doctor goes from a confirm dialog to a CALL_PHONE
 * permission request, whose result reaches callPhone.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.adapter.DoctorHospitalAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoctorHospitalListFragment extends Fragment implements DoctorHospitalAdapter.onButtonListener,PermissionUtils.PermissionGrant {
    @BindView(R.id.list)
    ExpandableListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;


    private DoctorHospitalAdapter adapter;
    /**
     * Mobile number chosen in onCall, kept here because the actual dialing happens later in a
     * permission callback; it holds whichever number was chosen last.
     */
    private String phone;
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * City names in the order they first appear in the response; index i is group i in the list
     * and also the key into hashMap for that group.
     */
    private ArrayList<String> parentLabel = new ArrayList<>() ;
    /**
     * City name to that city's doctors, in response order; each key has exactly one entry in
     * parentLabel.
     */
    private HashMap<String , List<DoctorInfo>> hashMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_hospital,null);
        ButterKnife.bind(this,view);
        // Paired with unregister in onDestroy, so onRefresh can reach this fragment for as long as
        // it exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run first because the request callback in initData uses adapter and
        // listView.
        initView();
        initData();
        return view;
    }

    private void initData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("flag","2");
        requestParams.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Clearing all three collections first means a refresh replaces the grouping
                // instead of appending to it; doctorInfos is then pointed at the response list
                // itself.
                hashMap.clear();
                parentLabel.clear();
                doctorInfos.clear();
                doctorInfos = loginResponse.responseData.list;
                // 按城市分组
                for(int i=0;i<doctorInfos.size();i++){
                    if(hashMap.containsKey(doctorInfos.get(i).cityName)){
                         List<DoctorInfo> list = hashMap.get(doctorInfos.get(i).cityName);
                        list.add(doctorInfos.get(i));
                        hashMap.put(doctorInfos.get(i).cityName,list);
                    }else {
                        List<DoctorInfo> list = new ArrayList<>();
                        list.add(doctorInfos.get(i));
                        parentLabel.add(doctorInfos.get(i).cityName);
                        hashMap.put(doctorInfos.get(i).cityName,list);
                    }
                }
                // The adapter receives the same list and map objects the click handlers read, so
                // positions it shows match the lookups below.
                adapter.setArrayList(parentLabel);
                adapter.setHashMap(hashMap);
                // Each new city adds one label and one key, so hashMap.size() equals the number of
                // groups, and every group starts out expanded.
                for (int i = 0; i < hashMap.size(); i++) {
                    listView.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Other event types are ignored; only a doctor change triggers a new request.
        if (event.getType().equals("DoctorChange")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        adapter = new DoctorHospitalAdapter(getActivity());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setEmptyView(nullView);
        // A tapped row is passed as the Serializable "doctor" extra to DoctorManageDetail;
        // returning true marks the click as handled.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent();
                intent.putExtra("doctor", (Serializable) hashMap.get(parentLabel.get(groupPosition)).get(childPosition));
                intent.setClass(getActivity(), DoctorManageDetail.class);
                startActivity(intent);
                return true;
            }
        });
    }

    @Override
    public void onCall(int parent, int child) {
        // The number is stored in a field because it is needed after the dialog and permission
        // request, not at this point.
        phone = hashMap.get(parentLabel.get(parent)).get(child).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission utility is handed this fragment as the grant listener, so a
                // granted request comes back through onPermissionGranted.
                PermissionUtils.requestMultiPermissions(requestPermissions,getActivity(),DoctorHospitalListFragment.this);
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

    /**
     * Opens a chat with the doctor at this position; the doctor's doctorUid is sent as both userId
     * and groupId.
     */
    @Override
    public void onMessage(int parent, int child) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendNewActivity.class);
        intent.putExtra("img", hashMap.get(parentLabel.get(parent)).get(child).photoUrl);
        intent.putExtra("name", hashMap.get(parentLabel.get(parent)).get(child).name);
        intent.putExtra("userId", hashMap.get(parentLabel.get(parent)).get(child).doctorUid);
        intent.putExtra("groupId", hashMap.get(parentLabel.get(parent)).get(child).doctorUid);
        startActivity(intent);
    }
    private static final String[] requestPermissions = {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Does nothing for a null or empty number. It checks the permission again because it is also
     * reached from onRequestPermissionsResult, and ACTION_CALL needs CALL_PHONE; if the permission
     * is missing, no call is started.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)){
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                startActivity(intent);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100, which the source marks as phone calling, leads to a call; any
        // other code is ignored.
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION: //拨打电话
                callPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION: { //拨打电话
                // The call goes ahead only if verifyPermissions accepts every grant result;
                // otherwise the user is shown a dialog pointing to the app settings.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    callPhone();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
            }
        }
    }
}
