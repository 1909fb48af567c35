/*
 * Shows a paged product list that can be narrowed by search keyword or category and sorted by
 * several header tabs, displayed either as a list or as a grid. onCreate reads the launch extras,
 * then initView attaches the adapters and pull-to-refresh and fires the first requestItems. Every
 * sort tab, refresh, load-more and new intent either resets or advances pageNum and then calls
 * requestItems again. requestItems posts the current sort, page, keyword, category, region and
 * user to Api.Goods_list and appends each returned page to the shared items list, which both
 * adapters display. Item taps hand the tapped product to a course or series screen, or open its
 * details, depending on the "from" extra.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.jalverio.doctors.activity.classroom.CreateCourseActivity;
import com.jalverio.doctors.activity.classroom.CreateSeriesActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.adapter.SelectedAdapter;
import com.jalverio.doctors.adapter.TicketGoodsAdapter;
import com.jalverio.doctors.dialog.ShopSelectCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.SaveCityInfo;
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

import org.greenrobot.eventbus.EventBus;

public class ProductListActivity extends BaseActivity {
    @BindView(R.id.m_general_tv)
    TextView mGeneralTv;
    @BindView(R.id.m_price_tv)
    TextView mPriceTv;
    @BindView(R.id.m_price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.m_goods_lv)
    ListView mGoodsLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_price_status_iv)
    ImageView mPriceStatusIv;
    @BindView(R.id.m_new_tv)
    TextView mNewTv;
    @BindView(R.id.m_sales_tv)
    TextView mSalesTv;
    @BindView(R.id.m_message_iv)
    TextView mMessageTv;
    @BindView(R.id.m_more_iv)
    ImageView mMoreIv;
    @BindView(R.id.m_goods_gv)
    GridView mGoodsGv;
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    @BindView(R.id.m_empty_iv)
    ImageView mEmptyIv;
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    /**
     * type selects how the launch extras are read: "search" takes keyWord and "subdivision" takes
     * categoryId. Any other value leaves both null, and requestItems still sends them.
     */
    String type;
    String keyWord;
    /**
     * pageNum is 1-based and is sent as curPage. It goes back to 1 whenever the list is rebuilt,
     * and only load-more increments it.
     */
    int pageNum = 1;
    String userId;
    String productName;
    String categoryId, categoryName;
    /**
     * items holds every page loaded since the last reset, and adapter positions index straight
     * into it. It must be cleared together with resetting pageNum, or pages from different queries
     * would mix.
     */
    List<ProductInfo> items = new ArrayList<>();
    TicketGoodsAdapter goodsAdapter;
    SelectedAdapter selectedAdapter;
    /**
     * isRefresh is true while more pages may exist. Every reset sets it true, and it turns false
     * once a page returns fewer than 10 products; after that, load-more only shows a toast.
     */
    boolean isRefresh = true, isSearch = false;
    /**
     * A sort-tab click sets exactly one of generalStatus, saleStatus and newStatus. priceStatus
     * instead records the price direction while the price tab is active (true sends sort 2, false
     * sends sort 1). moreStatus is true while the grid, not the list, is shown.
     */
    boolean generalStatus = true, saleStatus = false, newStatus = false, priceStatus = false, moreStatus = false;
    /**
     * tag names the last sort tab clicked. The price tab compares against it to decide
     * between switching to price sorting and flipping its direction.
     */
    String tag = "general";//综合,销量,新品，价格
    /**
     * sortType is sent as-is. The tabs set it to 1 (general), 2 (sales), 3 (price) and 4 (new),
     * and only 3 makes the sort direction depend on priceStatus.
     */
    String sortType = "1";
    private ShopSelectCityDialog dialog;
    String province;
    String city;
    String provinceName;
    String cityName;
    /**
     * from comes from the launch extra. 0 routes item taps to the course creator and 1 to the
     * series creator; anything else, including the default -1, opens product details.
     */
    private int from = -1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_product_list);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        from = getIntent().getIntExtra("from", -1);

        type = getIntent().getStringExtra("type");
        // Putting the constant first in equals keeps a missing type extra from throwing.
        if ("search".equals(type)) {
            keyWord = getIntent().getStringExtra("keyWord");
            mSearchEt.setText(keyWord);
        } else if ("subdivision".equals(type)) {
            categoryId = getIntent().getStringExtra("categoryId");
        }
        // A non-empty categoryName replaces any keyword just put in the search box, whatever the
        // type.
        categoryName = getIntent().getStringExtra("categoryName");
        if (!TextUtils.isEmpty(categoryName)) {
            mSearchEt.setText(categoryName);
        }
        initView();
        initChooseCity();
    }

    /**
     * Loads the saved region and the user id, attaches both adapters and the refresh listeners,
     * then fires the first page request. The region fields must therefore be filled before
     * requestItems runs.
     */
    private void initView() {
        // The saved province and city are taken only when non-empty. A blank saved value leaves
        // the field null, and requestItems then omits that parameter.
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)) {
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }

        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)) {
            cityName = AccountInfo.getInstance().loadCityInfo().city;
            mMessageTv.setText(cityName);
        }


        // Without a token the userId field stays empty. requestItems reads the account again on
        // its own, so this field is not what it sends.
        if (Utils.isEmpty(Api.token)) {
            userId = "";
        } else {
            userId = AccountInfo.getInstance().loadAccount().userId;
        }

        // General is the starting tab, matching generalStatus true and sortType 1.
        mGeneralTv.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        goodsAdapter = new TicketGoodsAdapter(this);
        goodsAdapter.setType(1);
        mGoodsLv.setAdapter(goodsAdapter);
        selectedAdapter = new SelectedAdapter(this);
        selectedAdapter.setType(1);
        selectedAdapter.setSize(150);
        mGoodsGv.setAdapter(selectedAdapter);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Pull-down refresh restarts from page 1 and clears items before requesting, so the new
        // first page replaces the list rather than being appended to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                isRefresh = true;
                items.clear();
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page came back short, no request is made and the footer is closed
                // at once, so the load-more spinner does not hang.
                if (!isRefresh) {
                    ToastUtil.show(ProductListActivity.this, "没有更多数据了");
                    refreshLayout.finishLoadmore();
                    return;
                }
                // Example: after pages 1 and 2 have loaded, pageNum becomes 3 and that response is
                // appended to the 20 items already held.
                pageNum++;
                requestItems();
            }
        });
        initChooseCity();
        requestItems();
    }

    /**
     * Builds the region drop-down. It must exist before m_message_iv is clicked, because the click
     * handler shows it directly.
     */
    private void initChooseCity() {
        dialog = new ShopSelectCityDialog(this);

        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                mMessageTv.setText(city);
                provinceName = privice;
                cityName = city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                requestItems();
                EventBus.getDefault().post(new RefreshEvent("changeCity"));
            }

            @Override
            public void onRestart() {
                provinceName = Global.province;
                cityName = Global.city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = Global.province;
                saveCityInfo.city = Global.city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
            }
        });
        // The dialog gets a local region only when both Global parts are non-empty. The string
        // passed is the province followed directly by the city, with no separator.
        if (!TextUtils.isEmpty(Global.province) && !TextUtils.isEmpty(Global.city)) {
            dialog.setLocal(Global.province + Global.city);
        }
    }

    /**
     * position indexes items directly, which holds because goodsAdapter is always given this same
     * list.
     */
    @OnItemClick(R.id.m_goods_lv)
    public void OnItemClick(int position) {
        if(from ==0){
            CreateCourseActivity.start(this,items.get(position));
        }else if(from ==1){
            CreateSeriesActivity.start(this,items.get(position));
        }else{
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("productId", items.get(position).productId);
            startActivity(intent);
        }
    }

    /**
     * Grid taps follow the same routing as list taps, since selectedAdapter shows the same items
     * list.
     */
    @OnItemClick(R.id.m_goods_gv)
    public void OnGvItemClick(int position) {
        if(from ==0){
            CreateCourseActivity.start(this,items.get(position));
        }else if(from ==1){
            CreateSeriesActivity.start(this,items.get(position));
        }else{
            Intent intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("productId", items.get(position).productId);
            startActivity(intent);
        }
    }

    /**
     * All header, search, back and region clicks arrive here. A sort tab ignores a repeat click
     * while it is active; otherwise it resets paging and reloads page 1.
     */
    @OnClick({R.id.m_general_tv, R.id.m_sales_tv, R.id.m_new_tv, R.id.m_price_ll, R.id.m_more_iv, R.id.m_search_iv, R.id.m_back_iv,R.id.m_message_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_message_iv:
                dialog.showAsDropDown(mMessageTv);
                break;
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_general_tv://综合
                // When general is already active, returning early keeps a repeat click from
                // refetching page 1.
                if (generalStatus) {
                    return;
                }
                generalStatus = true;
                saleStatus = false;
                newStatus = false;
                priceStatus = false;
                sortType = "1";
                tag = "general";
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                showView(0);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                requestItems();
                break;
            // The first click switches to sortType 3 with priceStatus true and the up arrow. Each
            // later click, while tag stays "price", flips priceStatus and the arrow, then reloads
            // page 1. Example: three clicks give priceStatus true, false, true, which requestItems
            // sends as sort 2, 1, 2. A first click while priceStatus is already true only sets
            // tag.
            case R.id.m_price_ll://价格
                if (!tag.equals("price")) {
                    tag = "price";
                    if (priceStatus) {
                        return;
                    }
                    generalStatus = false;
                    saleStatus = false;
                    newStatus = false;
                    priceStatus = true;
                    sortType = "3";
                    mPriceStatusIv.setImageResource(R.mipmap.icon_price_up);
                    // showView(3) matches none of the three coloured labels, so all of them take
                    // the title colour and only the arrow icon shows the price state.
                    showView(3);
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    goodsAdapter.notifyDataSetChanged();
                    selectedAdapter.notifyDataSetChanged();
                    requestItems();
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
                    goodsAdapter.notifyDataSetChanged();
                    selectedAdapter.notifyDataSetChanged();
                    requestItems();
                }


                break;
            case R.id.m_sales_tv:

                if (saleStatus) {
                    return;
                }
                saleStatus = true;
                generalStatus = false;
                newStatus = false;
                priceStatus = false;
                sortType = "2";
                tag = "sale";
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);

                showView(1);
                pageNum = 1;
                isRefresh = true;
                items.clear();
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                requestItems();
                break;
            case R.id.m_new_tv:

                if (newStatus) {
                    return;
                }
                generalStatus = false;
                saleStatus = false;
                newStatus = true;
                priceStatus = false;
                sortType = "4";
                tag = "new";
                pageNum = 1;
                isRefresh = true;
                items.clear();
                goodsAdapter.notifyDataSetChanged();
                selectedAdapter.notifyDataSetChanged();
                showView(2);
                mPriceStatusIv.setImageResource(R.mipmap.icon_price_normal);
                requestItems();
                break;
            // Only swaps between list and grid and hands the current items to the adapter being
            // shown. It makes no request and keeps the sort tag and page.
            case R.id.m_more_iv:
                if (moreStatus) {
                    mMoreIv.setImageResource(R.mipmap.icon_store_more);
                    moreStatus = false;
                    mGoodsLv.setVisibility(View.VISIBLE);
                    mGoodsGv.setVisibility(View.GONE);
                    goodsAdapter.setItems(items);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    mMoreIv.setImageResource(R.mipmap.icon_sort_second);
                    moreStatus = true;
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.VISIBLE);
                    selectedAdapter.setProductItems(items);
                    selectedAdapter.notifyDataSetChanged();
                }
                break;
            // Opens SearchActivity with 3 and then finishes this screen.
            case R.id.m_search_iv:
                SearchActivity.start(this, 3);
                finish();
                break;
        }
    }

    //改变头部文字的颜色
    private void showView(int index) {
        // Index 0 highlights general, 1 sales and 2 new. Any other index leaves all three in the
        // title colour.
        mGeneralTv.setTextColor(ContextCompat.getColor(ProductListActivity.this, index == 0 ? R.color.themecolor : R.color.title_color));
        mSalesTv.setTextColor(ContextCompat.getColor(ProductListActivity.this, index == 1 ? R.color.themecolor : R.color.title_color));
        mNewTv.setTextColor(ContextCompat.getColor(ProductListActivity.this, index == 2 ? R.color.themecolor : R.color.title_color));
    }

    /**
     * Builds the form for one page and sends it through HttpRequestUtil, then appends the response
     * to items. Callers that want a fresh list must clear items and set pageNum to 1 before
     * calling.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("sortType", sortType);
        // Only price sorting uses a direction: priceStatus true sends sort 2 and false sends 1.
        // Every other sortType always sends 1.
        if ("3".equals(sortType)) {
            if (priceStatus) {
                params.addFormDataPart("sort", "2");
            } else {
                params.addFormDataPart("sort", "1");
            }
        } else {
            params.addFormDataPart("sort", "1");
        }
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 must match the size check in onSuccess, which treats any shorter
        // page as the last.
        params.addFormDataPart("pageSize", "10");
        // keyWord and categoryId are added even when null; only the region fields are skipped when
        // empty.
        params.addFormDataPart("keyWord", keyWord);
        params.addFormDataPart("categoryId", categoryId);
        if (!TextUtils.isEmpty(provinceName)) {
            params.addFormDataPart("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            params.addFormDataPart("cityName", cityName);
        }
        // The user id here is read from the stored account rather than from the userId field.
        if (AccountInfo.getInstance().isExist()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        } else {
            params.addFormDataPart("userId", "");
        }
        HttpRequestUtil.httpRequest(1, Api.Goods_list, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Example: a page of 7 products sets isRefresh false, so the next load-more shows
                // the no-more-data toast instead of requesting the following page.
                if (response.responseData.productList.size() < 10) {
                    isRefresh = false;
                }
                items.addAll(response.responseData.productList);
                // The list is empty only when no page since the last reset returned anything. In
                // that case both list and grid are hidden and the empty image is shown.
                if (items.size() == 0) {
                    mGoodsLv.setVisibility(View.GONE);
                    mGoodsGv.setVisibility(View.GONE);
                    mEmptyIv.setVisibility(View.VISIBLE);
                } else {
                    mEmptyIv.setVisibility(View.GONE);
                    // Only the adapter for the visible mode is updated. The other adapter is given
                    // items when the more control switches to it.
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
                // Both finish calls run whichever gesture started the request, so the refresh
                // header or load-more footer is always closed after a success.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                onFailure(0, msg);
                CommonUtils.onFailure(ProductListActivity.this, code, msg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        productName = intent.getStringExtra("keyWord");
        if (!Utils.isEmpty(productName)) {
            keyWord = productName;
            mSearchEt.setText(keyWord);
        }
        pageNum = 1;
        isRefresh = true;
        items.clear();
        goodsAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
        requestItems();
    }
}
