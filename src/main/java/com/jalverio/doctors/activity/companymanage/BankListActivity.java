/*
 * Shows the signed-in user's bank cards with pull-to-refresh and returns the position of the
 * chosen card. onCreate reads the starting index, configures the refresh layout, and calls
 * initView before getBank, so the adapter exists when the first response arrives. Tapping a card
 * or the add button opens AddBankTwoActivity with request code 200. A result code of 200 from that
 * screen triggers a reload, and the confirm button returns the adapter's current index with result
 * code 200.
 */
package com.jalverio.doctors.activity.companymanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.MyBankAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.BankInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

// 银行卡列表
public class BankListActivity extends BaseActivity {

    /**
     * Position of the selected card: it seeds the adapter and falls back to the field's own value
     * of 0 when the extra is missing.
     */
    private int index;

    @BindView(R.id.m_title_tv)
    TextView titleTv;
    @BindView(R.id.m_right_tv)
    TextView rightTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bank_list)
    ListView bankList;
    @BindView(R.id.null_view)
    ImageView nullView;
    private MyBankAdapter adapter;
    private ArrayList<BankInfo> bankInfos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);

        index = getIntent().getIntExtra("index", index);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-to-refresh is used, and each refresh reloads the whole list through getBank.
        refreshLayout.setEnableLoadmore(false);
        initView();
        getBank();

    }

    /**
     * Fetches the cards for the stored userId and hands the whole list to the adapter; server
     * refusals go to CommonUtils.onFailure, while network failures are ignored.
     */
    private void getBank() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.myBank, params,
                new LoginRequestCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {

                        bankInfos = response.responseData.userMoneyBankList;
                        // With the empty view attached, nullView is shown whenever the adapter has
                        // no rows.
                        bankList.setEmptyView(nullView);
                        adapter.setArrayList(bankInfos);
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onDefeat(String code, String msg) {
                        refreshLayout.finishRefresh();
                        CommonUtils.onFailure(BankListActivity.this, code, msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void initView() {
        titleTv.setText("我的银行卡");
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        adapter = new MyBankAdapter(this);
        // The index is set before the adapter is attached, so the first rendering already reflects
        // the incoming selection.
        adapter.setIndex(index);
        bankList.setAdapter(adapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("isChange", true);
                // position indexes bankInfos, the same list last given to the adapter, so rows and
                // data stay aligned; isChange marks an edit of an existing card.
                intent.putExtra("bank", (Serializable) bankInfos.get(position));
                intent.setClass(BankListActivity.this, AddBankTwoActivity.class);
                startActivityForResult(intent, 200);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getBank();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv, R.id.add})
    public void onViewClicked(View view) {
        // One Intent is shared by the branches: confirm fills it with the result, and add uses it
        // to start AddBankTwoActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                // 返回选中的银行卡
                intent.putExtra("index", adapter.getIndex());
                // Result code 200 with the "index" extra is what the caller reads as the chosen
                // card.
                setResult(200, intent);
                finish();
                break;
            case R.id.add:
                // Carries no extras, unlike the row tap, so AddBankTwoActivity opens without
                // isChange or a card.
                intent.setClass(this, AddBankTwoActivity.class);
                startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the edit and add launches use request code 200, so either one returning 200 reloads
        // the list.
        if (requestCode == 200 && resultCode == 200) {
            getBank();
        }
    }
}
