/*
 * Shows a paged list of settlement records for one user, with a total amount at the top, and lets
 * a pair of radio buttons switch between two record types. onCreateView binds the views, reads
 * userId from the arguments, wires the listeners in initView and fetches the first page through
 * MoneyList. Every fetch reads the shared type and pageNum fields, and every successful response
 * is appended to the shared items list. For that reason, each trigger that should start over
 * clears items and resets pageNum before it calls MoneyList. Pull-to-refresh and load-more both
 * end in the same success callback, which stops both indicators.
 */
package com.jalverio.doctors.activity.companymanage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.BillingDetailAdapter;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.ProfitInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CommissionDetailFragment extends Fragment {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.balance_money)
    TextView balanceMoney;
    @BindView(R.id.money_radio)
    RadioButton moneyRadio;
    @BindView(R.id.before_radio)
    RadioButton beforeRadio;
    @BindView(R.id.money_select)
    RadioGroup moneySelect;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Taken from the fragment arguments and sent with every request.
     */
    private String userId;
    /**
     * Sent as curPage. Load-more increments it, a failed request steps it back, and the other
     * triggers reset it.
     */
    private int pageNum = 1;
    /**
     * Raised by every request, so only the response to the latest one is applied.
     */
    private int requestSeq = 0;
    /**
     * Record type sent with each request: "1" for money_radio and "2" for before_radio. It starts
     * at "1" so the first fetch matches the default selection.
     */
    private String type = "1";
    BillingDetailAdapter detailAdapter;
    /**
     * Holds every page received since the last reset. The adapter is handed this same list.
     */
    List<ProfitInfo> items = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_commission_detail,null);
        ButterKnife.bind(this,view);
        // getArguments() returns null when the fragment was created without arguments, and this
        // line would then throw, so callers must supply a Bundle containing "userId".
        userId=getArguments().getString("userId");
        initView();
        // The first fetch runs after initView, so detailAdapter already exists when the response
        // arrives.
        MoneyList();
        return view;
    }
    private void initView(){
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        moneySelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch clears the list and returns to page 1, so the new type's records
                // replace the old ones instead of joining them.
                switch (i){
                    case R.id.money_radio:
                        items.clear();
                        type="1";
                        pageNum=1;
                        MoneyList();
                        break;
                    case R.id.before_radio:
                        items.clear();
                        type="2";
                        pageNum=1;
                        MoneyList();
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the fetch makes the response rebuild the list from scratch.
                items.clear();
                pageNum=1;
                MoneyList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the shared page counter, and the response is appended to items. For
                // example, after pages 1 and 2 with 10 rows each, the list holds 20 rows.
                pageNum++;
                MoneyList();
            }
        });
        detailAdapter=new BillingDetailAdapter(getActivity());
        list.setAdapter(detailAdapter);
        // While the adapter has no items, the ListView shows nullView in place of rows.
        list.setEmptyView(nullView);
    }


    //明细
    private void MoneyList() {
        // The form fields are type and userId from the fields, curPage from pageNum, and a fixed
        // page size of 10.
        RequestParams params = new RequestParams();
        params.addFormDataPart("type", type);
        params.addFormDataPart("userId",userId);
        params.addFormDataPart("curPage",pageNum);
        params.addFormDataPart("pageSize","10");
        final int seq = ++requestSeq;
        HttpRequestUtil.httpRequest(1, Api.staff_settle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // The total is overwritten by every page's response, not summed across pages.
                balanceMoney.setText(response.responseData.sumMoney);
                // Rewrites each timeCreate in place as its integer quotient by 1000, so "12345678"
                // becomes "12345". A non-numeric value makes Long.parseLong throw
                // NumberFormatException.
                for (int i=0 ; i<response.responseData.userMoneyToSettleList.size() ; i++){
                    response.responseData.userMoneyToSettleList.get(i).timeCreate=Long.parseLong(response.responseData.userMoneyToSettleList.get(i).timeCreate)/1000 + "";
                }
                items.addAll(response.responseData.userMoneyToSettleList);
                // Passes the shared list itself and then notifies the adapter, so the ListView
                // redraws with every accumulated row.
                detailAdapter.setItems(items);
                detailAdapter.notifyDataSetChanged();

                // Both calls are made whichever gesture started the request, which ends whichever
                // indicator is showing.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String status, String responseMsg) {
                onRequestFailed(seq);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                onRequestFailed(seq);
            }
        });
    }

    private void onRequestFailed(int seq) {
        if (seq != requestSeq) {
            return;
        }
        if (pageNum > 1) {
            pageNum--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
