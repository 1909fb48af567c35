/*
 * Shows a form to add or edit a pharmaceutical representative's name, mobile, region and gender,
 * then submits it to the server. onCreate reads the "uid", "id" and "isChange" extras. In edit
 * mode getDetail pre-fills the form, and the region dialog overwrites the three region ids
 * whenever the user picks a place. Saving validates the fields, then sends either one edit request
 * or an add request followed by inJoin, which sends the gender. The isAdd flag, shared by all
 * callbacks, blocks a second save until a request finishes, and success posts a
 * "changePharmaceutical" RefreshEvent and closes the screen.
 */
package com.jalverio.doctors.activity.patient;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加药代
 */
public class AddPharmaceuticalActivity extends BaseActivity {
    /**
     * The views below are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;

    /**
     * Region ids are held as strings and set either by getDetail in edit mode or by the city
     * dialog; all three must be non-empty for a save to proceed.
     */
    private String liveProvinceId, liveCityId, liveAreaId;//所在地址id
    private ChooseCityDialog cityDialog;
    /**
     * User id from the "uid" extra, sent only as "userId" when loading details.
     */
    private String uid;
    /**
     * True when the "isChange" extra asks to edit an existing record; it chooses the title, the
     * detail load and the edit request over the add request.
     */
    private boolean isChange;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始隐藏键盘，弹出时调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On API 19 and later, clears the translucent-status flag on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_pharmaceutical);
        // Binding must follow setContentView, since it looks up views in the inflated layout, and
        // getDetail and initView use those views afterward.
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        // Record id from the "id" extra, sent only by the edit request.
        id = getIntent().getStringExtra("id");
        isChange = getIntent().getBooleanExtra("isChange",false);
        if (isChange) {
            getDetail();
        }
        initView();
        initDialog();
    }

    /**
     * Detail record last loaded by getDetail; it is read only inside that method's success
     * callback.
     */
    private ProfitInfo profitInfo;
    private String id;

    /**
     * Fetches the existing record by uid and copies its fields into the form; both failure
     * callbacks do nothing, so the form stays empty.
     */
    private void getDetail() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", uid);
        HttpRequestUtil.httpRequest(1, Api.getStaff_infos1, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                profitInfo = response.responseData.serviceProvicerContact;
                name.setText(profitInfo.name);
                phone.setText(profitInfo.mobile);
                // The mobile number can't be changed when editing.
                phone.setEnabled(false);
                // Region names are joined with no separator and empty parts are skipped, e.g.
                // provinceName "A", an empty cityName and areaName "C" give "AC".
                String addressString = "";
                if (!TextUtils.isEmpty(profitInfo.provinceName)) {
                    addressString += profitInfo.provinceName;
                }
                if (!TextUtils.isEmpty(profitInfo.cityName)) {
                    addressString += profitInfo.cityName;
                }
                if (!TextUtils.isEmpty(profitInfo.areaName)) {
                    addressString += profitInfo.areaName;
                }
                // The ids are copied so an edited record can be saved without reopening the
                // dialog.
                liveProvinceId = profitInfo.provinceId;
                liveCityId = profitInfo.cityId;
                liveAreaId = profitInfo.areaId;
                address.setText(addressString);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Creates the region picker once; its callback replaces all three ids together so they always
     * come from the same pick.
     */
    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                // Names are shown with single spaces between them, unlike the joined text built in
                // getDetail.
                address.setText(privice + " " + city + " " + area);
            }
        });
    }

    private void initView() {
        if (isChange) {
            mTitleTv.setText("修改药代");
        } else {
            mTitleTv.setText("添加药代");
        }
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Maps the checked radio button to the gender code sent to the server: "1" for man_check
        // and "0" for woman_check; any other id leaves the code unchanged.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.man_check:
                        sexString = "1";
                        break;
                    case R.id.woman_check:
                        sexString = "0";
                        break;
                }
            }
        });
    }

    /**
     * Gender code, "1" until the radio group reports a change.
     */
    private String sexString = "1";

    /**
     * One handler serves the back button, the save button and the region field.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // Checks run in order and stop at the first empty value; the phone is only checked
                // for being non-empty.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId) || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(this, "请选择所在地区");
                    return;
                }

                // isAdd is cleared before the request and set back only by a callback, so taps
                // during a request show a wait message instead of sending again.
                if (isAdd) {
                    isAdd = false;
                    if (isChange) {
                        upDatePharmaceutical();
                    } else {
                        addPharmaceutical();
                    }
                } else {
                    ToastUtil.show(this, "正在保存数据，请稍后");
                }
                break;
            case R.id.address:
                // Opens the region picker anchored below the show layout.
                cityDialog.showAsDropDown(show);
                break;
        }
    }

    /**
     * Sends all fields, gender included, keyed by the record id. Every outcome resets isAdd, and
     * success notifies listeners and closes.
     */
    private void upDatePharmaceutical() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", id);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("provinceId", liveProvinceId);
        params.addFormDataPart("cityId", liveCityId);
        params.addFormDataPart("areaId", liveAreaId);
        params.addFormDataPart("gender", sexString);
        params.addFormDataPart("companyAccount", "0");
        HttpRequestUtil.httpRequest(1, Api.editStaff, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isAdd = true;
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {

                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }

    /**
     * True when no save request is running.
     */
    private boolean isAdd = true;

    /**
     * Creates the record under the logged-in account's userId, without sending gender. On success
     * the flag stays cleared while inJoin runs.
     */
    private void addPharmaceutical() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("loginUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("provinceId", liveProvinceId);
        params.addFormDataPart("cityId", liveCityId);
        params.addFormDataPart("areaId", liveAreaId);
        params.addFormDataPart("companyAccount", "0");
        HttpRequestUtil.httpRequest(1, Api.addPharmaceutical, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                inJoin();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }

    /**
     * Second step of adding: sends addStatus "1" with the gender, matched by the mobile number
     * entered. Every outcome resets isAdd so the user can save again.
     */
    private void inJoin() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("addStatus", "1");
        params.addFormDataPart("gender", sexString);//性别 0：女，1：男
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.isJoin, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isAdd = true;
                EventBus.getDefault().post(new RefreshEvent("changePharmaceutical"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPharmaceuticalActivity.this, code + "", msg);
            }
        });
    }
}
