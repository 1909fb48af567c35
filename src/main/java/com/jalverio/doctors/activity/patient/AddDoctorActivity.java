/*
 * Shows a form for adding a doctor, or for editing one when the intent carries isChange and a
 * serialized DoctorInfo, and posts it to the server. Field values come from three places in this
 * order: the hospital and region stored after the last successful save, then the edited doctor's
 * data, then a server lookup that runs whenever the phone field reaches 11 characters and fills
 * and locks each field it has a value for. The picker dialogs write the chosen ids into fields
 * such as liveProvinceId and hospitalString. The save requests read these fields along with the
 * widget text. A successful save stores the hospital and region for next time, posts a
 * DoctorChange refresh event and closes the screen.
 */
package com.jalverio.doctors.activity.patient;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.jalverio.doctors.dialog.ChooseDataDialog;
import com.jalverio.doctors.dialog.ChooseHospitalDialog;
import com.jalverio.doctors.dialog.InputEdittextDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.SaveHospitalInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddDoctorActivity extends BaseActivity {

    /**
     * Anchor view below which the hospital, region and birthday pickers drop down.
     */
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.man_check)
    RadioButton manCheck;
    @BindView(R.id.woman_check)
    RadioButton womanCheck;
    @BindView(R.id.note_et)
    EditText noteEt;
    @BindView(R.id.hospital)
    TextView hospital;
    private ChooseHospitalDialog hospitalDialog;
    private ChooseCityDialog cityDialog;
    ChooseDataDialog dataDialog;
    private InputEdittextDialog edittextDialog;
    /**
     * Birthday sent on save. The picker fills it as year-month and the phone lookup copies the
     * server's value as is. It stays empty until one of them runs, and while it is empty saving is
     * blocked.
     */
    private String birthdayString = "";
    /**
     * Region ids for province, city and area. All three must be non-empty to save. They are set by
     * the city picker, the saved hospital, the edited doctor or the phone lookup.
     */
    private String liveProvinceId;
    private String liveCityId;
    private String liveAreaId;
    /**
     * Gender code sent on save. The radio group writes "1" for man and "0" for woman. The starting
     * "2" is also the value the phone lookup treats as having no gender on record.
     */
    private String sexId = "2";
    /**
     * Hospital id sent on save, set by the hospital picker, the saved hospital or the edited
     * doctor.
     */
    private String hospitalString;
    /**
     * Guards against duplicate saves. It is cleared when a request starts and set back only on
     * failure, because success closes the screen.
     */
    private boolean isAdd = true;
    /**
     * Edit mode, read from the intent. In this mode doctorInfo must be present, because initView
     * and changeDoctor read it directly.
     */
    private boolean isChange;
    private DoctorInfo doctorInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the layout for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Clears the translucent-status flag.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_doctor);
        ButterKnife.bind(this);
        // Mode and doctor are read before initView, which depends on both.
        isChange = getIntent().getBooleanExtra("isChange", false);
        doctorInfo = (DoctorInfo) getIntent().getSerializableExtra("doctor");
        initView();
        initDialog();
    }

    /**
     * Builds each picker once. Every listener only stores the chosen ids in fields and shows the
     * labels, so nothing is sent until Save.
     */
    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final String privice, final String proviceId, final String city, final String cityId,
                                final String area, final String areaId) {
                liveProvinceId = proviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                address.setText(privice + " " + city + " " + area);
            }
        });
        dataDialog = new ChooseDataDialog(this);
        // The day column is hidden, so the birthday keeps only year and month; for example, year
        // "1990" and month "05" give "1990-05".
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(final String year, final String month, final String day) {
                birthdayString = year + "-" + month;
                birthday.setText(year + "-" + month);
            }
        });
        hospitalDialog = new ChooseHospitalDialog(this);
        hospitalDialog.setListener(new ChooseHospitalDialog.OnHospitalListener() {
            @Override
            public void onClick(final String hospitalName, final String hospitalId) {
                // The id is what the server receives as hospitalId. The name is displayed and sent
                // as hospitalName.
                hospitalString = hospitalId;
                hospital.setText(hospitalName);
            }
        });
        edittextDialog = new InputEdittextDialog(this);
        edittextDialog.setTitleString("请输入所在的医院");
        edittextDialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                edittextDialog.dismiss();
            }
        });
        edittextDialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Copies the typed text into the hospital field. hospitalString keeps whatever id
                // was set before.
                hospital.setText(edittextDialog.getMessageString());
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mTitleTv.setText("添加医生");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Prefills from the values stored after the last successful save, so the next entry starts
        // with the same hospital and region. The hospital is taken only when both its id and name
        // are set. The region is taken only when the stored address text is set.
        if (AccountInfo.getInstance().loadHospital() != null) {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalId) && !TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().hospitalName)) {
                hospitalString = AccountInfo.getInstance().loadHospital().hospitalId;
                hospital.setText(AccountInfo.getInstance().loadHospital().hospitalName);
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadHospital().address)) {
                liveProvinceId = AccountInfo.getInstance().loadHospital().livePrivanceId;
                liveCityId = AccountInfo.getInstance().loadHospital().liveCityId;
                liveAreaId = AccountInfo.getInstance().loadHospital().liveAreaId;
                address.setText(AccountInfo.getInstance().loadHospital().address);
            }
        }
        // Edit mode runs after the saved-hospital prefill, so the doctor's own hospital and region
        // replace it. The phone is filled before the text watcher below is attached, so this does
        // not start a lookup, and the field is then disabled.
        if (isChange) {
            mTitleTv.setText("修改医生");
            name.setText(doctorInfo.name);
            phone.setText(doctorInfo.mobile);
            phone.setEnabled(false);
            hospital.setText(doctorInfo.hospitalName);
            hospitalString = doctorInfo.hospitalId;
            address.setText(doctorInfo.provinceName + doctorInfo.cityName + doctorInfo.areaName);
            liveProvinceId = doctorInfo.liveProvinceId;
            liveCityId = doctorInfo.liveCityId;
            liveAreaId = doctorInfo.liveAreaId;
            // Only "0" and "1" select a radio button. Any other gender leaves sexId at "2".
            if (doctorInfo.gender.equals("0")) {
                womanCheck.setChecked(true);
                sexId = "0";
            } else if (doctorInfo.gender.equals("1")) {
                manCheck.setChecked(true);
                sexId = "1";
            }
            // Drops the last three characters to match the picker's year-month form; for example,
            // "1990-05-12" becomes "1990-05". A value of 9 characters or fewer is not shown, and
            // birthdayString stays empty.
            if (!TextUtils.isEmpty(doctorInfo.birthday) && doctorInfo.birthday.length() > 9) {
                birthday.setText(doctorInfo.birthday.substring(0, doctorInfo.birthday.length() - 3));
                birthdayString = birthday.getText().toString();
            }
        }
        // Keeps sexId in step with the radio buttons. Checks made later by the lookup also fire
        // this listener and set the same code.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                switch (checkedId) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                    default:
                        break;
                }
            }
        });
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // A complete mobile number: look up an existing user to prefill the form
                if (s.length() == 11) {
                    getUserData();
                } else {
                    // Any other length re-enables the fields a lookup may have locked, but keeps
                    // the values it filled in.
                    name.setEnabled(true);
                    address.setEnabled(true);
                    birthday.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
    }

    /**
     * Single click handler, wired by ButterKnife, for the picker triggers, back, the add-hospital
     * button and Save.
     */
    @OnClick({R.id.add, R.id.hospital, R.id.m_back_iv, R.id.m_right_tv, R.id.address, R.id.birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hospital:
                hospitalDialog.showAsDropDown(show);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.address:
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.add:
                edittextDialog.show();
                break;
            case R.id.m_right_tv:
                // Checks run in this order and stop at the first missing value with one toast. The
                // note is optional.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(this, "请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(hospital.getText().toString())) {
                    ToastUtil.show(this, "请选择医院");
                    return;
                }
                // Region is checked by its ids rather than its label, so a label shown without ids
                // still fails.
                if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId)
                        || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(this, "请选择所在地区");
                    return;
                }
                if (TextUtils.isEmpty(birthdayString)) {
                    ToastUtil.show(this, "请选择出生日期");
                    return;
                }
                // isAdd is cleared before the request is sent. Further taps then only show a wait
                // message until a failure callback restores it.
                if (isAdd) {
                    isAdd = false;
                    if (isChange) {
                        changeDoctor();
                    } else {
                        addDoctor();
                    }
                } else {
                    ToastUtil.show(this, "正在保存数据，请稍后");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a new doctor as form data, including partnerUid from the logged-in account. descwords
     * is added only when the note is not empty.
     */
    private void addDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("hospitalId", hospitalString);
        params.addFormDataPart("hospitalName", hospital.getText().toString());
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("birthday", birthdayString);
        params.addFormDataPart("gender", sexId);
        if (!TextUtils.isEmpty(noteEt.getText().toString())) {
            params.addFormDataPart("descwords", noteEt.getText().toString());
        }
        params.addFormDataPart("partnerUid", AccountInfo.getInstance().loadAccount().userId);
        // On success the hospital and region are stored for the next form, other screens are told
        // through a DoctorChange event, and the screen closes without resetting isAdd.
        HttpRequestUtil.httpRequest(1, Api.addDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(final LoginResponse response) {
                ToastUtil.show(AddDoctorActivity.this, response.message);
                SaveHospitalInfo info = new SaveHospitalInfo();
                info.hospitalId = hospitalString;
                info.hospitalName = hospital.getText().toString();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                AccountInfo.getInstance().saveHospital(info);
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                finish();
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                // Both failure paths reset isAdd so Save can be tried again.
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(final String code, final String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, code, msg);
            }
        });
    }

    /**
     * Sends the same form as addDoctor, keyed by the doctor's doctorUid under userId, to
     * changeDoctor and without partnerUid.
     */
    private void changeDoctor() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", doctorInfo.doctorUid);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("hospitalId", hospitalString);
        params.addFormDataPart("hospitalName", hospital.getText().toString());
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("birthday", birthdayString);
        params.addFormDataPart("gender", sexId);
        if (!TextUtils.isEmpty(noteEt.getText().toString())) {
            params.addFormDataPart("descwords", noteEt.getText().toString());
        }
        HttpRequestUtil.httpRequest(1, Api.changeDoctor, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(final LoginResponse response) {
                ToastUtil.show(AddDoctorActivity.this, response.message);
                SaveHospitalInfo info = new SaveHospitalInfo();
                info.hospitalId = hospitalString;
                info.hospitalName = hospital.getText().toString();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                AccountInfo.getInstance().saveHospital(info);
                // Same follow-up as after an add, so the list screen refreshes either way.
                EventBus.getDefault().post(new RefreshEvent("DoctorChange"));
                finish();
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(final String code, final String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddDoctorActivity.this, code, msg);
            }
        });
    }

    /**
     * Looks up an existing user by the current phone text. It copies each field the server has
     * into the form and disables that field so it cannot be edited.
     */
    private void getUserData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(final LoginResponse response) {
                UserInfos userInfos = response.responseData.userInfo;
                if (userInfos != null) {
                    if (!TextUtils.isEmpty(userInfos.name)) {
                        name.setEnabled(false);
                        name.setText(userInfos.name);
                    }
                    // The region is used only when all three ids are present and the area id is
                    // not "0".
                    if (!TextUtils.isEmpty(userInfos.liveProvinceId) && !TextUtils.isEmpty(userInfos.liveCityId) && !TextUtils.isEmpty(userInfos.liveAreaId) && !userInfos.liveAreaId.equals("0")) {
                        liveProvinceId = userInfos.liveProvinceId;
                        liveCityId = userInfos.liveCityId;
                        liveAreaId = userInfos.liveAreaId;
                        address.setEnabled(false);
                        address.setText(userInfos.provinceName + " " + userInfos.cityName + " " + userInfos.areaName);
                    }
                    if (!TextUtils.isEmpty(userInfos.birthday)) {
                        birthday.setEnabled(false);
                        birthday.setText(userInfos.birthday);
                        birthdayString = userInfos.birthday;
                    }
                    // A gender of "2" is skipped like an empty one, which leaves the radio buttons
                    // editable.
                    if (!TextUtils.isEmpty(userInfos.gender) && !userInfos.gender.equals("2")) {
                        sexGroup.setEnabled(false);
                        manCheck.setEnabled(false);
                        womanCheck.setEnabled(false);
                        sexId = userInfos.gender;
                        if (userInfos.gender.equals("0")) {
                            womanCheck.setChecked(true);
                        } else if (userInfos.gender.equals("1")) {
                            manCheck.setChecked(true);
                        }
                    }
                }
            }

            // A failed lookup leaves the form as it is.
            @Override
            public void onFailure(final int errorCode, final String msg) {
            }

            @Override
            public void onDefeat(final String code, final String msg) {
                // A refused lookup clears region and birthday, including a region prefilled from
                // the saved hospital. It leaves name and gender unchanged.
                liveProvinceId = "";
                liveCityId = "";
                liveAreaId = "";
                address.setText("");
                birthday.setText("");
                birthdayString = "";
            }
        });
    }

}
