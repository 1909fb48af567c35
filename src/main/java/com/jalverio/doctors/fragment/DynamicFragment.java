/*
 * Shows a paged list of feed entries inside a pull-to-refresh frame, with a loading layout that
 * switches between empty and success states. Pulling down, or receiving a RefreshEvent typed
 * "DynamicFragment", reloads page 1. Pulling up, or scrolling to the last row, requests the next
 * page, but only while isRefresh is true. That flag is recomputed from the server's total after
 * each successful response. Tapping a row opens the detail activity with that entry's shareId. The
 * fragment registers on EventBus when its view is built and unregisters when the view is
 * destroyed.
 */
package com.jalverio.doctors.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.adapter.DynamicFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends Fragment {

    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    private DynamicFragmentAdapter adapter;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    /**
     * True while fewer items are loaded than the server's reported total; it gates both load-more
     * paths.
     */
    boolean isRefresh = true;
    /**
     * One-based page number sent as curPage.
     */
    private int page = 1;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * The accumulated list that backs the adapter and the row-click lookups. It is replaced only
     * when a page-1 response arrives.
     */
    private List<GuideInfo> guideInfos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this,view);
        initView();
        // The first page is requested before the pull-to-refresh handler and scroll listener are
        // installed.
        getDynamic();
        onRefresh();
        return view;
    }

    private void onRefresh(){
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        // The header takes 500 ms to close after refreshComplete.
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // With nothing left to load, the footer is closed at once and no request is sent.
                if(!isRefresh){
                    ToastUtil.show(getActivity(),"没有更多数据了");
                    refreshPtr.refreshComplete();
                }else{
                    page = page + 1;
                    getDynamic();
                }
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The old rows stay visible until the page-1 response clears guideInfos.
                page = 1;
                isRefresh = true;
                getDynamic();
            }
        });
        mNewsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This triggers when the last row is on screen. For example, with 20 rows,
                // firstVisibleItem 12 and 8 visible, 12 + 8 ≥ 20 starts a load-more, unless a
                // refresh is already running or no pages remain.
                if(totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !refreshPtr.isRefreshing()){
                    if(isRefresh) {
                        refreshPtr.autoLoadMore(false);
                    }
                }
            }
        });
    }
    private void getDynamic() {
        RequestParams params = new RequestParams();
        // userId is sent only when a user is logged in; otherwise the request goes without it.
        if(CommonUtils.haveUserId()){
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("typeFlag", "1");
        params.addFormDataPart("placeType", "0");
        HttpRequestUtil.httpRequest(1, Api.getDynamic, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 response replaces the list rather than appending to it.
                if(page == 1){
                    guideInfos.clear();
                }
                guideInfos.addAll(response.responseData.startkitTrackList);

                if(guideInfos.size() == 0){
                    loading.setStatus(LoadingLayout.Empty);
                    loading.setEmptyText("");
                }else{
                    loading.setStatus(LoadingLayout.Success);
                    // total arrives as a string. With "25", pages of 10, 10 and 5 reach 25 ≥ 25
                    // and turn isRefresh false; a null total keeps paging enabled.
                    if(response.responseData.total != null && guideInfos.size() >= Integer.parseInt(response.responseData.total)){
                        isRefresh = false;
                    }else{
                        isRefresh = true;
                    }
                    adapter.setGuideInfos(guideInfos);
                    adapter.notifyDataSetChanged();
                }
                // After a reload, the list scrolls back to the top.
                if(page == 1){
                    mNewsLv.smoothScrollToPosition(0,0);
                }
                refreshPtr.refreshComplete();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // The layout shows empty only when nothing has been loaded, so rows already shown
                // stay visible after a failure.
                loading.setStatus(guideInfos.isEmpty() ? LoadingLayout.Empty : LoadingLayout.Success);
                refreshPtr.refreshComplete();
            }
            @Override
            public void onDefeat(String code, String failuredMsg) {
            }
        });
    }

    private void initView() {
        // The guard avoids registering twice on the default EventBus, which rejects a second
        // registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mNewsLv.setDividerHeight(0);
        adapter = new DynamicFragmentAdapter(getActivity());
        mNewsLv.setAdapter(adapter);
        mNewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                // The row position indexes guideInfos directly, so the adapter's rows must stay in
                // the same order as this list.
                intent.putExtra("shareId",guideInfos.get(i).startkit.shareId);
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onRefresh(final RefreshEvent event){
        if(event.getType().equals("DynamicFragment")){
            // autoRefresh starts the handler's onRefreshBegin, which also resets page and
            // isRefresh before fetching.
            page = 1;
            refreshPtr.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration made in initView each time the view is
        // created.
        EventBus.getDefault().unregister(this);
    }
}
