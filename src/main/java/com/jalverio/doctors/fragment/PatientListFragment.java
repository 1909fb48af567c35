/*
 * Shows the current doctor's patients in a swipe-menu list with pull-to-refresh and paged
 * load-more, and handles the actions on each row. getPatient fetches one page of ten using the
 * shared page counter. The first load, a refresh and a PatientChange event set page to 1, so the
 * reply replaces patientInfos; load-more, including the automatic one at the end of the list,
 * advances the page so replies append. patientInfos feeds the adapter and is indexed by position
 * in every row action. A phone call passes through a confirm dialog and a CALL_PHONE permission
 * request with code 100, with the number held in the phone field until the result arrives.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.patient.ChangePatientActivity;
import com.jalverio.doctors.activity.patient.PatientDetailActivity;
import com.jalverio.doctors.adapter.PatientAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.MySwipMenuLv;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PatientListFragment extends Fragment implements PatientAdapter.OnButtonListener {
    @BindView(R.id.list)
    MySwipMenuLv list;
    @BindView(R.id.show)
    LinearLayout show;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Found in the host activity's layout during initView and handed to the list.
     */
    private ViewPager viewPager;
    private PatientAdapter adapter;
    /**
     * Accumulates every page loaded since the last reload from page 1; row positions index into
     * it.
     */
    private List<PatientInfo> patientInfos = new ArrayList<>();
    /**
     * One-based page counter shared by getPatient, the refresh and load-more listeners, the
     * failure rollback and the event handler.
     */
    private int page = 1;
    private static final String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
    /**
     * Set in onCall and read later in callPhone, because the call can only start after the
     * asynchronous permission result.
     */
    private String phone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_patient_list, null);
        // Binding must come before initView, which uses list, show and refreshLayout.
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so onReflash receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        initView();
        getPatient();
        return view;
    }

    private void getPatient() {
        RequestParams params = new RequestParams();
        // pageSize is fixed at "10", which is the same threshold onSuccess uses to decide whether
        // more pages may exist.
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Page 1 clears before adding, so a refresh replaces the list; later pages only
                // append.
                if (page == 1) {
                    patientInfos.clear();
                }
                // A short page means the server has run out of patients. For example, if page 3
                // returns 7 rows, load-more is switched off; if it returns 10, it stays on. When
                // the total is an exact multiple of ten, one extra request returns 0 rows, and
                // only then is it switched off.
                if (loginResponse.responseData.patientList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                patientInfos.addAll(loginResponse.responseData.patientList);
                // The adapter is handed the list again and then notified so the rows are redrawn.
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                // Both indicators are finished whichever gesture started the load, because the
                // callback cannot tell which one it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            // Failures stop both indicators, report the error and step back a load-more page so
            // the next load-more asks for the same page again.
            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
                onLoadFailed();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
                onLoadFailed();
            }

            private void onLoadFailed() {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void initView() {
        // Comes from getActivity() rather than the inflated view, so the host activity's layout
        // must contain R.id.viewPager.
        viewPager = (ViewPager) getActivity().findViewById(R.id.viewPager);
        list.setNestedpParent(viewPager);
        adapter = new PatientAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        // show is displayed in place of the list whenever the adapter has no rows.
        list.setEmptyView(show);
        // Starts disabled; only a successful reply containing a full page of 10 enables it.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the reply replace patientInfos instead of appending to it.
                page = 1;
                getPatient();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is advanced before the request, and onLoadFailed moves it back if
                // the request fails.
                page++;
                getPatient();
            }
        });
        // Both items are built once and added to every menu the creator makes, so every row gets
        // the same pair.
        SwipeMenuItem editItem = new SwipeMenuItem(getActivity());
        editItem.setWidth(Utils.dip2px(getActivity(), 80));
        editItem.setTitle("修改");
        editItem.setTitleSize(14);
        editItem.setTitleColor(Color.WHITE);
        editItem.setBackground(new ColorDrawable(getResources().getColor(R.color.note_txt_color)));
        SwipeMenuItem unbindItem = new SwipeMenuItem(getActivity());
        unbindItem.setWidth(Utils.dip2px(getActivity(), 80));
        unbindItem.setTitle("解除");
        unbindItem.setTitleSize(14);
        unbindItem.setTitleColor(Color.WHITE);
        unbindItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red)));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                menu.addMenuItem(editItem);
                menu.addMenuItem(unbindItem);
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // index follows the order in which create adds the items: 0 is editItem, 1 is
                // unbindItem.
                switch (index) {
                    case 0:
                        Intent intent = new Intent(getActivity(), ChangePatientActivity.class);
                        // PatientInfo is cast to Serializable to travel as an Intent extra;
                        // position indexes patientInfos, the same list the adapter shows.
                        intent.putExtra("patient", (Serializable) patientInfos.get(position));
                        startActivity(intent);
                        break;
                    case 1:
                        ConfirmDialog dialog = new ConfirmDialog(getActivity());
                        dialog.setMessage("是否解除该患者的医患关系？");
                        dialog.setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setPositiveButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position captured when the menu was clicked is passed on and
                                // used again for removal after the server replies.
                                deletePatient(position);
                            }
                        });
                        dialog.show();
                        break;
                }
                // Returning false lets SwipeMenuListView close the menu after the click.
                return false;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PatientDetailActivity.class);
                // A row tap passes the same patient object as the edit action, but opens
                // PatientDetailActivity.
                intent.putExtra("patient", (Serializable) patientInfos.get(position));
                startActivity(intent);
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. For example, with first = 5, visible = 5 and
                // total = 10, 5 + 5 >= 10 triggers a load-more, but only if the last page was
                // full.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });
    }

    private void deletePatient(final int position) {
        RequestParams params = new RequestParams();
        // The server is identified by the patient's userId, while the local list is updated by
        // position.
        params.addFormDataPart("userId", patientInfos.get(position).userId);
        HttpRequestUtil.httpRequest(1, Api.deletePatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // On success the row is removed locally without reloading, so the page counter and
                // the other rows stay as they are.
                patientInfos.remove(position);
                adapter.setPatientInfos(patientInfos);
                adapter.notifyDataSetChanged();
                ToastUtil.show(getActivity(), loginResponse.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    @Subscribe
    public void onReflash(RefreshEvent message) {
        // Reloads from page 1, which replaces the list.
        if (message.getType().equals("PatientChange")) {
            page = 1;
            getPatient();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCall(int position) {
        // Only the number is stored here; the actual call happens later in callPhone, after the
        // permission result arrives.
        phone = patientInfos.get(position).mobile;
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fragment.requestPermissions sends the result to this fragment's
                // onRequestPermissionsResult, where code 100 is matched.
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
    }

    @Override
    public void onMessage(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendNewActivity.class);
        intent.putExtra("img", patientInfos.get(position).headUrl);
        intent.putExtra("name", patientInfos.get(position).name);
        intent.putExtra("userId", patientInfos.get(position).userId);
        // Both userId and groupId carry the patient's userId.
        intent.putExtra("groupId", patientInfos.get(position).userId);
        startActivity(intent);
    }

    @Override
    public void onApply(final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("是否再次邀请用户 " + patientInfos.get(position).name + "?");
        dialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvitation(position);
            }
        });
        dialog.setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the re-invitation form from the row's stored fields and fills in defaults where those
     * fields are empty.
     */
    private void requestInvitation(int position) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", patientInfos.get(position).name);
        params.addFormDataPart("mobile", patientInfos.get(position).mobile);
        // An empty or null addCount is sent as "0" so the field is always present.
        if (TextUtils.isEmpty(patientInfos.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", patientInfos.get(position).addCount);
        }
        // If the patient has no invitationName, the logged-in account's userName is sent in its
        // place.
        if (TextUtils.isEmpty(patientInfos.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", patientInfos.get(position).invitationName);
        }
        params.addFormDataPart("sCode", patientInfos.get(position).sCode);
        // addLastTime is left out of the form entirely when it is empty, rather than sent blank.
        if (!TextUtils.isEmpty(patientInfos.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", patientInfos.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "3");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // Success only shows InviteDialog; the list is not changed or reloaded.
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    private void callPhone() {
        // With no stored number nothing happens, and no error is shown.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            // The permission is checked again right before starting ACTION_CALL, since that intent
            // needs CALL_PHONE to be granted at the moment of the call.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored. If PermissionUtils.verifyPermissions rejects
        // grantResults, the user gets the settings dialog instead of a call.
        if (requestCode == 100) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }
}
