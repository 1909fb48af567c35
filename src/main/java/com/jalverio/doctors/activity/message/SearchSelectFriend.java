/*
 * A screen where the user searches their own friends by keyword and picks one to return to the
 * screen that opened it. The search button checks that the field is not empty, clears userInfos,
 * and calls getFriend. getFriend fills userInfos from the response and passes it to the adapter.
 * Tapping a row sends that friend's userId back with result code 200 and closes the screen. The
 * back button just finishes. There is no paging, so each search shows a single response.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FriendListAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;

public class SearchSelectFriend extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * Results from the latest search only. The row click handler indexes this list by position, so
     * its order must match the rows.
     */
    private ArrayList<IMUserInfo> userInfos = new ArrayList<>();
    FriendListAdapter listAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_select_friend);
        // Must run before initView, which uses the bound title and list fields.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText("搜索好友");

        listAdapter = new FriendListAdapter(this);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The tapped row's index selects the friend from userInfos, whose userId is the
                // only value returned to the caller.
                intent.putExtra("userId", userInfos.get(i).userId);
                // The caller receives result code 200 and the userId extra, and the screen closes
                // straight away.
                setResult(200, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.m_back_iv, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.search:
                // An empty field stops the search with a toast, so getFriend is never called with
                // an empty keyword.
                if (TextUtils.isEmpty(searchEt.getText().toString())) {
                    ToastUtil.show(this, "请输入好友昵称");
                    return;
                }
                // The old results are cleared before the request, and the list is redrawn empty.
                userInfos.clear();
                listAdapter.notifyDataSetChanged();
                getFriend();
                break;
        }
    }

    private void getFriend() {
        RequestParams params = new RequestParams();
        // The userId is added only when CommonUtils.haveUserId reports one. Otherwise the request
        // carries just the keyword.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("keyWord", searchEt.getText().toString());

        HttpRequestUtil.httpRequest(1, Api.getMyAllFriendByKeyWord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Replaces the list with the returned friends in order, so this reply is the full
                // result set.
                userInfos.clear();
                for (int i = 0; i < response.responseData.userList.size(); i++) {
                    userInfos.add(response.responseData.userList.get(i));
                }
                // The adapter is given the userInfos list and redrawn, so rows follow its order.
                listAdapter.setArrayList(userInfos);
                listAdapter.notifyDataSetChanged();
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
