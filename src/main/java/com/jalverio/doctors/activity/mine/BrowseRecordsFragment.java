/*
 * Shows the signed-in user's product browsing history as a paged, pull-to-refresh list and lets
 * the user delete records one at a time or in batches and share a product. Records are fetched ten
 * per page from Api.browseRecords and appended to items, which the RecordsTimeAdapter displays.
 * Deletions and edit-mode toggles arrive as EventBus events, end in a call to Api.browseDelete,
 * and on success reload the list from page one. Sharing goes through a storage-permission request,
 * then a ShareDialog, whose in-app option opens SharePatientActivity with a JSON description of
 * the product.
 */
package com.jalverio.doctors.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.RecordsTimeAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.model.StatusEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 浏览记录
 */

public class BrowseRecordsFragment extends Fragment implements RecordsTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {


    /**
     * Filled by ButterKnife.bind in onCreateView; initView uses them, so it must only run after
     * binding.
     */
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Shared by both flows: it holds the record id or comma-joined ids to delete, and the product
     * ids last handed to shareGoods, so whichever flow ran last decides what onShareInApp sends.
     */
    String id;
    RecordsTimeAdapter recordsTimeAdapter;
    /**
     * One-based page number sent as curPage; reset to 1 on every full reload.
     */
    int pageNum = 1;
    /**
     * Accumulates every page loaded so far; the adapter is given this same list, so clearing it
     * empties the display once the adapter is notified.
     */
    List<ProductInfo> items = new ArrayList<>();

    private String shareContent;
    private String shareUrl;
    private String shareImage;

