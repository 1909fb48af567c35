/*
 * Lets the user edit an existing patient record passed in the intent under the key "patient" and
 * save it to the server. onCreate binds the views, sets up the title, sex radio group, disease
 * grid adapter and both picker dialogs, starts an asynchronous disease-list request, then
 * pre-fills the form from the record. The dialog callbacks and the radio listener write region ids
 * and names, birthdayString and sexId into fields; the save click validates those fields and the
 * text inputs, then chnagePatient posts them. The isAdd flag blocks a second submission until a
 * failure callback resets it, while success stores the address, posts a refresh event and closes
 * the screen.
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
import com.jalverio.doctors.adapter.DiseaseItemAdapter;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.dialog.ChooseDataDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.SavePatientAddressInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PatientInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChangePatientActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.disease_grid)
    GridViewForScrollView diseaseGrid;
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
    @BindView(R.id.show)
    RelativeLayout show;
    @BindView(R.id.note_et)
    EditText noteEt;
    /**
     * 地区弹出框
     */
    private ChooseCityDialog cityDialog;
    /**
     * Year-and-month picker for the birthday, shown from the birthday row.
     */
    ChooseDataDialog dataDialog;
    //选择省份编号
    private String liveProvinceId;
    //选择市编号
    private String liveCityId;
    //选择地区编号
    private String liveAreaId;
    /**
     * Province name of the chosen region, saved with the address after a successful submit.
     */
    private String livePeovinceName;
    //选择市名称
    private String liveCityName;
    //选择地区名称
    private String liveAreaName;

    /**
     * 生日数据
     */
    private String birthdayString = "";
    //性别 1  为 男 ;0  为 女
    private String sexId = "2";

    //为 true 时可以提交
    private boolean isAdd = true;

    private DiseaseItemAdapter adapter;
    /**
     * Comma-joined ids of the checked diseases, rebuilt on every save click; for example checked
     * ids 3 and 7 give "3,7".
     */
    private String diseaseIds;

    private HashMap<String, String> isCheckHash = new HashMap<>();
    /**
     * Record being edited; its userId and id identify the patient in the save request, so the
     * screen must be opened with this extra.
     */
    private PatientInfo patientInfo;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden on entry and resizes the window when it appears, so the
        // form can scroll above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // On KitKat and later the translucent status flag is cleared so the status bar is
            // drawn normally rather than see-through.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_patient);
        patientInfo = (PatientInfo) getIntent().getSerializableExtra("patient");
        // Binding must come before initView, which writes to the bound views and creates the
        // adapter used by the pre-fill below.
        ButterKnife.bind(this);
        initView();
        initDialog();
        // The disease request is asynchronous, so the pre-fill below can mark checked ids in the
        // adapter before the list itself arrives.
        getDisease();
        if (patientInfo != null) {
            name.setText(patientInfo.name);
            phone.setText(patientInfo.mobile);
            // The mobile number is shown but cannot be edited.
            phone.setEnabled(false);
            // The region is taken over only when all three names are present; otherwise the ids
            // stay null and saving will ask for a region to be chosen.
            if (!TextUtils.isEmpty(patientInfo.provinceName) && !TextUtils.isEmpty(patientInfo.cityName) && !TextUtils.isEmpty(patientInfo.areaName)) {
                liveProvinceId = patientInfo.liveProvinceId;
                liveCityId = patientInfo.liveCityId;
                liveAreaId = patientInfo.liveAreaId;
                livePeovinceName = patientInfo.provinceName;
                liveCityName = patientInfo.cityName;
                liveAreaName = patientInfo.areaName;
                address.setText(patientInfo.provinceName + " " + patientInfo.cityName + " " + patientInfo.areaName);
            }

            if (!TextUtils.isEmpty(patientInfo.diseaseIds)) {
                // Each id becomes both key and value in the adapter's map; for example "3,7"
                // yields entries 3→3 and 7→7, which the save click later joins back.
                String[] disease = patientInfo.diseaseIds.split(",");
                for (int i = 0; i < disease.length; i++) {
                    adapter.getHashMap().put(disease[i], disease[i]);
                }
                adapter.notifyDataSetChanged();
            }
            // Gender "0" selects woman and "1" selects man; any other value leaves both buttons
            // unchecked and sexId at its default. setChecked also fires the group listener, which
            // sets the same value.
            if (patientInfo.gender.equals("0")) {
                womanCheck.setChecked(true);
                sexId = "0";
            } else if (patientInfo.gender.equals("1")) {
                manCheck.setChecked(true);
                sexId = "1";
            }

            birthday.setText(patientInfo.birthday);
            birthdayString = patientInfo.birthday;
            noteEt.setText(patientInfo.descWords);
        }
    }

    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // The chosen ids and names are stored for validation and for the request, and the
                // row shows the three names separated by spaces.
                liveProvinceId = priviceId;
                liveCityId = cityId;
                liveAreaId = areaId;
                livePeovinceName = privice;
                liveCityName = city;
                liveAreaName = area;
                address.setText(privice + " " + city + " " + area);
            }
        });
        dataDialog = new ChooseDataDialog(this);
        dataDialog.setIssetdata(true);
        dataDialog.setHideDay(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                // Only the year and month are kept, since setHideDay(true) hides the day; for
                // example "1990-05".
                birthdayString = (year + "-" + month);
                birthday.setText(year + "-" + month);

            }
        });
    }

    /**
     * Called after binding and before initDialog and the pre-fill, because it creates the adapter
     * those steps use.
     */
    private void initView() {
        // 设置标题
        mTitleTv.setText("修改人员");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        //设置性别选择
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two sex buttons change sexId; any other checked id leaves it unchanged.
                switch (checkedId) {
                    case R.id.man_check:
                        sexId = "1";
                        break;
                    case R.id.woman_check:
                        sexId = "0";
                        break;
                }
            }
        });
        adapter = new DiseaseItemAdapter(this);
        diseaseGrid.setAdapter(adapter);
    }

    @OnClick({R.id.m_back_iv, R.id.address, R.id.birthday, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.address:
                // Both dialogs drop down from the same anchor layout.
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.m_right_tv:
                // Reset first so ids from an earlier save attempt do not pile up in the string.
                diseaseIds = "";
                if (adapter.getHashMap() != null) {
                    // HashMap iteration order is unspecified, so the ids may come out in a
                    // different order than they were checked; each one is followed by a comma,
                    // e.g. "3,7,".
                    for (Map.Entry<String, String> entry : adapter.getHashMap().entrySet()) {
                        diseaseIds += entry.getValue() + ",";
                    }
                }

                if (TextUtils.isEmpty(diseaseIds) && isCheckHash == null) {
                    ToastUtil.show(ChangePatientActivity.this, "请选择疾病");
                    break;
                }

                if (!TextUtils.isEmpty(diseaseIds)) {
                    // Drops the trailing comma, turning "3,7," into "3,7".
                    diseaseIds = diseaseIds.substring(0, diseaseIds.length() - 1);
                }
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(ChangePatientActivity.this, "请输入姓名");
                    break;
                }
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastUtil.show(ChangePatientActivity.this, "请输入手机号码");
                    break;
                }

                // All three region ids are required, so a partly filled region cannot be
                // submitted.
                if (TextUtils.isEmpty(liveProvinceId) || TextUtils.isEmpty(liveCityId)
                        || TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(ChangePatientActivity.this, "请选择所在地区");
                    break;
                }

                // The flag is cleared before the request starts; success closes the screen, and
                // only the failure callbacks set it back to true.
                if (isAdd) {
                    isAdd = false;
                    chnagePatient();
                } else {
                    ToastUtil.show(ChangePatientActivity.this, "正在保存数据，请稍后");
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void chnagePatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString());
        params.addFormDataPart("diseaseIds", diseaseIds);
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("userId", patientInfo.userId);
        params.addFormDataPart("id", patientInfo.id);
        params.addFormDataPart("descWords", noteEt.getText().toString());
        params.addFormDataPart("birthday", birthdayString);
        // Sends the form fields to the change-patient endpoint; the response arrives through one
        // of the three callbacks below.
        HttpRequestUtil.httpRequest(1, Api.changePatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(ChangePatientActivity.this, response.message);
                // The displayed address text and the region ids and names are saved to the account
                // store so they can be used again later.
                SavePatientAddressInfo info = new SavePatientAddressInfo();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                info.provinceName = livePeovinceName;
                info.cityName = liveCityName;
                info.areaName = liveAreaName;

                AccountInfo.getInstance().savePatientAddress(info);
                // Subscribers to the refresh event are told that a patient changed before this
                // screen closes.
                EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Re-enables saving so the user can retry after an error.
                isAdd = true;
                CommonUtils.onFailure(ChangePatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(ChangePatientActivity.this, code, msg);
            }
        });
    }


    /**
     * 获取疾病
     */
    private void getDisease() {

        RequestParams params = new RequestParams();
        // Asks for the first page with a page size of 10.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");

        HttpRequestUtil.httpRequest(1, Api.getDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the grid's disease list; checks already put into the adapter map by the
                // pre-fill are kept.
                adapter.setDiseaseInfos(response.responseData.diseasesList);
                adapter.notifyDataSetChanged();
            }

            // Failures leave the grid empty and show a message.
            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(ChangePatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(ChangePatientActivity.this, code, msg);
            }
        });
    }

}
