/*
 * Shows a paged coupon list for the logged-in user, with pull-to-refresh and load-more, and lets
 * the user pick one coupon. The setters must run before the view is created, because initView and
 * requestItems read cId, tag and couponId. Each response page is appended to items. hashMap
 * records the checked state for each list position and is handed to the adapter. choose and
 * isChoose hold the current pick, which the adapter's listener updates and onViewClicked posts on
 * EventBus.
 */
package com.jalverio.doctors.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.ChooseTickctAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.CouponEvent;
import com.jalverio.doctors.model.OnChooseListenner;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.CouponInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceTickectFragment extends Fragment {

    @BindView(R.id.m_ticket_lv)
    ListView mTicketLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.m_sure_tv)
    TextView mSureTv;
    @BindView(R.id.m_empty_tv)
    TextView mEmptyTv;
    /**
     * Sent as the "cId" form field on every request.
     */
    String cId;
    public void setcId(String cId) {
        this.cId = cId;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
    /**
     * A value of 1 hides the confirm view and sends flag "2"; any other value sends flag "3". The
     * value is also passed to the adapter as its status.
     */
    int tag = 0;
    /**
     * The coupon whose row is pre-checked when a freshly cleared list loads.
     */
    String couponId;
    List<CouponInfo> items = new ArrayList<>();
    /**
     * Despite its name, this means that more pages may remain. It becomes false when a page
     * returns fewer than 10 items, and a pull-down sets it back to true.
     */
    boolean isRefresh = true;
    int pageNum = 1;
    ChooseTickctAdapter chooseTickctAdapter;
    int choose = 0;
    /**
     * Maps a list position to whether that row is checked.
     */
    HashMap<Integer,Boolean> hashMap = new HashMap<>();
    boolean isChoose = false;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choice_ticket,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // The confirm view is hidden only if setTag(1) was called before the view was created.
        if(tag == 1){
            mSureTv.setVisibility(View.GONE);
        }
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing items and the selection before the request keeps positions in hashMap
                // and choose aligned with a fresh list.
                pageNum = 1;
                isRefresh =  true;
                items.clear();
                hashMap.clear();
                isChoose = false;
                choose = 0;
                requestItems();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page came back short, load-more only shows a toast and closes the
                // footer, without sending a request.
                if(!isRefresh){
                    ToastUtil.show(getActivity(),"没有更多数据了");
                    refreshLayout.finishLoadmore();
                }else {
                    // The page number is raised before the request; both failure callbacks lower
                    // it again, so the next load-more asks for the same page.
                    pageNum = pageNum + 1;
                    requestItems();
                }
            }
        });
        chooseTickctAdapter = new ChooseTickctAdapter(getActivity());
        chooseTickctAdapter.setHashMap(hashMap);
        chooseTickctAdapter.setStatus(tag);
        chooseTickctAdapter.setOnChooseListenner(new OnChooseListenner() {
            @Override
            public void chooseTime(String status) {

            }

            @Override
            public void chooseAddress(boolean isCity, String status,String position) {
                // The adapter reports the position as a string, and parseInt throws if it is not
                // numeric.
                choose = Integer.parseInt(position);
                // Only the status "choose" marks a pick. Any other status clears isChoose but
                // leaves choose at its last value.
                if(status.equals("choose")){
                    isChoose = true;
                }else {
                    isChoose = false;
                }
            }
        });
        mTicketLv.setAdapter(chooseTickctAdapter);
        // Loads the first page as soon as the views are ready.
        requestItems();
    }

    /**
     * Asks for page pageNum of 10 coupons, so load-more appends the next page rather than the same
     * list again.
     */
    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");
        params.addFormDataPart("consumed","-1");
        if(tag == 0) {
            params.addFormDataPart("flag","3");
        }else {
            params.addFormDataPart("flag","2");
        }
        params.addFormDataPart("cId",cId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId );
        HttpRequestUtil.httpRequest(1, Api.couponUseList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page ends paging. For example, pages of 10, 10 and 4 items leave
                // isRefresh false after the third response.
                if(response.responseData.couponList.size() < 10){
                    isRefresh = false;
                }
                items.addAll(response.responseData.couponList);
                if(items.size() == 0){
                    mTicketLv.setVisibility(View.GONE);
                    mEmptyTv.setVisibility(View.VISIBLE);
                }else {
                    mTicketLv.setVisibility(View.VISIBLE);
                    mEmptyTv.setVisibility(View.GONE);
                    // No entry exists for position 0 only on a fresh or just-cleared list, so
                    // pre-checking runs once per refresh. For example, if 10 items arrive and
                    // couponId matches item 3, the map becomes {0:false … 3:true … 9:false}, with
                    // choose 3 and isChoose true. Rows appended by later pages get no map entries
                    // here.
                    if(hashMap.get(0) == null){
                        for (int i = 0 ;i < items.size(); i++){
                            if(items.get(i).couponId.equals(couponId)){
                                hashMap.put(i,true);
                                isChoose = true;
                                choose = i;
                            }else {
                                hashMap.put(i,false);
                            }
                        }
                    }
                    chooseTickctAdapter.setItems(items);
                    chooseTickctAdapter.notifyDataSetChanged();
                }
                // Both spinners are finished whichever gesture started the request, here and on
                // either failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onDefeat(String code, String failuredMsg) {
                CommonUtils.onFailure( getActivity(),code, failuredMsg);
                // Undoes the increment made by load-more; page 1 is never lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) {
                    pageNum--;
                }
                ToastUtil.show(getActivity(), msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick(R.id.m_sure_tv)
    public void onViewClicked() {
        // When a coupon is picked, an event of type 3 carries items.get(choose). Otherwise an
        // event of type 4 carries no coupon.
        if(isChoose) {
            CouponEvent couponEvent = new CouponEvent(3);
            couponEvent.setCouponInfo(items.get(choose));
            EventBus.getDefault().post(couponEvent);
        }else {
            EventBus.getDefault().post(new CouponEvent(4));
        }
    }
}
