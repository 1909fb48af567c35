/*
 * Shows a recommended 社集 detail page with two tabs: the inherited content detail and a paged list
 * of participating users. onCreate reads zoneNewsId from the intent, opens on the detail tab and
 * calls getZoneNews, whose success stores the share info and zoneNews and then renders the detail.
 * The participation tab is built lazily the first time it is opened, and getZoneNewsUserList then
 * fills its list page by page using the shared page counter. share reads zoneNews, so it relies on
 * getZoneNews having succeeded first.
 */
package com.jalverio.doctors.activity.space.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.space.adpters.ZoneUserAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ZoneNewsPage;
import com.personal.baseutils.model.ZoneNewsUserList;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品推荐 社集 详情页
 */

public class SpaceRecommendDetailActivity extends RecommendDetailActivity {

    /**
     * Backing list handed to zoneUserAdapter; getZoneNewsUserList clears and appends to this same
     * instance, and showParticipation replaces it only together with a new adapter.
     */
    List<ZoneNewsUserList> zoneNewsUserList;
    ZoneUserAdapter zoneUserAdapter;
    /**
     * 1-based page of the participation list; refresh resets it to 1 and load-more increments it
     * before each request.
     */
    protected int page = 1;
    String zoneNewsId;
    ZoneNewsPage zoneNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoneNewsId = getIntent().getStringExtra("zoneNewsId");
        mTitleTv.setText("精品推荐");
        // 社集 需要显示参与和详情两个选项
        llTab.setVisibility(View.VISIBLE);
        findViewById(R.id.llTab).setVisibility(View.VISIBLE);
        showContentDetail();
        // The tabs only switch visibility; detail data comes solely from getZoneNews.
        tvDetail.setOnClickListener(v -> showContentDetail());
        tvParticipation.setOnClickListener(v -> showParticipation());
        getZoneNews();
    }

    @Override
    protected void getDetail(boolean again) {
        // Always passes false to the parent, whatever value of again it receives.
        super.getDetail(false);
    }

    private void showContentDetail() {
        tvDetail.setTextColor(Color.parseColor("#004A8F"));
        tvParticipation.setTextColor(Color.parseColor("#b0b0b0"));
        scrollView.setVisibility(View.VISIBLE);
        sflParticipation.setVisibility(View.GONE);
        clNoPeople.setVisibility(View.GONE);
    }

    private void showParticipation() {
        tvDetail.setTextColor(Color.parseColor("#b0b0b0"));
        tvParticipation.setTextColor(Color.parseColor("#004A8F"));
        scrollView.setVisibility(View.GONE);
        sflParticipation.setVisibility(View.VISIBLE);
        // Setup runs only while no users are held: a tab with loaded users simply becomes visible
        // again, while an empty result gets a new list, adapter, listeners and request on the next
        // tap.
        if (zoneNewsUserList == null || zoneNewsUserList.size() == 0) {
            zoneNewsUserList = new ArrayList<>();
            CommonUtils.setRefreshHeaderAndFooter(sflParticipation);
            sflParticipation.setOnRefreshListener(refreshlayout -> {
                page = 1;
                getZoneNewsUserList();
            });
            sflParticipation.setOnLoadmoreListener(refreshlayout -> {
                page++;
                getZoneNewsUserList();
            });
            zoneUserAdapter = new ZoneUserAdapter(zoneNewsUserList);
            lsParticipation.setAdapter(zoneUserAdapter);
            getZoneNewsUserList();
        }
    }

    private void getZoneNews() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("zoneNewsId", zoneNewsId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNews, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                startkitInfo = data.responseData.startkitShare;
                zoneNews = data.responseData.zoneNews;
                // Without startkitShare nothing is rendered, and shareId and startId keep their
                // previous values.
                if (startkitInfo != null) {
                    shareId = startkitInfo.shareId;
                    startId = startkitInfo.startId;
                    showDetail();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void getZoneNewsUserList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("zoneNewsId", zoneNewsId);
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNewsUserList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                // Page 1 means a first load or pull-to-refresh, so old rows are dropped before the
                // new page is appended.
                if (page == 1) {
                    zoneNewsUserList.clear();
                }
                // A page shorter than the requested 10 is treated as the last one: 23 users arrive
                // as 10, 10 and 3, and load-more is switched off after the third.
                if (data.responseData.zoneNewsUserList.size() < 10) {
                    sflParticipation.setEnableLoadmore(false);
                } else {
                    sflParticipation.setEnableLoadmore(true);
                }
                zoneNewsUserList.addAll(data.responseData.zoneNewsUserList);
                // Swaps to the empty-state view when no user has joined.
                if (zoneNewsUserList.size() > 0){
                    sflParticipation.setVisibility(View.VISIBLE);
                    clNoPeople.setVisibility(View.GONE);
                }else {
                    clNoPeople.setVisibility(View.VISIBLE);
                    sflParticipation.setVisibility(View.GONE);
                }
                zoneUserAdapter.notifyDataSetChanged();
                // Both finish calls are made because this one callback serves refresh and
                // load-more alike.
                sflParticipation.finishLoadmore();
                sflParticipation.finishRefresh();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                sflParticipation.finishLoadmore();
                sflParticipation.finishRefresh();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                sflParticipation.finishLoadmore();
                sflParticipation.finishRefresh();
            }
        });
    }

    @Override
    protected void share() {
        // zoneNews is filled by the success branch of getZoneNews.
        if (zoneNews == null) {
            return;
        }
        doWxMiniShare(zoneNewsId, zoneNews.getTitlePicUrl()
        );
    }
}
