/*
 * Shows the logged-in user's delivery addresses and lets them pick one, which goes back to the
 * launching screen as the activity result. onCreate binds views and keeps the launching intent.
 * initView sets up the adapter and pull-to-refresh. onResume and every pull both call requestAddr,
 * which replaces items with the server's full list. Tapping a row marks it in the status map,
 * attaches that AddrInfo to the kept intent, sets RESULT_OK and finishes. The right-hand text
 * opens the address management screen, and the list reloads in onResume when the user comes back.
 */
package com.jalverio.doctors.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.ChooseAddrAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AddrInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

@SuppressLint("WrongConstant")
public class ChooseAddressActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_address_lv)
    ListView mAddressLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    ChooseAddrAdapter chooseAddrAdapter;
    /**
     * The launching intent, kept so the chosen address can be attached to it and returned through
     * setResult.
     */
    Intent intent;
    /**
     * The latest address list from the server. It is null until the first request succeeds, and
     * each later response replaces it as a whole.
     */
    List<AddrInfo> items;
    /**
     * Selection flags by list position, shared with the adapter. Only positions that have been
     * tapped appear as keys.
     */
    HashMap<Integer,Boolean> status = new HashMap<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this, true);//设置状态栏图标为暗色
        intent = getIntent();
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择收货地址");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("管理");
        chooseAddrAdapter = new ChooseAddrAdapter(this);
        mAddressLv.setAdapter(chooseAddrAdapter);
        // This only configures pull-to-refresh; the first load comes from onResume, which runs
        // after onCreate.
        onRefresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so changes made on the management
        // screen appear without a manual pull.
        requestAddr();
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more is turned off because the address request sends no page parameters and gets
        // the whole list back.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestAddr();
            }
        });
    }

    @OnItemClick(R.id.m_address_lv)
    public void OnItemsClick(int position){
        // Every earlier selection is cleared before the tapped row is marked, so at most one
        // position maps to true.
        for (int key:status.keySet()){
            status.put(key,false);
        }
        status.put(position,true);
        // The adapter reads this map when it redraws rows, so the tapped row shows as selected
        // before the screen closes.
        chooseAddrAdapter.status=status;
        chooseAddrAdapter.notifyDataSetChanged();
        // Builds a string of the chosen address's fields; it is used only by the log line below.
        String addressJson = "{\"provinceId\":\""
                + items.get(position).provinceId + "\""
                + ",\"cityId\":\""
                + items.get(position).cityId + "\""
                + ",\"areaId\":\""
                + items.get(position).areaId + "\""
                + ",\"address\":\""
                + items.get(position).address + "\""
                + ",\"receiver\":\""
                + items.get(position).receiver + "\""
                + ",\"mobile\":\""
                + items.get(position).mobile + "\""
                + ",\"mapLat\":\""
                + items.get(position).mapLat + "\""
                + ",\"mapLon\":\""
                + items.get(position).mapLon + "\""
                +"}";
        Log.e("111111111111","seach11111111==="+addressJson);
                // The AddrInfo object itself goes back under the key "result", and the launching
                // screen receives it with RESULT_OK.
                intent.putExtra("result", items.get(position));
                setResult(RESULT_OK,intent);
                finish();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // This local Intent shadows the field, so the launching intent kept for the result is left
        // untouched.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                // Closing without setResult leaves the result as Android's default
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.m_right_tv://跳转地址管理页面
                intent.setClass(ChooseAddressActivity.this,AddressActivity.class);
                startActivity(intent);
                break;
        }
    }
    private void requestAddr() {
        RequestParams params = new RequestParams();
        // Only the user id is sent; there is no page number, so each response is the complete
        // list.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.addrManage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.deliveryAddressList;
                chooseAddrAdapter.setItems(items);
                chooseAddrAdapter.notifyDataSetChanged();
                // finishRefresh is called even when the load came from onResume rather than a
                // pull.
                refreshLayout.finishRefresh();
                // The empty view is attached only after a successful response, so the placeholder
                // does not show before any data has arrived.
                mAddressLv.setEmptyView(nullView);
            }
            // A server rejection or a network failure leaves the current list as it is.
            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                ToastUtil.show(ChooseAddressActivity.this, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                ToastUtil.show(ChooseAddressActivity.this, msg);
            }
        });
    }

}
