/*
 * Loads one staff member into an edit form, lets the user change the job level, labels and
 * province/city, and saves them. onCreate reads the ids from the launching Intent, locks the
 * mobile and name fields, and fires two requests without waiting: one fills serviceList with the
 * selectable labels, the other fills both the views and the id fields from the staff record. Click
 * handlers open dialogs that overwrite those same fields. Save checks name, level and address,
 * then posts to the edit endpoint. On success it broadcasts a RefreshEvent on the default EventBus
 * and closes the screen.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.dialog.ShowOptionDialog;
import com.jalverio.doctors.model.OnChangeNumberListener;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 编辑员工信息页面
 */
public class ChangeEmployeesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_province_tv)
    TextView mProvinceTv;//省
    @BindView(R.id.m_city_tv)
    TextView mCityTv;//市
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;//县
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_job_tv)
    TextView mJobTv;
    @BindView(R.id.m_label_tv)
    TextView mLabelTv;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mChoiceBtn;//设置公账
    @BindView(R.id.m_save_btn)
    Button mSaveBtn;

    String providerId;//服务商ID
    /**
     * Comes from the loaded record's id, not from the Intent, and is sent as "id" on save; it
     * stays null until requestInfos succeeds.
     */
    String staffId;//员工id
    String cityId;//城市id
    String areaId;//区县id
    String provinceId;//省ID
    String serviceIds;//标签
    /**
     * Filled only by requestInfos; a missing value becomes "0", which leaves the switch unchecked.
     */
    String companyAccount;//是否公账，非公账为0
    /**
     * Starts as the record's level; a job pick replaces it with the one-based index of the option,
     * so choosing the second entry, "管理人员" at index 1, stores "2".
     */
    String accountLevel;//员工级别

    String mobile;
    String name;
    /**
     * Only checked for emptiness before saving; it is never sent to the server.
     */
    String address;
    /**
     * Replaced wholesale by the label request; the label dialog reads whatever it holds at click
     * time, so it is empty if the user opens it before that request returns.
     */
    List<ProfitInfo> serviceList = new ArrayList<>();//能选择的标签项
    ProfitInfo staffInfo;//员工信息
    /**
     * Holds the Intent extra named "staffId" and is sent as "userId" when loading; the staffId
     * field itself comes from the server reply.
     */
    String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with adding an employee, which is why the title is overwritten
        // below.
        this.setContentView(R.layout.activity_add_employees);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Binding must run before any view field is touched in the following lines.
        ButterKnife.bind(this);
        mTitleTv.setText("编辑员工信息");
        userId = getIntent().getStringExtra("staffId");
        providerId = getIntent().getStringExtra("providerId");
        // Mobile and name are shown read-only, so save sends back the name loaded from the record.
        mMobileEt.setEnabled(false);
        mNameEt.setEnabled(false);
        initView();
    }

    private void initView() {
        // The switch only reflects companyAccount; it can't be changed on this screen.
        mChoiceBtn.setEnabled(false);
        // Both requests go out in parallel with no ordering between them or against user clicks.
        requestServiceItems();
        requestInfos();
    }

    @OnClick({R.id.m_address_ll, R.id.m_label_tv, R.id.m_save_btn, R.id.m_job_tv,R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_address_ll://选择省市县
                ChooseCityDialog dialog = new ChooseCityDialog(this);
                dialog.setIssetdata(true);
                dialog.setIsHideArea(true); //是否隐藏县数据
                dialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                // The area values are ignored, so areaId and mAreaTv keep their loaded values.
                // address becomes province plus city only, e.g. "A" and "B" give "AB".
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId = priviceId;
                        cityId = cId;
                        address = privice + city;
                    }
                });
                break;
            case R.id.m_job_tv://职务
                String[] infos = new String[]{"负责人", "管理人员", "行政人员", "员工"};
                ShowOptionDialog showOptionDialog = new ShowOptionDialog<String>(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String name, int number) {
                        // number is the zero-based index into infos; adding one maps the last
                        // option, index 3, to "4".
                        accountLevel = (number + 1) + "";
                        mJobTv.setText(name);
                    }

                    @Override
                    public void choiceMuiltItems(String serviceIds, String labels) {

                    }
                });
                showOptionDialog.setDatas(infos);
                showOptionDialog.setWidth(mJobTv.getWidth());
                showOptionDialog.showAsDropDown(mJobTv);
                break;
            case R.id.m_label_tv: //标签
                showOptionDialog = new ShowOptionDialog<String>(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String name, int number) {

                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {
                        // The ids string is stored exactly as the dialog builds it and shown text
                        // replaces the label view.
                        serviceIds = ids;
                        mLabelTv.setText(contents);
                    }
                });
                // Builds the options from the current serviceList at the moment of the click.
                showOptionDialog.setDatas(serviceList, 2);
                showOptionDialog.setWidth(mLabelTv.getWidth());
                showOptionDialog.showAsDropDown(mLabelTv);
                break;
            case R.id.m_save_btn:
                // Checks run in order and the first failure shows a toast and returns without
                // sending any request.
                name = mNameEt.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(this, "姓名为空!");
                    return;
                }
                if (TextUtils.isEmpty(accountLevel)) {
                    ToastUtil.show(this, "职位为空!");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(this, "地址为空!");
                    return;
                }
                requestSave();
                break;
        }
    }

    private void requestServiceItems() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.servicesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only success replaces the list; the empty failure callbacks leave the previous
                // list in place.
                serviceList = response.responseData.serviceList;
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Each view and its matching id field are filled from the same record, so what is
                // shown and what is later saved stay consistent until a dialog changes them.
                staffInfo = response.responseData.serviceProvicerContact;
                staffId = staffInfo.id;
                mMobileEt.setText(staffInfo.mobile);
                mNameEt.setText(staffInfo.name);
                mJobTv.setText(staffInfo.companyLevel);
                mProvinceTv.setText(staffInfo.provinceName);
                mCityTv.setText(staffInfo.cityName);
                mAreaTv.setText(staffInfo.areaName);
                mLabelTv.setText(staffInfo.serviceName);
                serviceIds = staffInfo.serviceIds;
                provinceId = staffInfo.provinceId;
                cityId = staffInfo.cityId;
                areaId = staffInfo.areaID;
                accountLevel = staffInfo.accountLevel;
                // Rebuilt from the three names so the save check passes without reopening the
                // address dialog.
                address = staffInfo.provinceName + staffInfo.cityName + staffInfo.areaName;
                // An empty or null value is normalised to "0"; any value other than "0" checks the
                // switch.
                if (TextUtils.isEmpty(staffInfo.companyAccount)) {
                    companyAccount = "0";
                    mChoiceBtn.setChecked(false);
                } else {
                    companyAccount = staffInfo.companyAccount;
                    if (companyAccount.equals("0")) {
                        mChoiceBtn.setChecked(false);
                    } else {
                        mChoiceBtn.setChecked(true);
                    }
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this, msg);
            }
        });
    }

    private void requestSave() {
        RequestParams params = new RequestParams();
        // The request carries only these six fields; staffId must already be set by requestInfos.
        params.addFormDataPart("id", staffId);
        params.addFormDataPart("name", name);
        params.addFormDataPart("accountLevel", accountLevel);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("serviceIds", serviceIds);
        HttpRequestUtil.httpRequest(1, Api.editStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The event is posted before finish so screens listening for "changeEmployees" can
                // reload the staff list.
                EventBus.getDefault().post(new RefreshEvent("changeEmployees"));
                ToastUtil.show(ChangeEmployeesActivity.this, "编辑员工成功!");
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(ChangeEmployeesActivity.this, msg);
            }
        });
    }
}
