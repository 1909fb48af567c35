/*
 * Shows a store home screen with a banner carousel, a category grid and a paged list of selected
 * goods filtered by province and city. onCreateView binds the views, registers for EventBus
 * events, sets up pull-to-refresh and load-more, and starts the category, goods and banner
 * requests, whose callbacks fill the adapters. The city can come from saved settings, the city
 * dialog, a location event or a changeCity event, and each change resets pageNum to 1 and reloads
 * goods. pageNum and goodsItems are shared by refresh, load-more and city changes: a page-1
 * response replaces the list and later pages append to it.
 */
package com.jalverio.doctors.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.LoginActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.activity.home.SearchActivity;
import com.jalverio.doctors.activity.home.SubdivisionActivity;
import com.jalverio.doctors.activity.store.GoodsDetailsActivity;
import com.jalverio.doctors.activity.store.ShopCartActivity;
import com.jalverio.doctors.activity.store.TicketCenterActivity;
import com.jalverio.doctors.adapter.RemindAdapter;
import com.jalverio.doctors.adapter.ToolAdapter;
import com.jalverio.doctors.dialog.ShopSelectCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.PermissionEvent;
import com.jalverio.doctors.model.PrivacyEvent;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.SaveCityInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.PrivateInfo;
import com.personal.baseutils.model.ProductInfo;
import com.personal.baseutils.model.TypeInfo;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("WrongConstant")
public class StoreFragment extends Fragment {