    private static final String[] requestPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    /**
     * Edit-mode flag; the adapter is told its value through setDelete after each change.
     */
    private boolean isDelete = false;
    /**
     * Keys are the ids of records selected for batch deletion; the adapter receives this map, and
     * the fragment reads it back before deleting.
     */
    private HashMap<String, Boolean> idHashMap = new HashMap();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection,null);
        ButterKnife.bind(this, view);
        // EventBus rejects registering the same subscriber twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        mBackgroudLl.setVisibility(View.GONE);
        mEmptyTv.setText("您还没有浏览商品");

        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response returns a full page of ten.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reload starts from page one with an empty list, so pages are not
                // duplicated.
                pageNum = 1;
                items.clear();
                requestRecord();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page was short, load-more is disabled; this branch only tells the
                // user and closes the footer without requesting anything.
                if (!refreshlayout.isEnableLoadmore()) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestRecord();
                }
            }
        });

        recordsTimeAdapter = new RecordsTimeAdapter(getActivity());
        // The type string matches the status checked in onStatusEvent and the RefreshEvent type in
        // onRefresh.
        recordsTimeAdapter.setType("deleteRecords");
        recordsTimeAdapter.setFrom(2);
        recordsTimeAdapter.setHashMap(idHashMap);
        recordsTimeAdapter.setListener(this);
        recordsTimeAdapter.setDelete(isDelete);
        mCollectLv.setAdapter(recordsTimeAdapter);
        mCollectLv.setEmptyView(nullView);

        // First page load; runs only after the listeners and the adapter are in place, since the
        // callback uses both.
        requestRecord();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent statusEvent) {
        // Single-record delete: position selects the entry in items and choose selects the
        // timestamp within its productViewedTimeList.
        if (statusEvent.getStatus().equals("deleteRecords")) {
            int position = statusEvent.getPosition();
            int choose = statusEvent.getChoose();
            final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该足迹?");
            confirmDialog.setNegativeButton("取消",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认",new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The id is read only when the user confirms, from whatever items holds at
                    // that moment.
                    id = items.get(position).productViewedTimeList.get(choose).id;
                    requestDelete();
                }
            });
            confirmDialog.show();
        }

    }

    @Subscribe
    public void onRefresh(RefreshEvent refreshEvent) {
        String type = refreshEvent.getType();
        if (type.equals("deleteRecords")) {
            pageNum = 1;
            items.clear();
            requestRecord();
        }else  if (type.equals("deleteSelectRecords")){
            // Each "deleteSelectRecords" event flips between normal and selection mode and redraws
            // the rows.
            if (isDelete) {
                isDelete = false;
            } else {
                isDelete = true;
            }
            recordsTimeAdapter.setDelete(isDelete);
            recordsTimeAdapter.notifyDataSetChanged();
        }else  if (type.equals("deleteSelectRecordsSure")){
            // Reads the selection back from the adapter so the fragment deletes what the adapter
            // holds.
            idHashMap = recordsTimeAdapter.getHashMap();
            if (isDelete) {
                isDelete = false;
            } else {
                isDelete = true;
            }
            id = "";
            // Keys are joined with a trailing comma and the last character is then cut, e.g. keys
            // "a" and "b" give "a,b," and then "a,b".
            for (Map.Entry<String, Boolean> entry : idHashMap.entrySet()) {
                id = id + entry.getKey()+",";
            }
            if (!TextUtils.isEmpty(id)) {
                id = id.substring(0,id.length()-1);
                Log.e("##################", id);
                requestDelete();
            } else {
                // Nothing selected: no request is made; the already flipped edit mode is applied
                // and the selection is reset locally.
                recordsTimeAdapter.setDelete(isDelete);
                idHashMap.clear();
                recordsTimeAdapter.setHashMap(idHashMap);
                recordsTimeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends id, either one record id or a comma-separated list, with the app id and the current
     * user's id.
     */
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(getActivity(),"我的足迹删除成功!");
                pageNum = 1;
                items.clear();
                // isDelete was already flipped by the caller; it is pushed to the adapter here,
                // and the reload that follows redraws the rows.
                recordsTimeAdapter.setDelete(isDelete);
                idHashMap.clear();
                requestRecord();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), "删除失败");
                recordsTimeAdapter.setDelete(isDelete);
                recordsTimeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void requestRecord() {
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // Page size is fixed at ten, which is also the threshold used in onSuccess to decide
        // whether more pages exist.
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.browseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A short page marks the end: for example, 7 records on page 2 turn load-more off,
                // while exactly 10 leave it on even if no page 3 exists.
                if(loginResponse.responseData.productViewedList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                items.addAll(loginResponse.responseData.productViewedList);
                recordsTimeAdapter.setItems(items);
                recordsTimeAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The progress dialog is dismissed here and on failure. onPause also dismisses it so
                // it cannot outlive the screen.
                CommonUtils.dismiss(getActivity());
            }
            @Override
            public void onDefeat(String errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode, msg);
                onRecordFailed();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), "加载失败");
                onRecordFailed();
            }
        });
    }

    private void onRecordFailed() {
        // Undoes the increment made by a failed load-more, e.g. page 3 fails, pageNum goes back to
        // 2, and the next load-more asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both refresh and load-more animations are ended, since either may have triggered the
        // request.
        recordsTimeAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        CommonUtils.dismiss(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.dismiss(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setImageUrl(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(getActivity(), shareDialog);
    }

    /**
     * Called by the adapter's share action; the values are stored first because share and
     * onShareInApp read them after the asynchronous permission step.
     */
    @Override
    public void shareGoods(String productIds, String content, String url, String image) {
        this.id = productIds;
        this.shareContent = content;
        this.shareUrl = url;
        this.shareImage = image;
        // The dialog opens through either onPermissionGranted or onRequestPermissionsResult,
        // depending on how PermissionUtils completes the request.
        PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If any storage permission is refused, the user is pointed to the app settings and no
            // share dialog appears.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so third-party share callbacks complete.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        // Sends the product as a Gson-serialized ShareInfo in the "text" extra; id here is the
        // value last stored by shareGoods.
        Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo info = new ShareInfo();
        info.id = id;
        info.userId = AccountInfo.getInstance().loadAccount().userId;
        info.title = "产品";
        info.startId = "";
        info.logo = Utils.UrlWithHttp(shareImage);
        info.brief = shareContent;
        info.stype = "5";
        Gson gson = new Gson();
        String text = gson.toJson(info);
        intent.putExtra("text", text);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
