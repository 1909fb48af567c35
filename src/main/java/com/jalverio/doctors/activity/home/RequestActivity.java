/*
 * Shows the logged-in user's invitation record. onCreate inflates the layout, binds the views and
 * attaches an empty RequestAdapter to the list. It then posts the user's id to Api.Request_mine.
 * On success the adapter's items are replaced with the returned fromUniqueUserList, and the
 * returned totalNums goes into the header text. The back icon only finishes the screen. initView
 * must run before MineRequest, because the success callback uses requestAdapter and the bound
 * views.
 */
package com.jalverio.doctors.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.RequestAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.RequestInfo;

import java.util.ArrayList;
import java.util.List;

public class RequestActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.request)
    TextView mCheckTv;
    @BindView(R.id.m_request_lv)
    ListView mRequestLv;
    /**
     * Starts as "0" and is overwritten with the server's totalNums on success; it is used only to
     * build the header text.
     */
    String totalNum = "0";
    RequestAdapter requestAdapter;

    /**
     * Replaced, not appended to, on each success, so the list shows exactly the entries of the
     * latest response.
     */
    List<RequestInfo> requestitems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // Binding has to happen before initView, which dereferences mTitleTv and mRequestLv.
        ButterKnife.bind(this);
        initView();
        MineRequest();
    }

    private void initView() {
        mTitleTv.setText("邀请记录");
        requestAdapter = new RequestAdapter(this);
        mRequestLv.setAdapter(requestAdapter);
    }

    private void MineRequest() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // The form carries only the userId from the stored account; the response's responseData
        // supplies both the list and the count.
        HttpRequestUtil.httpRequest(1, Api.Request_mine, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d("test", "onSuccess: 无忧加伙伴"+loginResponse);
                requestitems = loginResponse.responseData.fromUniqueUserList;
                Log.d("test", "onSuccess: 无忧加伙伴"+requestitems);
                totalNum = loginResponse.responseData.totalNums;
                mCheckTv.setText("总共邀请"+totalNum+"人");
                // The adapter gets the new list and is then told to refresh, so the ListView
                // re-reads its rows.
                requestAdapter.setItems(requestitems);
                requestAdapter.notifyDataSetChanged();
            }

            // Neither failure callback touches the title, count or list, so they keep their
            // previous contents.
            @Override
            public void onDefeat(String code, String message) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
