/*
 * Searches doctors by name or mobile number and lists the results with a count. A search starts
 * from the keyboard's search action or the search button; both reject empty input with a toast
 * before calling getList. Each successful response replaces doctorInfos and the adapter's data,
 * and the call and message buttons index that list by row. Calling stores the number in phone,
 * requests CALL_PHONE and dials in callPhone once a permission callback arrives.
 */
package com.jalverio.doctors.activity.companymanage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.adapter.HomeDoctorAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorActivity extends BaseActivity implements PermissionUtils.PermissionGrant,
        HomeDoctorAdapter.OnDoctorButtonListener {
    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.result_number)
    TextView resultNumber;
    /**
     * Reports row button taps back through onDoctorCall and onDoctorMessage with the row index.
     */
    private HomeDoctorAdapter doctorAdapter;
    /**
     * Replaced by reference on each search; the row-index callbacks read it, so it must be the
     * list the adapter currently holds.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        list.setEmptyView(nullView);
        doctorAdapter = new HomeDoctorAdapter(this);
        doctorAdapter.setListener(this);
        list.setAdapter(doctorAdapter);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions, such as done or next, do not start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only a completely empty box is rejected; text made only of spaces passes and
                    // is sent as typed.
                    if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                        ToastUtil.show(SearchDoctorActivity.this, "输入框不能为空");
                    } else {
                        getList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                    ToastUtil.show(SearchDoctorActivity.this, "输入框不能为空");
                    return;
                }
                getList();
                break;
        }
    }

    private void getList() {
        RequestParams params = new RequestParams();
        // A fixed flag value sent with every search, together with the query and the current
        // user's id.
        params.addFormDataPart("flag", "2");
        params.addFormDataPart("nameOrMobile", mSearchEt.getText().toString());
        params.addFormDataPart("uid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                if (doctorInfos != null) {
                    doctorInfos.clear();
                }
                doctorInfos = response.responseData.list;
                // The count label is written before the adapter update; for example 3 results show
                // "搜索结果(3人)", and an empty or absent list shows 0.
                if (doctorInfos == null || doctorInfos.size() == 0) {
                    resultNumber.setText("搜索结果(0人)");
                } else {
                    resultNumber.setText("搜索结果(" + doctorInfos.size() + "人)");
                }
                doctorAdapter.setArrayList(doctorInfos);
                doctorAdapter.notifyDataSetChanged();
            }

            // Failures clear the previous results and count and report through CommonUtils.
            @Override
            public void onFailure(int errorCode, String msg) {
                clearResults();
                CommonUtils.onFailure(SearchDoctorActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                clearResults();
                CommonUtils.onFailure(SearchDoctorActivity.this, code, msg);
            }
        });
    }

    private void clearResults() {
        doctorInfos = new ArrayList<>();
        resultNumber.setText("搜索结果(0人)");
        doctorAdapter.setArrayList(doctorInfos);
        doctorAdapter.notifyDataSetChanged();
    }
    //获取权限，打电话
    private static final String[] requestPermissions = {
            android.Manifest.permission.CALL_PHONE
    };
    /**
     * Set by onDoctorCall and read later by callPhone when the permission result arrives.
     */
    private String phone;

    @Override
    public void onDoctorCall(int index) {
        phone = doctorInfos.get(index).mobile;
        // Here a call goes straight to the permission request, with no confirmation dialog as in
        // the rep list.
        PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
    }

    @Override
    public void onDoctorMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(this, ChatFriendNewActivity.class);
        // An empty image is passed because the doctor entries supply none here.
        intent.putExtra("img", "");
        intent.putExtra("name", doctorInfos.get(index).name);
        intent.putExtra("userId", doctorInfos.get(index).doctorUid);
        // groupId is given the same doctorUid as userId.
        intent.putExtra("groupId", doctorInfos.get(index).doctorUid);
        startActivity(intent);
    }
    /**
     * 打电话
     */
    private void callPhone() {
        // An empty number does nothing, and no call starts unless CALL_PHONE is granted at this
        // moment.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to a call.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If any requested permission is refused, the user is sent toward the app settings
            // dialog instead of a call.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
