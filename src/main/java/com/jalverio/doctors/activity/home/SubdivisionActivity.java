/*
 * Shows a two-level category browser for store "1": a list of first-level categories and a grid
 * holding the selected category's sub-categories. The list request selects the category passed in
 * the intent, or the first one, and that selection triggers the sub-category request. Tapping a
 * grid item opens ProductListActivity for that sub-category. City choice goes through
 * ShopSelectCityDialog; the choice is saved in AccountInfo and broadcast as a "changeCity"
 * RefreshEvent, which this activity also receives through its own EventBus subscription to refresh
 * the city label.
 */
package com.jalverio.doctors.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalverio.doctors.adapter.ToolAdapter;
import com.jalverio.doctors.adapter.TypeAdapter;
import com.jalverio.doctors.dialog.ShopSelectCityDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.Global;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.model.SaveCityInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CategoryInfo;
import com.personal.baseutils.model.LoginResponse;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubdivisionActivity extends BaseActivity{
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_type_lv)
    ListView mTypeLv;
    @BindView(R.id.m_sub_type_gv)
    GridView mSubTypeGv;
    @BindView(R.id.m_message_iv)
    TextView mMessageIv;
    @BindView(R.id.m_search_et)
    TextView mSearchEt;
    @BindView(R.id.m_status_ll)
    LinearLayout mTopLl;
    /**
     * curPosition on this adapter marks the highlighted row; it is set before each
     * notifyDataSetChanged so the redraw shows the new selection.
     */
    TypeAdapter typeAdapter;
    ToolAdapter subAdapter;
    /**
     * items backs typeAdapter and subItems backs subAdapter; click positions index straight into
     * them, so each list must be the one its adapter is showing.
     */
    public List<CategoryInfo> items, subItems;
    private ShopSelectCityDialog dialog;
    /**
     * cityName and provinceName mirror the saved city info; initView, the dialog callbacks and
     * onChangeCity all update them.
     */
    private String cityName;
    private String provinceName;
    /**
     * Category chosen by the caller; when it is empty, the first category is shown instead.
     */
    String categoryId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_subdivision_goods);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the views are bound first because
        // onChangeCity writes to mMessageIv.
        EventBus.getDefault().register(this);
        categoryId = getIntent().getStringExtra("categoryId");
        mSearchEt.setText(getIntent().getStringExtra("categoryName"));
        initView();
        initChooseCity();
    }

    /**
     * Shows the saved city if there is one, then sets up both adapters and starts the first-level
     * request; the adapters exist before the request so its callback can fill them.
     */
    private void initView() {
        //初始化城市信息
        if (AccountInfo.getInstance().loadCityInfo() != null) {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().proviencr)) {
                provinceName = AccountInfo.getInstance().loadCityInfo().proviencr;
            }
        }
        if (AccountInfo.getInstance().loadCityInfo() != null) {
            if (!TextUtils.isEmpty(AccountInfo.getInstance().loadCityInfo().city)) {
                cityName = AccountInfo.getInstance().loadCityInfo().city;
                mMessageIv.setText(cityName);
            }
        }
        mBackIv.setVisibility(View.VISIBLE);
        typeAdapter = new TypeAdapter(this);
        mTypeLv.setAdapter(typeAdapter);
        subAdapter = new ToolAdapter(this);
        subAdapter.setSize(80);
        subAdapter.setType(2);
        mSubTypeGv.setAdapter(subAdapter);
        requestType();
    }

    private void initChooseCity() {
        // Builds the city dropdown once. A chosen city is shown, saved and broadcast. onRestart
        // resets to Global.province and Global.city without touching the label itself; the label
        // is then set by this activity's own onChangeCity when the event arrives.
        dialog = new ShopSelectCityDialog(SubdivisionActivity.this);
        dialog.setIssetdata(true);
        dialog.setOnAddressListener(new ShopSelectCityDialog.OnAddressListener() {

            @Override
            public void onClick(String privice, String priviceId, String city,
                                String cityId, String area, String areaId) {
                mMessageIv.setText(city);
                provinceName = privice;
                cityName = city;
                SaveCityInfo saveCityInfo = new SaveCityInfo();
                saveCityInfo.proviencr = privice;
                saveCityInfo.city = city;
                AccountInfo.getInstance().saveCityInfo(saveCityInfo);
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
                EventBus.getDefault().post(new RefreshEvent("changeCity"));
            }
        });
        // The located place is offered only when both parts are known, and the two are joined
        // without a separator.
        if (!TextUtils.isEmpty(Global.province) && !TextUtils.isEmpty(Global.city)) {
            dialog.setLocal(Global.province + Global.city);
        }
    }

    @OnItemClick(R.id.m_type_lv)
    public void OnTypeItems(int position){
        typeAdapter.curPosition = position;
        typeAdapter.notifyDataSetChanged();
        requestSubType(items.get(position).categoryId);
        mSearchEt.setText(items.get(position).categoryName);
    }


    @Subscribe
    public void onChangeCity(RefreshEvent event){
        // Other RefreshEvent types are ignored; the label comes from the saved info, so when
        // nothing is saved the label stays as it is.
        if(event.getType().equals("changeCity")){
            SaveCityInfo saveCityInfo=AccountInfo.getInstance().loadCityInfo();
            if(saveCityInfo!=null){
                mMessageIv.setText(saveCityInfo.city);
                provinceName=saveCityInfo.proviencr;
                cityName=saveCityInfo.city;
            }
        }
    }

    @OnItemClick(R.id.m_sub_type_gv)
    public void OnSubTypeItems(int position){
        // ProductListActivity receives type "subdivision" plus the tapped sub-category's id and
        // name.
        Intent intent=new Intent(this,ProductListActivity.class);
        intent.putExtra("type","subdivision");
        intent.putExtra("categoryId",subItems.get(position).categoryId);
        intent.putExtra("categoryName",subItems.get(position).categoryName);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_message_iv, R.id.m_search_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_iv:
                Intent intentSearch = new Intent();
                intentSearch.setClass(context, SearchActivity.class);
                startActivity(intentSearch);
                break;
            case R.id.m_message_iv:
                // The city dropdown opens anchored below the status bar layout.
                dialog.showAsDropDown(mTopLl);
                break;
        }
    }

    /**
     * Loads the first-level categories for store "1" and picks the starting category. Both failure
     * callbacks are empty, so on failure both lists stay empty.
     */
    private void requestType() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");

        HttpRequestUtil.httpRequest(1, Api.store_getFirst, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                items = loginResponse.responseData.CategoryList;
                typeAdapter.setItems(items);
                typeAdapter.notifyDataSetChanged();
                // Example: categoryId "12" with ids ["5","12","30"] highlights row 1 and loads the
                // sub-categories of "12"; the loop stops at the first match. If no id matches,
                // nothing is selected and the grid stays empty.
                for (int i = 0; items != null && i < items.size(); i++) {
                    if (items.get(i).categoryId.equals(categoryId)) {
                        typeAdapter.curPosition = i;
                        typeAdapter.notifyDataSetChanged();
                        requestSubType(items.get(i).categoryId);
                        break;
                    }
                }
                // When no categoryId was passed in, the first category's sub-categories are loaded
                // and its name is shown in the title field.
                if(TextUtils.isEmpty(categoryId) && items!=null && items.size()>0){
                    requestSubType(items.get(0).categoryId);
                    mSearchEt.setText(items.get(0).categoryName);
                }
            }

            @Override
            public void onDefeat(String errCode, String errMsg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * Replaces the grid contents with the sub-categories of id; when rows are tapped quickly,
     * whichever response arrives last fills the grid.
     */
    private void requestSubType(String id) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("storeId", "1");
        params.addFormDataPart("categoryId", id);
        HttpRequestUtil.httpRequest(1, Api.store_getSecond, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                Log.d("test", "onSuccess: 无忧加伙伴有新的进展");
                subItems = loginResponse.responseData.CategoryList;
                subAdapter.setSubItems(subItems);
                subAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String errCode, String errMsg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer holds this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
