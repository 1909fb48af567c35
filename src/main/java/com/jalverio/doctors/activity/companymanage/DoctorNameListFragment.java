/*
 * Lists the doctors belonging to the "uid" argument, with an alphabet bar for jumping through the
 * list. After each load, every name gets a pinyin string and an uppercase first letter, and the
 * list passes through Utils.getDoctorList. The adapter's letter-to-position map is then kept for
 * QuickLocationBar touches. Tapping a row opens DoctorManageDetail. The row buttons either start a
 * phone call, after a confirmation and the CALL_PHONE permission, or open a chat. A "DoctorChange"
 * event reloads the list.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.adapter.DoctorListAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DoctorNameListFragment extends Fragment implements QuickLocationBar.OnTouchLetterChangeListener, DoctorListAdapter.OnButtonListener, PermissionUtils.PermissionGrant {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.select)
    QuickLocationBar select;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * The list the adapter shows. Row taps and the adapter's button callbacks index into it by
     * position, so it must stay the same list the adapter was last given.
     */
    private List<DoctorInfo> doctorInfos = new ArrayList<>();
    /**
     * Letter-to-position map copied from the adapter after each successful load; until then it is
     * null and letter touches are ignored.
     */
    private HashMap<String, Integer> hashMap;
    private DoctorListAdapter adapter;
    private String uid;
    /**
     * Number of the last row whose call button was pressed. It is saved in onCall and read later
     * in callPhone, once permission has been handled.
     */
    private String phone;
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_list, null);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments; a missing or empty "uid" only skips
        // loading.
        uid = getArguments().getString("uid");
        EventBus.getDefault().register(this);
        initView();
        initData();
        return view;
    }

    private void initData() {
        // With an empty uid no request is made, so the adapter keeps its current rows and the
        // empty view appears if there are none.
        if (!TextUtils.isEmpty(uid)) {
            RequestParams params = new RequestParams();
            params.addFormDataPart("flag", "2");
            params.addFormDataPart("uid", uid);
            HttpRequestUtil.httpRequest(1, Api.getDoctorList, params, new LoginRequestCallback() {
                @Override
                public void onSuccess(LoginResponse response) {
                    doctorInfos.clear();
                    doctorInfos = response.responseData.list;
                    if (doctorInfos == null) {
                        doctorInfos = new ArrayList<>();
                    }
                    for (DoctorInfo info : doctorInfos) {
                        if (!TextUtils.isEmpty(info.name)) {
                            try {
                                // Converts the name with no separator and no tone marks, so a name
                                // such as 张三 becomes "zhangsan" and fistrChar becomes "Z". A
                                // conversion error is only printed, and that doctor keeps no
                                // pinyin.
                                String pinYin = PinyinHelper.convertToPinyinString(info.name, "", PinyinFormat.WITHOUT_TONE);
                                info.pinyin = pinYin;
                                if (!TextUtils.isEmpty(pinYin)) {
                                    info.fistrChar = pinYin.substring(0, 1).toUpperCase();
                                }
                            } catch (PinyinException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                    // Utils.getDoctorList is applied only to a non-empty list; its result becomes
                    // the list the rows and callbacks index into.
                    if (doctorInfos != null && doctorInfos.size() > 0) {
                        doctorInfos = Utils.getDoctorList(doctorInfos, getActivity());
                    }
                    adapter.setArrayList(doctorInfos);
                    adapter.notifyDataSetChanged();
                    // Read after the adapter has the new list, so letter jumps use the new
                    // positions.
                    hashMap = adapter.getHashMap();
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                }

                @Override
                public void onDefeat(String code, String msg) {

                }
            });
        }
        // Set again on every initData call, including refreshes; each call replaces the previous
        // listener.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("doctor", (Serializable) doctorInfos.get(position));
                intent.setClass(getActivity(), DoctorManageDetail.class);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Reloads only for "DoctorChange"; other event types are ignored.
        if (event.getType().equals("DoctorChange")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the adapter and the letter bar before initData runs. The null view is shown whenever
     * the adapter has no rows.
     */
    private void initView() {
        adapter = new DoctorListAdapter(getActivity());
        adapter.setListener(this);
        list.setAdapter(adapter);
        list.setEmptyView(nullView);
        select.setLetterChangeListener(this);
        select.setTextDialog(selectDialog);
    }

    /**
     * For example, touching "Z" with the map holding Z→12 scrolls the list to row 12. A letter
     * with no entry does nothing.
     */
    @Override
    public void touchLetterChange(String s) {
        if (hashMap != null && hashMap.get(s) != null) {
            int position = hashMap.get(s);
            list.setSelection(position);
        }
    }

    /**
     * Stores the row's mobile number, then asks for confirmation. Only the positive button starts
     * the permission request; a grant leads to callPhone through onPermissionGranted or
     * onRequestPermissionsResult.
     */
    @Override
    public void onCall(int index) {
        phone = doctorInfos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(),
                        DoctorNameListFragment.this);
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
     * Opens the chat screen with the doctor's photo and name, passing doctorUid as both "userId"
     * and "groupId".
     */
    @Override
    public void onMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatFriendNewActivity.class);
        intent.putExtra("img", doctorInfos.get(index).photoUrl);
        intent.putExtra("name", doctorInfos.get(index).name);
        intent.putExtra("userId", doctorInfos.get(index).doctorUid);
        intent.putExtra("groupId", doctorInfos.get(index).doctorUid);
        startActivity(intent);
    }

    /**
     * Does nothing when no number is stored. It checks CALL_PHONE again before firing ACTION_CALL,
     * so without the permission the call is skipped silently.
     */
    private void callPhone() {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    /**
     * PermissionUtils calls this when the permission is already granted; only request code 100
     * leads to a call.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                callPhone();
                break;
        }
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request code 100, a full grant places the call and anything else opens the
        // app-settings dialog; other codes are ignored.
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    callPhone();
                } else {
                    PermissionUtils.showToAppSettingDialog(getActivity());
                }
            }
        }

    }

}
