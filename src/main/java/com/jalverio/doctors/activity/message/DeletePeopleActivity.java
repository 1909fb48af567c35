/*
 * Shows the members of one group so they can be deleted. onCreate binds the views, sets the title
 * and right icon, and then initView reads groupId and groupManage from the launching intent, sets
 * up DeletePeopleAdapter and requests the member list. The one request asks for page 1 with up to
 * 500 members and an empty name filter, and the members it returns are appended to userInfos and
 * given to the adapter.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.DeletePeopleAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;

import java.util.ArrayList;

public class DeletePeopleActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.people_list)
    ListView peopleList;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    /**
     * Both values come from intent extras; groupId goes into the member request, and groupManage
     * is only passed to the adapter.
     */
    String groupId;
    String groupManage;
    DeletePeopleAdapter peopleAdapter;
    ArrayList<IMUserInfo> userInfos = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_people);
        ButterKnife.bind(this);
        mTitleTv.setText("删除群成员");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        initView();
    }

    private void initView() {
        groupId = getIntent().getStringExtra("groupId");
        groupManage = getIntent().getStringExtra("groupManage");
        peopleAdapter = new DeletePeopleAdapter(this);
        peopleAdapter.setGroupManage(groupManage);
        peopleList.setAdapter(peopleAdapter);
        getGroupUserList();
    }

    private void getGroupUserList() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("groupId", groupId);
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", 1);
        // Page 1 with size 500 is the only request sent, and no further pages are fetched.
        params.addFormDataPart("pageSize", "500");
        params.addFormDataPart("userName", "");

        HttpRequestUtil.httpRequest(1, Api.getGroupUserList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Appends instead of replacing; the request runs once per activity creation, so
                // the list starts empty.
                for (int i = 0; i < response.responseData.groupUserList.size(); i++) {
                    userInfos.add(response.responseData.groupUserList.get(i));
                }
                peopleAdapter.setUserInfos(userInfos);
                peopleAdapter.notifyDataSetChanged();
            }

            // Both failure callbacks show the returned message; the list stays empty.
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(DeletePeopleActivity.this, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(DeletePeopleActivity.this, msg);
            }
        });
    }


}
