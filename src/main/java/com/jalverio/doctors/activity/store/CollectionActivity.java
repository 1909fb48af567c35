/*
 * Shows the signed-in user's favorited products as a paged list, lets the user delete one favorite
 * or all of them, and shares a product either through a share dialog or to a patient inside the
 * app. requestCollect fetches page pageNum and appends it to items, which the adapter renders,
 * while isRefresh records whether the last page came back full and so gates load-more. Both delete
 * paths reset paging and reload from page one on success. Single deletes arrive as EventBus
 * StatusEvents, so the activity registers in onCreate and unregisters in onDestroy. Sharing first
 * requests storage permissions, then opens the dialog with the values cached by shareGoods.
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

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Renders items; after every page it is handed the whole accumulated list, not only the new
     * page.
     */
    CollectTimeAdapter collectTimeAdapter;
    /**
     * One-based page index sent as curPage; reset to 1 before every full reload and incremented
     * only by load-more.
     */
    int pageNum = 1;
    /**
     * True while the last response held a full 10 rows, meaning another page may exist; load-more
     * is refused once it is false, and every full reload sets it back to true.
     */
    boolean isRefresh = true;
    /**
     * All rows loaded so far, in page order; StatusEvent positions index into this list, so it
     * must be cleared before reloading page one or rows would appear twice.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Product targeted by the pending delete or share: set on delete confirmation, set to an empty
     * string for delete-all, and overwritten by shareGoods before onShareInApp reads it.
     */
    String productId;
    /**
     * Share text, link and image are cached here by shareGoods so they are still available when
     * share() or onShareInApp runs after the permission request.
     */
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    private static final String[] requestPermissions = {  //请求多个权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        // Must be registered before any delete StatusEvent is posted; paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的收藏");
        mRightIv.setVisibility(View.VISIBLE);
        mRightIv.setImageResource(R.mipmap.icon_delete_whitw);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh rebuilds from page one: reset the page, re-enable load-more and
                // clear items so the response is not appended after old rows.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isRefresh false means the last response had fewer than 10 rows, so no request is
                // sent and the footer is closed at once.
                if (!isRefresh) {
                    ToastUtil.show(CollectionActivity.this,"没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    // The next page is appended by requestCollect; e.g. with pages 1 and 2 loaded,
                    // pageNum becomes 3.
                    pageNum++;
                    requestCollect();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(this);
        collectTimeAdapter.setFrom(1);
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        // The empty view is shown whenever the adapter has no rows, including after delete-all.
        mCollectLv.setEmptyView(nullView);
        // Initial load uses the defaults pageNum 1 and isRefresh true.
        requestCollect();
    }

    /**
     * Reacts only to events whose status is "delete". The event carries the entry index in items
     * and the choose index within that entry's productFavoriteTimeList.
     */
    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        if (event.getStatus().equals("delete")) {
            // Both indexes are captured now but read against items only when the user confirms.
            final int position = event.getPosition();
            final int choose = event.getChoose();
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCaption("提示");
            dialog.setMessage("确认删除该记录?");
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // items is nested: position picks the entry and choose picks the product
                    // inside its productFavoriteTimeList.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
                }
            });
            dialog.show();
        }
    }

    /**
     * Back closes the screen; the right icon, set to a delete image in initView, asks to remove
     * every favorite.
     */
    @OnClick({R.id.m_back_iv, R.id.m_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_iv:
                final ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setCaption("提示");
                dialog.setMessage("确认删除所有记录?");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // requestDelete sends no productId; this only clears an id left by an
                        // earlier single delete or share.
                        productId = "";
                        requestDelete();
                    }
                });
                dialog.show();
                break;
        }
    }
    /**
     * Posts appid, productId and userId to Api.orderSingleDelete. On success the list is rebuilt
     * from page one so positions in items match the server again; onDefeat is passed to
     * CommonUtils.onFailure.
     */
    private void requestSingleDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderSingleDelete, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse bean) {
                ToastUtil.show(CollectionActivity.this,"收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(CollectionActivity.this, code, message);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(CollectionActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Same as requestSingleDelete but without productId, posted to Api.orderDelete; on success the
     * reload from page one shows whatever the server still holds.
     */
    private void requestDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderDelete, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse bean) {
                ToastUtil.show(CollectionActivity.this,"收藏商品删除成功!");
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String message) {
                CommonUtils.onFailure(CollectionActivity.this, code, message);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(CollectionActivity.this, "网络异常，请稍后重试");
            }
        });
    }
    /**
     * Fetches page pageNum of 10 favorites for the current user and appends them to items. A
     * progress indicator is shown first and dismissed when the request ends, which also finishes both the
     * refresh and load-more animations because either one may have started the request.
     */
    private void requestCollect() {
        CommonUtils.loadProgress(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // Page size 10 must match the < 10 check in onSuccess that decides whether more pages
        // exist.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.orderCollect, params, new LoginRequestCallback() {

            @Override
            public void onSuccess(LoginResponse bean) {
                // A short page ends paging: 10 rows keeps load-more enabled, 7 rows sets isRefresh
                // false. If the last page is exactly full it stays true, so one more load-more
                // fetches an empty page and then turns it false.
                if (bean.responseData.myCollectionList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(bean.responseData.myCollectionList);
                // The adapter receives the full accumulated list and redraws.
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(CollectionActivity.this);
            }

            @Override
            public void onDefeat(String code, String message) {
                onCollectFailed();
                CommonUtils.onFailure(CollectionActivity.this, code, message);
            }

            @Override
            public void onFailure(int code, String msg) {
                onCollectFailed();
                ToastUtil.show(CollectionActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void onCollectFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        CommonUtils.dismiss(CollectionActivity.this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops event delivery to this instance, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Builds and shows the share dialog from the cached share fields; this activity is its
     * listener, so an in-app share choice arrives at onShareInApp.
     */
    private void share() {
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
        Utils.setDialogFullScreen(CollectionActivity.this, shareDialog);
    }
    @Override
    public void shareGoods(String productId, String content, String url, String image) {
        this.productId = productId;
        shareContent = content;
        shareUrl = url;
        shareImage = image;
        PermissionUtils.requestMultiPermissions( requestPermissions,this, this);

    }
    /**
     * For request code 100 the dialog opens only if PermissionUtils.verifyPermissions accepts the
     * results; otherwise a dialog pointing to the app settings is shown. Other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {

                    share();
                }else{
                    PermissionUtils.showToAppSettingDialog(this);
                }
                break;
        }
    }
    @Override
    public void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case PermissionUtils.CODE_MULTI_PERMISSION:
                share();
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMeng share SDK so share flows that return through this
        // activity can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onShareInApp() {
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        Gson gson = new Gson();
        String shareText = gson.toJson(shareInfo);
        intent.putExtra("text", shareText);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
