/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list. From the list the user
 * can toggle an address's default flag, delete an address after confirming, or open
 * EditAddressActivity to add one. Each change builds form data with the account's userId, posts it
 * through HttpRequestUtil, and on success calls requestAddr, so the list is always reloaded from
 * the response rather than patched locally. The fields items, addrId and isDefault are shared
 * between the adapter callbacks and the request methods, so addrId and isDefault must be set
 * before requestUpdata runs.
 */
package com.jalverio.doctors.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.AddressAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    /**
     * Latest list from the server. Adapter positions index into it, and it is replaced as a whole
     * on each successful load.
     */
    List<AddrInfo> items;
    AddressAdapter addressAdapter;
    /**
     * Address targeted by the next requestUpdata call; the choose callback sets it just before the
     * request.
     */
    String addrId;
    /**
     * Flag posted as beDefault by requestUpdata.
     */
    String isDefault;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText("地址管理");
        mRightTv.setText("添加地址");
        mRightTv.setVisibility(View.VISIBLE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Only pull-down refresh is wired, because requestAddr sends only userId and no page, so
        // there is nothing more to load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });
        addressAdapter = new AddressAdapter(this);
        addressAdapter.setOnChooseListenner(new AddressAdapter.OnChooseListenner() {
            @Override
            public void choose(int position) {
                addrId = items.get(position).deliveryAddrId;
                // Inverts the current flag. An item with beDefault "0" sends "1"; an item with
                // "1", or any other value, sends "0".
                if(items.get(position).beDefault.equals("0")){
                    isDefault = "1";
                }else{
                    isDefault = "0";
                }

                requestUpdata();
            }
        });
        addressAdapter.setOnDeleteListenner(new AddressAdapter.OnDeleteListenner() {
            @Override
            public void delete(String id) {
                // The delete id comes straight from the adapter rather than from items. Only the
                // positive button sends requestDelete.
                final ConfirmDialog confirmDialog = new ConfirmDialog(AddressActivity.this);
                confirmDialog.setMessage("是否确定删除该地址?");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelete(id);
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
        });
        mAddressLv.setAdapter(addressAdapter);
        // This is the first load. Later loads come from pull-to-refresh, from onResume and from
        // each successful update or delete.
        requestAddr();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot flag set elsewhere. It is cleared before reloading, so one set causes one fetch
        // rather than a fetch on every resume.
        if(Global.isBack){
            Global.isBack=false;
            requestAddr();
        }

    }

    @OnClick({R.id.m_right_tv, R.id.m_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_right_tv:
                Intent intent = new Intent(this, EditAddressActivity.class);
                // Passes type "add" to EditAddressActivity. This list reloads on return only if
                // Global.isBack was set by then.
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    //获取地址列表
    private void requestAddr() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                // The adapter gets the same list object as items, so the position lookups in
                // choose match what is shown.
                addressAdapter.setItems(items);
                addressAdapter.notifyDataSetChanged();
                // Attaching the empty view only after a response means nullView appears when a
                // load returns no rows, not while the first request is still pending.
                mAddressLv.setEmptyView(nullView);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 设置/取消默认地址
     */
    private void requestUpdata() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("beDefault",isDefault);
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrUpData, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The new default state is not applied locally; the reloaded list shows whatever
                // the server now reports.
                requestAddr();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    //删除地址
    private void requestDelete(String addrId) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // This addrId is the parameter, which shadows the field, so a delete leaves the address
        // stored for requestUpdata untouched.
        params.addFormDataPart("deliveryAddrId", addrId);
        HttpRequestUtil.httpRequest(1, Api.addrDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(AddressActivity.this, "地址删除成功!");
                requestAddr();
            }

            @Override
            public void onDefeat(String code, String msg) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }
}
