/*
 * Shows the cart items another user shared and lets the current user copy chosen ones into their
 * own cart. onCreate binds the views and reads the sharer's id and name from the intent.
 * getShopList then fetches the sharer's cart page by page, keeping only items whose product is on
 * sale and whose spec status is "1". The items list and hashMap share positions, and the adapter
 * gets the same map and calls changeStatus when a row is ticked. Totals are recomputed on every
 * change, and commit sends one add-to-cart request per selected item.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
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
import com.jalverio.doctors.adapter.ShareShopCartAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享购物车
 */
public class ShareShopCartActivity extends BaseActivity implements ShareShopCartAdapter.OnChangeStatusListenner{


    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as curPage; reset to 1 on pull-to-refresh and increased on load-more.
     */
    private int page = 1;
    private ShareShopCartAdapter adapter;
    /**
     * Rows in the order received; cleared only when page 1 arrives, so later pages append.
     */
    private List<ProductInfo> items = new ArrayList<>();
    /**
     * Id of the user whose cart is shown, taken from the intent and sent with every list request;
     * it is not the id used when adding to cart.
     */
    private String userId;
    /**
     * Selection flag per position in items, shared with the adapter; keys run 0..n-1 alongside
     * items, and every item starts selected.
     */
    private HashMap<Integer, Boolean> hashMap = new HashMap<>();
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_commit_tv)
    TextView mCommitTv;
    /**
     * Sum of priceDiscount times quantity over selected items, rebuilt from zero on every change.
     */
    private float totalprice = 0;
    /**
     * Whether the select-all icon shows as ticked; the top button toggles on this value.
     */
    private boolean isAll = false;
    private String userName;
    /**
     * Number of selected items from the last recount; commit uses it to spot the last selected
     * item.
     */
    private int selectedCount = 0;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_all_choice_top_iv)
    ImageView mAllChoiceTopIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_shop_cart);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initView();
        getShopList();
    }

    private void initView() {
        // Both extras come from the caller; a missing userName would be shown as "由null分享" by
        // string concatenation.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // Commit starts disabled until changeStatus finds at least one selected item.
        mCommitTv.setEnabled(false);
        mTitleTv.setText("由" + userName + "分享");
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a full page of 10 arrives.
        refreshLayout.setEnableLoadmore(false);
        adapter = new ShareShopCartAdapter(this);
        adapter.setOnChangeStatusListenner(this);
        // The adapter gets this same map instance, so ticks in rows and changes made here are seen
        // by both sides.
        adapter.setHashMap(hashMap);
        listView.setEmptyView(nullView);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page 1, onSuccess clears items and flags before adding, so a refresh
                // replaces the list.
                page = 1;
                getShopList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getShopList();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the last row is visible and load-more is on, the next page loads without
                // waiting for a pull.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });

    }

    private void getShopList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        params.addFormDataPart("curPage", page);
        // The 10 here matches the size check in onSuccess that decides whether more pages may
        // exist.
        params.addFormDataPart("pageSize", 10);
        HttpRequestUtil.httpRequest(1, Api.getShopList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (page == 1){
                    items.clear();
                    hashMap.clear();
                    changeStatus(true);
                }
                // Fewer than 10 entries in the first group's list (the rows read below) is taken as
                // the last page; 10 or more keeps load-more on.
                if (response.responseData.shoppingCartList == null || response.responseData.shoppingCartList.size() == 0 || response.responseData.shoppingCartList.get(0).shoppingCartList.size()<10){
                    refreshLayout.setEnableLoadmore(false);
                }else{
                    refreshLayout.setEnableLoadmore(true);
                }
                if (response.responseData.shoppingCartList!=null && response.responseData.shoppingCartList.size()>0){
                    // Only the first group's inner list is read; its entries become the rows.
                    for (int i = 0; i < response.responseData.shoppingCartList.get(0).shoppingCartList.size(); i++){
                        //只有商品已上架且规格状态为1时才加入列表
                        if (!TextUtils.isEmpty(response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productInfo.productIsOn) &&
                                response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productInfo.productIsOn.equals("1") &&
                                response.responseData.shoppingCartList.get(0).shoppingCartList.get(i).productattr.attrStatus.equals("1")){
                            items.add(response.responseData.shoppingCartList.get(0).shoppingCartList.get(i));
                            // After the add, the new item sits at index hashMap.size(), so its
                            // flag lands on the same index; e.g. the third accepted item gets key
                            // 2.
                            hashMap.put(hashMap.size(), true);
                            // Recounting after each add keeps the price, count and commit button
                            // in step with the new default-selected item.
                            changeStatus(true);
                        }
                    }
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Both finish calls run on every success, ending whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1){
                    page--;
                }
                ToastUtil.show(context, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (page > 1){
                    page--;
                }
                ToastUtil.show(context, msg);
            }
        });
    }

    @OnClick({R.id.m_all_choice_top_iv, R.id.m_back_iv, R.id.m_shopcar_iv, R.id.m_commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_shopcar_iv:
                if (Utils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(this);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, ShopCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_commit_tv:
                // num counts selected items seen so far; when it reaches selectedCount, that item's
                // request is flagged as the end. E.g. with flags true, false, true, selectedCount is 2,
                // so index 2 is sent with isEnd true and index 0 with false.
                int num = 0;
                for (int i = 0; i < items.size(); i++){
                    if (hashMap.get(i)){
                        num++;
                        if (num == selectedCount){
                            requestAddCar(items.get(i),true);
                        }else{
                            requestAddCar(items.get(i),false);
                        }
                    }
                }
                break;
            case R.id.m_all_choice_top_iv:
                if (isAll){
                    // Deselecting leaves the price at 0 and disables commit; only items that pass
                    // the on-sale and status check are unset.
                    isAll = false;
                    totalprice = 0;
                    selectedCount = 0;
                    for (int i = 0; i < items.size(); i++){
                        if (items.get(i).productInfo.productIsOn.equals("1") && items.get(i).productattr.attrStatus.equals("1")){
                            hashMap.put(i, false);
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
                    mCommitTv.setEnabled(false);
                    mCommitTv.setBackgroundResource(R.color.backgroud_home);
                }else{
                    isAll = true;
                    totalprice = 0;
                    selectedCount = 0;
                    // Select-all recounts only over eligible items; e.g. one item at 12.5 × 2 and
                    // one at 3 × 1 give a totalprice of 28.
                    for (int i = 0; i < items.size(); i++){
                        if (items.get(i).productInfo.productIsOn.equals("1") && items.get(i).productattr.attrStatus.equals("1")){
                            selectedCount++;
                            hashMap.put(i, true);
                            totalprice = totalprice + Float.parseFloat(items.get(i).productattr.priceDiscount)*Integer.parseInt(items.get(i).quantity);
                        }
                    }
                    mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
                    mCommitTv.setEnabled(true);
                    mCommitTv.setBackgroundResource(R.color.red);
                }
                // The price text is built with the pattern "#.##" through Utils.setFormat.
                mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
                // Rows read the shared map, so a redraw shows the new ticks.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void changeStatus(boolean clickStatus) {
        mCommitTv.setEnabled(false);
        mCommitTv.setBackgroundResource(R.color.backgroud_home);
        totalprice = 0;
        selectedCount = 0;
        for (int i = 0; i < items.size(); i++){
            if (hashMap.get(i)){
                selectedCount++;
                mCommitTv.setEnabled(true);
                mCommitTv.setBackgroundResource(R.color.red);
                totalprice = totalprice + Float.parseFloat(items.get(i).productattr.priceDiscount)*Integer.parseInt(items.get(i).quantity);
            }
        }
        // When every flag is true, the top icon shows ticked and isAll becomes true; otherwise
        // isAll becomes false and the icon shows unticked.
        if (selectedCount == hashMap.size()){
            isAll = true;
            mAllChoiceTopIv.setImageResource(R.drawable.company_check_true);
        }else{
            isAll = false;
            mAllChoiceTopIv.setImageResource(R.drawable.circle_gray_white);
        }
        mPriceTv.setText("¥ " + Utils.setFormat("#.##", totalprice + ""));
    }

    // 将分享的商品加入当前用户的购物车
    private void requestAddCar(final ProductInfo productInfo, final boolean isEnd) {
        // The item is added under the logged-in account from AccountInfo, not the sharer's userId,
        // with the item's product id, quantity and productSubId.
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("appid", Api.appid);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("type", "2");
        requestParams.addFormDataPart("storeId", "1");
        requestParams.addFormDataPart("productId", productInfo.productInfo.productId);
        requestParams.addFormDataPart("quantity", "" + productInfo.quantity);
        requestParams.addFormDataPart("productSubId", productInfo.productattr.productSubId);
        HttpRequestUtil.httpRequest(1, Api.addCart, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Only the request marked as the end shows the success toast; failures show
                // the returned message.
                if (isEnd) {
                    ToastUtil.show(context, "添加购物车成功!");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(context, msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }
}
