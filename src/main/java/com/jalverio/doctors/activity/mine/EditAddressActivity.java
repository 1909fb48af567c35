/*
 * Lets the user add a new delivery address, or edit or delete an existing one. onCreate reads the
 * mode string and, for edits, the AddrInfo from the launching Intent, then binds views and calls
 * initView. initView prefills the form either from the user's profile through requestInfos or from
 * the AddrInfo. All clicks go through onViewClicked: the region picker writes the province, city
 * and area ids into fields, save validates the form and calls requestSave or requestUpdata, and
 * delete calls requestDelete. Every request sends form data with the account's userId and, on
 * success, sets Global.isBack and finishes.
 */
package com.jalverio.doctors.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("WrongConstant")
public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_name_et)
    EditText mNameEt;
    @BindView(R.id.m_mobile_et)
    EditText mMobileEt;
    @BindView(R.id.m_addr_tv)
    TextView mAddrTv;
    @BindView(R.id.m_detail_et)
    EditText mDetailEt;
    @BindView(R.id.m_choice_iv)
    ImageView mChoiceIv;
    @BindView(R.id.m_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    /**
     * type selects the mode: the exact string "add" creates an address, and any other value edits
     * addrInfo. name, mobile, addr and floor are captured from the inputs only when save is
     * pressed. isDefault is the "0"/"1" flag sent as beDefault and flipped by the check icon.
     */
    String type,name,mobile,addr,floor, isDefault="0";
    /**
     * The three ids are what the server receives, and they hold whichever source wrote last:
     * addrInfo, the profile or the picker. The three names are set only by the picker callback.
     */
    String provinceId,cityId,areaId,proName,cityName,areaName;
    /**
     * Read from the "addrinfo" extra. Edit mode dereferences it in initView, delete and update, so
     * it must be present whenever type is not "add".
     */
    AddrInfo addrInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding has to follow setContentView so the views exist, and precede initView, which
        // writes to them. type and addrInfo are read before initView because it branches on them.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        addrInfo = (AddrInfo) getIntent().getSerializableExtra("addrinfo");
        initView();
    }

    private void initView() {
        mRightTv.setText("保存");
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        mRightTv.setVisibility(View.VISIBLE);
        // In add mode the delete view is hidden and the form is prefilled from the profile; every
        // other type value is edit mode.
        if(type.equals("add")) {
            mTitleTv.setText("添加地址");
            mDeleteTv.setVisibility(View.GONE);
            requestInfos();
        }else{
            mTitleTv.setText("修改地址");
            mDeleteTv.setVisibility(View.VISIBLE);
            // Copying the ids means an edit saved without reopening the picker sends the stored
            // region unchanged.
            provinceId = addrInfo.provinceId;
            cityId = addrInfo.cityId;
            areaId = addrInfo.areaId;
            mNameEt.setText(addrInfo.receiver);
            mMobileEt.setText(addrInfo.mobile);
            mAddrTv.setText(addrInfo.proName+" "+addrInfo.cityName+" "+addrInfo.areaName);
            mDetailEt.setText(addrInfo.address);
            // Only the exact value "0" counts as not default. Any other value checks the icon and
            // sets isDefault to "1", so a later save keeps the address as default.
            if(addrInfo.beDefault.equals("0")){
                mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
            }else{
                isDefault = "1";
                mChoiceIv.setImageResource(R.mipmap.icon_address_check);
            }
        }
        // The watcher only shows a toast and leaves the text as it is. Typing a 12th digit toasts,
        // and so does every later change until the length is back to 11 or fewer.
        mMobileEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(mMobileEt.getText().toString().length()>11){
                    ToastUtil.show(EditAddressActivity.this,"请输入不超过11位数字!");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * One handler serves the five views wired by the binder, and the view id picks the case.
     */
    @OnClick({R.id.m_back_iv, R.id.m_choice_iv, R.id.m_addr_tv, R.id.m_delete_tv,R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_choice_iv:
                // Toggling changes only the local flag and icon; the server sees it only when save
                // is pressed.
                if(isDefault.equals("0")){
                    isDefault = "1";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_check);
                }else{
                    isDefault = "0";
                    mChoiceIv.setImageResource(R.mipmap.icon_address_uncheck);
                }
                break;
            case R.id.m_addr_tv:
                ChooseCityDialog dialog = new ChooseCityDialog(this);
                // The callback overwrites the names and the ids together, so the label and the ids
                // sent on save always come from the same pick.
                dialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String proname, String pid, String cityname, String cid, String area, String arid) {
                        proName = proname;
                        cityName = cityname;
                        areaName = area;
                        provinceId = pid;
                        cityId = cid;
                        areaId = arid;
                        addr = proName+" "+cityname+" "+area;
                        mAddrTv.setText(addr);
                    }
                });
                dialog.setIssetdata(true);
                // The picker opens at the bottom of the window, with mNameEt serving only as the
                // anchor that supplies the window.
                dialog.showAtLocation(mNameEt, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.m_delete_tv:
                // The delete view is visible only in edit mode, where addrInfo supplies the id.
                requestDelete(addrInfo.deliveryAddrId);
                break;
            case R.id.m_right_tv:
                // All four values are read fresh at save time. addr is the label text, so its
                // check below tests only that a region is shown, while the request sends the id
                // fields.
                name = mNameEt.getText().toString();
                mobile = mMobileEt.getText().toString();
                addr = mAddrTv.getText().toString();
                floor = mDetailEt.getText().toString();
                // Checks run in order, and the first that fails shows a toast and breaks out of
                // the switch, so no request is sent. For example, a blank name together with a bad
                // mobile reports only the empty name.
                if(TextUtils.isEmpty(name)){
                    ToastUtil.show(this,"收货人为空!");
                    break;
                }
                if(TextUtils.isEmpty(mobile)){
                    ToastUtil.show(this,"手机号为空!");
                    break;
                }
                if(!Utils.isMobile(mobile)) {
                    ToastUtil.show(this,"手机号格式不正确!");
                    break;
                }
                if(TextUtils.isEmpty(addr)){
                    ToastUtil.show(this,"地址为空!");
                    break;
                }
                if(TextUtils.isEmpty(floor)){
                    ToastUtil.show(this,"门牌号为空!");
                    break;
                }
                // The same mode string from the Intent decides between creating and updating.
                if(type.equals("add"))
                requestSave();
                else
                requestUpdata();
                break;
        }
    }
    /**
     * 正则匹配手机号
     */
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

    /**
     * Compiles the pattern on each call and uses find(), so an unanchored pattern matches anywhere
     * in the input. With PHONE_PATTERN, which is anchored, "15912345678" matches (15, then 9, then
     * eight digits), but "15412345678" fails because 4 is excluded after 15.
     */
    public static boolean isMatchered(String pattern, CharSequence input) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(input);
        return m.find();
    }

    /**
     * Sends the same fields as requestSave plus deliveryAddrId from addrInfo, so the server
     * changes that record rather than adding one.
     */
    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId",provinceId);
        params.addFormDataPart("cityId",cityId);
        params.addFormDataPart("areaId",areaId);
        params.addFormDataPart("address",floor);
        params.addFormDataPart("receiver",name);
        params.addFormDataPart("mobile",mobile);
        params.addFormDataPart("beDefault",isDefault);
        params.addFormDataPart("deliveryAddrId", addrInfo.deliveryAddrId);
        // On success the shared Global.isBack flag is set before finishing. On onDefeat or
        // onFailure a toast is shown, and the screen stays open with its input.
        HttpRequestUtil.httpRequest(1, Api.addrUpData, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String desc) {
                ToastUtil.show(EditAddressActivity.this,"保存失败!");
            }

            @Override
            public void onFailure(int error_code, String error_desc) {
                ToastUtil.show(EditAddressActivity.this,"保存失败!");
            }
        });
    }

    /**
     * Creates an address from the validated fields and the current region ids; there is no
     * deliveryAddrId because none exists yet.
     */
    private void requestSave() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("provinceId",provinceId);
        params.addFormDataPart("cityId",cityId);
        params.addFormDataPart("areaId",areaId);
        params.addFormDataPart("address",floor);
        params.addFormDataPart("receiver",name);
        params.addFormDataPart("mobile",mobile);
        params.addFormDataPart("beDefault",isDefault);
        HttpRequestUtil.httpRequest(1, Api.addrSave, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String desc) {
                ToastUtil.show(EditAddressActivity.this,"保存失败!");
            }

            @Override
            public void onFailure(int error_code, String error_desc) {
                ToastUtil.show(EditAddressActivity.this,"保存失败!");
            }
        });
    }

    /**
     * Only userId and the address id are sent. The success toast uses the activity as context, and
     * Global.isBack is then set before the screen closes.
     */
    private void requestDelete(String deliveryAddrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("deliveryAddrId", deliveryAddrId);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                ToastUtil.show(EditAddressActivity.this,"地址删除成功!");
                Global.isBack = true;
                finish();
            }

            @Override
            public void onDefeat(String code, String desc) {

            }

            @Override
            public void onFailure(int error_code, String error_desc) {

            }
        });
    }

    /**
     * Runs only in add mode. The receiver and mobile are prefilled from the profile's nickName and
     * mobile.
     */
    private void requestInfos() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.userinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                UserInfos infos = data.responseData.userInfo;
                mNameEt.setText(infos.nickName);
                mMobileEt.setText(infos.mobile);
                // The region is copied only when all three profile names are non-empty; otherwise
                // the ids stay null until the picker sets them.
                if(!TextUtils.isEmpty(infos.pName) && !TextUtils.isEmpty(infos.cName) && !TextUtils.isEmpty(infos.aName)){
                    provinceId = infos.liveProvinceId;
                    cityId =  infos.liveCityId;
                    areaId = infos.liveAreaId;
                    mAddrTv.setText(infos.pName+" "+infos.cName+" "+infos.aName);
                }
            }

            @Override
            public void onDefeat(String code, String desc) {

            }

            @Override
            public void onFailure(int error_code, String error_desc) {

            }
        });
    }
}
