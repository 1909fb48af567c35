/*
 * Shows the user's favourited products in a paged list with pull-to-refresh, delete and share.
 * requestCollect asks for pages of 10 and appends them to items; isRefresh records whether another
 * page may exist. A delete starts as a StatusEvent on EventBus. After the user confirms,
 * requestSingleDelete removes the product and the list reloads from page 1. Sharing starts from
 * the adapter's shareGoods callback, which stores the product data, requests storage permissions
 * and then opens ShareDialog. The in-app choice sends a JSON ShareInfo to SharePatientActivity.
 */
package com.jalverio.doctors.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.CollectTimeAdapter;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's share listener, the target of the permission callbacks, and the listener
 * for the share dialog's in-app and out-of-app choices.
 */
public class CollectionFragment extends Fragment implements CollectTimeAdapter.ShareGoodsListener, PermissionUtils.PermissionGrant,ShareDialog.OnShareInAppListener {
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.m_collect_lv)
    ListView mCollectLv;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    CollectTimeAdapter collectTimeAdapter;
    int pageNum = 1;//起始页码
    /**
     * Stays true while each page comes back full. Once a page has fewer than 10 items it becomes
     * false, and load-more only shows a toast.
     */
    boolean isRefresh = true;
    /**
     * Collects every loaded page and is cleared before any reload from page 1. The same list
     * instance is handed to the adapter each time.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * The product targeted by the latest delete or share action. It is set just before the request
     * or dialog that reads it.
     */
    String productId;
    private String shareContent;
    private String shareImage;
    private String shareUrl;
    /**
     * The storage permissions that must be granted before the share dialog opens.
     */
    private static final String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_collection, null);
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return view;
    }

    private void initView() {
        mBackgroudLl.setVisibility(View.GONE);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts paging: page 1, load-more enabled again, and old rows dropped
                // before the request.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: pages come back with 10, 10, then 4 items. The 4-item response clears
                // isRefresh, so the next load-more only shows the toast and stops the footer.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    pageNum++;
                    requestCollect();
                }
            }
        });
        collectTimeAdapter = new CollectTimeAdapter(getActivity());
        collectTimeAdapter.setFrom(1);
        collectTimeAdapter.setType("delete");
        // Rows call shareGoods through this listener.
        collectTimeAdapter.setListener(this);
        mCollectLv.setAdapter(collectTimeAdapter);
        mCollectLv.setEmptyView(nullView);
        requestCollect();
    }

    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Only "delete" events are handled. position selects the collection entry, and choose
        // selects the product inside its productFavoriteTimeList.
        if (event.getStatus().equals("delete")) {
            int position = event.getPosition();
            int choose = event.getChoose();
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCaption("提示");
            confirmDialog.setMessage("确认删除该收藏?");
            confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup happens when the user confirms, so it reads items as they stand
                    // at that moment.
                    productId = items.get(position).productFavoriteTimeList.get(choose).productId;
                    requestSingleDelete();
                }
            });
            confirmDialog.show();
        }
    }

    @Subscribe
    public void onRefresh(RefreshEvent event) {
        // A "delete" RefreshEvent reloads from page 1 the same way a pull does. The "refreshShow"
        // and "refreshUnShow" events this fragment posts do not match, so they do not trigger a
        // reload here.
        if (event.getType().equals("delete")) {
            pageNum = 1;
            isRefresh = true;
            items.clear();
            requestCollect();
        }
    }

    //收藏删除数据请求
    private void requestSingleDelete() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("productId", productId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        HttpRequestUtil.httpRequest(1, Api.orderSingleDelete, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                ToastUtil.show(getActivity(), "收藏商品删除成功!");
                // After a delete the list is reloaded from page 1 instead of removing the row
                // locally, so the paging state matches the server.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestCollect();
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(getActivity(), "收藏商品删除失败!");
            }
        });
    }

    private void requestCollect() {
        // The progress indicator is dismissed in onSuccess.
        CommonUtils.loadProgress(getActivity());
        RequestParams params = new RequestParams();
        params.addFormDataPart("appid", Api.appid);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        // The page size is fixed at 10, and the size check in onSuccess relies on the same number.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.orderCollect, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page shorter than the requested 10 means it is the last one.
                if (response.responseData.myCollectionList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.myCollectionList);
                // Tells other subscribers whether any collections exist at all. The check uses the
                // accumulated list, not only this page.
                if (items.size() > 0) {
                    EventBus.getDefault().post(new RefreshEvent("refreshShow"));
                } else {
                    EventBus.getDefault().post(new RefreshEvent("refreshUnShow"));
                }
                collectTimeAdapter.setItems(items);
                collectTimeAdapter.notifyDataSetChanged();
                // Both finish calls are made because either a pull or a load-more may have started
                // this request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }

            @Override
            public void onDefeat(String code, String msg) {
                onFailure(0, msg);
                CommonUtils.onFailure(getActivity(), code, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                CommonUtils.dismiss(getActivity());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void share() {
        // Built only after storage permission is granted, from the fields stored by shareGoods.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setTitle("产品");//分享标题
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

    @Override
    public void shareGoods(String productIds,String content,String url,String image) {
        // The share data is stored first, because the permission callbacks that open the dialog
        // read these fields.
        productId = productIds;
        shareContent =content;
        shareUrl = url;
        shareImage=image;
        PermissionUtils.requestMultiPermissions(requestPermissions, getActivity(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // If the permission is denied, the app-settings prompt is shown instead of the share
        // dialog.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {//存储卡权限
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(getActivity());
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Uses the same storage request code as above and leads straight to the share dialog.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {//存储卡权限
            share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which needs them to finish its share
        // callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareInApp() {
         // For an in-app share, the product is packaged as a ShareInfo, turned into JSON with Gson
         // and passed under "text" to SharePatientActivity.
         Intent intent = new Intent(getActivity(), SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = productId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = "产品";
        shareInfo.startId = "";
        shareInfo.logo = Utils.UrlWithHttp(shareImage);
        shareInfo.brief = shareContent;
        shareInfo.stype = "5";
        String json = new Gson().toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    /**
     * The out-of-app share and cancel callbacks do nothing here.
     */
    @Override
    public void onShareOutApp() {

    }

    @Override
    public void onCancelOutApp() {

    }
}
