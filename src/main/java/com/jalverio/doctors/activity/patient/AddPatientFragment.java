/*
 * Lets a doctor register a patient through a form of name, phone, diseases, address, birthday, sex
 * and note, which is checked and then posted to the server. onCreateView binds the views, fills
 * the address from stored data, builds the address and birthday pickers and loads the disease list
 * into a grid adapter. Entering an 11-character phone number fetches that user's profile and
 * diseases to prefill the form. Dialog callbacks, server replies and the radio group all write
 * into shared fields: the live ids and names, birthdayString, sexId and isCheckHash. onViewClicked
 * checks these fields and addPatient sends them, and on success the address is saved, a refresh
 * event is posted and the activity closes.
 */
package com.jalverio.doctors.activity.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.personal.baseutils.model.UserDiseaseInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.widget.GridViewForScrollView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddPatientFragment extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, and every method below assumes
     * bind has already run.
     */
    @BindView(R.id.show)
    RelativeLayout show;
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
    @BindView(R.id.save)
    TextView save;

    private DiseaseItemAdapter adapter;
    /**
     * These ids are posted, and all three must be non-empty to save. They stay null until
     * initView, the city dialog or getUser sets them.
     */
    private String liveProvinceId;
    private String liveCityId;
    private String liveAreaId;
    /**
     * The names start empty so that the address label and the setIndex check can concatenate and
     * test them before any choice is made.
     */
    private String livePeovinceName = "";
    private String liveCityName = "";
    private String liveAreaName = "";
    /**
     * This value is sent as the birthday part. It stays empty unless the date dialog or getUser
     * fills it, and save does not check it.
     */
    private String birthdayString = "";
    /**
     * This is the gender value sent to the server. The radio group sets "1" or "0" and getUser may
     * copy the server's value; "2" is sent if neither happens.
     */
    private String sexId = "2";
    private ChooseCityDialog cityDialog;
    ChooseDataDialog dataDialog;
    /**
     * Blocks a second submission. It is cleared when a request starts and set back only on
     * failure, because success closes the activity.
     */
    private boolean isAdd = true;

    /**
     * Holds the disease ids the server already links to the entered phone number, with each id as
     * both key and value. The adapter receives this map to mark those diseases.
     */
    private HashMap<String, String> isCheckHash = new HashMap<>();
    /**
     * The comma-joined ids are built in the save branch and read by addPatient, so they must be
     * built before addPatient runs.
     */
    private String diseaseIds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_add_patient, null);
        // Binding must come first because initView and initDialog both read the bound views.
        ButterKnife.bind(this, view);

        // initView runs before initDialog because the city dialog preselects from the names
        // initView loads. It also runs before getDisease, whose reply fills the adapter that
        // initView creates.
        initView();
        initDialog();

        getDisease();

        return view;
    }

    private void initDialog() {
        cityDialog = new ChooseCityDialog(getActivity());
        // Preselects only when both the province and the city name are known; otherwise the dialog
        // keeps its own starting position.
        if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName)) {
            cityDialog.setIndex(livePeovinceName, liveCityName);
        }
        cityDialog.setIssetdata(true);
        cityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String province, String privanceId, String city, String cityId, String county, String countyId) {
                // A pick replaces ids, names and label together, so the posted ids match the text
                // shown.
                liveProvinceId = privanceId;
                liveCityId = cityId;
                liveAreaId = countyId;

                livePeovinceName = province;
                liveCityName = city;
                liveAreaName = county;

                address.setText(province + " " + city + " " + county);
            }
        });

        //初始化日期弹出框
        dataDialog = new ChooseDataDialog(getActivity());
        dataDialog.setHideDay(true);
        dataDialog.setIssetdata(true);
        dataDialog.setTitle("选择生日");
        dataDialog.setBirthdayListener(new ChooseDataDialog.OnBirthListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(String year, String month, String day) {
                // The day is dropped because setHideDay(true) hides it. "1990" and "05" give
                // "1990-05".
                birthdayString = year + "-" + month;
                birthday.setText(year + "-" + month);
            }
        });
    }

    private void initView() {
        show.setVisibility(View.GONE);
        save.setVisibility(View.VISIBLE);

        // Address sources in order of preference: first the address saved after an earlier
        // successful add, then the account's userTypeSetting, then the account's own address
        // fields. Only the first matching source is read, and later sources do not fill gaps.
        if (AccountInfo.getInstance().loadPatientAddress() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadPatientAddress().address)) {
            liveProvinceId = AccountInfo.getInstance().loadPatientAddress().livePrivanceId;
            liveCityId = AccountInfo.getInstance().loadPatientAddress().liveCityId;
            liveAreaId = AccountInfo.getInstance().loadPatientAddress().liveAreaId;

            livePeovinceName = AccountInfo.getInstance().loadPatientAddress().provinceName;
            liveCityName = AccountInfo.getInstance().loadPatientAddress().cityName;
            liveAreaName = AccountInfo.getInstance().loadPatientAddress().areaName;

            address.setText(AccountInfo.getInstance().loadPatientAddress().address);
        } else if (AccountInfo.getInstance().loadAccount().userTypeSetting != null) {
            // Each name and its id are copied as a pair only when the name is non-empty. An id can
            // therefore stay null, and save will then ask for that level.
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName)) {
                livePeovinceName = AccountInfo.getInstance().loadAccount().userTypeSetting.provinceName;
                liveProvinceId = AccountInfo.getInstance().loadAccount().userTypeSetting.provinceId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.cityName)) {
                liveCityName = AccountInfo.getInstance().loadAccount().userTypeSetting.cityName;
                liveCityId = AccountInfo.getInstance().loadAccount().userTypeSetting.cityId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userTypeSetting.areaName)) {
                liveAreaName = AccountInfo.getInstance().loadAccount().userTypeSetting.areaName;
                liveAreaId = AccountInfo.getInstance().loadAccount().userTypeSetting.areaId;
            }

            // Here the label is written when any level has a name. For example, a province alone
            // gives that name followed by two spaces.
            if (!TextUtils.isEmpty(livePeovinceName) || !TextUtils.isEmpty(liveCityName) || !TextUtils.isEmpty(liveAreaName)) {
                address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
            }
        } else {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().provinceName)) {
                livePeovinceName = AccountInfo.getInstance().loadAccount().provinceName;
                liveProvinceId = AccountInfo.getInstance().loadAccount().liveProvinceId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().cityName)) {
                liveCityName = AccountInfo.getInstance().loadAccount().cityName;
                liveCityId = AccountInfo.getInstance().loadAccount().liveCityId;
            }
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().areaName)) {
                liveAreaName = AccountInfo.getInstance().loadAccount().areaName;
                liveAreaId = AccountInfo.getInstance().loadAccount().liveAreaId;
            }

            // Unlike the branch above, this branch always sets the label: it shows all three names
            // when each is present, and otherwise only the province and city.
            if (!TextUtils.isEmpty(livePeovinceName) && !TextUtils.isEmpty(liveCityName) && !TextUtils.isEmpty(liveAreaName)) {
                address.setText(livePeovinceName + " " + liveCityName + " " + liveAreaName);
            } else {
                address.setText(livePeovinceName + " " + liveCityName);
            }

        }

        // Only the two known button ids change sexId; any other id leaves it as it was.
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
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

        // The adapter is created before any request so that the getDisease and getUserDisease
        // replies have something to fill.
        adapter = new DiseaseItemAdapter(getActivity());
        diseaseGrid.setAdapter(adapter);

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both lookups fire whenever the raw text reaches 11 characters, counting any
                // spaces or underscores. Any other length clears the server-linked diseases from
                // the grid.
                if (charSequence.length() == 11) {
                    getUser();
                    getUserDisease();
                } else {
                    // Re-enables the fields and clears the preselection. Text already filled in by
                    // a lookup stays in place.
                    name.setEnabled(true);
                    address.setEnabled(true);
                    sexGroup.setEnabled(true);
                    manCheck.setEnabled(true);
                    womanCheck.setEnabled(true);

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

    @OnClick({R.id.address, R.id.birthday, R.id.save})
    public void onViewClicked(View view) {
        // One handler serves the three clickable views and dispatches by id. Both pickers drop
        // down from the show view.
        switch (view.getId()) {
            case R.id.address:
                cityDialog.showAsDropDown(show);
                break;
            case R.id.birthday:
                dataDialog.showAsDropDown(show);
                break;
            case R.id.save:
                // Reset on each press so that ids from an earlier attempt are not appended again.
                diseaseIds = "";
                if (adapter.getHashMap() != null) {
                    // Joins the adapter's values, each followed by a comma. For example, ids 3 and
                    // 7 give "3,7,", and the trim below turns that into "3,7". HashMap order is
                    // not fixed, so the ids may come out in any order.
                    for (Map.Entry<String, String> entry : adapter.getHashMap().entrySet()) {
                        diseaseIds += entry.getValue() + ",";
                    }
                }
                // The disease check passes if the adapter's map yields ids or if isCheckHash holds
                // diseases linked by the server.
                if (TextUtils.isEmpty(diseaseIds) && isCheckHash.size() <= 0) {
                    ToastUtil.show(getActivity(), "请选择疾病");
                    return;
                }

                if (!TextUtils.isEmpty(diseaseIds)) {
                    diseaseIds = diseaseIds.substring(0, diseaseIds.length() - 1);
                }

                // The checks run in a fixed order and stop at the first failure, so each press
                // shows at most one prompt.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(getActivity(), "请输入姓名");
                    return;
                }

                if (!TextUtils.isEmpty(phone.getText().toString())) {
                    // Underscores and spaces are removed before counting. The same stripped text
                    // is what gets posted.
                    if (phone.getText().toString().trim().replaceAll("_", "").replaceAll(" ", "").length() < 11) {
                        ToastUtil.show(getActivity(), "请输入正确手机号码");
                        return;
                    }
                } else {
                    ToastUtil.show(getActivity(), "请输入正确手机号码");
                    return;
                }

                // Only the ids are checked, not the names, and each level has its own prompt.
                if (TextUtils.isEmpty(liveProvinceId)) {
                    ToastUtil.show(getActivity(), "请选择所在省份");
                    return;
                }
                if (TextUtils.isEmpty(liveCityId)) {
                    ToastUtil.show(getActivity(), "请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(liveAreaId)) {
                    ToastUtil.show(getActivity(), "请选择所在地区");
                    return;
                }

                // While a request is in flight isAdd is false, so further presses only show a wait
                // message.
                if (isAdd) {
                    isAdd = false;
                    addPatient();
                } else {
                    ToastUtil.show(getActivity(), "正在保存数据，请稍后");
                }
                break;
        }
    }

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
        // The note is sent only when it is non-empty. Every other part is always added, even when
        // its value is empty.
        if (!TextUtils.isEmpty(noteEt.getText().toString())) {
            params.addFormDataPart("descWords", noteEt.getText().toString());
        }
        // The doctor's id comes from the logged-in account and links the new patient to that
        // doctor.
        params.addFormDataPart("doctorUid", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addPatient, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), response.message);
                // Saved address is the one that initView prefers on the next add. The text is
                // taken from the label.
                SavePatientAddressInfo addressInfo = new SavePatientAddressInfo();
                addressInfo.address = address.getText().toString();
                addressInfo.livePrivanceId = liveProvinceId;
                addressInfo.liveCityId = liveCityId;
                addressInfo.liveAreaId = liveAreaId;
                addressInfo.provinceName = livePeovinceName;
                addressInfo.cityName = liveCityName;
                addressInfo.areaName = liveAreaName;
                AccountInfo.getInstance().savePatientAddress(addressInfo);
                
                // Notifies EventBus subscribers with the "PatientChange" tag before the activity
                // closes.
                EventBus.getDefault().post(new RefreshEvent("PatientChange"));
                // The fragment may be detached when the reply arrives, so getActivity() can be
                // null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Re-enables saving so the doctor can retry; both failure paths do this.
                isAdd = true;
                CommonUtils.onFailure(getActivity(), "" + code, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                isAdd = true;
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void getDisease() {
        RequestParams params = new RequestParams();
        // Requests only the first page of ten diseases, and no later page is fetched here.
        params.addFormDataPart("curPage", "1");
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.getDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the adapter's list. Failures leave the grid empty and show a message.
                adapter.setDiseaseInfos(response.responseData.diseasesList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                CommonUtils.onFailure(getActivity(), "" + code, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    private void getUser() {
        RequestParams params = new RequestParams();
        // Sends the phone text as typed, unlike addPatient, which strips underscores and spaces.
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUser, params, new LoginRequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfo = response.responseData.userInfo;
                // A field is overwritten only when the server value is non-empty, so anything the
                // server lacks keeps what the doctor entered.
                if (userInfo != null) {

                    if (!TextUtils.isEmpty(userInfo.name)) {
                        name.setText(userInfo.name);
                    }

                    // The address is taken only when all three ids are present, so a partial
                    // server address leaves the current choice untouched. The name fields are
                    // updated together with the ids and the label.
                    if (!TextUtils.isEmpty(userInfo.liveProvinceId) && !TextUtils.isEmpty(userInfo.liveCityId) && !TextUtils.isEmpty(userInfo.liveAreaId)) {
                        liveProvinceId = userInfo.liveProvinceId;
                        liveCityId = userInfo.liveCityId;
                        liveAreaId = userInfo.liveAreaId;

                        livePeovinceName = userInfo.provinceName;
                        liveCityName = userInfo.cityName;
                        liveAreaName = userInfo.areaName;

                        address.setText(userInfo.provinceName + " " + userInfo.cityName + " " + userInfo.areaName);
                    }

                    if (!TextUtils.isEmpty(userInfo.birthday)) {
                        birthday.setText(userInfo.birthday);
                        birthdayString = userInfo.birthday;
                    }

                    // An empty gender or "2" leaves sexId and the radios untouched. Any other
                    // value is copied to sexId, but only "0" and "1" check a radio. Checking a
                    // radio also fires the group listener, which sets the same value again.
                    if (!TextUtils.isEmpty(userInfo.gender) && !userInfo.gender.equals("2")) {
                        sexId = userInfo.gender;
                        if (userInfo.gender.equals("0")) {
                            womanCheck.setChecked(true);
                        } else if (userInfo.gender.equals("1")) {
                            manCheck.setChecked(true);
                        }
                    }
                }
            }

            // Lookup errors are ignored, and the form stays as typed.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }

    private void getUserDisease() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("mobile", phone.getText().toString());
        HttpRequestUtil.httpRequest(1, Api.getUserDisease, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // isCheckHash is cleared before the ids are added. The phone watcher also clears
                // it when the length leaves 11.
                isCheckHash.clear();
                // Each disease id is both key and value, so duplicate ids from the server collapse
                // into one entry.
                for (UserDiseaseInfo info : response.responseData.userDiseasesList) {
                    isCheckHash.put(info.DiseaseID, info.DiseaseID);
                }
                adapter.setIsCheckHashMap(isCheckHash);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onDefeat(String code, String msg) {
            }
        });
    }
}
