/*
 * Shows the signed-in user's answer list as a paged list, and a tap opens a different screen
 * depending on each row's reply status. onCreate binds the views, then initView sets up the
 * adapter, the click handling and the pull listeners, and requests the first page. getHbAnswerList
 * posts the user id, curPage taken from pageNum and a page size of 10. It appends the returned
 * rows to items and hands that same list to the adapter. The refresh and load-more listeners only
 * adjust pageNum and items before calling getHbAnswerList again, so every response builds on those
 * two fields.
 */
package com.jalverio.doctors.activity.interlocution;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.MyInterlouctionAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicReplyExpert;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyInterlocutionActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView back_iv;
    @BindView(R.id.listView_myanswer)
    ListView listView_myanswer;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.refresh_ptr)
    SmartRefreshLayout refreshPtr;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    /**
     * Holds every page received since the last refresh; item clicks index into this list, so its
     * order must match what the adapter shows.
     */
    private List<AskTopicReplyExpert> items = new ArrayList<>();
    /**
     * One-based page counter sent as curPage; pull-to-refresh resets it and load-more increments
     * it.
     */
    int pageNum = 1;
    /** Counts requests sent, so that only the latest one's response is applied. */
    private int requestSeq;
    MyInterlouctionAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interlocution);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Views must be bound before initView touches mTitleTv, the list or refreshPtr.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的回答");
        adapter =new MyInterlouctionAdapter(activity);
        listView_myanswer.setAdapter(adapter);
        listView_myanswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent =new Intent();
                // Status "0" opens the answering screen and "1" opens the details screen, each
                // given the row's topicId; any other status makes the click do nothing.
                if ("0".equals(items.get(position).replyStatus)){
                    intent.setClass(MyInterlocutionActivity.this,interlocutionAnswerActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);
                }else if ("1".equals(items.get(position).replyStatus)){
                    intent.setClass(MyInterlocutionActivity.this, QuestionDetailsActivity.class);
                    intent.putExtra("topicId",items.get(position).topicId);
                    startActivity(intent);
                }
            }
        });
        // The listeners are installed before the first request, so a pull made while that request
        // is running is already handled.
        onRefresh();
        getHbAnswerList();

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private void onRefresh() {
        CommonUtils.setRefreshHeaderAndFooter(refreshPtr);
        refreshPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over at page 1 with an empty list; otherwise the new first page
                // would be appended after the rows already shown.
                pageNum = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                getHbAnswerList();
            }
        });
        refreshPtr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page; e.g. with pages 1 and 2 shown, pageNum becomes 3 and the
                // response is appended to the 20 rows already held.
                pageNum++;
                getHbAnswerList();
            }
        });
    }

    private void getHbAnswerList(){
        RequestParams params =new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage",""+pageNum);
        params.addFormDataPart("pageSize","10");
        final int seq = ++requestSeq;
        final int page = pageNum;
        HttpRequestUtil.httpRequest(1, Api.getHbAnswerList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    return;
                }
                // A page shorter than 10 rows means the end has been reached: with 7 rows back
                // load-more is turned off, while exactly 10 leaves it on, so a later pull may
                // return an empty page.
                if(response.responseData.askTopicReplyExpertV1List.size()<10){
                    refreshPtr.setEnableLoadmore(false);
                }else{
                    refreshPtr.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.askTopicReplyExpertV1List);
                // The adapter gets the activity's own list rather than the response list, so later
                // appends and clears appear after notifyDataSetChanged.
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
                // Both finish calls are made because this one callback serves both refresh and
                // load-more.
                refreshPtr.finishRefresh();
                refreshPtr.finishLoadmore();
                // From here on, the ListView shows nullView in place of the rows whenever the
                // adapter has none.
                listView_myanswer.setEmptyView(nullView);
            }

            @Override
            public void onDefeat(String code, String msg) {
                // A server-side rejection is shown to the user with its message, while a transport
                // failure below is only logged.
                ToastUtil.show(activity,""+msg);
                onRequestFailed(seq, page);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF","数据请求失败***"+msg);
                onRequestFailed(seq, page);
            }
        });
    }

    private void onRequestFailed(int seq, int page) {
        if (seq != requestSeq) {
            return;
        }
        if (page > 1) {
            pageNum = page - 1;
        }
        refreshPtr.finishRefresh();
        refreshPtr.finishLoadmore();
    }



}
