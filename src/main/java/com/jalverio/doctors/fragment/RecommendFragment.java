/*
 * Shows a paged, pull-to-refresh list of recommended items for one label and lets the user share
 * any item. onCreateView binds views, reads labelId, and wires the adapter and refresh handlers
 * through initView before fetching page 1 with getList. Pull-down, pull-up and scrolling to the
 * bottom all go through getList, which shares pageNum, isRefresh and startkitInfos. A share tap
 * runs shareRecommend, then shareCircle (the server returns startId), then a storage permission
 * request, then the share dialog. The dialog's callbacks either open an in-app share screen or
 * post a tracking event, and index and startId carry the chosen item through all these steps.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.GuideAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.StartkitInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class RecommendFragment extends Fragment implements GuideAdapter.ShareRecommendListener, ShareDialog.OnShareInAppListener {
    /**
     * Requested with code 100 once shareCircle succeeds. onRequestPermissionsResult checks only
     * the write permission.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    @BindView(R.id.loading)
    LoadingLayout loading;

    /**
     * Read from the arguments in onCreateView and sent with every list request.
     */
    String labelId;
    GuideAdapter guideAdapter;
    /**
     * 1-based page number. It is reset to 1 on pull-down, raised before each load-more, and
     * stepped back when a request fails.
     */
    int pageNum = 1;
    /**
     * True while more pages may exist. Each successful page recomputes it from total, and
     * load-more checks it before asking for another page.
     */
    boolean isRefresh = true;
    /**
     * Null until a shareCircle call succeeds. share, onShareInApp and startKitTrack then use the
     * returned value.
     */
    private String startId;
    /**
     * Holds every page loaded so far. Row i of the list view maps to startkitInfos.get(i), and
     * both the item click and the share paths rely on that mapping.
     */
    private List<StartkitInfo> startkitInfos = new ArrayList<>();
    /**
     * Position of the item being shared. shareRecommend sets it; share, shareCircle and
     * onShareInApp read it.
     */
    private int index;

    /**
     * Puts labelId into the arguments bundle, which onCreateView reads back.
     */
    public static RecommendFragment newInstance(String labelId) {
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("labelId", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout_ attributes are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // getArguments() is null unless the fragment came from newInstance, so this line would
        // throw for a fragment built any other way.
        labelId = getArguments().getString("labelId");
        // initView must run before getList, because getList's callbacks use guideAdapter and
        // refreshPtr, which initView sets up.
        initView();
        getList();
        return view;
    }

    private void initView() {
        loading.setLoadingPage(R.layout.define_loading_page);
        guideAdapter = new GuideAdapter(getActivity());
        guideAdapter.setListener(this);
        mNewsLv.setAdapter(guideAdapter);
        mNewsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), RecommendDetailActivity.class);
                // Row i reads from startkitInfos directly, because the adapter is fed this same
                // list and the list view has no header rows.
                intent.putExtra("shareId", startkitInfos.get(i).shareId);
                startActivity(intent);
            }
        });
        // Installs the pull header and the refresh handlers only; the first data load is the
        // getList call in onCreateView.
        onRefresh();
    }

    /**
     * Fetches page pageNum with 10 items; a failure closes the spinner and steps pageNum back, so
     * the next load-more asks for the same page again.
     */
    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("labelId", labelId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.getStartkitList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list and later pages append to it, so a pull-down also drops
                // pages loaded earlier.
                if (pageNum == 1) {
                    startkitInfos.clear();
                }
                startkitInfos.addAll(response.responseData.startkitShareList);
                // Example with total "25" and 10 per page: after pages 1 and 2 the size is 20,
                // which is below 25, so isRefresh stays true; after page 3 the size is 25 and it
                // turns false. A null total keeps load-more open, and a non-numeric total makes
                // parseInt throw.
                if (response.responseData.total == null || startkitInfos.size() < Integer.parseInt(response.responseData.total)) {
                    isRefresh = true;
                } else {
                    isRefresh = false;
                }
                guideAdapter.setStartkitInfos(startkitInfos);
                guideAdapter.notifyDataSetChanged();
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
                // Unlike onFailure, this path also passes code and msg to CommonUtils.onFailure.
                CommonUtils.onFailure(getActivity(), code, msg);
            }
        });
    }

    /**
     * Builds the Material-style pull header from the google_colors array. It also sets a handler
     * that maps pull-down to page 1 and pull-up to the next page.
     */
    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull progress as well as being
        // shown.
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once the last page has loaded, a pull-up only shows a "no more data" toast, and
                // refreshComplete ends the load-more state.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // pageNum is raised before the request; the failure callbacks in getList step
                    // it back.
                    pageNum++;
                    getList();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting isRefresh re-enables load-more until the new page-1 response
                // recomputes it.
                pageNum = 1;
                isRefresh = true;
                getList();
            }
        });
        mNewsLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Reaching the bottom row of a filled list starts load-more automatically while
                // more pages remain and no request is in flight.
                if (totalItem > 0 && firstItem + visibleItem >= totalItem && isRefresh && !refreshPtr.isRefreshing()) {
                    refreshPtr.autoLoadMore(false);
                }
            }
        });
    }

    /**
     * Builds the share URL from the chosen item's shareId, startId and the user's uniqueCode, then
     * shows a full-width share dialog. It is called only from the permission result, which comes
     * after shareCircle has stored startId.
     */
    private void share() {
        String url = Api.SHARE_URL + Api.share_recommend + "?shareId=" + startkitInfos.get(index).shareId + "&startId=" + startId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode;
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setListener(this);
        shareDialog.setMore(true);
        shareDialog.setTitle("精品推荐");
        shareDialog.setContent(startkitInfos.get(index).title);
        shareDialog.setUrl(url);
        // coverLogo is optional; without it the dialog gets no image.
        if (!TextUtils.isEmpty(startkitInfos.get(index).coverLogo)) {
            shareDialog.setImageUrl(Utils.UrlWithHttp(startkitInfos.get(index).coverLogo));
        }
        shareDialog.setFrom("shareRecommend");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        shareDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 100 matches the request made in shareCircle. Only the write permission decides the
        // outcome, and a denial opens a dialog that points the user to the app settings.
        if (requestCode == 100) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so share flows it started in other apps can finish.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adapter callback for a share tap. It stores the position and registers the share with the
     * server before any dialog appears.
     */
    @Override
    public void shareRecommend(int index) {
        this.index = index;
        shareCircle();
    }

    /**
     * Packs the chosen item, the current user and startId into a ShareInfo, which is sent to
     * SharePatientActivity as JSON under the "text" extra.
     */
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = startkitInfos.get(index).shareId;
        shareInfo.userId=AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = startkitInfos.get(index).title;
        shareInfo.startId = startId;
        if (!TextUtils.isEmpty(startkitInfos.get(index).coverLogo)) {
            shareInfo.logo = Utils.UrlWithHttp(startkitInfos.get(index).coverLogo);
        }
        shareInfo.brief = startkitInfos.get(index).briefDesc;
        shareInfo.stype = "1";
        intent.putExtra("text", new Gson().toJson(shareInfo));
        startActivity(intent);
    }

    /**
     * Outcomes of sharing outside the app are reported through startKitTrack: status 1 means
     * success and 11 means cancelled.
     */
    @Override
    public void onShareOutApp() {
        startKitTrack("分享内容成功", 1);
    }

    @Override
    public void onCancelOutApp() {
        startKitTrack("分享取消", 11);
    }

    /**
     * Sends the action label and status for the current startId. All three callbacks are empty, so
     * the result is ignored either way.
     */
    private void startKitTrack(String startAct, int startStatus) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("startId", startId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("startAct", startAct);
        params.addFormDataPart("startStatus", startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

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
     * Registers a share of the item at index. Only a successful answer stores startId and goes on
     * toward the dialog; a failure just logs, and no dialog opens.
     */
    private void shareCircle() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("shareId", startkitInfos.get(index).shareId);
        params.addFormDataPart("startType", "1");
        params.addFormDataPart("startTitle", startkitInfos.get(index).title);
        HttpRequestUtil.httpRequest(1, Api.shareCircle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.i("@@@@@@@@", "成功");
                startId = response.responseData.startkit.startId;
                // An answer that arrives after the fragment has left has no screen to share from.
                if (!isAdded()) {
                    return;
                }
                // The dialog itself opens from onRequestPermissionsResult, not from this callback.
                requestPermissions(requestPermissions, 100);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.i("@@@@@@@@", errorCode + msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@@@@@", code + msg);
            }
        });
    }
}