    /**
     * Bound fields are null until ButterKnife.bind runs in onCreateView and are cleared again when
     * the binding is released.
     */
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    @BindView(R.id.m_product_categories)
    GridView mToolGv;
    ToolAdapter toolAdapter;
    /**
     * Shows the current city name, and a tap on it opens the city dialog below the top bar.
     */
    @BindView(R.id.m_message_iv)
    TextView mMessageIv;
    @BindView(R.id.m_cart_iv)
    ImageView mCartLl;
    @BindView(R.id.m_remind_lv)
    ListViewForScrollView mRemindLv;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    /**
     * Set only when the host is MainActivity; with any other host it stays null and is still
     * passed to adapters and intents.
     */
    private Context context;
    RemindAdapter remindAdapter;
    /**
     * Replaced wholesale by the category response; OnItemsClick indexes it by grid position.
     */
    List<CategoryInfo> typeItems = new ArrayList<>();
    /**
     * Accumulates goods pages in display order; cleared whenever page 1 is loaded.
     */
    List<ProductInfo> goodsItems = new ArrayList<>();
    private List<TypeInfo> bannerImageIdList = new ArrayList<>();
    boolean isRefresh = true;
    /**
     * One-based page sent as curPage with each goods request.
     */
    int pageNum = 1;
    @BindView(R.id.scrollview)
    ListenerScrollView scrollview;
    @BindView(R.id.m_ticket_ll)
    LinearLayout mTicketLl;
    private ShopSelectCityDialog dialog;
    /**
     * Defaults used until a saved, chosen or located city replaces them; each is sent with the
     * goods request only when non-empty.
     */
    private String provinceName = "北京", cityName = "北京市";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initView and the requests, because they all touch bound fields.
        ButterKnife.bind(this, view);
        // Registered for every created view and unregistered in onDestroyView, so events only
        // arrive while the views exist.
        EventBus.getDefault().register(this);
        initView(view);
        initChooseCity();
        // Province and city are checked separately, so either can replace its default alone; the
        // label only changes when a saved city is present.
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)) {
            provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
        }
        if (AccountInfo.getInstance().loadCityInfo() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)) {
            cityName = AccountInfo.getInstance().loadCityInfo().city;
            mMessageIv.setText(cityName);
        }
        // The fragment instance can outlive its view, so the page and lists are reset here to keep
        // a recreated view from appending to old data.
        pageNum = 1;
        typeItems.clear();
        goodsItems.clear();
        requestRecipe();
        requestSelectedgoods();
        // Asks for fine location permission through EventBus; a later RefreshEvent of type
        // location then drives handler message 1.
        PermissionEvent event = new PermissionEvent();
        event.setType(4);
        event.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        EventBus.getDefault().post(event);
        return view;
    }

    private void initChooseCity() {
        // The dialog is built once per created view and reused for every tap on the city label.
        dialog = new ShopSelectCityDialog(getActivity());
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {
            @Override
            public void onClick(String privice, String priviceId, String city, String cityId, String area, String areaId) {
                // A chosen city updates the label and stored names, persists them, then reloads
                // goods from page 1; categories and banner are not refetched.
                mMessageIv.setText(city);
                provinceName = privice;
                cityName = city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
                goodsItems.clear();
                requestSelectedgoods();
            }

            @Override
            public void onRestart() {
                PermissionEvent event = new PermissionEvent();
                event.setType(4);
                event.setPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Subscribers without a thread mode run on the posting thread, so the UI work is routed
        // through the handler rather than done here.
        if (event.getType().equals("location")) {
            handler.sendEmptyMessage(1);
        }
    }

    // Message 1: the located city is known, store it and reload the goods list
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Unlike the dialog path, goodsItems is not cleared here; the page-1 response
                // clears it on success instead.
                dialog.setLocal(Global.province + Global.city);
                mMessageIv.setText(Global.city);
                provinceName = Global.province;
                cityName = Global.city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = Global.province;
                saveCityInfo.city = Global.city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
                pageNum = 1;
                requestSelectedgoods();
            }

        }
    };

    String privacyIncome;
    String privacyPrice;
    /**
     * Filled by requestGetPrivate; its privacyPrice decides the goods adapter's type.
     */
    PrivateInfo privateInfo;
    String privacyRules;

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        // Configures the refresh layout with load-more off; it is only switched on once a goods
        // page comes back full.
        onRefresh();

        // Starts with no categories; requestRecipe later swaps in a new adapter that carries them.
        toolAdapter = new ToolAdapter(context);
        toolAdapter.setType(1);
        toolAdapter.setSize(24);
        mToolGv.setAdapter(toolAdapter);

        remindAdapter = new RemindAdapter(context);
        mRemindLv.setAdapter(remindAdapter);

        scrollview.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onBottom() {
                // Reaching the bottom of the scroll view triggers load-more only when it is
                // enabled, so after a short last page nothing happens.
                if (refreshPtr.isEnableLoadmore())
                    refreshPtr.autoLoadmore();
            }
        });

        Utils.setImage(context, convenientBanner, 1.0, 0.4);
        // The banner is fetched here, once per view and again on each pull-to-refresh.
        requestBanner();

    }


    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);
        refreshPtr.setEnableLoadmore(false);
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads banner and goods from page 1 but leaves the categories
                // as they are.
                pageNum = 1;
                isRefresh = true;
                requestBanner();
                requestSelectedgoods();
            }
        });
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum is raised before the request and lowered again if the request fails,
                // so the same page is asked for on the next load-more.
                pageNum++;
                requestSelectedgoods();
            }
        });
    }

    private void requestGetPrivate() {

        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("userType", "1");
        HttpRequestUtil.httpRequest(1, Api.privacyGet, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                privateInfo = response.responseData.userTypeSetting;
                if (privateInfo != null) {
                    // A missing privacyPrice falls back to type "1"; a null setting leaves the
                    // adapter untouched.
                    if (privateInfo.privacyPrice == null) {
                        remindAdapter.setType("1");
                    } else
                        remindAdapter.setType(privateInfo.privacyPrice);
                    remindAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });

    }

    @Subscribe
    public void OnPrivacyEvent(PrivacyEvent event) {
        // Only PrivacyEvents of type Product trigger a fetch of the privacy setting.
        if (event.getType().equals("Product")) {
            requestGetPrivate();
        }
    }

    @Subscribe
    public void onChangeCity(RefreshEvent event) {
        if (event.getType().equals("changeCity")) {
            SaveCityInfo cityInfo = AccountInfo.getInstance().loadCityInfo();
            // With no saved city the event is ignored and the current city and list stay as they
            // are.
            if (cityInfo != null) {
                mMessageIv.setText(cityInfo.city);
                provinceName = cityInfo.proviencr;
                cityName = cityInfo.city;
                pageNum = 1;
                goodsItems.clear();
                requestSelectedgoods();
            }
        }
    }

    private void requestRecipe() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("type", "0");
        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params, new LoginRequestCallback() {


            @Override
            public void onSuccess(LoginResponse response) {
                // typeItems is set to the same list the new adapter shows, keeping grid positions
                // and typeItems indexes in step.
                typeItems = response.responseData.CategoryList;
                toolAdapter = new ToolAdapter(context);
                toolAdapter.setSubItems(response.responseData.CategoryList);
                toolAdapter.setType(1);
                toolAdapter.setSize(24);
                mToolGv.setAdapter(toolAdapter);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }


    private void requestSelectedgoods() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", "303");
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("curPage", pageNum + "");
        // The page size of 10 is what the success callback compares against to decide whether more
        // pages may exist.
        params.addFormDataPart("pageSize", "10");
        if (!TextUtils.isEmpty(provinceName))
            params.addFormDataPart("provinceName", provinceName);
        if (!TextUtils.isEmpty(cityName))
            params.addFormDataPart("cityName", cityName);
        // Without a logged-in user the login screen is opened, but the goods request is still
        // sent, only without a userId.
        if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        HttpRequestUtil.httpRequest(1, Api.Selected_goods, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A page-1 response replaces the list, which is how refresh and city changes drop
                // earlier goods.
                if (pageNum == 1) {
                    goodsItems.clear();
                }
                // For example a page of 7 items turns load-more off; a full page of 10 turns it
                // on, and if that was the last page the next request returns fewer items and turns
                // it off again.
                if (response.responseData.productList.size() < 10) {
                    refreshPtr.setEnableLoadmore(false);
                } else
                    refreshPtr.setEnableLoadmore(true);


                for (int i = 0; i < response.responseData.productList.size(); i++) {
                    goodsItems.add(response.responseData.productList.get(i));
                }
                // The adapter receives the same goodsItems list each time, so clicks can index
                // goodsItems directly.
                remindAdapter.setItems(goodsItems);
                remindAdapter.notifyDataSetChanged();
                // Both finish calls run on success, whichever gesture started the load; failure
                // callbacks finish them too.
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The page never drops below 1: a failed load of page 3 steps back to 2, and a
                // failed page 1 stays at 1.
                if (pageNum > 1) pageNum--;
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
            }

            @Override
            public void onDefeat(String errorCode, String msg) {
                if (pageNum > 1) pageNum--;
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
            }
        });


    }

    @OnItemClick(R.id.m_product_categories)
    public void OnItemsClick(int position) {
        Intent intent = new Intent(context, SubdivisionActivity.class);
        intent.putExtra("categoryId", typeItems.get(position).categoryId);
        intent.putExtra("categoryName", typeItems.get(position).categoryName);
        startActivity(intent);
    }

    @OnItemClick(R.id.m_remind_lv)
    public void OnGoodsItemsClick(int position) {
        // goodsItems is the list handed to the remind adapter, so list positions map straight onto
        // it.
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra("productId", goodsItems.get(position).productId);
        startActivity(intent);
    }

    @OnClick({R.id.m_message_iv, R.id.m_cart_iv, R.id.m_search_ll,R.id.m_ticket_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_message_iv:
                dialog.showAsDropDown(mTopLl);
                break;
            case R.id.m_cart_iv:
                // The cart needs a token; without one the user is sent to login instead.
                if (TextUtils.isEmpty(Api.token)) {
                    CommonUtils.goLogin(context);
                } else {
                    intent.setClass(getActivity(), ShopCartActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_search_ll:
                intent.setClass(context, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.m_ticket_ll:
                intent.setClass(getActivity(), TicketCenterActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void requestBanner() {
        final RequestParams params = new RequestParams();
        // On success the shared banner list is refilled in place and the pages rebound, so click
        // positions index the same list the carousel shows.
        params.addFormDataPart("adsId", "6");
        HttpRequestUtil.httpRequest(1, Api.getAds, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                bannerImageIdList.clear();
                bannerImageIdList.addAll(response.responseData.adsMaterialsList);
                convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new Holder<TypeInfo>() {

                            private ImageView imageView;

                            @Override
                            public View createView(Context context) {
                                // Each page holder makes one ImageView here, and UpdateUI resizes
                                // it and loads the image for the page being shown.
                                imageView = new ImageView(context);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setAdjustViewBounds(true);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                return imageView;
                            }

                            @SuppressLint("NewApi")
                            @Override
                            public void UpdateUI(Context context, int position, TypeInfo data) {

                                // The view is measured with unspecified specs, then given screen
                                // width and a maximum height of five screen heights before the
                                // picture loads.
                                imageView.measure(0, 0);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                                imageView.setLayoutParams(layoutParams);
                                imageView.setMaxWidth(Utils.getScreenW(context));
                                imageView.setMaxHeight(Utils.getScreenH(context) * 5);
                                Utils.LoadPicUrl(context, data.materialUrl, imageView, "", "pic");
                            }
                        };
                    }
                }, bannerImageIdList)
                        .setPointViewVisible(true)
                        .startTurning(2000)//自动翻页
                        .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point}) //点
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//居中
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Banners with an empty targetUrl ignore clicks; others are passed
                                // to CommonUtils.BannerIntent with the host activity.
                                if (!TextUtils.isEmpty(bannerImageIdList.get(position).targetUrl))
                                    CommonUtils.BannerIntent(bannerImageIdList.get(position).targetUrl, getActivity());
                            }
                        });

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String errorCode, String msg) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event handlers from touching views that are being released.
        EventBus.getDefault().unregister(this);
    }
}
