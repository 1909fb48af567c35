/*
 * Shows the signed-in doctor's own space: a header with name, hospital, photo and introduction,
 * then a paged list of that doctor's posts. onCreate wires the views and starts the profile
 * request and the first page request. Pull-to-refresh, load-more and SpaceReleaseMsg events all
 * set the shared page counter and call getZoneNewsPage. Its success handler fills the shared list
 * that the adapter reads and then calls refreshList. Tapping a post opens one of two detail
 * screens, and the bottom buttons open the create and drafts screens.
 */
package com.jalverio.doctors.activity.space.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalverio.doctors.BaseApplication;
import com.jalverio.doctors.EventMsgs.SpaceReleaseMsg;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.space.adpters.ReleaseAdpter;
import com.jalverio.doctors.dialog.DoctorInfoDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ParentDoctorInfo;
import com.personal.baseutils.model.ZoneNewsPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微空间首页
 */
public class SpaceActivity extends BaseActivity {
    @BindView(R.id.vwTopbg)
    View vwTopbg;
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
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.vwICON)
    View vwICON;
    @BindView(R.id.tvHospital)
    TextView tvHospital;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.spdPhoto)
    SimpleDraweeView spdPhoto;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnReleaseNow)
    Button btnReleaseNow;
    @BindView(R.id.clNothing)
    ConstraintLayout clNothing;
    @BindView(R.id.vwBtm)
    View vwBtm;
    @BindView(R.id.btnDrafts)
    FrameLayout btnDrafts;
    @BindView(R.id.btnCreate)
    FrameLayout btnCreate;
    @BindView(R.id.lsRealse)
    ListView lsRealse;
    @BindView(R.id.clDoctorInfo)
    ConstraintLayout clDoctorInfo;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    ReleaseAdpter releaseAdpter;
    @BindView(R.id.imgDetailMoreInfo)
    ImageView imgDetailMoreInfo;
    /**
     * One-based page number sent as curPage; it is reset to 1 for a full reload and incremented
     * before each load-more request.
     */
    protected int page = 1;
    /**
     * The list handed to the adapter at construction; getZoneNewsPage clears and appends to it in
     * place, and item clicks index into it.
     */
    List<ZoneNewsPage> zoneNewsPage = new ArrayList<>();
    /**
     * Set only after the profile request succeeds; the introduction click handler reads its
     * descwords.
     */
    ParentDoctorInfo doctorInfo;

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is swallowed so super.onDestroy still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so it may touch views; a release event reloads from the first
     * page, and the page-1 branch of getZoneNewsPage drops the old items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpaceReleaseMsg(SpaceReleaseMsg spaceReleaseMsg) {
        page = 1;
        getZoneNewsPage();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so a SpaceReleaseMsg posted while this screen is alive
        // reaches onSpaceReleaseMsg; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_space);
        // Binding must follow setContentView because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        findViewById(R.id.m_backgroud_ll).setBackgroundResource(R.drawable.img_space_top);
        ((TextView) findViewById(R.id.m_title_tv)).setText("我的空间");
        findViewById(R.id.m_back_iv).setOnClickListener(v -> {
            this.finish();
        });
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Pull-to-refresh restarts at page 1, while load-more advances page before requesting, so
        // after the first page the next load asks for curPage 2.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getZoneNewsPage();
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            getZoneNewsPage();
        });
        getDoctorInfo();
        releaseAdpter = new ReleaseAdpter(this, zoneNewsPage);
        lsRealse.setAdapter(releaseAdpter);
        lsRealse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position 0 is the doctor info header
                if (position > 0) {
                    // Positions are shifted by one for the header, so list position 3 reads index
                    // 2; items whose newsType is "3" open SpaceRecommendDetailActivity and all
                    // others open ZoneNewsDetailActivity, both keyed by zoneNewsId.
                    if ("3".equals(zoneNewsPage.get(position - 1).newsType)) {
                        Intent intent = new Intent(SpaceActivity.this, SpaceRecommendDetailActivity.class);
                        intent.putExtra("zoneNewsId", zoneNewsPage.get(position - 1).zoneNewsId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SpaceActivity.this, ZoneNewsDetailActivity.class);
                        intent.putExtra("zoneNewsId", zoneNewsPage.get(position - 1).zoneNewsId);
                        startActivity(intent);
                    }
                }
            }
        });
        getZoneNewsPage();
    }

    private void getDoctorInfo() {
        RequestParams requestParams = new RequestParams();
        // The logged-in account's userId is sent as doctorId, so the header shows the current
        // user's own profile.
        requestParams.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getDoctorInfo, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                doctorInfo = response.responseData.parterDoctorUser;
                tvName.setText(doctorInfo.userName);
                tvHospital.setText(doctorInfo.hospitalName);
                // A non-empty introduction gets a prefix and is shown in full in a
                // DoctorInfoDialog on tap.
                if (!TextUtils.isEmpty(doctorInfo.descwords)) {
                    tvDetail.setText("简介：" + doctorInfo.descwords);
                    tvDetail.setOnClickListener(view -> {
                        DoctorInfoDialog doctorInfoDialog = new DoctorInfoDialog(SpaceActivity.this, doctorInfo.descwords);
                        doctorInfoDialog.show();
                    });
                } else {
                    tvDetail.setText("简介：暂无简介");
                    tvDetail.setOnClickListener(view -> {
                        DoctorInfoDialog doctorInfoDialog = new DoctorInfoDialog(SpaceActivity.this, "我是简介");
                        doctorInfoDialog.show();
                    });
                }
                // Delayed by 100 ms so the TextView has laid out its new text before its Layout is
                // read; only the last line is checked, e.g. with 2 lines it reads index 1, and a
                // positive ellipsis count there means text was cut off, so the more-info icon is
                // shown.
                BaseApplication.handler.postDelayed(() -> {
                    Layout layout = tvDetail.getLayout();
                    int line = tvDetail.getLineCount() - 1;
                    int ellipsisCount = layout.getEllipsisCount(line);
                    if (ellipsisCount > 0) {
                        //说明有省略的文字
                        imgDetailMoreInfo.setVisibility(View.VISIBLE);
                    }
                }, 100);

                spdPhoto.setImageURI(doctorInfo.getUserUrl());
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(final String code, final String msg) {

            }
        });
    }

    /**
     * Requests page number page with 10 items, a fixed status of 2 and the current user's id, and
     * merges the result into zoneNewsPage on success.
     */
    protected void getZoneNewsPage() {
        final int requestPage = page;
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("curPage", page);
        requestParams.addFormDataPart("status", 2);
        requestParams.addFormDataPart("pageSize", 10);
        requestParams.addFormDataPart("doctorId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getZoneNewsPage, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Move the doctor info block into the list as its header once
                if (lsRealse.getHeaderViewsCount() <= 0) {
                    // The view is detached from llRoot first because a View can have only one
                    // parent, and adding it as a header while still attached would fail.
                    llRoot.removeView(clDoctorInfo);
                    lsRealse.addHeaderView(clDoctorInfo);
                }
                // A late load-more response overtaken by a reset to page 1 is dropped.
                if (requestPage > page) {
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (requestPage == 1) {
                    zoneNewsPage.clear();
                }
                // A short page marks the end: 7 items on a 10-item page turns load-more off, while
                // exactly 10 keeps it on, and the next request may return 0 and turn it off then.
                if ((response.responseData.zoneNewsPage.size()) < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                zoneNewsPage.addAll(response.responseData.zoneNewsPage);
                // The empty-state view follows the whole accumulated list, not just this page.
                if (zoneNewsPage.size() > 0) {
                    clNothing.setVisibility(View.GONE);
                } else {
                    clNothing.setVisibility(View.VISIBLE);
                }
                refreshList();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onZoneNewsPageFailed(requestPage);
            }

            @Override
            public void onDefeat(final String code, final String msg) {
                onZoneNewsPageFailed(requestPage);
            }
        });
    }


    /**
     * Redraws from the shared list and stops both the refresh and the load-more indicator, since
     * either one may have started the request.
     */
    protected void refreshList() {
        releaseAdpter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void onZoneNewsPageFailed(int requestPage) {
        if (requestPage > 1 && requestPage == page) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @OnClick({R.id.btnReleaseNow, R.id.btnCreate, R.id.btnDrafts})
    public void onViewClicked(View view) {
        // Release-now and create share one branch that opens CreateReleaseActivity; drafts opens
        // DraftsActivity.
        switch (view.getId()) {
            case R.id.btnReleaseNow:
            case R.id.btnCreate:
                Intent intent = new Intent(this, CreateReleaseActivity.class);
                this.startActivity(intent);
                break;
            case R.id.btnDrafts:
                Intent draftsIntent = new Intent(this, DraftsActivity.class);
                this.startActivity(draftsIntent);
                break;
        }
    }
}
