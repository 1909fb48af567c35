/*
 * Lists the current user's events that have one status. The status comes from the "tag" argument
 * and is sent as the request type. onCreateView binds views, sets up the refresh layout with
 * load-more off, registers with EventBus, attaches the adapter and then fetches. Pull-to-refresh
 * and "addEvents" RefreshEvents repeat the fetch. Tapping a row opens MovementsDetailActivity with
 * the tag and that event's eventId.
 */
package com.jalverio.doctors.activity.movements;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.MovementsManageAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.EventsInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.personal.baseutils.utils.ToastUtil;

public class MovementsManageFragment extends Fragment {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as the request type, where 1 to 4 are the statuses in the request comment; it stays 0
     * when no arguments were set.
     */
    private int tag;
    private MovementsManageAdapter adapter;
    /**
     * The same list instance is reused on every load, so the adapter and the row click handler
     * always read the same rows.
     */
    private ArrayList<EventsInfo> arrayList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getInt("tag",0);
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movements_manage,null);
        // Views must be bound before the refresh layout is configured on the next line.
        ButterKnife.bind(this,view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        refreshLayout.setEnableLoadmore(false);
        // From here on, RefreshEvents posted on the default bus reach onRefresh.
        EventBus.getDefault().register(this);
        initView();
        getData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),MovementsDetailActivity.class);
                intent.putExtra("tag",tag);
                // Row i indexes arrayList, which matches the adapter's contents after each
                // successful load.
                intent.putExtra("eventId",arrayList.get(i).eventId);
                startActivity(intent);
            }
        });
        return view;
    }
    private void initView(){
        adapter = new MovementsManageAdapter(getActivity());
        listView.setAdapter(adapter);
        // The empty view shows while the list has no rows, including before the first response.
        listView.setEmptyView(nullView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }
    private void getData(){
        RequestParams params = new RequestParams();
        // The account is loaded on every request, so the id sent is the one currently stored.
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);//用户id
        params.addFormDataPart("type",tag);//状态 1:待审核2:未开始,3进行中4已结束
        HttpRequestUtil.httpRequest(1, Api.getEventsList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Clearing before addAll replaces the rows rather than appending, so repeated
                // refreshes do not duplicate events.
                arrayList.clear();
                arrayList.addAll(response.responseData.eventsList);
                adapter.setArrayList(arrayList);
                adapter.notifyDataSetChanged();
                // Stops the pull-to-refresh animation once the new rows are shown.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(int error_code, String msg) {
                refreshLayout.finishRefresh();
                showMessage(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                refreshLayout.finishRefresh();
                showMessage(msg);
            }
        });
    }

    private void showMessage(String msg) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), msg);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Called for every RefreshEvent posted on the default bus; only the "addEvents" type triggers
     * a reload and other types are ignored.
     */
    @Subscribe
    public void onRefresh(RefreshEvent event){
        if(event.getType().equals("addEvents")){
            getData();
        }
    }

}
