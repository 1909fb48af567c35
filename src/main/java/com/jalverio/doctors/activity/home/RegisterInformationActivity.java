/*
 * Collects a partner applicant's real name, gender, ID card number, birth date, working region and
 * three photos, then submits them either as a new application or as an update to an existing one.
 * Typing in the ID card field fills the birth date view from the card digits. Tapping a photo slot
 * records the slot in index, asks for camera and storage permissions, and opens a single-image
 * picker; onActivityResult then compresses the chosen file and uploads it, keeping the returned
 * server file name in cardLeftPath, cardRightPath or jobPath. When reUpDate is set, either by the
 * launching intent or by a "cert" RefreshEvent, the existing application is fetched by id to
 * prefill the form, and submit goes to changeInformation instead of upData. Both successful
 * submits open RegisterCertificationActivity.
 */
package com.jalverio.doctors.activity.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PartenerUserInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterInformationActivity extends BaseActivity implements PermissionUtils.PermissionGrant {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.sex_rg)
    RadioGroup sexRg;
    @BindView(R.id.sex_man)
    RadioButton sex_man;
    @BindView(R.id.sex_woman)
    RadioButton sex_woman;
    @BindView(R.id.m_birth_tv)
    TextView mBirthTv;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.m_address_tv)
    TextView mAddressTv;
    @BindView(R.id.m_card_left_iv)
    ImageView mCardLeftIv;
    @BindView(R.id.m_card_right_iv)
    ImageView mCardRightIv;
    @BindView(R.id.m_job_iv)
    ImageView mJobIv;

    /**
     * Application id from the launching intent; used to fetch and update an existing application,
     * and overwritten by the id the server returns after a new submission.
     */
    String id;
    /**
     * Mobile number from the "mobile" extra; sent with a new application and forwarded to
     * RegisterCertificationActivity.
     */
    String phone;
    /**
     * Filled only by getPartenerUserInfo, and forwarded to the next screen after an update
     * succeeds.
     */
    String userId;
    /**
     * The application as last loaded from the server; changeInformation reads its userId and
     * compares the form against its name and iDCard, so it must be loaded before an update is
     * submitted.
     */
    PartenerUserInfo userInfo;

    /**
     * All three permissions are requested together before any photo picker opens.
     */
    private static final String[] requestPermissions = {Manifest.permission.CAMERA, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Each constant is both the pending slot stored in index and the request code passed to the
     * image picker, so onActivityResult can tell which slot a picked image belongs to.
     */
    public static final int LEFT_IMAGE = 0x111;
    public static final int RIGHT_IMAGE = 0x112;
    public static final int JOB_IMAGE = 0x113;
    /**
     * Slot whose photo tap is waiting on the permission result; both permission callbacks read it.
     */
    private int index;


    /**
     * Gender as sent to the server: 1 when the male button is checked, 0 for female and also while
     * nothing has been checked.
     */
    int sexId = 0;
    /**
     * Region picker created once in initData and reused on every tap of the address view.
     */
    ChooseCityDialog dialog;

    /**
     * Province and city ids from the last pick in the region dialog; they stay null until the user
     * picks, which is why changeInformation sends them only when both are set.
     */
    String mPriviceId;
    String mCityId;
    String mAreaId;

    /**
     * Server file names of the uploaded photos, not local paths; set by upImageLoad or from the
     * loaded application, and both card paths must be non-empty before submit proceeds.
     */
    String cardLeftPath;
    String cardRightPath;
    String jobPath;

    // 是否是修改实名信息后提交
    boolean reUpDate;

    // 上传图片
    List<String> path = new ArrayList<>();
    /**
     * Local path of the latest compressed copy; shared between onActivityResult, which writes it,
     * and the upload callback, which deletes that file.
     */
    String savepath;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_infomation);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so RefreshEvent posts reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mTitleTv.setText("申请成为伙伴");

        // initView must run before initData, because initData reads reUpDate, which initView takes
        // from the intent.
        initView();
        initData();
        editTextChange();
    }

    /**
     * 身份证号码变化时，日期变化
     *
     */
    private void editTextChange() {
        // The birth date view is rebuilt from the card text on every change, taking digits from
        // position 6 onward and inserting dashes after the 4-digit year and the 2-digit month; for
        // example "123456199003071234" (18 chars) gives "1990-03-07", and "12345619900" (11 chars)
        // gives "1990-0".
        cardEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Lengths 7 to 10 show only the partial year; for example, 9 characters show
                // digits 6 to 8.
                if (charSequence.length() > 6 && charSequence.length() <= 10) {
                    mBirthTv.setText(charSequence.subSequence(6, charSequence.length()));
                } else if (charSequence.length() > 10 && charSequence.length() <= 12) {
                    mBirthTv.setText(charSequence.subSequence(6, 10) + "-" + charSequence.subSequence(10,
                            charSequence.length()));
                } else if (charSequence.length() > 12 && charSequence.length() <= 14) {
                    mBirthTv.setText(charSequence.subSequence(6, 10) + "-" + charSequence.subSequence(10, 12)
                            + "-" + charSequence.subSequence(12, charSequence.length()));
                } else if (charSequence.length() <= 6) {
                    // Six characters or fewer hold no date digits, so the view is cleared.
                    mBirthTv.setText("");
                } else if (charSequence.length() > 14) {
                    // Beyond 14 characters the date is fixed at digits 6 to 13, and the rest of
                    // the number is ignored.
                    mBirthTv.setText(charSequence.subSequence(6, 10) + "-" + charSequence.subSequence(10, 12)
                            + "-" + charSequence.subSequence(12, 14));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void initView() {
        phone = getIntent().getStringExtra("mobile");
        reUpDate = getIntent().getBooleanExtra("reUpDate", false);
        id = getIntent().getStringExtra("id");

        // Maps the checked button to sexId; any other id leaves sexId unchanged.
        sexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.sex_man:
                        sexId = 1;
                        break;
                    case R.id.sex_woman:
                        sexId = 0;
                        break;
                }
            }
        });
    }

    private void initData() {
        dialog = new ChooseCityDialog(this);
        // Only an update of an existing application needs its current data; a new application
        // starts from an empty form.
        if (reUpDate) {
            getPartenerUserInfo();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        Log.e("###########", "event111==" + event.getType());
        // A "cert" event switches this screen into update mode and reloads the application, so a
        // later submit calls changeInformation; other event types are ignored.
        if (event.getType().equals("cert")) {
            reUpDate = true;
            getPartenerUserInfo();
        }
    }

    /**
     * 再次申请
     *
     */
    private void getPartenerUserInfo() {
        // Fetches the application by id and copies it into the form and the photo path fields;
        // both failure callbacks do nothing, so the form stays as it was.
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", id);
        HttpRequestUtil.httpRequest(5, Api.get_Apply, params,
                new LoginRequestCallback() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onSuccess(LoginResponse response) {
                        userInfo = response.responseData.PartnerUserApplyModel;
                        userId = response.responseData.PartnerUserApplyModel.userId;
                        name.setText(userInfo.name);
                        // Any sex value other than "男" checks the female button.
                        if (userInfo.sex.equals("男")) {
                            sex_man.setChecked(true);
                            sexId = 1;
                        } else {
                            sex_woman.setChecked(true);
                            sexId = 0;
                        }
                        // Setting the card text fires the watcher, which fills the birth view; the
                        // next line then overwrites that with the server birthday formatted as
                        // yyyy-MM-dd.
                        cardEt.setText(userInfo.iDCard);
                        mBirthTv.setText(Utils.convertSencodDate(userInfo.birthday,"yyyy-MM-dd"));
                        // Only the display text is set here; mPriviceId and mCityId stay null, so
                        // an unchanged region is not resent by changeInformation.
                        mAddressTv.setText(userInfo.provinceName + userInfo.cityName);
                        // Pictures are mapped by position: index 0 is the card front, 1 is the
                        // card back, and every later one goes to the job photo, so with four
                        // pictures the last one wins.
                        for (int i = 0; i < userInfo.pictureList.size(); i++) {
                            if (i == 0) {
                                cardLeftPath = userInfo.pictureList.get(i).pictureUrl;
                                Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mCardLeftIv, "", "pic");
                            } else if (i == 1) {
                                cardRightPath = userInfo.pictureList.get(i).pictureUrl;
                                Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mCardRightIv, "", "pic");
                            } else {
                                jobPath = userInfo.pictureList.get(i).pictureUrl;
                                Utils.LoadPicUrl(RegisterInformationActivity.this, userInfo.pictureList.get(i).pictureUrl, mJobIv, "", "pic");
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

    @OnClick({R.id.m_address_tv, R.id.m_card_left_iv, R.id.m_card_right_iv, R.id.m_job_iv,
            R.id.m_back_iv, R.id.m_next_btn})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_job_iv:
                index = JOB_IMAGE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
                break;
            case R.id.m_back_iv:
                EventBus.getDefault().post(new RefreshEvent("secondCert"));
                finish();
                break;
            case R.id.m_next_btn:
                // Checks run top to bottom and only the first failure is shown; the trimmed name
                // must have at least two characters and pass Utils.isChinese, and the trimmed,
                // lower-cased card must pass Utils.IDCardValidate.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastUtil.show(this, "请输入真实姓名");
                } else if (name.getText().toString().trim().length() <= 1) {
                    ToastUtil.show(this, "姓名不得少于2个字");
                } else if (!Utils.isChinese(name.getText().toString().trim())) {
                    ToastUtil.show(this, "请输入中文姓名");
                } else if (TextUtils.isEmpty(cardEt.getText().toString())) {
                    ToastUtil.show(this, "请输入身份证号码");
                } else if (!Utils.IDCardValidate(cardEt.getText().toString().trim().toLowerCase())) {
                    ToastUtil.show(this, "请输入正确的身份证号码");
                } else if (TextUtils.isEmpty(mBirthTv.getText().toString())) {
                    ToastUtil.show(this, "请选择出生日期");
                } else if (!cardEt.getText().toString().contains(mBirthTv.getText().toString().replace("-", ""))) {
                    ToastUtil.show(this, "出生日期与身份证信息不匹配");
                } else if (TextUtils.isEmpty(mAddressTv.getText().toString())) {
                    ToastUtil.show(this, "请选择从业地区");
                } else if (TextUtils.isEmpty(cardLeftPath) ||
                        TextUtils.isEmpty(cardRightPath)) {
                    // Only the two card photos are required; jobPath may still be empty here.
                    ToastUtil.show(this, "请上传照片信息");
                } else {
                    // reUpDate decides between creating a new application and updating the loaded
                    // one.
                    if (!reUpDate) {
                        upData();
                    } else {
                        changeInformation();
                    }
                }
                break;
            case R.id.m_address_tv:
                //设置了初始值才会加载滚动列表，所以这里要设置一个初始值
                dialog.setIssetdata(true);
                //设置是否隐藏区域(不传此参数则显示，true是隐藏，false是显示)
                dialog.setIsHideArea(true);
                dialog.showAtLocation(mAddressTv, Gravity.BOTTOM, 0, 0);
                // The listener is set again on every tap; the area and areaId arguments are
                // ignored because the area column is hidden.
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String Province, String provinceId, String city, String cityId, String area, String areaId) {
                        mAddressTv.setText(Province + city);
                        mPriviceId = provinceId;
                        mCityId = cityId;
                    }
                });
                break;
            case R.id.m_card_left_iv:  // 身份证正面
                index = LEFT_IMAGE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);

                break;
            case R.id.m_card_right_iv: // 身份证反面
                index = RIGHT_IMAGE;
                PermissionUtils.requestMultiPermissions(requestPermissions, this, this);

                break;
        }
    }


    // Click Back Button
    @Override
    public void onBackPressed() {
        // Posts the same "secondCert" event as the back icon, so listeners see both ways of
        // leaving alike.
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshEvent("secondCert"));
        finish();
    }

    /**
     * 信息接口
     *
     */
    private void changeInformation() {
        // Sends the update keyed by id and by userId from the loaded application; if it has not
        // been loaded yet, loading is retried and nothing is sent.
        if (userInfo == null) {
            ToastUtil.show(this, "信息加载失败，请稍后重试");
            getPartenerUserInfo();
            return;
        }
        CommonUtils.loadProgress(this);

        RequestParams params = new RequestParams();
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", userInfo.userId);
        params.addFormDataPart("gender", sexId);
        // The name is sent only when it differs from the loaded value.
        if (!userInfo.name.equals(name.getText().toString())) {
            params.addFormDataPart("name", name.getText().toString());
        }
        // The birthday is sent only together with a changed card number, since the birth view is
        // derived from the card text.
        if (!userInfo.iDCard.equals(cardEt.getText().toString())) {
            params.addFormDataPart("iDCard", cardEt.getText().toString().toLowerCase());
            params.addFormDataPart("birthday", mBirthTv.getText().toString());
        }
        if (mPriviceId != null && mCityId != null) {
            // The dialog supplies ids as strings; they are sent as ints.
            params.addFormDataPart("provinceId", Integer.parseInt(mPriviceId));
            params.addFormDataPart("cityId", Integer.parseInt(mCityId));
        }
        // Photo names are always sent, whether freshly uploaded or carried over from the loaded
        // application.
        params.addFormDataPart("frontPhotoID", cardLeftPath);
        params.addFormDataPart("behindPhotoID", cardRightPath);
        params.addFormDataPart("certificatePhotos", jobPath);
        HttpRequestUtil.httpRequest(5, Api.update_Apply, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Opens the certification step in update mode with the phone and both ids;
                        // this screen is not finished.
                        Intent intent = new Intent();
                        intent.setClass(RegisterInformationActivity.this, RegisterCertificationActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("id", id);
                        intent.putExtra("userId", userId);
                        intent.putExtra("reUpDate", true);
                        startActivity(intent);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The toast shows the message with the numeric error code appended.
                        ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }
                });

    }

    /**
     * 添加合作伙伴
     *
     */
    private void upData() {

        // Submits a new application; mPriviceId and mCityId are parsed as ints, so they are
        // expected to have been set by a region pick.
        CommonUtils.loadProgress(this);

        RequestParams params = new RequestParams();
        params.addFormDataPart("phone", phone);
        params.addFormDataPart("gender", sexId);
        params.addFormDataPart("name", name.getText().toString());
        params.addFormDataPart("birthday", mBirthTv.getText().toString());
        params.addFormDataPart("provinceId", Integer.parseInt(mPriviceId));
        params.addFormDataPart("cityId", Integer.parseInt(mCityId));
        params.addFormDataPart("iDCard", cardEt.getText().toString().toLowerCase());
        params.addFormDataPart("frontPhotoID", cardLeftPath);
        params.addFormDataPart("behindPhotoID", cardRightPath);
        params.addFormDataPart("certificatePhotos", jobPath);
        HttpRequestUtil.httpRequest(5, Api.register_Information, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // The returned id is kept in the field, but only the phone is passed to
                        // the next screen.
                        id = response.responseData.id;
                        Intent intent = new Intent();
                        intent.setClass(RegisterInformationActivity.this, RegisterCertificationActivity.class);
                        intent.putExtra("phone", phone);
                        startActivity(intent);
                        CommonUtils.dismiss(RegisterInformationActivity.this);

                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored. Each branch shows a downscaled preview (480 by 800), writes
        // a compressed copy, and uploads it with slot number 1, 2 or 3.
        if (resultCode == RESULT_OK) {
            if (requestCode == LEFT_IMAGE) {        // 身份证正面
                path = data.getStringArrayListExtra("select_result");
                mCardLeftIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));

                // 压缩图片
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1" + ".jpg";
                // The compressed copy sits beside the original: the last four characters, normally
                // the extension, are replaced, so "/a/b.png" becomes "/a/b_1.jpg".
                CommonUtils.compressImage(path.get(0), savepath);

                // The number tells the upload callback which path field to fill.
                upImageLoad(1, savepath);
            } else if (requestCode == RIGHT_IMAGE) {        // 身份证反面
                path = data.getStringArrayListExtra("select_result");
                mCardRightIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));

                // 压缩图片
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1" + ".jpg";
                CommonUtils.compressImage(path.get(0), savepath);

                upImageLoad(2, savepath);
            } else if (requestCode == JOB_IMAGE) {        // 从业照片
                path = data.getStringArrayListExtra("select_result");
                mJobIv.setImageBitmap(Utils.convertToBitmap(path.get(0), 480, 800));

                // 压缩图片
                savepath = path.get(0).substring(0, path.get(0).length() - 4) + "_1" + ".jpg";
                CommonUtils.compressImage(path.get(0), savepath);
                upImageLoad(3, savepath);
            }
        }
    }

    /**
     * 上传图片
     *
     */
    private void upImageLoad(final int idnex, String paths) {
        // Uploads the file as a multipart form with fixed "id" and "usertype" values. On success
        // it stores the returned fileTypeName in the field chosen by idnex (1 card front, 2 card
        // back, 3 job photo) and deletes the compressed file.
        Log.e("##############", "paths===" + paths);
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", "1");
        params.addFormDataPart("usertype", "3");
        params.addFormDataPart("file", new File(paths));

        CommonUtils.loadProgress(this);
        HttpRequestUtil.httpRequest(3, Api.upload, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        CommonUtils.dismiss(RegisterInformationActivity.this);

                        switch (idnex) {
                            case 1:
                                cardLeftPath = response.responseData.fileTypeName;
                                break;
                            case 2:
                                cardRightPath = response.responseData.fileTypeName;
                                break;
                            case 3:
                                jobPath = response.responseData.fileTypeName;
                                break;
                        }

                        // Deletes whatever savepath holds when the response arrives.
                        CommonUtils.deleteFile(savepath);
                    }


                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(RegisterInformationActivity.this, msg + errorCode);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        CommonUtils.onFailure(RegisterInformationActivity.this, code, msg);
                        CommonUtils.dismiss(RegisterInformationActivity.this);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 动态权限
     *
     * @param requestCode
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 is acted on; it opens a single-image picker for the slot in index,
        // using that slot as the request code.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            switch (index) {
                case LEFT_IMAGE: // 身份证正面
                    MultiImageSelector.create().single().start(RegisterInformationActivity.this, LEFT_IMAGE);
                    break;
                case RIGHT_IMAGE: // 身份证背面
                    MultiImageSelector.create().single().start(RegisterInformationActivity.this, RIGHT_IMAGE);
                    break;
                case JOB_IMAGE: // 从业照片
                    MultiImageSelector.create().single().start(RegisterInformationActivity.this, JOB_IMAGE);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // This is the same picker launch as in onPermissionGranted, but it runs only when
            // PermissionUtils.verifyPermissions accepts the grant results; otherwise a toast asks
            // the user to allow them.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                switch (index) {
                    case LEFT_IMAGE: // 身份证正面
                        MultiImageSelector.create().single().start(RegisterInformationActivity.this, LEFT_IMAGE);
                        break;
                    case RIGHT_IMAGE: // 身份证背面
                        MultiImageSelector.create().single().start(RegisterInformationActivity.this, RIGHT_IMAGE);
                        break;
                    case JOB_IMAGE: // 从业照片
                        MultiImageSelector.create().single().start(RegisterInformationActivity.this, JOB_IMAGE);
                        break;
                }
            } else {
                ToastUtil.show(this, "请允许权限，使用该功能");
            }
        }
    }
}
