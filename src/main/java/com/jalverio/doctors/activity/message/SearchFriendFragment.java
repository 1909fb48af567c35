/*
 * Lets the user search for other users by the text in the keyword field, page through the results,
 * and open a detail screen for one of them. ButterKnife binds the views first, and then initView
 * wires up the adapter and the refresh layout's pull-down and pull-up listeners. The search
 * button, pull-to-refresh and load-more all lead to getNewFriend. They differ only in how they set
 * pageNum and whether they empty userInfos first. Each successful response appends its page to
 * userInfos, which is handed to the adapter and is also the list that item clicks index into.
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
import com.jalverio.doctors.adapter.FriendListAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.IMUserInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendFragment extends Fragment {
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

    FriendListAdapter friendAdapter;

    /**
     * Page number sent as curPage. It is reset to 1 for a new search or refresh and raised by one
     * on each load-more, so after a search and two pull-ups it is 3.
     */
    int pageNum = 1;
    /**
     * Holds every page fetched since the last reset, in arrival order. The adapter is given this
     * list, and onItemClicked indexes it, so its order must match the rows shown.
     */
    List<IMUserInfo> userInfos = new ArrayList<>();
    /**
     * Raised on every request. A response is used only if it belongs to the latest request.
     */
    int requestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_add_friend, container, false);
        // Binding must happen before initView, which uses the bound newList, nullView and
        // refreshLayout fields.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    private void initView() {

        friendAdapter = new FriendListAdapter(getActivity());
        newList.setAdapter(friendAdapter);
        // nullView is shown in place of the list whenever the adapter has no rows, including
        // before the first search.
        newList.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from page 1 and drops the old rows, so the first page
                // replaces earlier results instead of following them.
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Existing rows are kept. The next page is requested, and onSuccess appends it.
                pageNum++;
                getNewFriend();
            }
        });

    }

    @OnClick(R.id.send_imageView)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_imageView:
                // Uses the same reset as pull-to-refresh, so results for a new keyword are never
                // mixed with pages from the previous one.
                pageNum = 1;
                userInfos.clear();
                getNewFriend();
                break;
        }
    }

    public void getNewFriend() {
        // The logged-in account is read on every call, and its userId is sent as ownerUserId.
        final int seq = ++requestSeq;
        String userId = AccountInfo.getInstance().loadAccount().userId;
        RequestParams params = new RequestParams();
        params.addFormDataPart("ownerUserId", userId);
        // The keyword is sent as typed. No empty check is made here, so an empty field is still
        // sent.
        params.addFormDataPart("mobileNick", keyword.getText().toString());
        // curPage goes as a string and pageSize as the int 10, so the third page is requested as
        // curPage "3" with pageSize 10.
        params.addFormDataPart("curPage", pageNum + "");
        params.addFormDataPart("pageSize", 10);

        HttpRequestUtil.httpRequest(1, Api.getUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // The toast fires for any empty page, including a load-more beyond the last page,
                // not only for an empty first search.
                if (response.responseData.tenCentUserList.size() == 0) {
                    ToastUtil.show(getActivity(), "未找到用户");
                }
                // Results are appended, not replaced. The clear in the reset paths is what keeps a
                // new search from stacking onto an older one.
                for (int i = 0; i < response.responseData.tenCentUserList.size(); i++) {
                    userInfos.add(response.responseData.tenCentUserList.get(i));
                }
                friendAdapter.setArrayList(userInfos);
                friendAdapter.notifyDataSetChanged();

                // Both finish calls are made because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRequestFailed(seq, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRequestFailed(seq, msg);
            }
        });

    }

    private void onRequestFailed(int seq, String msg) {
        if (seq != requestSeq) {
            return;
        }
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ToastUtil.show(getActivity(), msg);
    }


    @OnItemClick(R.id.new_list)
    public void onItemClicked(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),FriendDetailActivity.class);
        // position comes straight from the ListView row and indexes userInfos, so it is valid only
        // while the rows mirror that list.
        intent.putExtra("userId",userInfos.get(position).userId);
        intent.putExtra("isChat", false);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }
}
