/*
 * Shows the signed-in user's zone news items with status 1 as a paged, pull-to-refresh list titled
 * "草稿箱", and opens a tapped item in CreateReleaseActivity for editing. getZoneNewsPage sends
 * curPage, status, pageSize and doctorId. On success it either replaces (page 1) or extends the
 * shared zoneNewsPage list that ReleaseAdpter reads, and refreshList then redraws and stops the
 * refresh and load-more indicators. Pull-to-refresh resets page to 1 and load-more advances it
 * before requesting. Returning from the editor (request code 11) reloads from page 1, so edits
 * show up in the list.
 */
package com.jalverio.doctors.activity.space.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.space.adpters.ReleaseAdpter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ZoneNewsPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱页面
 */
public class DraftsActivity extends BaseActivity {

    @BindView(R.id.m_status_view)
    View mStatusView;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_right_to_iv)
    ImageView mRightToIv;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.lsRealse)
    ListView lsRealse;
    @BindView(R.id.smtrfsh)
    SmartRefreshLayout smtrfsh;
    /**
     * One-based page number sent as curPage. Refresh and the editor's return set it to 1;
     * load-more increments it.
     */
    protected int page = 1;
    /**
     * The same list instance is handed to ReleaseAdpter, so it must only be changed in place
     * (clear/addAll). Reassigning it would leave the adapter showing the old list.
     */
    List<ZoneNewsPage> zoneNewsPage = new ArrayList<>();
    ReleaseAdpter releaseAdpter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        ButterKnife.bind(this);
        mTitleTv.setText("草稿箱");
        mBackIv.setOnClickListener(v -> finish());
        CommonUtils.setRefreshHeaderAndFooter(smtrfsh);
        // Resets to the first page so the success handler clears the list instead of appending to
        // it.
        smtrfsh.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getZoneNewsPage();
        });
        // Advances the page before the request, e.g. after pages 1 and 2 are loaded, load-more
        // asks for curPage 3.
        smtrfsh.setOnLoadmoreListener(refreshlayout -> {
            page++;
            getZoneNewsPage();
        });
        releaseAdpter = new ReleaseAdpter(this, zoneNewsPage);
        releaseAdpter.setDrafts(true);
        lsRealse.setAdapter(releaseAdpter);

        // The position indexes zoneNewsPage directly, which holds because the adapter is built on
        // that same list.
        lsRealse.setOnItemClickListener((parent, view, position, id) -> goEdit(zoneNewsPage.get(position)));

        getZoneNewsPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 matches the startActivityForResult call in goEdit. resultCode is not checked, so
        // any return from the editor reloads the list from page 1.
        if (requestCode == 11) {
            page = 1;
            getZoneNewsPage();
        }
    }

    /**
     * Fetches the full record for the tapped item by zoneNewsId and userId, then opens the editor
     * with that record. Nothing opens until the request succeeds.
     */
    private void goEdit(ZoneNewsPage zoneNews) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("zoneNewsId", zoneNews.zoneNewsId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNews, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Intent intent = new Intent(DraftsActivity.this, CreateReleaseActivity.class);
                Gson gson = new Gson();
                // The editor receives the item as a JSON string under the "edit" extra, not as a
                // parcelable object.
                intent.putExtra("edit", gson.toJson(response.responseData.zoneNews));
                startActivityForResult(intent, 11);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Requests one page of 10 items at the current page; the result is merged into zoneNewsPage by
     * the callback below.
     */
    protected void getZoneNewsPage() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("status", 1);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNewsPage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 means a fresh load, so existing items are cleared first; later pages are
                // appended after what is already shown.
                if (page == 1) {
                    zoneNewsPage.clear();
                }
                // A short page marks the end. For example, 7 items disables load-more, while
                // exactly 10 keeps it enabled even if the next page turns out empty.
                if (response.responseData.zoneNewsPage.size() < 10) {
                    smtrfsh.setEnableLoadmore(false);
                } else {
                    smtrfsh.setEnableLoadmore(true);
                }
                zoneNewsPage.addAll(response.responseData.zoneNewsPage);
                refreshList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadFailed();
            }

            @Override
            public void onDefeat(String code, String msg) {
                loadFailed();
            }
        });
    }

    /**
     * Called after a failed load; steps back a load-more page and ends both animations.
     */
    private void loadFailed() {
        if (page > 1) {
            page--;
        }
        smtrfsh.finishRefresh();
        smtrfsh.finishLoadmore();
    }

    /**
     * Called after each successful load; it ends both the refresh and the load-more animation,
     * whichever one was running.
     */
    protected void refreshList() {
        releaseAdpter.notifyDataSetChanged();
        smtrfsh.finishRefresh();
        smtrfsh.finishLoadmore();
    }
}
