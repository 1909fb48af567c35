/*
 * Shows a points-exchange store screen: an ad banner, the user's points balance and a paged grid
 * of products that open a detail screen when tapped. onCreate binds the views, then initView
 * builds the refresh layout and grid adapter, then the banner and balance requests are sent. The
 * goods request runs only from the balance callback or from load-more, so the adapter already has
 * the balance when products arrive unless the balance request could not reach the server. The page counter, the accumulated product list and the stored
 * balance are shared by the refresh, load-more and item-click handlers.
 */
package com.jalverio.doctors.activity.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.adapter.ScoreStoreAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.GridViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 积分商城
 */
public class ScoreStoreActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_iv)
    ImageView mRightIv;
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.score_list)
    TextView scoreList;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.gridView)
    GridViewForScrollView gridView;
    private ScoreStoreAdapter adapter;
    /**
     * Filled by requestBanner; the banner click handler indexes into this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    /**
     * Products from every loaded page in display order; a grid position indexes straight into this
     * list.
     */
    private List<ProductInfo> list = new ArrayList<>();
    private String provinceName;
    private String cityName;
    /**
     * One-based page number sent as curPage: refresh sets it to 1 and load-more adds 1, so after
     * two load-mores it is 3.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scroll)
    ScrollView scroll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views in it.
        setContentView(R.layout.activity_score_store);
        ButterKnife.bind(this);
        BarTextColorUtils.StatusBarLightMode(this,true);
        // initView must run before getMyScore, because the balance callback calls the adapter that
        // initView creates.
        initView();
        requestBanner();
        getMyScore();
    }
    /**
     * Balance kept as an int for the detail screen; it stays 0 until the first balance response
     * arrives.
     */
    int userScore;
    //查询我的积分
    private void getMyScore() {
        RequestParams params = new RequestParams();
        // With no logged-in user the balance request is sent without a userId.
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getUserScoreBlance, params, new LoginRequestCallback() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // The adapter receives the balance as text, built by concatenating it with an
                // empty string.
                adapter.setMyScore(response.responseData.scoreBalnce + "");
                myScore.setText("我的积分:" + response.responseData.scoreBalnce);
                userScore = response.responseData.scoreBalnce;
                // Goods load only after the balance request answers, so on both first load and refresh the
                // product grid waits for this response.
                requestGoods();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                requestGoods();
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                CommonUtils.onFailure(ScoreStoreActivity.this, code, msg);
            }
        });
    }


    private void initView() {
        provinceName = getIntent().getStringExtra("provinceName");
        cityName = getIntent().getStringExtra("cityName");
        // Load-more stays off until a goods response returns a full page of 10 items.
        refreshLayout.setEnableLoadmore(false);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the goods callback clear the list instead of appending
                // to it.
                page = 1;
                requestBanner();
                getMyScore();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page number rises before the request, so from page 1 this asks for curPage
                // 2.
                page++;
                requestGoods();
            }
        });
        mTitleTv.setText("积分兑换");
        Utils.setImage(this, convenientBanner, 1.0, 0.4);
        adapter = new ScoreStoreAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ScoreStoreActivity.this, ScoreGoodsDetailsActivity.class);
                // The adapter shows the same list it was given, so the grid position matches the
                // index in list.
                intent.putExtra("productId", list.get(position).productId);
                intent.putExtra("userScore", userScore);
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.m_back_iv, R.id.score_list, R.id.more_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv://返回
                finish();
                break;
            case R.id.score_list://积分列表
                Intent intent = new Intent(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.more_tv://更多
                finish();
                break;
        }
    }

    //请求精品推荐
    private void requestGoods() {
        RequestParams params = new RequestParams();
        // Fixed filters for this screen; only the page number and the optional region and user
        // fields change between calls.
        params.addFormDataPart("labelId", "");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("scoreType", "1");
        // Province and city come from the launching intent and are sent only when non-empty.
        if (!TextUtils.isEmpty(provinceName)) {
            params.addFormDataPart("provinceName", provinceName);
        }
        if (!TextUtils.isEmpty(cityName)) {
            params.addFormDataPart("cityName", cityName);
        }
        // Without a logged-in user the login screen is opened, but this request is still sent
        // without a userId.
        if (AccountInfo.getInstance().loadAccount() != null
                && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        params.addFormDataPart("belongTo", "2");

        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params, new LoginRequestCallback() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 replaces the list's contents; any later page is appended after the
                // existing items.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(response.responseData.productList);
                adapter.setProductInfos(list);
                adapter.notifyDataSetChanged();
                // A page shorter than pageSize is taken as the last one: 7 items turns load-more
                // off, while 10 keeps it on.
                if (response.responseData.productList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                // Both are called because the response may answer either a refresh or a load-more
                // gesture.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void requestBanner() {
        RequestParams params = new RequestParams();
        // The ad slot id is fixed, so this screen always shows the same banner group.
        params.addFormDataPart("adsId", "7");
        HttpRequestUtil.httpRequest(1, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The list object handed to setPages below is this one, so its contents are
                // swapped in place.
                bannerImageIdList.clear();
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                // Each page gets its own ImageView from the holder. The chained calls show the
                // dots, turn pages every 2000 ms, set the selected and unselected dot images and
                // centre them.
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new Holder<TypeInfo>() {
                            private ImageView imageView;

                            @Override
                            public View createView(Context context) {
                                imageView = new ImageView(context);
                                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                return imageView;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public void UpdateUI(Context context, int position, TypeInfo data) {
                                // Each image is set to screen width with wrap-content height,
                                // capped at five screen heights, and then loaded from materialUrl.
                                imageView.measure(0, 0);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setMaxWidth(Utils.getScreenW(context));
                                imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                            }
                        };
                    }
                }, bannerImageIdList).setPointViewVisible(true).startTurning(2000).setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only banners with a non-empty targetUrl react to a tap; others do
                        // nothing.
                        if (!TextUtils.isEmpty(bannerImageIdList.get(position).targetUrl)) {
                            CommonUtils.BannerIntent(bannerImageIdList.get(position).targetUrl, ScoreStoreActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
