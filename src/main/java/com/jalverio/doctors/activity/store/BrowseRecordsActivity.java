/*
 * Shows a paged list of products the signed-in user has viewed, and lets the user delete one
 * viewed entry, delete all of them, or share a product. Every load goes through requestRecord,
 * which appends a page of up to 10 entries to items and hands the whole list to
 * CollectTimeAdapter. Pull-to-refresh and a successful delete both reset pageNum to 1, clear items
 * and reload; load-more only advances pageNum while isRefresh is still true. Deleting a single
 * entry starts from a "delete" StatusEvent sent over EventBus, so the register in onCreate and the
 * unregister in onDestroy must stay paired. Sharing first stores the product fields, then asks for
 * storage permissions, and only then opens ShareDialog, whose in-app callback forwards a JSON
 * ShareInfo.
 */
package com.jalverio.doctors.activity.store;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.CollectTimeAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrowseRecordsActivity extends BaseActivity implements CollectTimeAdapter.ShareGoodsListener,
        PermissionUtils.PermissionGrant,
        ShareDialog.OnShareInAppListener {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;

    CollectTimeAdapter collectTimeAdapter;
    /**
     * One-based page index sent as curPage; every full reload sets it back to 1 before calling
     * requestRecord.
     */
    int pageNum = 1;
    /**
     * Stays true while the last page came back full and is set to false by requestRecord when a
     * page has fewer than 10 entries; after that, load-more only shows a toast. Example: 23
     * records arrive as pages of 10, 10 and 3, and the third page sets it false.
     */
    boolean isRefresh = true;

    /**
     * Storage permissions requested by shareGoods; the share dialog opens only after they are
     * granted.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Shared by delete and share: it holds the entry id to delete (empty for delete-all) or the
     * product id from shareGoods, whichever was set last, and onShareInApp reads whatever is left
     * in it.
     */
    String id;

    /**
     * Filled by shareGoods and read later by share and onShareInApp, because the permission
     * request separates the tap from the dialog.
     */
    private String shareContent;
    private String shareUrl;
    private String shareImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Registration lets onStatusEvent receive the adapter's delete events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的足迹");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        mEmptyTv.setText("您还没有浏览商品");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // requestRecord appends to items, so a refresh must clear the list and reset
                // paging first or page 1 would be added twice.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page was short, the request is skipped and the footer is closed
                // here, because no callback would close it.
                if (!isRefresh) {
                    ToastUtil.show(BrowseRecordsActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestRecord();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(this);
        // Tells the shared adapter which screen it serves; setListener routes share taps to
        // shareGoods.
        collectTimeAdapter.setFrom(2);
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // The list swaps to nullView whenever the adapter has no rows, for example after a
        // delete-all reload.
        mCollectLv.setEmptyView(nullView);
        requestRecord();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Only "delete" events are handled: position indexes items and choose indexes that entry's
        // productViewedTimeList.
        if (event.getStatus().equals("delete")) {
            int position = event.getPosition();
            int choose = event.getChoose();
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该记录?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up when the user confirms, not when the event arrives,
                    // so the indexes are read against the current items.
                    id = items.get(position).productViewedTimeList.get(choose).id;
                    requestDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认删除所有记录?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The all-records confirmation sends an empty id through the same
                        // requestDelete call.
                        id = "";
                        requestDelete();
                    }
                });
                confirmDialog.show();
                break;
        }
    }

    /**
     * 删除我的足迹
     */
    private void requestDelete() {
        // Sends appid, the current id and userId; on success the list is rebuilt from page 1 so
        // removed entries disappear.
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("id", id);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.browseDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                ToastUtil.show(BrowseRecordsActivity.this, "我的足迹删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestRecord();
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(BrowseRecordsActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                // Server-side errors go through the common failure handler.
                CommonUtils.onFailure(BrowseRecordsActivity.this, errorCode, message);
            }
        });
    }

    /**
     * 请求我的足迹
     */
    private void requestRecord() {
        // The progress indicator is closed on success and also in onPause.
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size must match the 10 used in the short-page check in onSuccess; change the
        // two together.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.browseRecords, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // A page shorter than 10 means there are no more pages, which stops further
                // load-more requests.
                if (loginResponse.responseData.productViewedList.size() < 10) {
                    isRefresh = false;
                }
                // The new page is appended and the full accumulated list is handed to the adapter.
                items.addAll(loginResponse.responseData.productViewedList);
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both indicators are finished because the call may have come from either refresh
                // or load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
            }

            @Override
            public void onFailure(int i, String s) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(BrowseRecordsActivity.this);
            }

            @Override
            public void onDefeat(String errorCode, String message) {
                onFailure(0, message);
                CommonUtils.onFailure(BrowseRecordsActivity.this, errorCode, message);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress indicator still open when the screen leaves the foreground.
        CommonUtils.dismiss(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All pages loaded so far, in request order; cleared before every page-1 reload and indexed by
     * onStatusEvent.
     */
    List<ProductInfo> items = new ArrayList<>();

    /**
     * 打开分享框
     */
    private void share() {
        // Builds the dialog from the stored share fields; the window animation and full-screen
        // sizing are applied after show().
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setTitle("产品");
        shareDialog.setMore(true);
        shareDialog.setListener(this);
        shareDialog.setContent(shareContent);
        shareDialog.setUrl(shareUrl);
        shareDialog.setImageUrl(shareImage);
        shareDialog.setFrom("shop");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        Utils.setDialogFullScreen(this, shareDialog);
    }

    @Override
    public void shareGoods(String productId, String introduction, String productUrl, String icon) {
        // Stored before the permission request because share runs later, from a permission
        // callback.
        this.id = productId;
        shareContent = introduction;
        shareUrl = productUrl;
        shareImage = icon;
        PermissionUtils.requestMultiPermissions(requestPermissions, this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled; if any permission is refused, the app-settings dialog
        // is shown instead of sharing.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Granted path for the same request code, opening the share dialog directly.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMeng share SDK so it can finish shares started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
        // Packs the current id, the user, the logo URL and the description into a ShareInfo, then
        // passes it as JSON in the "text" extra.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = id;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        String shareInfoJson = new Gson().toJson(shareInfo);
        intent.putExtra("text", shareInfoJson);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
