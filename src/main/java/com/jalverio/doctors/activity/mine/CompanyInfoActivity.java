/*
 * Shows the user's company details passed in through intent extras: the company name, an account
 * flag shown as 是 for "1" and 否 for anything else, and the province plus city, and it loads a list
 * of service labels into a grid. Tapping the area row opens a city picker. A chosen location
 * updates the text at once, then saves the province and city to the server. On success it updates
 * the cached account address and posts "requestDetails" so other screens can reload. The files
 * entry only shows a "not yet available" toast.
 */
package com.jalverio.doctors.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.LableAdapter;
import com.jalverio.doctors.dialog.ChooseCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.personal.baseutils.model.UserInfos;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公司信息
 */
public class CompanyInfoActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_company_name_tv)
    TextView mCompanyNameTv;
    @BindView(R.id.m_status_tv)
    TextView mStatusTv;
    @BindView(R.id.m_area_tv)
    TextView mAreaTv;
    @BindView(R.id.m_label_gv)
    GridView mLaberGv;
    /**
     * These four values are filled from intent extras in onCreate before initView reads them; a
     * missing extra leaves its value null.
     */
    String companyName;//公司名称
    String companyAccount;
    String provinceName;//省
    String cityName;//市

    LableAdapter lableAdapter;
    List<ProfitInfo> labelList = new ArrayList<ProfitInfo>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        companyName = getIntent().getStringExtra("companyName");//公司名称
        companyAccount = getIntent().getStringExtra("companyAccount");
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        initView();
    }

    private void initView() {
        mTitleTv.setText("工作管理");
        mCompanyNameTv.setText(companyName);
        // The two names are joined with no separator, and Java renders a null part as "null", so a
        // missing cityName with a provinceName of 广东 shows "广东null".
        mAreaTv.setText(provinceName + cityName);
        // The null check comes first, so an absent extra shows 否 instead of throwing; only the
        // exact string "1" shows 是.
        if (companyAccount != null && companyAccount.equals("1")) {
            mStatusTv.setText("是");
        }else {
            mStatusTv.setText("否");
        }

        // The adapter is attached before the request so the labels can be pushed in later through
        // setItems when the response arrives.
        lableAdapter = new LableAdapter(this);
        mLaberGv.setAdapter(lableAdapter);
        requestLabel();
    }

    private void requestLabel() {
        RequestParams params = new RequestParams();
        // The request carries no parameters; onDefeat and onFailure do nothing, which leaves the
        // grid empty.
        HttpRequestUtil.httpRequest(1, Api.getCompanyService, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list reference with the list from the response, and the adapter is
                // then given that same list.
                labelList = response.responseData.serviceList;
                Log.e("#############", "labelList==" + labelList.size());
                lableAdapter.setItems(labelList);
            }

            @Override
            public void onDefeat(String errorCode, String resultMsg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_area_ll, R.id.m_files_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_area_ll://选择地区
                ChooseCityDialog chooseCityDialog = new ChooseCityDialog(this);
                chooseCityDialog.setIsHideArea(true);
                chooseCityDialog.setIssetdata(true);
                chooseCityDialog.showAtLocation(mLaberGv, Gravity.BOTTOM, 0, 0);
                // The listener receives ids and an area as well, but only the province and city
                // names are used.
                chooseCityDialog.setOnAddressListener(new ChooseCityDialog.OnAddressListener() {
                    @Override
                    public void onClick(String province, String provinceId, String city, String cityId, String area, String areaId) {
                        // The label is updated before the save request, so it shows the new place
                        // even if saving then fails.
                        mAreaTv.setText(province + city);
                        requestSave(province, city);
                    }
                });
                break;
            case R.id.m_files_tv://上传档案
                ToastUtil.show(this, "此功能尚未开放!");
                break;
        }
    }

    private void requestSave(final String provice, final String city) {
        RequestParams params = new RequestParams();
        // The progress indicator shown here is dismissed in onSuccess and onFailure;
        // server-reported failures are handed to CommonUtils.onFailure instead.
        CommonUtils.loadProgress(this);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("pName", provice);
        params.addFormDataPart("cName", city);

        HttpRequestUtil.httpRequest(1, Api.saveUserinfos, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                UserInfos userInfos = AccountInfo.getInstance().loadAccount();
                // The cached address changes only when a province name is present, and it is
                // stored with a space, for example "广东 深圳", unlike the label text, which has none.
                if (!TextUtils.isEmpty(provice)) {
                    userInfos.address = provice + " " + city;
                }
                AccountInfo.getInstance().saveAccount(userInfos);
                // Tells other subscribers that the user details changed after the new account data
                // has been saved.
                EventBus.getDefault().post(new RefreshEvent("requestDetails"));
                CommonUtils.dismiss(CompanyInfoActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String resultMsg) {
                CommonUtils.onFailure(CompanyInfoActivity.this, errorCode, resultMsg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.dismiss(CompanyInfoActivity.this);
            }
        });
    }
}
