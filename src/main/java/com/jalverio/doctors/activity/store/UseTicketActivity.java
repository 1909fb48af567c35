/*
 * Shows the products a coupon can be used on, fetched page by page from Api.couponGoodsList for
 * the couponId in the launching intent, optionally filtered by productName. Tab clicks in
 * onViewClicked set tag and the status flags, reset paging, clear items and call requestItems,
 * which turns tag and priceStatus into form parameters. The success callback appends each page to
 * the shared items list and gives that list to the list adapter or the grid adapter, whichever
 * moreStatus says is shown. Pull-to-refresh, load-more and onNewIntent all restart or extend the
 * same request path. Item clicks pass the coupon extras on to GoodsDetailsActivity.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.SearchActivity;
import com.jalverio.doctors.adapter.SelectedAdapter;
import com.jalverio.doctors.adapter.TicketGoodsAdapter;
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
import java.util.List;

/**
 * 优惠券商品列表
 */
public class UseTicketActivity extends BaseActivity {
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.m_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_tip_ll)
    LinearLayout mTipLl;
    @BindView(R.id.m_goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.m_goods_gv)
    GridView mGoodsGv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_price_status_iv)
    ImageView mPriceStatusIv;
    @BindView(R.id.m_input_et)
    TextView mInputEt;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    /**
     * 1-based page number sent as curPage. Every sort change, refresh and new intent resets it to
     * 1; only load-more increments it.
     */
    int pageNum = 1;
    /**
     * Holds every page loaded since the last reset. Both adapters get this same list and the click
     * handlers index it by position. It must be cleared before a fresh first page is requested, or
     * products from the old sort would stay at the front.
     */
    List<ProductInfo> items = new ArrayList<>();
    /**
     * Despite its name, this is a has-more-pages flag. A reset sets it to true, and it becomes
     * false once a page returns fewer than 10 products. After that, load-more only shows a toast
     * and makes no request.
     */
    boolean isRefresh = true;
    TicketGoodsAdapter goodsAdapter;
    /**
     * Exactly one of these four flags normally marks the active tab, and clicking a tab that is
     * already active is ignored by checking its flag. priceStatus also holds the price direction:
     * true means the up icon and priceSort 1, false means the down icon and -1.
     */
    boolean generalStatus = true;
    boolean salesStatus = false;
    boolean newStatus = false;
    boolean priceStatus = false;
    /**
     * True while the grid is shown instead of the list; it decides which adapter the request
     * callback fills.
     */
    boolean moreStatus = false;
    /**
     * Chooses which sort parameters requestItems adds: "new", "sale" or "price". "general" and
     * "more" add none.
     */
    String tag = "general";
    String couponId, productName;
    /**
     * Coupon threshold and discount. They are used only in the tip text and passed on to the
     * detail and search screens.
     */
    String counponValue,counponAmount;
    SelectedAdapter selectedAdapter;
    /**
     * Incremented for every request; callbacks of older requests are ignored.
     */
    int requestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Binding has to happen before initView, because initView immediately uses the bound
        // views.
        ButterKnife.bind(this);
        // A non-empty keyWord switches the header to a title plus search icon and filters the
        // request by productName.
        productName = getIntent().getStringExtra("keyWord");
        couponId = getIntent().getStringExtra("couponId");
        counponValue = getIntent().getStringExtra("counponValue");
        counponAmount= getIntent().getStringExtra("counponAmount");
        initView();
    }

    private void initView() {
        mInputEt.setHintTextColor(ContextCompat.getColor(this, R.color.third_txt_color));
        mGeneralTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        // For example, counponAmount "100" and counponValue "20" produce the tip 满100减20.
        mTipTv.setText("以下商品可以使用满"+counponAmount+"减"+counponValue+"的优惠券");
        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(2);
        mGoodsLv.setAdapter(goodsAdapter);
        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(2);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 and reopens paging. Clearing items first lets the
                // callback's addAll rebuild the list from scratch.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page was short no request is sent, so finishLoadmore must be
                // called here or the footer would keep spinning.
                if (!isRefresh) {
                    ToastUtil.show(UseTicketActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                } else {
                    // The page is advanced before the request, and the callback appends the result
                    // to items.
                    pageNum++;
                    requestItems();
                }
            }
        });
        // With a keyword, it is shown as the title with a search icon. Otherwise the search box is
        // shown and the icon is set INVISIBLE, which keeps its layout space.
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        // The first load uses page 1 and the default "general" tag.
        requestItems();
    }

    @OnItemClick(R.id.m_goods_lv)
    public void OnItemClick(int position) {
        Intent intent = new Intent(UseTicketActivity.this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_goods_gv)
    public void OnGvItemClick(int position) {
        Intent intent = new Intent(UseTicketActivity.this, GoodsDetailsActivity.class);
        intent.putExtra("productId", items.get(position).productId);
        intent.putExtra("couponId", couponId);
        intent.putExtra("counponValue", counponValue);
        intent.putExtra("counponAmount", counponAmount);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_general_tv, R.id.m_new_tv, R.id.m_sales_tv,
            R.id.m_more_iv, R.id.m_price_ll, R.id.m_search_ll, R.id.m_search_iv})
    public void onViewClicked(View view) {
        // A sort tab acts only when it is not already active. It makes its own flag the only true
        // one, sets tag and the tab colours, resets the price arrow, and reloads from page 1.
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_general_tv:
                if (!generalStatus) {
                    generalStatus = true;
                    newStatus = false;
                    priceStatus = false;
                    salesStatus = false;
                    tag = "general";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(0);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_sales_tv:
                if (!salesStatus) {
                    salesStatus = true;
                    generalStatus = false;
                    newStatus = false;
                    priceStatus = false;
                    tag = "sale";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    showView(1);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_new_tv:
                if (!newStatus) {
                    generalStatus = false;
                    newStatus = true;
                    priceStatus = false;
                    salesStatus = false;
                    tag = "new";
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    showView(2);
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                    requestItems();
                }
                break;
            case R.id.m_price_ll:
                // The first click on price switches to price order. Later clicks, while tag is
                // already "price", flip the direction and reload. Example: the first click sends
                // priceSort 1 with the up icon, the next sends -1 with the down icon, and a third
                // sends 1 again.
                if (!tag.equals("price")) {
                    tag = "price";
                    if (!priceStatus) {
                        generalStatus = false;
                        newStatus = false;
                        salesStatus = false;
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                        showView(3);
                        pageNum = 1;
                        isRefresh = true;
                        items.clear();
                        requestItems();
                    }
                } else {
                    if (priceStatus) {
                        priceStatus = false;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_down);
                    } else {
                        priceStatus = true;
                        mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                    }
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            case R.id.m_more_iv:
                // Switching between list and grid reuses items without a new request and keeps the
                // current sort tag.
                if (!moreStatus) {
                    mMoreIv.setImageResource(R.mipmap.icon_sort_second);
                    moreStatus = true;
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.VISIBLE);
                    selectedAdapter.setProductItems(items);
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    mMoreIv.setImageResource(R.mipmap.icon_store_more);
                    moreStatus = false;
                    mGoodsLv.setVisibility(View.VISIBLE);
                    mGoodsGv.setVisibility(View.GONE);
                    goodsAdapter.setItems(items);
                    goodsAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.m_search_iv:
                // The search icon only swaps the header back to the search box; opening the search
                // screen happens when that box is clicked.
                mTitleTv.setVisibility(View.GONE);
                mSearchLl.setVisibility(View.VISIBLE);
                mSearchIv.setVisibility(View.INVISIBLE);
                break;
            case R.id.m_search_ll:
                Intent intent = new Intent();
                intent.setClass(UseTicketActivity.this, SearchActivity.class);
                // Passes from 4 and the coupon extras to SearchActivity. onNewIntent reads extras
                // under the same names plus keyWord.
                intent.putExtra("from", 4);
                intent.putExtra("couponId", couponId);
                intent.putExtra("counponValue", counponValue);
                intent.putExtra("counponAmount", counponAmount);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 highlights general, 1 sales and 2 new in the theme colour and greys the rest. Index
     * 3, used for price, greys all three, because price state is shown by mPriceStatusIv instead.
     */
    private void showView(int index) {
        mGeneralTv.setTextColor(ContextCompat.getColor(this, index == 0 ? R.color.themecolor :
                R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(this, index == 1 ? R.color.themecolor :
                R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(this, index == 2 ? R.color.themecolor :
                R.color.title_color));
    }

    private void onRequestFailed() {
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * 优惠券商品列表
     */
    private void requestItems() {
        // The form body always has couponId, has productName only when it is non-empty, adds sort
        // fields from tag, and ends with a fixed pageSize of 10 and curPage set to pageNum.
        RequestParams params = new RequestParams();
        params.addFormDataPart("couponId", couponId);
        if (!Utils.isEmpty(productName)) {
            params.addFormDataPart("productName", productName);
        }
        if (tag.equals("new")) {
            params.addFormDataPart("newProduct", 1);
        }
        if (tag.equals("sale")) {
            params.addFormDataPart("saleVolume", 1);
            params.addFormDataPart("sort", "1");
        }
        // priceStatus true sends ascending (1); false sends descending (-1).
        if (tag.equals("price") && priceStatus) {
            params.addFormDataPart("priceSort", 1);
        } else if (tag.equals("price") && !priceStatus) {
            params.addFormDataPart("priceSort", -1);
        }
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("curPage", pageNum);
        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.couponGoodsList, params, new LoginRequestCallback() {

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq != requestSeq) {
                    return;
                }
                onRequestFailed();
            }

            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // A page shorter than the page size of 10 marks the end. For example, pages of 10,
                // 10 and 4 items leave isRefresh false after the third, so the next load-more only
                // shows a toast.
                if (response.responseData.productList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.productList);
                // The empty check uses the accumulated list, so the empty image appears only when
                // there are no products at all, not when a later page comes back empty.
                if (items.size() == 0) {
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.GONE);
                    mEmptyIv.setVisibility(View.VISIBLE);
                } else {
                    mEmptyIv.setVisibility(View.GONE);
                    // Only the visible view's adapter gets the updated list; the other one
                    // receives items when the "more" toggle switches views.
                    if (!moreStatus) {
                        mGoodsLv.setVisibility(View.VISIBLE);
                        goodsAdapter.setItems(items);
                        goodsAdapter.notifyDataSetChanged();
                    } else {
                        mGoodsGv.setVisibility(View.VISIBLE);
                        selectedAdapter.setProductItems(items);
                        selectedAdapter.notifyDataSetChanged();
                    }
                }

                // Both finish calls run, so whichever gesture started the request is ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Errors reported by the server are handed to CommonUtils.onFailure with their
                // code and message.
                CommonUtils.onFailure(UseTicketActivity.this, code, msg);
                if (seq != requestSeq) {
                    return;
                }
                onRequestFailed();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productName = intent.getStringExtra("keyWord");
        couponId = intent.getStringExtra("couponId");
        counponValue = intent.getStringExtra("counponValue");
        counponAmount = intent.getStringExtra("counponAmount");
        if (!Utils.isEmpty(productName)) {
            mSearchIv.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.VISIBLE);
            mSearchLl.setVisibility(View.GONE);
            mTitleTv.setText(productName);
        } else {
            mSearchLl.setVisibility(View.VISIBLE);
            mSearchIv.setVisibility(View.INVISIBLE);
            mTitleTv.setVisibility(View.GONE);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();
        requestItems();
    }
}
