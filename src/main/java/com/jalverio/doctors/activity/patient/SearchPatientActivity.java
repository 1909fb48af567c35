/*
 * Lets a doctor search their patients by name and act on the results. A search from the keyboard
 * or the search button posts the typed name with the signed-in doctor's id, and the returned list
 * becomes patientInfos and is handed to the PatientAdapter. A row tap opens the detail screen, a
 * swipe menu offers editing or removing the relationship, and the adapter's call, message and
 * re-invite buttons come back through the OnButtonListener callbacks. Every handler uses its
 * position as an index into patientInfos, so that list must stay the one the adapter shows. A call
 * goes through a confirm dialog, then the CALL_PHONE permission request, then callPhone.
 */
package com.jalverio.doctors.activity.patient;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.adapter.PatientAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchPatientActivity extends BaseActivity implements PermissionUtils.PermissionGrant, PatientAdapter.OnButtonListener {

    @BindView(R.id.m_search_et)
    EditText mSearchEt;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_tv)
    TextView mSearchTv;
    @BindView(R.id.list)
    SwipeMenuListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.result_number)
    TextView resultNumber;
    private PatientAdapter adapter;
    /**
     * Positions from the list, the swipe menu and the adapter callbacks are used directly as
     * indexes here; getList replaces this list wholesale and deletePatient removes entries from
     * it.
     */
    private List<PatientInfo> patientInfos = new ArrayList<>();
    /**
     * Requested only after the user confirms a call in onCall.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE};
    /**
     * onCall sets this before the permission request, so callPhone, which runs later from a
     * permission callback, knows which number to dial.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_doctor);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mSearchEt.setHint("请输入患者");
        // The list shows this view whenever the adapter reports no rows, including before the
        // first search.
        list.setEmptyView(nullView);
        adapter = new PatientAdapter(this);
        // The adapter's row button presses reach this activity through onCall, onMessage and
        // onApply.
        adapter.setListener(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchPatientActivity.this, PatientDetailActivity.class);
                // The clicked position maps straight into patientInfos, and that patient goes to
                // the detail screen as a Serializable extra.
                intent.putExtra("patient", (Serializable) patientInfos.get(position));
                startActivity(intent);
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query; an empty field shows a toast
                // and sends nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                        ToastUtil.show(SearchPatientActivity.this, "输入框不能为空");
                    }else {
                        getList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        // Both items are built once, and the creator below adds the same instances to every row's
        // menu; item1 is added first, so it arrives as index 0 and item2 as index 1, which the
        // click listener's switch relies on.
        final SwipeMenuItem item1 = new SwipeMenuItem(this);
        item1.setWidth(Utils.dip2px(this, 80));
        item1.setTitle("修改");
        item1.setTitleSize(14);
        item1.setTitleColor(Color.WHITE);
        item1.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        final SwipeMenuItem item2 = new SwipeMenuItem(this);
        item2.setWidth(Utils.dip2px(this, 80));
        item2.setTitle("解除");
        item2.setTitleSize(14);
        item2.setTitleColor(Color.WHITE);
        item2.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(item1);
                menu.addMenuItem(item2);
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        Intent intent = new Intent(SearchPatientActivity.this, ChangePatientActivity.class);
                        intent.putExtra("patient", (Serializable) patientInfos.get(position));
                        startActivity(intent);
                        break;
                    case 1:
                        final ConfirmDialog dialog = new ConfirmDialog(SearchPatientActivity.this);
                        dialog.setMessage("是否解除该患者的医患关系？");
                        dialog.setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // position is captured from the menu click, so the request targets
                                // the row that was swiped.
                                deletePatient(position);
                            }
                        });
                        dialog.show();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Posts the patient's userId to the delete endpoint. The entry is removed locally and the
     * adapter refreshed only in onSuccess, so a failed request leaves the list as it was; both
     * failure paths report through CommonUtils, with the int code turned into a string.
     */
    private void deletePatient(final int index) {
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("userId", patientInfos.get(index).userId);
        HttpRequestUtil.httpRequest(1, Api.deletePatient, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                patientInfos.remove(index);
                resultNumber.setText("搜索结果(" + patientInfos.size() + "人)");
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                ToastUtil.show(SearchPatientActivity.this, response.message);
            }

            @Override
            public void onFailure(int code, String message) {
                CommonUtils.onFailure(SearchPatientActivity.this, code + "", message);
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                CommonUtils.onFailure(SearchPatientActivity.this, errorCode, message);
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
                // The same empty check as the keyboard path, so both ways of searching behave
                // alike.
                if (TextUtils.isEmpty(mSearchEt.getText().toString())) {
                    ToastUtil.show(this, "输入框不能为空");
                }else {
                    getList();
                }

                break;
        }
    }

    /**
     * Searches with the field's current text and the signed-in doctor's userId. On success the
     * response list replaces patientInfos and the count label is updated; a null list is shown as
     * zero results and passed to the adapter as it is. Both failure callbacks report through
     * CommonUtils and clear the previous results.
     */
    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("patientName", mSearchEt.getText().toString());
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // the previous response may have left the list null
                if (patientInfos != null) {
                    patientInfos.clear();
                }
                // For example, a response with three patients sets the label to a count of 3 and
                // gives the adapter those three rows.
                patientInfos = response.responseData.patientList;
                if (patientInfos == null || patientInfos.size() == 0) {
                    resultNumber.setText("搜索结果(0人)");
                } else {
                    resultNumber.setText("搜索结果(" + patientInfos.size() + "人)");
                }
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                clearResults();
                CommonUtils.onFailure(SearchPatientActivity.this, code + "", message);
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                clearResults();
                CommonUtils.onFailure(SearchPatientActivity.this, errorCode, message);
            }
        });
    }

    private void clearResults() {
        patientInfos = new ArrayList<>();
        resultNumber.setText("搜索结果(0人)");
        adapter.setPatientInfos(patientInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCall(int index) {
        phone = patientInfos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity passes itself as both the context and the PermissionGrant listener,
                // so the outcome returns to onPermissionGranted or to onRequestPermissionsResult.
                PermissionUtils.requestMultiPermissions(requestPermissions, SearchPatientActivity.this,
                        SearchPatientActivity.this);
            }
        });
        confirmDialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @Override
    public void onMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(this, ChatFriendNewActivity.class);
        // An empty image is passed, and the patient's userId is sent as both userId and groupId.
        intent.putExtra("img", "");
        intent.putExtra("name", patientInfos.get(index).name);
        intent.putExtra("userId", patientInfos.get(index).userId);
        intent.putExtra("groupId", patientInfos.get(index).userId);
        startActivity(intent);
    }

    @Override
    public void onApply(final int index) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否再次邀请用户 " + patientInfos.get(index).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestInvitation(index);
            }
        });
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the re-invitation from the stored patient: an empty addCount is sent as "0", an empty
     * invitationName falls back to the signed-in user's name, and addLastTime is sent only when
     * present. flag is always "3". Success shows an InviteDialog and failures go to CommonUtils.
     */
    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(position).name);
        params.addFormDataPart("mobile", patientInfos.get(position).mobile);
        if (TextUtils.isEmpty(patientInfos.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", patientInfos.get(position).addCount);
        }
        if (TextUtils.isEmpty(patientInfos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", patientInfos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", patientInfos.get(position).sCode);
        if (!TextUtils.isEmpty(patientInfos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", patientInfos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "3");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                final InviteDialog inviteDialog = new InviteDialog(SearchPatientActivity.this);
                inviteDialog.show();
            }

            @Override
            public void onFailure(int code, String message) {
                CommonUtils.onFailure(SearchPatientActivity.this, code + "", message);
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                CommonUtils.onFailure(SearchPatientActivity.this, errorCode + "", message);
            }
        });
    }

    private void callPhone() {
        // A null or empty number does nothing.
        if (!TextUtils.isEmpty(phone)) {
            Intent phoneIntent = new Intent("android.intent.action.CALL",
                    Uri.parse("tel:" + phone));
            // The permission is checked again right before dialing, since the CALL action needs
            // it; without it the method returns without starting anything.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(phoneIntent);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to a call; any other code is ignored here.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // When verifyPermissions reports the grant failed, the user is offered the way to the
            // app settings instead of a call.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
}
