/*
 * Lists the members of one group, fetched from the server by groupId, in one of two modes chosen
 * by the "isAt" extra. In normal mode the members fill a grid, and tapping one opens
 * FriendDetailActivity. In isAt mode they fill a searchable list, and tapping one returns that
 * member to the caller with result code 200. Both adapters read the shared userInfos list, which
 * every fetch clears and refills. Each edit to the search box sends a new request filtered by
 * userName.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FriendListAdapter;
import com.jalverio.doctors.adapter.GroupPeopleAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;

/**
 * 群成员
 */
public class GroupPeopleActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.people_grid)
    GridView peopleGrid;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.null_view)
    ImageView nullView;
    String  groupId;
    GroupPeopleAdapter peopleAdapter;
    private FriendListAdapter friendAdapter;
    /**
     * Sent as curPage together with a pageSize of 500, so a single request covers up to 500
     * members.
     */
    int pageNum = 1;
    /**
     * Read from the intent in onCreate before initView, since initView and the fetch callback both
     * branch on it.
     */
    private boolean isAt = false;
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_people);
        ButterKnife.bind(this);
        groupId = getIntent().getStringExtra("groupId");
        isAt = getIntent().getBooleanExtra("isAt", false);
        initView();
        getGroupUserList();
    }
    @OnClick({R.id.m_back_iv,  R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.search:
                // Hides the title and icon and shows the edit box. In normal mode initView makes
                // the icon INVISIBLE, and invisible views take no clicks, so this branch is
                // reached only in isAt mode.
                mTitleTv.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                search.setVisibility(View.GONE);
                searchEt.setFocusable(true);
                Utils.showSoftInput(this, searchEt);
                break;

        }
    }
    /**
     * 群用户列表
     */
    private void getGroupUserList() {
        // groupId and the current userId identify which member list to fetch.
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "500");
        final String requestTerm = searchEt.getText().toString();
        // An empty search box still sends userName, as an empty string, so the server always
        // receives the field.
        if(!TextUtils.isEmpty(searchEt.getText().toString())) {
            params.addFormDataPart("userName", searchEt.getText().toString());
        } else {
            params.addFormDataPart("userName", "");
        }
        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                if (!requestTerm.equals(searchEt.getText().toString())) {
                    return;
                }
                // Clearing before refilling makes each response, including one for a new search
                // term, replace the list rather than add to it.
                userInfos.clear();
                for (int i = 0; i < loginResponse.responseData.groupUserList.size(); i++) {
                    // When a user id is stored, the current user is filtered out; for example,
                    // five members including yourself display as four. Without a stored id, every
                    // member is kept.
                    if (CommonUtils.haveUserId()) {
                        if (!loginResponse.responseData.groupUserList.get(i).userId.equals(AccountInfo.getInstance().loadAccount().userId)){
                            userInfos.add(loginResponse.responseData.groupUserList.get(i));
                        }
                    }else {
                        userInfos.add(loginResponse.responseData.groupUserList.get(i));
                    }
                }
                // Only the view for the current mode stays visible, and only that mode's adapter
                // receives the new list.
                if (isAt){
                    peopleGrid.setVisibility(View.GONE);
                    friendAdapter.setArrayList(userInfos);
                    friendAdapter.notifyDataSetChanged();
                } else {
                    peopleList.setVisibility(View.GONE);
                    peopleAdapter.setUserInfos(userInfos);
                    peopleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Normal mode hides search and centres the title. isAt mode swaps the grid for the list and
     * shows null_view when the list is empty.
     */
    private void initView() {
        if (!isAt){
            mTitleTv.setText("群成员");
            searchEt.setVisibility(View.GONE);
            search.setVisibility(View.INVISIBLE);
            mTitleTv.setGravity(Gravity.CENTER);
        } else {
            peopleGrid.setVisibility(View.GONE);
            peopleList.setVisibility(View.VISIBLE);
            peopleList.setEmptyView(nullView);
        }
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change fires a new request, so typing refetches the members once per
                // edit.
                getGroupUserList();
            }
        });
        // Both adapters are created whatever the mode, so the fetch callback can use either one
        // without a null check.
        peopleAdapter = new GroupPeopleAdapter(this);
        peopleGrid.setAdapter(peopleAdapter);
        peopleGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupPeopleActivity.this, FriendDetailActivity.class);
                // The grid position indexes userInfos, which matches the list the grid adapter was
                // last given.
                intent.putExtra("userId", userInfos.get(position).userId);
                intent.putExtra("isShow", false);
                startActivity(intent);
            }
        });
        friendAdapter = new FriendListAdapter(this);
        peopleList.setAdapter(friendAdapter);
        peopleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent isatIntent = new Intent();
                // The chosen member is returned under "user" with result code 200, and the screen
                // then closes.
                isatIntent.putExtra("user", userInfos.get(position));
                setResult(200, isatIntent);
                finish();
            }
        });
    }
}
