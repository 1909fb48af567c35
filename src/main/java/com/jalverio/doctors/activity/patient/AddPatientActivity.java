/*
 * Screen where a doctor enters a patient's name, mobile number, diseases, home region, birth
 * month, sex and a note, and posts them to the add-patient endpoint. onCreate binds the views.
 * initView then fills in a starting region, wires the sex and phone listeners and creates the
 * disease adapter, initDialog builds the region and month pickers, and getDisease fills the grid.
 * When the activity is started with the ischange flag and a patient, onCreate also prefills the
 * form from that patient. Typing an 11-character phone runs getUser and getUserDisease, which
 * prefill and lock fields for an existing user. Saving checks the form in onViewClicked and sends
 * it through addPatient; on success it stores the region for the next visit and posts a refresh
 * event.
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
import com.personal.baseutils.model.UserDiseaseInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddPatientActivity extends BaseActivity {
    /**
     * Fields below are injected by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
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
    @BindView(R.id.note_et)
    EditText noteEt;
    @BindView(R.id.show)
    RelativeLayout show;
    private DiseaseItemAdapter adapter;
    /**
     * Comma-joined disease ids rebuilt on each save from the adapter's map, in the map's iteration
     * order; for example values 3 and 7 give "3,7" after the trailing comma is cut.
     */
    private String diseaseIds;
    /**
     * Region ids sent with the form; save stops with a toast while any of the three is empty.
     */
    private String liveProvinceId;
    private String liveCityId;
    private String liveAreaId;
    private ChooseCityDialog cityDialog;
    /**
     * Region names kept next to the ids so the city picker can be preset and the names can be
     * stored in the saved address after a successful add.
     */
    private String livePeovinceName="",liveCityName="",liveAreaName="";
    /**
     * Birth month text in the form year-month, from the picker, a looked-up user or the edited
     * patient.
     */
    private String birthdayString = "";
    /**
     * Gender code sent as gender: "1" once man_check is picked, "0" once woman_check is picked,
     * and "2" until a button is picked or a looked-up user supplies a code.
     */
    private String sexId = "2";
    /**
     * Blocks a second submission: it is cleared when a save request goes out and set again only on
     * failure, so a tap while waiting only shows a toast.
     */
    private boolean isAdd = true;
    ChooseDataDialog dataDialog;
    /**
     * Disease ids the looked-up user already has, with each id as both key and value; handed to
     * the adapter, counted by save validation, and cleared whenever the phone length is not 11.
     */
    private HashMap<String, String> isCheckHash = new HashMap<>();
    //bundle
    private PatientInfo patientInfo;
    /**
     * True when started with the ischange extra; together with a non-null patient it makes
     * onCreate prefill the form.
     */
    private boolean isChange=false;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window around the soft keyboard and keeps the keyboard hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // On API 19 and above this clears the translucent status flag and leaves the other
            // flags currently set on the window.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_add_patient);
        // The patient extra may be absent, which is why the prefill below also checks it for null.
        patientInfo= (PatientInfo) getIntent().getSerializableExtra("patient");
        isChange=getIntent().getBooleanExtra("ischange",false);
        // bind must follow setContentView so the ids resolve; initView, initDialog and getDisease
        // all use bound views.
        ButterKnife.bind(this);
        initView();
        // Runs after initView so the city picker can be preset from the region initView loaded;
        // the edit prefill below changes the region only after the picker is built.
        initDialog();
        // The disease request is asynchronous, so the edit prefill below writes into the adapter's
        // map before the list arrives.
        getDisease();
        // Edit mode: copy the passed patient into the form and lock the phone field.
        if(isChange&&patientInfo!=null){
            name.setText(patientInfo.name);
            phone.setText(patientInfo.mobile);
            phone.setEnabled(false);
            // Each region level comes from the patient only when its name is present; otherwise
            // the value loaded by initView stays.
            if(!TextUtils.isEmpty(patientInfo.provinceName)) {
                livePeovinceName=patientInfo.provinceName;
                liveProvinceId=patientInfo.liveProvinceId;
            }
            if(!TextUtils.isEmpty(patientInfo.cityName)){
                liveCityName=patientInfo.cityName;
                liveCityId=patientInfo.liveCityId;

            }
            if(!TextUtils.isEmpty(patientInfo.areaName)){
                liveAreaName=patientInfo.areaName;
                liveAreaId=patientInfo.liveAreaId;
            }
            // This fallback runs only when neither the patient nor initView left any region name,
            // and repeats initView's account lookup.
            if(TextUtils.isEmpty(livePeovinceName)&&TextUtils.isEmpty(liveCityName)&&TextUtils.isEmpty(liveAreaName)) {
                if(AccountInfo.getInstance().loadAccount().userTypeSetting!=null){
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName)){
                        livePeovinceName=AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName;
                        liveProvinceId=AccountInfo.getInstance().loadAccount().userTypeSetting.provinceId;
                    }
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.cityName)){
                        liveCityName=AccountInfo.getInstance().loadAccount().userTypeSetting.cityName;
                        liveCityId=AccountInfo.getInstance().loadAccount().userTypeSetting.cityId;
                    }
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.areaName)){
                        liveAreaName=AccountInfo.getInstance().loadAccount().userTypeSetting.areaName;
                        liveAreaId=AccountInfo.getInstance().loadAccount().userTypeSetting.areaId;
                    }
                    // With userTypeSetting, the address text is shown when at least one level is
                    // known.
                    if(!TextUtils.isEmpty(livePeovinceName)||!TextUtils.isEmpty(liveCityName)||!TextUtils.isEmpty(liveAreaName)){
                        address.setText(livePeovinceName+" "+liveCityName+" "+liveAreaName);
                    }
                }else {
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().provinceName)){
                        livePeovinceName=AccountInfo.getInstance().loadAccount().provinceName;
                        liveProvinceId=AccountInfo.getInstance().loadAccount().liveProvinceId;
                    }
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().cityName)){
                        liveCityName=AccountInfo.getInstance().loadAccount().cityName;
                        liveCityId=AccountInfo.getInstance().loadAccount().liveCityId;
                    }
                    if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().areaName)){
                        liveAreaName=AccountInfo.getInstance().loadAccount().areaName;
                        liveAreaId=AccountInfo.getInstance().loadAccount().liveAreaId;
                    }
                    // Without it, all three names give the full text; otherwise only province and
                    // city are shown.
                    if(!TextUtils.isEmpty(livePeovinceName)&&!TextUtils.isEmpty(liveCityName)&&!TextUtils.isEmpty(liveAreaName)){
                        address.setText(livePeovinceName+" "+liveCityName+" "+liveAreaName);
                    }else {
                        address.setText(livePeovinceName+" "+liveCityName);
                    }
                }

            }else {
                // Shows the names from the patient or from initView; a missing level leaves an
                // empty slot between spaces.
                address.setText(livePeovinceName+" "+liveCityName+" "+liveAreaName);
            }
            // Stored ids are comma-separated: for example "3,7" puts 3 and 7 into the adapter's
            // map, which save later joins back into diseaseIds.
            if(!TextUtils.isEmpty(patientInfo.diseaseIds)){
                String[]disease=patientInfo.diseaseIds.split(",");
                for(int i=0;i<disease.length;i++){
                    adapter.getHashMap().put(disease[i],disease[i]);
                }
                adapter.notifyDataSetChanged();
            }
            birthday.setText(patientInfo.birthday);
            birthdayString=patientInfo.birthday;
        }
    }

    /**
     * Builds the region and month pickers once; their listeners write into the same fields that
     * save validation and addPatient read.
     */
    private void initDialog() {
        cityDialog = new ChooseCityDialog(this);
        // The picker is preset only when both province and city names are known.
        if(!TextUtils.isEmpty(livePeovinceName)&&!TextUtils.isEmpty(liveCityName)){
            cityDialog.setIndex(livePeovinceName,liveCityName);
        }

        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // Ids and names are replaced together, so the sent ids and the stored names
                // describe the same choice.
                liveProvinceId=priviceId;
                liveCityId=cityId;
                liveAreaId=areaId;
                livePeovinceName=privice;
                liveCityName=city;
                liveAreaName=area;
                address.setText(privice + " " + city + " " + area);
            }
        });

        dataDialog = new ChooseDataDialog(this);
        // The day column is hidden, so the callback's day is ignored and only year-month is kept.
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                birthdayString = year + "-" + month;
                birthday.setText(year + "-" + month );
            }
        });

    }

    /**
     * Fills in a starting region, then sets the title bar, the sex listener, the disease adapter
     * and the phone watcher.
     */
    private void initView() {
        // The address stored after the last successful add is preferred, and its stored text is
        // shown as is.
        if(AccountInfo.getInstance().loadPatientAddress()!=null&&!TextUtils.isEmpty(AccountInfo.getInstance().loadPatientAddress().address)) {
            liveProvinceId=AccountInfo.getInstance().loadPatientAddress().livePrivanceId;
            liveCityId=AccountInfo.getInstance().loadPatientAddress().liveCityId;
            liveAreaId=AccountInfo.getInstance().loadPatientAddress().liveAreaId;
            livePeovinceName=AccountInfo.getInstance().loadPatientAddress().provinceName;
            liveCityName=AccountInfo.getInstance().loadPatientAddress().cityName;
            liveAreaName=AccountInfo.getInstance().loadPatientAddress().areaName;
            address.setText(AccountInfo.getInstance().loadPatientAddress().address);
        }else {
            // Otherwise the doctor's account is used: userTypeSetting when present, else the
            // account's own region fields, with only non-empty names overwriting.
            if(AccountInfo.getInstance().loadAccount().userTypeSetting!=null){
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName)){
                    livePeovinceName=AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName;
                    liveProvinceId=AccountInfo.getInstance().loadAccount().userTypeSetting.provinceId;
                }
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.cityName)){
                    liveCityName=AccountInfo.getInstance().loadAccount().userTypeSetting.cityName;
                    liveCityId=AccountInfo.getInstance().loadAccount().userTypeSetting.cityId;
                }
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.areaName)){
                    liveAreaName=AccountInfo.getInstance().loadAccount().userTypeSetting.areaName;
                    liveAreaId=AccountInfo.getInstance().loadAccount().userTypeSetting.areaId;
                }
                if(!TextUtils.isEmpty(livePeovinceName)||!TextUtils.isEmpty(liveCityName)||!TextUtils.isEmpty(liveAreaName)){
                    address.setText(livePeovinceName+" "+liveCityName+" "+liveAreaName);
                }
            }else {
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().provinceName)){
                    livePeovinceName=AccountInfo.getInstance().loadAccount().provinceName;
                    liveProvinceId=AccountInfo.getInstance().loadAccount().liveProvinceId;
                }
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().cityName)){
                    liveCityName=AccountInfo.getInstance().loadAccount().cityName;
                    liveCityId=AccountInfo.getInstance().loadAccount().liveCityId;
                }
                if(!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().areaName)){
                    liveAreaName=AccountInfo.getInstance().loadAccount().areaName;
                    liveAreaId=AccountInfo.getInstance().loadAccount().liveAreaId;
                }
                // Here the full text needs all three names; missing any of them shows only
                // province and city.
                if(!TextUtils.isEmpty(livePeovinceName)&&!TextUtils.isEmpty(liveCityName)&&!TextUtils.isEmpty(liveAreaName)){
                    address.setText(livePeovinceName+" "+liveCityName+" "+liveAreaName);
                }else {
                    address.setText(livePeovinceName+" "+liveCityName);
                }
            }

        }

        mTitleTv.setText("添加患者");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("保存");
        // Maps the checked button to the gender code; ids other than the two buttons leave sexId
        // unchanged.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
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
        // The adapter is created here, before getDisease and the edit prefill in onCreate use it.
        adapter = new DiseaseItemAdapter(this);
        diseaseGrid.setAdapter(adapter);
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // At exactly 11 characters both lookups are sent, and they are sent again on every
                // change that leaves the length at 11. Any other length unlocks the fields the
                // lookup may have locked.
                if (charSequence.length() == 11) {
                    getUserData();
                    getUserDisease();
                } else {
                    name.setEnabled(true);
                    address.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);
                    // The looked-up diseases are dropped, and the emptied map is handed to the
                    // adapter again before redrawing.
                    isCheckHash.clear();
                    adapter.setIsCheckHashMap(isCheckHash);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * One handler for the four bound click targets: the region picker, the month picker, back, and
     * save.
     */
    @OnClick({R.id.address, R.id.birthday, R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address:
                // Both pickers drop down from the show layout.
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // diseaseIds is rebuilt from scratch on every tap, so repeated taps never add
                // duplicates.
                diseaseIds="";
                if(adapter.getHashMap()!=null){
                    for (Map.Entry<String, String> entry : adapter.getHashMap().entrySet()) {
                        diseaseIds = diseaseIds + entry.getValue() + ",";
                    }
                }
                // Validation passes when either the adapter map or isCheckHash has entries, but
                // only the adapter map feeds diseaseIds.
                if (TextUtils.isEmpty(diseaseIds)&&isCheckHash.size()<=0) {
                    ToastUtil.show(AddPatientActivity.this, "请选择疾病");
                return;
                }else {
                    if(!TextUtils.isEmpty(diseaseIds)) {
                        // Cuts the trailing comma, for example "3,7," becomes "3,7".
                        diseaseIds = diseaseIds.substring(0, diseaseIds.length() - 1);
                    }
                }


                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(AddPatientActivity.this, "请输入姓名");
                    return;
                }

                // Underscores and spaces are removed before the length test, so an entry such as
                // "12345 678" counts as 8 characters and is rejected.
                if (TextUtils.isEmpty(phone.getText().toString())||phone.getText().toString().trim().replaceAll("_","").replaceAll(" ","").length()<11){
                    ToastUtil.show(AddPatientActivity.this, "请输入正确手机号码");
                    return;
                }

                // Region ids are checked province first, then city, then area; the first missing
                // one shows its toast and stops.
                if (TextUtils.isEmpty(liveProvinceId)) {
                    ToastUtil.show(AddPatientActivity.this, "请选择所在省份");
                    return;
                }

                if (TextUtils.isEmpty(liveCityId)) {
                    ToastUtil.show(AddPatientActivity.this, "请选择所在城市");
                    return;
                }

                if (TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(AddPatientActivity.this, "请选择所在地区");
                    return;
                }

                // Only the first tap sends; isAdd stays false until a failure callback resets it.
                if (isAdd) {
                    isAdd = false;
                    addPatient();
                } else {
                    ToastUtil.show(AddPatientActivity.this, "正在保存数据，请稍后");
                }

                break;
        }
    }

    /**
     * Sends the form as multipart fields. Gender goes as sexId, descwords is sent only when a note
     * is typed, and doctorUid is taken from the logged-in account.
     */
    private void addPatient() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("mobile", phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", ""));
        params.addFormDataPart("diseaseIds", diseaseIds);
        params.addFormDataPart("liveProvinceId", liveProvinceId);
        params.addFormDataPart("liveCityId", liveCityId);
        params.addFormDataPart("liveAreaId", liveAreaId);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("birthday", birthdayString);
        if (!TextUtils.isEmpty(noteEt.getText().toString())) {
            params.addFormDataPart("descwords", noteEt.getText().toString());
        }
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On success the chosen region is stored so initView starts from it next time, and
                // a PatientChange event is posted for EventBus subscribers before closing.
                ToastUtil.show(AddPatientActivity.this, response.message);
                SavePatientAddressInfo info = new SavePatientAddressInfo();
                info.address = address.getText().toString();
                info.livePrivanceId = liveProvinceId;
                info.liveCityId = liveCityId;
                info.liveAreaId = liveAreaId;
                info.provinceName = livePeovinceName;
                info.cityName = liveCityName;
                info.areaName = liveAreaName;
                AccountInfo.getInstance().savePatientAddress(info);
                EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure re-enables save so the user can retry.
                isAdd = true;
                CommonUtils.onFailure(AddPatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(AddPatientActivity.this, code, msg);
            }
        });
    }

    /**
     * Loads the first page, at most 10 diseases, into the grid; failures are ignored and leave the
     * grid as it was.
     */
    private void getDisease() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                    adapter.setDiseaseInfos(response.responseData.diseasesList);
                    adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(AddPatientActivity.this, errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(AddPatientActivity.this, code, msg);
            }
        });
    }

    /**
     * Looks up an account by the typed mobile and locks each field it fills: the name, the region
     * only when all three ids exist, the birthday, and the gender unless it is "2".
     */
    private void getUserData() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = response.responseData.userInfo;
                if (userInfos != null) {
                    if (!TextUtils.isEmpty(userInfos.name)) {
                        name.setEnabled(false);
                        name.setText(userInfos.name);
                    }
                    if (!TextUtils.isEmpty(userInfos.liveProvinceId)
                            &&!TextUtils.isEmpty(userInfos.liveCityId)
                            &&!TextUtils.isEmpty(userInfos.liveAreaId)) {
                        // The region ids, the stored name fields and the displayed text all change
                        // here together.
                        liveProvinceId=userInfos.liveProvinceId;
                        liveCityId=userInfos.liveCityId;
                        liveAreaId=userInfos.liveAreaId;
                        livePeovinceName=userInfos.provinceName;
                        liveCityName=userInfos.cityName;
                        liveAreaName=userInfos.areaName;
                        address.setEnabled(false);
                        address.setText(userInfos.provinceName + " " + userInfos.cityName + " " + userInfos.areaName);
                    }
                    if (!TextUtils.isEmpty(userInfos.birthday)) {
                        birthday.setEnabled(false);
                        birthday.setText(userInfos.birthday);
                        birthdayString = userInfos.birthday;
                    }
                    // Gender "2" counts as unset and leaves the buttons editable. "0" checks woman
                    // and "1" checks man, which fires the group listener and writes the same code
                    // again.
                    if(!TextUtils.isEmpty(userInfos.gender)&&!userInfos.gender.equals("2")) {
                        sexGroup.setEnabled(false);
                        manCheck.setEnabled(false);
                        womanCheck.setEnabled(false);
                        sexId = userInfos.gender;
                        if (userInfos.gender.equals("0")){
                            womanCheck.setChecked(true);
                        }else if(userInfos.gender.equals("1")){
                            manCheck.setChecked(true);
                        }
                    }
                }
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
     * Replaces isCheckHash with the user's disease ids; the map is also cleared when the phone
     * length moves off 11.
     */
    private void getUserDisease(){
        RequestParams params=new RequestParams();
        params.addFormDataPart("mobile",phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUserDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                isCheckHash.clear();
                for(UserDiseaseInfo info:response.responseData.userDiseasesList){
                    isCheckHash.put(info.DiseaseID,info.DiseaseID);
                }
                adapter.setIsCheckHashMap(isCheckHash);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
