/*
 * Shows a paged list of articles for one label. The factory stores the label id in the fragment
 * arguments, and onCreateView reads it back, wires the list and the refresh layout, and loads page
 * 1. Pull-to-refresh resets page to 1, and load-more increments it; both go through
 * getArticlesList. That request's callback either appends the rows in setListView or rolls page
 * back, so page always names the last page that loaded. Subclasses can override getArticlesList,
 * itemClick and setListView, and share page, articlesList, adapter and refreshLayout.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.DoctorLearnAdapter;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One label's page of the doctor-learning articles, ten per page with pull-to-refresh and
 * load-more; a row opens the article. Subclasses swap the request (getArticlesList).
 */
public class LearnMainFragment extends Fragment {

    protected ListView listView;
    protected SmartRefreshLayout refreshLayout;
    protected DoctorLearnAdapter adapter;
    /**
     * One-based page number, sent as curPage with a page size of 10.
     */
    protected int page = 1;
    /**
     * Rows from every page loaded so far. Positions match the list rows, which lets itemClick find
     * the tapped article by position.
     */
    protected List<SearchInfo> articlesList = new ArrayList<>();
    private View nullView;
    private String labelId;

    /**
     * Keeping labelId in the arguments Bundle rather than a field lets Android restore it when it
     * re-creates the fragment.
     */
    public static LearnMainFragment getIntance(String labelId) {
        LearnMainFragment fragment = new LearnMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("labelId", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn_main, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        nullView = view.findViewById(R.id.null_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        if (getArguments() != null) {
            labelId = getArguments().getString("labelId");
        }
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off and is turned on only after a page comes back full.
        refreshLayout.setEnableLoadmore(false);
        adapter = new DoctorLearnAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(position);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getArticlesList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getArticlesList();
            }
        });
        // Loads the first page; page is still 1 here.
        getArticlesList();
        return view;
    }

    /**
     * Opens the tapped article by its id, passing an empty projectId.
     */
    protected void itemClick(int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), EssayDetailActivity.class);
        intent.putExtra("articleId", articlesList.get(position).articleId);
        intent.putExtra("projectId", "");
        startActivity(intent);
    }

    /**
     * Which list this page shows: 1 a label's articles, 2 the user's collection (LearnCollectFragment).
     */
    protected int getAdapterType() {
        return 1;
    }

    protected void getArticlesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", labelId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        // The callback both updates the list and ends the refresh or load-more animation. Each
        // path calls finishRefresh and finishLoadmore, so the spinner stops whether the request
        // succeeds or not.
        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 response replaces the list; later pages are appended after the rows
                // already held.
                if (page == 1) {
                    articlesList.clear();
                }
                // A full page of 10 suggests more may follow. For example, a page with 7 rows
                // turns load-more off, and a page with 10 keeps it on.
                refreshLayout.setEnableLoadmore(response.responseData.articlesList.size() >= 10);
                setListView(response.responseData.articlesList);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Undoes the page++ from load-more so the next pull-up asks for the same page
                // again. For example, a failed page 3 sets page back to 2, and the retry requests
                // 3. A failed refresh leaves page at 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Appends a received page and shows the list (or the empty view).
     */
    protected void setListView(List<SearchInfo> list) {
        // The adapter gets the accumulated list, not just the new page.
        articlesList.addAll(list);
        adapter.setArticlesList(articlesList);
        adapter.notifyDataSetChanged();
        // The empty view is attached only once a response has been applied.
        listView.setEmptyView(nullView);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
