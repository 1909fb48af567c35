/*
 * Lists articles matching a keyword passed in the launching Intent, ten per page, with
 * pull-to-refresh and load-more. onCreate binds the views, initView reads keyWord and projectId
 * and wires the listeners, and getArticlesList then requests the first page. The shared page
 * counter drives paging: refresh resets it to 1, and load-more increments it. The success callback
 * replaces articlesList on page 1 and appends to it on later pages. Load-more stays enabled only
 * while the last page came back full, and tapping a row opens EssayDetailActivity for that
 * article.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.DoctorLearnAdapter;
import com.jalverio.doctors.utils.BarTextColorUtils;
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

public class SearchEssayResultActivity extends BaseActivity {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_keywords)
    TextView showKeywords;
    /**
     * The 1-based page number sent as curPage.
     */
    private int page = 1;
    private DoctorLearnAdapter adapter;
    private String projectId;
    private boolean isAll = false;
    private String keyWord;
    /**
     * Every article received since the last page-1 load, in display order. Row positions index
     * straight into this list, so it must stay in step with what the adapter shows.
     */
    private List<SearchInfo> articlesList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_essay_result);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getArticlesList();
    }

    private void initView() {
        keyWord = getIntent().getStringExtra("keyWord");
        projectId = getIntent().getStringExtra("projectId");
        showKeywords.setText("关于“" + keyWord + "”的搜索结果");
        mTitleTv.setText("搜索结果");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts disabled and is switched on only after a full page arrives.
        refreshLayout.setEnableLoadmore(false);
        adapter = new DoctorLearnAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success callback clear the old results instead of
                // appending to them.
                page = 1;
                getArticlesList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter advances before the request; for example, after pages 1 and 2 are
                // loaded, a load-more asks for curPage 3.
                page++;
                getArticlesList();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SearchEssayResultActivity.this, EssayDetailActivity.class);
                // The position is used directly as an index into articlesList, the same list the
                // adapter displays.
                intent.putExtra("articleId", articlesList.get(position).articleId);
                intent.putExtra("projectId", "");
                startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible; for example, with rows 5 to 14 visible out
                // of 15, 5 + 10 >= 15. Load-more is triggered automatically only while it is
                // enabled.
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    if (refreshLayout.isEnableLoadmore()) {
                        refreshLayout.autoLoadmore();
                    }
                }
            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }


    private void getArticlesList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("keyWord", keyWord);
        // pageSize 10 must match the 10 used in onSuccess to decide whether more pages exist.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the earlier results, so a refresh does not duplicate them.
                if (page == 1){
                    articlesList.clear();
                }
                // A short page is taken as the end; for example, 7 results turn load-more off.
                // Exactly 10 leaves it on, even if the next page turns out empty.
                if (response.responseData.articlesList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                articlesList.addAll(response.responseData.articlesList);
                adapter.setArticlesList(articlesList);
                adapter.notifyDataSetChanged();
                // The empty view is attached only after a response arrives, so nullView appears
                // when the list has no rows.
                listView.setEmptyView(nullView);
                // Both indicators are finished, whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadmore(false);
            }
        });
    }
}
