/*
 * Shows the pharmaceutical reps that belong to the service-provider company of the logged-in
 * account, and lets the user open a rep's details, add a rep, message one or phone one. Loading
 * takes two requests in a row: company_info gives the providerId, and getPharmaceutical then
 * fetches that provider's reps. Each rep name gets a pinyin spelling and a capital first letter
 * before the list goes to the adapter. The adapter's letter-to-position map drives the side letter
 * bar, and a "changePharmaceutical" refresh event re-runs the whole chain. Calling stores the
 * tapped number in phone, confirms in a dialog, requests CALL_PHONE and dials in callPhone once
 * the permission callback arrives.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.message.ChatFriendNewActivity;
import com.jalverio.doctors.activity.patient.AddPharmaceuticalActivity;
import com.jalverio.doctors.adapter.PharmaceutialAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.jalverio.doctors.widget.QuickLocationBar;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PharmaceuitalInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for the letter bar, for the row call and message buttons, and for
 * permission results, so all of these call back into this activity's shared fields.
 */
public class PharmaceuticalListActivity extends BaseActivity implements QuickLocationBar.OnTouchLetterChangeListener,
        PharmaceutialAdapter.OnButtonListener, PermissionUtils.PermissionGrant {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.select_dialog)
    TextView selectDialog;
    @BindView(R.id.select)
    QuickLocationBar select;
    /**
     * Maps a first letter to the list position where that letter's group starts, read from the
     * adapter after each load; it stays null until the first successful load, so letter touches
     * before that do nothing.
     */
    private HashMap<String, Integer> hashMap;
    private PharmaceutialAdapter adapter;
    /**
     * Holds the number from the last row whose call button was tapped; it is set before the
     * permission request because callPhone runs later from an asynchronous callback.
     */
    private String phone;
    //获取权限，打电话
    private static final String[] requestPermissions = {
            android.Manifest.permission.CALL_PHONE
    };

    private String providerId;
    /**
     * Replaced by reference on every load; the click handlers index it with adapter positions, so
     * it must always be the same list the adapter shows.
     */
    private List<PharmaceuitalInfo> infos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pharmaceutical_list);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; without it onRefresh never
        // receives events.
        EventBus.getDefault().register(this);
        initView();
        // Starts the company-then-reps request chain; the list stays on its empty view until both
        // requests succeed.
        getCompanyId();
    }

    private void initView() {
        mTitleTv.setText("药代列表");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("添加");
        adapter = new PharmaceutialAdapter( this);
        adapter.setListener(this);
        list.setAdapter(adapter);
        // The empty view shows whenever the adapter has no rows, including while the first
        // requests are still pending.
        list.setEmptyView(nullView);
        select.setLetterChangeListener(this);
        // The letter bar shows the currently touched letter in this text view.
        select.setTextDialog(selectDialog);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(PharmaceuticalListActivity.this, PharmaceuticalDetailActivity.class);
                // position indexes infos, which is the same list given to the adapter, so the
                // extras describe the tapped row.
                intent.putExtra("userId", infos.get(position).UserId);
                intent.putExtra("id", infos.get(position).id);
                intent.putExtra("name",infos.get(position).NAME);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                this.finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(this, AddPharmaceuticalActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // Other event types are ignored; a matching event reloads from the company lookup, not
        // just the rep list.
        if (event.getType().equals("changePharmaceutical")) {
            getCompanyId();
        }
    }

    //获取服务商Id
    private void getCompanyId() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.company_info, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The providerId only comes from this response; on failure or defeat nothing is
                // loaded and the current list stays as it is.
                providerId = response.responseData.serviceProvider.providerId;
                getPharmaceutical(providerId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    //获取药代公司下的所有药代
    private void getPharmaceutical(String providerId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerId", providerId);
        HttpRequestUtil.httpRequest(1, Api.getPharmaceutical, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                infos.clear();
                infos = response.responseData.applyList;
                // Each rep with a non-empty NAME gets a toneless pinyin with no separator, and its
                // first letter upper-cased; for example a pinyin of "zhangsan" gives fistrChar
                // "Z". Reps with an empty name keep their pinyin and fistrChar unset.
                for (PharmaceuitalInfo info : infos) {
                    if (!TextUtils.isEmpty(info.NAME)) {
                        try {
                            String pinYin = PinyinHelper.convertToPinyinString(info.NAME, "", PinyinFormat.WITHOUT_TONE);
                            info.pinyin = pinYin;
                            if (!TextUtils.isEmpty(pinYin)) {
                                info.fistrChar = pinYin.substring(0, 1).toUpperCase();
                            }
                        } catch (PinyinException e) {
                            // A conversion failure is only printed, so that rep keeps whatever
                            // pinyin fields it already had and the loop goes on.
                            e.printStackTrace();
                        }
                    }
                }
                // The list returned by Utils becomes both infos and the adapter's data, so
                // whatever order it returns is the order that row clicks and button indexes rely
                // on.
                infos = Utils.getPharmaceuitalList(infos,PharmaceuticalListActivity.this);
                adapter.setArrayList(infos);
                adapter.notifyDataSetChanged();
                // Read only after the adapter holds the new list, so the letter positions match
                // the rows now shown.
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


    @Override
    public void touchLetterChange(String letter) {
        // A letter with no entry, such as one no rep's name starts with, leaves the list where it
        // is.
        if (hashMap != null && hashMap.get(letter) != null) {
            int position = hashMap.get(letter);
            list.setSelection(position);
        }
    }

    @Override
    public void onCall(int index) {
        // The number is captured now because the dialog and the permission flow complete later.
        phone = infos.get(index).mobile;
        final ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMessage("是否拨打电话?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outcome arrives through onPermissionGranted or onRequestPermissionsResult,
                // and both lead to callPhone.
                PermissionUtils.requestMultiPermissions(requestPermissions,
                        PharmaceuticalListActivity.this, PharmaceuticalListActivity.this);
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
    public void onMessage(int index) {
        Intent intent = new Intent();
        intent.setClass(this, ChatFriendNewActivity.class);
        intent.putExtra("img",infos.get(index).photourl);
        intent.putExtra("name",infos.get(index).NAME);
        intent.putExtra("userId",infos.get(index).UserId);
        // groupId is given the same UserId value as userId.
        intent.putExtra("groupId",infos.get(index).UserId);
        startActivity(intent);
    }

    /**
     * 打电话
     */
    private void callPhone() {
        // An empty number does nothing. The permission is checked again before ACTION_CALL, so if
        // it is not granted, no call is started and nothing is shown.
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to a call; any other code is ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            callPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If any requested permission is refused, the user is offered the app settings dialog
            // instead of a call.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                callPhone();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register in onCreate so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
