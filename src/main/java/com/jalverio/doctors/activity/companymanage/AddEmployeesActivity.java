/*
 * Collects a new staff member's name, mobile, job level, province and city, and company-account
 * flag, then posts them to the add-staff endpoint. onCreate binds the views, reads the provider id
 * from the intent and calls initView, which wires the switch and starts loading the service list.
 * The click handler opens the pickers that fill the form fields and, on save, checks the inputs in
 * a fixed order before calling requestSave. The isSend flag lets only one save request run at a
 * time, and a successful save returns result code 200 to the caller.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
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
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChangeNumberListener;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.widget.SwitchButton;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  描述：添加员工页面
 */
public class AddEmployeesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_province_tv)
    TextView mProvinceTv;
    @BindView(R.id.m_city_tv)
    TextView mCityTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_job_tv)
    TextView mJobTv;
    @BindView(R.id.m_label_tv)
    TextView mLabelTv;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_check_account_btn)
    SwitchButton mChoiceBtn;
    /**
     * Read from the "providerId" intent extra and sent as the "providerID" form field; if the
     * extra is absent, the value is null.
     */
    String providerId;

    String name;
    String accountLevel;//accountLevel	用户账号等级	string	1：负责人 2：管理人员 3：行政人员 4：员工
    String mobile;

    /**
     * address is set only by the city picker callback, so the save check treats an empty address
     * as "no location chosen yet"; companyAccount holds "0" or "1" as a string for the form.
     */
    String address, provinceId, cityId, areaId,companyAccount;
    String serviceIds;
    /**
     * Starts as an empty list and is replaced only when requestServiceItems succeeds, so the label
     * picker shows nothing until then.
     */
    List<ProfitInfo> serviceList=new ArrayList<>();
    /**
     * Guard against double submission: cleared just before requestSave and set again in every
     * request callback.
     */
    private boolean isSend=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employees);
        // Keeps the keyboard closed when the screen opens and resizes the window when it appears,
        // so the lower fields and save button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must run before any bound field is touched; the setText below and initView both
        // dereference bound views.
        ButterKnife.bind(this);
        providerId=getIntent().getStringExtra("providerId");
        mTitleTv.setText("添加");
        // Matches the switch's unchecked state set in initView, so an untouched switch sends "0".
        companyAccount="0";
        initView();
    }

    private void initView() {
        // Called before the listener is attached, so no callback fires here and companyAccount
        // keeps its default.
        mChoiceBtn.setChecked(false);
        mChoiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    companyAccount="1";
                }else {
                    companyAccount="0";
                }
            }
        });
        // Asynchronous; returns at once and fills serviceList later.
        requestServiceItems();

    }

    @OnClick({R.id.m_back_iv, R.id.m_address_ll, R.id.m_job_tv, R.id.m_label_tv, R.id.m_save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_address_ll:
                // Area selection is hidden, so the callback ignores area and aId and only province
                // and city are stored.
                final ChooseCityDialog dialog = new ChooseCityDialog(this);
                dialog.setIssetdata(true);
                dialog.setIsHideArea(true);
                dialog.showAtLocation(mProvinceTv, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String privice, String priviceId, String city, String cId, String area, String aId) {
                        mProvinceTv.setText(privice);
                        mCityTv.setText(city);
                        provinceId = priviceId;
                        cityId = cId;
                        // The address is province text followed by city text with no separator,
                        // used only as the non-empty check on save.
                        address = privice + city;
                    }
                });

                break;
            case R.id.m_job_tv:
                // The order of this array fixes the level code: the picked index plus one becomes
                // accountLevel, so the fourth entry (index 3) gives "4".
                String []infos={"负责人","管理人员","行政人员","员工"};
                final ShowOptionDialog jobOptionDialog = new ShowOptionDialog(this);
                jobOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    // Single-choice callback: for example, picking the second entry (number 1)
                    // sets accountLevel to "2" and shows its text.
                    @Override
                    public void changeNumber(String content, int number) {
                        //分别是0 负责人 1 管理人员 2 行政人员 3 员工
                        accountLevel= (number+1)+"";
                        mJobTv.setText(content);
                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {

                    }

                });
                jobOptionDialog.setDatas(infos);
                // The dropdown takes the anchor's current width so it lines up under the job
                // field.
                jobOptionDialog.setWidth(mJobTv.getWidth());
                jobOptionDialog.showAsDropDown(mJobTv);
                break;

            case R.id.m_label_tv:
                ShowOptionDialog  showOptionDialog = new ShowOptionDialog(this);
                showOptionDialog.setOnChoiceListener(new OnChangeNumberListener() {
                    @Override
                    public void changeNumber(String content, int number) {

                    }

                    @Override
                    public void choiceMuiltItems(String ids, String contents) {
                        serviceIds=ids;
                        mLabelTv.setText(contents);
                    }

                });
                // Uses whatever serviceList holds when tapped; the multi-choice callback stores
                // the joined ids in serviceIds and shows the joined names.
                showOptionDialog.setDatas(serviceList, 2);
                showOptionDialog.setWidth(mLabelTv.getWidth());
                showOptionDialog.showAsDropDown(mLabelTv);

                break;
            case R.id.m_save_btn:
                // Validation runs name, job, mobile, then address; the first empty one shows a
                // toast and stops, so later fields are not checked.
                name=mNameEt.getText().toString();
                mobile=mMobileEt.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.show(this, "姓名为空!");
                    return;
                }
                if (TextUtils.isEmpty(accountLevel)){
                    ToastUtil.show(this, "职位为空!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this, "手机号为空!");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show(this, "地址为空!");
                    return;
                }
                // A second tap while a request is still pending is ignored, because isSend stays
                // false until a callback runs.
                if (isSend){
                    isSend=false;
                    requestSave();
                }

                break;
        }
    }

    /**
     * Builds the form from the fields filled by the pickers and text boxes; loginUserId comes from
     * the stored account of the signed-in user.
     */
    private void requestSave() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("providerID", providerId);
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name);
        params.addFormDataPart("accountLevel", accountLevel);
        params.addFormDataPart("mobile", mobile);
        params.addFormDataPart("provinceId", provinceId);
        params.addFormDataPart("cityId", cityId);
        params.addFormDataPart("companyAccount", companyAccount);
        params.addFormDataPart("serviceIds", serviceIds);
        // Each of the three callbacks resets isSend, so the user can retry after a server refusal
        // or a network failure.
        HttpRequestUtil.httpRequest(1, Api.addStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isSend=true;
                ToastUtil.show(AddEmployeesActivity.this, "添加员工成功!");
                // Result code 200 tells the launching screen that a staff member was added before
                // this screen closes.
                setResult(200);
                finish();
            }

            @Override
            public void onDefeat(String code, String msg) {
                isSend=true;
                ToastUtil.show(AddEmployeesActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isSend=true;
                CommonUtils.onFailure(AddEmployeesActivity.this, errorCode + "", msg);
            }

        });
    }

    /**
     * Loads the service items offered in the label picker; refusals and failures are ignored,
     * which leaves serviceList unchanged.
     */
    private void requestServiceItems() {
        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.servicesList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                serviceList=response.responseData.serviceList;
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

}
