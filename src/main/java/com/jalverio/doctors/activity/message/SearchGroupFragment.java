/*
 * Searches groups by name for the logged-in user, pages through the matches, and opens a group's
 * detail screen when a row is tapped. It reuses the friend search layout and changes only the
 * keyword hint. After binding, initView sets up the adapter, the empty view and the refresh
 * listeners. The search button, pull-down and pull-up all end in getNewGroup, which appends each
 * returned page to groupInfos and passes that list to the adapter. Row taps read the group id from
 * the same list by position.
 */
package com.jalverio.doctors.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.GroupListAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMGroupInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupFragment extends Fragment {
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.send_imageView)
    ImageView sendView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.new_list)
    ListView newList;
    @BindView(R.id.null_view)
    ImageView nullView;

    GroupListAdapter groupListAdapter;

    /**
     * Page number sent as curPage. It is 1 after a search or refresh and goes up by one per
     * load-more, so two pull-ups after a search request page 3.
     */
    int pageNum=1;

    /**
     * Accumulates all pages since the last reset. Its order must match the list rows, because
     * onItemClicked indexes it by position.
     */
    List<IMGroupInfo> groupInfos = new ArrayList<>();

    /**
     * Goes up each time a request for page 1 is sent, so responses from an earlier search are
     * ignored.
     */
    int requestGen = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend,container,false);
        // initView relies on the fields set here, so binding has to come first.
        ButterKnife.bind(this,view);

        initView();

        return view;
    }

    private void initView() {
        // The layout is shared with friend search, so only the hint tells the user that a group
        // name is expected.
        keyword.setHint("请输入群名称");

        groupListAdapter = new GroupListAdapter(getActivity());
        newList.setAdapter(groupListAdapter);
        // nullView is displayed whenever the adapter is empty, including before any search.
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the page and clearing the list together makes the refreshed first page
                // replace the old results.
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Existing groups stay, and the next page is appended when it arrives.
                pageNum++;
                getNewGroup();
            }
        });

    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                // A new search starts over in the same way as a refresh, so groups from a previous
                // keyword are not kept.
                pageNum = 1;
                groupInfos.clear();
                getNewGroup();
                break;
        }
    }

    public void getNewGroup() {
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        // The group search sends the logged-in userId as ownerId, and friend search uses
        // ownerUserId instead.
        params.addFormDataPart("ownerId", userId);
        params.addFormDataPart("groupName", keyword.getText().toString());
        params.addFormDataPart("curPage",pageNum+"");
        params.addFormDataPart("pageSize",10);
        // authFlag is always sent as "1". Nothing in this class changes it.
        params.addFormDataPart("authFlag", "1");
        if (pageNum == 1) {
            requestGen++;
        }
        final int gen = requestGen;

        HttpRequestUtil.httpRequest(1, Api.getGroupList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (gen != requestGen) {
                    return;
                }
                // Any empty page triggers the toast, including a load-more past the final page.
                if(response.responseData.groupList.size()==0){
                    ToastUtil.show(getActivity(),"未找到群组");
                }
                // Each page is appended, so the earlier clear is what separates one search from
                // the next.
                for(int i=0;i<response.responseData.groupList.size();i++){
                    groupInfos.add(response.responseData.groupList.get(i));
                }
                groupListAdapter.setGroupInfos(groupInfos);
                groupListAdapter.notifyDataSetChanged();
                // Both are finished because the callback does not know which gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(gen, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed(gen, msg);
            }
        });


    }

    private void onRequestFailed(int gen, String msg) {
        if (gen != requestGen) {
            return;
        }
        if (pageNum > 1) {
            pageNum--;
        }
        ToastUtil.show(getActivity(), msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), GroupDetailActivity.class);
        // The row position indexes groupInfos directly, and that group's groupId is passed to
        // GroupDetailActivity.
        intent.putExtra("groupId", groupInfos.get(position).groupId);
        startActivity(intent);
    }
}
