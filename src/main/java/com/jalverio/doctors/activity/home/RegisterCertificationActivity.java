/*
 * Collects up to two reference persons for a partner application and sends them to the server.
 * Each person has a type choice, a name and a mobile number. initView reads the launching intent's
 * extras; when "reUpDate" is set, requestDetail first fetches the existing entries into
 * authUserInfos and prefills both rows. The next button validates whichever rows hold input, asks
 * for confirmation in doCert, then calls upCertification for a new application or
 * changeCertification for an edit, and either success opens RegisterUpDataActivity. Leaving by the
 * back icon or the system back key posts a RefreshEvent tagged "cert" on EventBus.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AuthUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RegisterCertificationActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.z_type_rg)
    RadioGroup zTypeRg;
    @BindView(R.id.z_type_ys)
    RadioButton zTypeYs;
    @BindView(R.id.z_type_gz)
    RadioButton zTypeGz;
    @BindView(R.id.z_name)
    EditText zName;
    @BindView(R.id.z_phone)
    EditText zPhone;
    @BindView(R.id.y_type_rg)
    RadioGroup yTypeRg;
    @BindView(R.id.y_type_ys)
    RadioButton yTypeYs;
    @BindView(R.id.y_type_gz)
    RadioButton yTypeGz;
    @BindView(R.id.y_name)
    EditText yName;
    @BindView(R.id.y_phone)
    EditText yPhone;

    /**
     * Type codes sent to the server; the listeners below map the ys button to "2" and the gz
     * button to "1", so an untouched group sends "2".
     */
    String zTypeId = "2";
    String yTypeId = "2";

    /**
     * Snapshots of the four text fields, refreshed on every tap of the next button before
     * validation reads them.
     */
    String firstName;
    String firstPhone;
    String secondName;
    String secondPhone;
    /**
     * Whether a row holds any input at all; recomputed on each next tap.
     */
    boolean isFirst = false;
    boolean isSecond = false;
    String phone;
    /**
     * When true, onCreate prefills the form from the server and doCert routes submission to
     * changeCertification instead of upCertification.
     */
    boolean reUpDate; //重新修改的邀请
    String id;
    String userId;
    /**
     * Server entries for the edit path: index 0 backs the first row and index 1 the second.
     * requestDetail replaces the whole list, and changeCertification compares the fields against
     * it.
     */
    ArrayList<AuthUserInfo> authUserInfos = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_certification);
        ButterKnife.bind(this);
        mTitleTv.setText("申请成为伙伴");
        // Must run after ButterKnife.bind, because initView touches the bound radio groups.
        initView();
    }


    /**
     * Reached only from initView when reUpDate is true.
     */
    private void initData() {
        requestDetail();
    }


    private void initView() {
        phone = getIntent().getStringExtra("phone");
        reUpDate = getIntent().getBooleanExtra("reUpDate", false);
        id = getIntent().getStringExtra("id");
        userId = getIntent().getStringExtra("userId");
        if (reUpDate) {
            initData();
        }

        zTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any other checkedId, such as -1 after the group is cleared, leaves the previous
                // code unchanged.
                switch (checkedId) {
                    case R.id.z_type_ys:
                        zTypeId = "2";
                        break;
                    case R.id.z_type_gz:
                        zTypeId = "1";
                        break;
                }
            }
        });

        yTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.y_type_ys:
                        yTypeId = "2";
                        break;
                    case R.id.y_type_gz:
                        yTypeId = "1";
                        break;
                }
            }
        });
    }


    /**
     * Bound to both ids by the generated view binder, which wraps the call in a debouncing
     * listener.
     */
    @OnClick({R.id.m_back_iv, R.id.m_next_btn})
    public void onViewClicked(View view) {

        // Used only by the all-empty confirmation branch below.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.m_back_iv:
                Log.e("###########","post==11");
                // Posted before finish so subscribers can refresh when this screen closes;
                // onBackPressed posts the same event.
                EventBus.getDefault().post(new RefreshEvent("cert"));
                Log.e("###########","post==22");
                finish();
                break;
            case R.id.m_next_btn:
                firstName = zName.getText().toString();
                firstPhone = zPhone.getText().toString();
                secondName = yName.getText().toString();
                secondPhone = yPhone.getText().toString();
                // With all four fields empty, the dialog's positive button shows the submitted
                // toast and opens RegisterUpDataActivity without sending any request. The break
                // skips the row checks below.
                if (Utils.isEmpty(firstName) && Utils.isEmpty(firstPhone) && Utils.isEmpty(secondName) &&
                        Utils.isEmpty(secondPhone)) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setMessage("是否确认提交申请?");
                    confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ToastUtil.show(RegisterCertificationActivity.this, "信息已提交，请耐心等待审核!");
                            intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                            startActivity(intent);
                        }
                    });
                    confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                    break;
                }
                // A row counts as filled when either its name or its phone has text. For example,
                // a typed name with a blank phone sets isFirst, and the check below then asks for
                // the phone.
                if (Utils.isEmpty(firstName) && Utils.isEmpty(firstPhone)) {
                    isFirst = false;

                } else {
                    isFirst = true;
                }  //第一位字段为非空提交
                if (Utils.isEmpty(secondName) && Utils.isEmpty(secondPhone)) {
                    isSecond = false;
                } else {
                    isSecond = true;
                }          //第二位字段为非空提交
                // Checks run in order and stop at the first failure, so each tap shows one toast.
                // Names are trimmed before isChinese but phones are passed as typed. The last
                // check rejects only when both name and phone match, so the same name with a
                // different phone passes.
                if (isFirst && isSecond) {
                    if (TextUtils.isEmpty(firstName)) {
                        ToastUtil.show(this, "请输入第一位人员的姓名");
                    } else if (!Utils.isChinese(firstName.trim())) {
                        ToastUtil.show(this, "请输入第一位人员中文姓名");
                    } else if (TextUtils.isEmpty(firstPhone)) {
                        ToastUtil.show(this, "请输入第一位人员的手机号");
                    } else if (!Utils.isMobile(firstPhone)) {
                        ToastUtil.show(this, "第一位人员手机号格式错误!");
                    } else if (TextUtils.isEmpty(secondName)) {
                        ToastUtil.show(this, "请输入第二位人员的姓名");
                    } else if (!Utils.isChinese(secondName.trim())) {
                        ToastUtil.show(this, "请输入第二位人员中文姓名");
                    }else if (TextUtils.isEmpty(secondPhone)) {
                        ToastUtil.show(this, "请输入第二位人员的手机号");
                    }else if (!Utils.isMobile(secondPhone)) {
                        ToastUtil.show(this, "第二位人员手机号格式错误!");
                    }  else if (TextUtils.equals(firstName, secondName) && TextUtils.equals(firstPhone, secondPhone)) {
                        ToastUtil.show(this, "请输入两位不同人员");
                    } else {
                        doCert();
                    }
                }    //两位字段都为非空提交

                // Exactly one of the three branches runs, because both flags false means every
                // field was empty and that case already broke out. doCert is therefore reached at
                // most once per tap.
                if (isFirst && !isSecond) {
                    if (TextUtils.isEmpty(firstName)) {
                        ToastUtil.show(this, "请输入第一位人员的姓名");
                    } else if (!Utils.isChinese(firstName.trim())) {
                        ToastUtil.show(this, "请输入第一位人员中文姓名");
                    } else if (TextUtils.isEmpty(firstPhone)) {
                        ToastUtil.show(this, "请输入第一位人员的手机号");
                    } else if (!Utils.isMobile(firstPhone)) {
                        ToastUtil.show(this, "第一位人员手机号格式错误!");
                    } else {
                        doCert();
                    }
                }    //第一位字段非空 提交
                if (!isFirst && isSecond) {
                    if (TextUtils.isEmpty(secondName)) {
                        ToastUtil.show(this, "请输入第二位人员的姓名");
                    } else if (!Utils.isChinese(secondName.trim())) {
                        ToastUtil.show(this, "请输入第二位人员中文姓名");
                    } else if (TextUtils.isEmpty(secondPhone)) {
                        ToastUtil.show(this, "请输入第二位人员的手机号");
                    } else if (!Utils.isMobile(secondPhone)) {
                        ToastUtil.show(this, "第二位人员手机号格式错误!");
                    } else {
                        doCert();
                    }
                }       //第二位字段非空 提交

                break;
        }

    }

    /**
     * reUpDate is read when the user taps "是", which picks the request at that moment.
     */
    private void doCert() {

        final ConfirmDialog confirmDialog = new ConfirmDialog(RegisterCertificationActivity.this);
        confirmDialog.setMessage("是否确认提交申请?");
        confirmDialog.setPositiveButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!reUpDate) {
                    upCertification();
                } else {
                    changeCertification();
                }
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
     * Sends userId and, on success, fills up to two rows from partnerreferenceList. Entries past
     * index 1 stay in authUserInfos but are not shown. Both failure callbacks report the error, and
     * the fields keep whatever they held.
     */
    private void requestDetail() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(5, Api.get_Auth,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {

                        authUserInfos = response.responseData.partnerreferenceList;
                        if (authUserInfos.size() > 0) {
                            // Only the exact literal "雇主" checks the gz button; every other
                            // referenceType value checks ys.
                            if (authUserInfos.get(0).referenceType.equals("雇主")) {
                                zTypeGz.setChecked(true);
                                zTypeId = "1";
                            } else {
                                zTypeYs.setChecked(true);
                                zTypeId = "2";
                            }
                            zName.setText(authUserInfos.get(0).name);
                            zPhone.setText(authUserInfos.get(0).mobile);
                        }
                        if (authUserInfos.size() > 1) {
                            if (authUserInfos.get(1).referenceType.equals("雇主")) {
                                yTypeGz.setChecked(true);
                                yTypeId = "1";
                            } else {
                                yTypeYs.setChecked(true);
                                yTypeId = "2";
                            }
                            yName.setText(authUserInfos.get(1).name);
                            yPhone.setText(authUserInfos.get(1).mobile);
                        }
                    }


                    @Override
                    public void onFailure(int errorCode, String msg) {

                        ToastUtil.show(RegisterCertificationActivity.this, msg);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                        CommonUtils.onFailure(RegisterCertificationActivity.this, code, msg);
                    }
                });
    }


    /**
     * userId and both type codes are always sent, and an entry's id is added only when that entry
     * exists.
     */
    private void changeCertification() {

        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        if (authUserInfos.size() > 0) {
            params.addFormDataPart("zid", authUserInfos.get(0).id);
        }
        params.addFormDataPart("zReferenceType", zTypeId);
        // Only changed values are sent; without an existing entry the value counts as changed
        if (authUserInfos.size() <= 0 || !authUserInfos.get(0).name.equals(zName.getText().toString())) {
            params.addFormDataPart("zName", zName.getText().toString());
        }
        if (authUserInfos.size() <= 0 || !authUserInfos.get(0).mobile.equals(zPhone.getText().toString())) {
            params.addFormDataPart("zMobile", zPhone.getText().toString());
        }
        // Example: one existing entry whose name and mobile are unchanged, plus a newly typed
        // second row. This sends zid and zReferenceType without zName or zMobile, no yid, and both
        // yName and yMobile because size is 1.
        if (authUserInfos.size() > 1) {
            params.addFormDataPart("yid", authUserInfos.get(1).id);
        }
        params.addFormDataPart("yReferenceType", yTypeId);
        if (authUserInfos.size() <= 1 || !authUserInfos.get(1).name.equals(yName.getText().toString())) {
            params.addFormDataPart("yName", yName.getText().toString());
        }
        if (authUserInfos.size() <= 1 || !authUserInfos.get(1).mobile.equals(yPhone.getText().toString())) {
            params.addFormDataPart("yMobile", yPhone.getText().toString());
        }
        // On success the next screen opens and the progress shown at the top of this method is
        // dismissed.
        HttpRequestUtil.httpRequest(5, Api.update_Auth,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {


                        Intent intent = new Intent();
                        intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                        startActivity(intent);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }


                    @Override
                    public void onFailure(int errorCode, String msg) {

                        ToastUtil.show(RegisterCertificationActivity.this, msg);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                        CommonUtils.onFailure(RegisterCertificationActivity.this, code, msg);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }
                });
    }



    /**
     * Submits a new application with all seven fields. An unfilled row still sends its type code
     * and empty strings. The phone comes from the launching intent.
     */
    private void upCertification() {

        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("zReferenceType", zTypeId);
        params.addFormDataPart("zName", zName.getText().toString());
        params.addFormDataPart("zMobile", zPhone.getText().toString());
        params.addFormDataPart("yReferenceType", yTypeId);
        params.addFormDataPart("yName", yName.getText().toString());
        params.addFormDataPart("yMobile", yPhone.getText().toString());
        HttpRequestUtil.httpRequest(5, Api.register_Certification,
                params, new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {


                        Intent intent = new Intent();
                        intent.setClass(RegisterCertificationActivity.this, RegisterUpDataActivity.class);
                        startActivity(intent);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }


                    @Override
                    public void onFailure(int errorCode, String msg) {

                        ToastUtil.show(RegisterCertificationActivity.this, msg);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {

                        // Reports the server's code and message through CommonUtils, then
                        // dismisses the progress started above.
                        CommonUtils.onFailure(RegisterCertificationActivity.this, code, msg);
                        CommonUtils.dismiss(RegisterCertificationActivity.this);
                    }
                });
    }







    /**
     * Posts the same "cert" refresh event as the back icon, so callers refresh whichever way the
     * user leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.e("###########","post==33");
        EventBus.getDefault().post(new RefreshEvent("cert"));
        Log.e("###########","post==44");
        finish();
    }
}
