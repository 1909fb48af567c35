/*
 * Runs a question-and-answer screen with three parts: a short list fed by Api.getWaitQuestion, a
 * horizontal row of label tabs, and a paged topic list below the tabs. The tab row appears twice:
 * inline, and as a copy in topRl that shows once the scroll view passes the measured height of
 * topLL. Both copies share one adapter. The paged list comes from getWaitOpenList for the first
 * tab and from getAskTopicList for any other tab. Tab clicks, pull-to-refresh, load-more and
 * onResume all share curPage, isRefresh, isRefreshflag and labeld. Each page request captures
 * listRequestId, which a tab click increments, so listCallback can ignore answers to older
 * requests.
 */
package com.jalverio.doctors.activity.interlocution;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.InterlocutionAdapter;
import com.jalverio.doctors.adapter.InterlocutionHortraAdapter;
import com.jalverio.doctors.dialog.BespeakAnswerDialog;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnChangeNumberListener;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.OnItemClickListener;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.AskTopicAddListInfo;
import com.personal.baseutils.model.CourseLabeInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class interlouctionactivity extends BaseActivity {

    ListenerScrollView scrollView;
    LinearLayout topLL;
    RecyclerView topRl;
    SmartRefreshLayout refreshLayout;
    ImageView img_back;
    TextView mTitleTv;
    TextView mRightTv;
    ImageView no_view;
    RecyclerView recy_interloution_list;
    ListView wait_list;
    TextView noViewPager;
    LinearLayout show_dot;
    ListViewForScrollView wd_interlocution_list1;

    InterlocutionAdapter bannerAdapter;
    InterlocutionHortraAdapter interlocutionHortraAdapter;
    InterlocutionAdapter interlocutionAdapter;
    /**
     * Replaced, not appended to, on every successful getAskTopicList1 call. The same list is
     * handed to bannerAdapter, so wait_list positions index into it directly.
     */
    List<AskTopicAddListInfo> viewpager_list = new ArrayList<>();
    private List<CourseLabeInfo> labelInfoList = new ArrayList<>();
    List<AskTopicAddListInfo> topicList = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1. Load-more increments it, and a failed request
     * rolls it back.
     */
    private int curPage = 1;
    /**
     * Incremented only on a tab click. listCallback and onListRequestFailed compare it with the
     * value captured when the request was made.
     */
    private int listRequestId;
    /**
     * Selects the paged-list source: 0 means getWaitOpenList, 1 means getAskTopicList with labeld.
     * Refresh and load-more branch on it.
     */
    private int  isRefreshflag = 0;
    /**
     * Stays true while more pages may exist. listCallback clears it when a page has fewer than 10
     * items, and any reset sets it back to true.
     */
    boolean isRefresh = true;
    String replyId;
    BespeakAnswerDialog bespeakAnswerDialog;
    /**
     * Label id of the selected tab. It is null until the labels load, then "" for the first tab,
     * so TextUtils.isEmpty in onResume routes both of those cases to getWaitOpenList.
     */
    private String labeld;
    /**
     * Measured height of topLL in pixels, set after getAskTopicList1 succeeds. Until then it is 0,
     * so any scroll offset makes topRl visible.
     */
    int height;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interlocution_list);
        BarTextColorUtils.StatusBarLightMode(this,true);
        initView();
        // Only the labels are requested here. The first page of both lists is loaded by onResume,
        // which follows onCreate.
        getChildLabel();
        // Installs the refresh and load-more listeners and resets paging. It does not request
        // anything itself.
        onRefresh();
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        topLL = findViewById(R.id.m_top_ll);
        scrollView = findViewById(R.id.scrollView);
        topRl = findViewById(R.id.top_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        img_back = findViewById(R.id.m_back_iv);
        mTitleTv = findViewById(R.id.m_title_tv);
        mRightTv = findViewById(R.id.m_right_tv);
        mTitleTv.setText("健康问答");
        mRightTv.setText("我的回答");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setTextColor(getResources().getColor(R.color.green));
        no_view = findViewById(R.id.no_view);

        recy_interloution_list = (RecyclerView) findViewById(R.id.recy_interloution_list);
        noViewPager = findViewById(R.id.no_viewpager);
        show_dot = findViewById(R.id.show_dot);
        wd_interlocution_list1 = (ListViewForScrollView) findViewById(R.id.wd_interlocution_list1);
        wait_list = (ListView) findViewById(R.id.wait_list);
        // Keeps the outer scroll view from taking touches while a finger is on wait_list, so the
        // nested list can scroll on its own. Returning false lets the ListView still handle the
        // event normally.
        wait_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) //松开
                {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {//按住
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        scrollView.setOnChangeListener(new ListenerScrollView.onScrollChanged() {
            @Override
            public void onChanged(int l, int t, int oldl, int oldt) {
                // t is the new vertical scroll offset. With height 600, an offset of 599 hides the
                // copy in topRl and 600 shows it, so the tabs stay reachable once the inline row
                // has scrolled away.
                if (t >= height) {
                    topRl.setVisibility(View.VISIBLE);
                } else {
                    topRl.setVisibility(View.GONE);
                }
            }
        });
        scrollView.setOnBottomListener(new ListenerScrollView.ScrollBottomListener() {
            @Override
            public void onBottom() {

            }

            @Override
            public void onLoadMore() {
                // Reaching the bottom of the scroll view hands off to the refresh layout's
                // load-more. That path ends in the onLoadmore listener set up in onRefresh(), and
                // only runs while load-more is still enabled.
                if (refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });

        bannerAdapter = new InterlocutionAdapter(this);
        wait_list.setAdapter(bannerAdapter);


        wait_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                intent.putExtra("topicId", viewpager_list.get(position).topicId);
                intent.putExtra("hbUserId", viewpager_list.get(position).hbUserId);
                startActivity(intent);
            }
        });
        /************************
         * 设置头部
         ******************************/
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One adapter serves both tab rows, so a selection made in either row shows as checked in
        // both.
        interlocutionHortraAdapter = new InterlocutionHortraAdapter(this, labelInfoList, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_interloution_list.setLayoutManager(linearLayoutManager);
        recy_interloution_list.setAdapter(interlocutionHortraAdapter);

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRl.setLayoutManager(layout);
        topRl.setAdapter(interlocutionHortraAdapter);
        interlocutionHortraAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Order of steps: reset paging, clear the shown items, then bump listRequestId so
                // a late page from the previous tab is discarded instead of appended to the new
                // tab's list.
                interlocutionHortraAdapter.setCheck(true, position);
                interlocutionHortraAdapter.notifyDataSetChanged();
                curPage =1;
                isRefresh= true;
                refreshLayout.setEnableLoadmore(true);
                topicList.clear();
                listRequestId++;
                interlocutionAdapter.setItems(topicList);
                interlocutionAdapter.notifyDataSetChanged();
                // Index 0 is the entry addList inserts first, and it uses getWaitOpenList. Index 1
                // is the "全部" entry with label id "0". Later indices are server labels.
                if (position == 0) {
                    isRefreshflag = 0;
                    getWaitOpenList();
                } else {
                    isRefreshflag = 1;
                    getAskTopicList(labelInfoList.get(position).getLabelId());
                }
                // Stored after the request is sent, because getAskTopicList takes the id as a
                // parameter. Refresh, load-more and onResume read this field later. For index 0 it
                // becomes "", matching what onResume tests.
                labeld = labelInfoList.get(position).getLabelId();
            }
        });
        // The tab click listener above uses interlocutionAdapter. It is assigned here, before any
        // click can happen.
        interlocutionAdapter = new InterlocutionAdapter(this);
        wd_interlocution_list1.setAdapter(interlocutionAdapter);
        interlocutionAdapter.setOnChangeNumberListener(new OnChangeNumberListener() {
            @Override
            public void changeNumber(String id, int number) {

            }

            @Override
            public void choiceMuiltItems(final String topicId, final String hbUserId) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(interlouctionactivity.this);
                confirmDialog.setMessage("是否预约？");
                confirmDialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /**抢答接口**/
                       robQuestion(topicId, hbUserId);
                    }
                });
                confirmDialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });

        wd_interlocution_list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // askExpert equal to "1" opens the answer screen. Anything else, including null,
                // opens CommunityDetailActivity. Both pass only the topicId.
                if (topicList.get(position).askExpert != null && topicList.get(position).askExpert.equals("1")) {
                    intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                    intent.putExtra("topicId", topicList.get(position).topicId);
                    startActivity(intent);
                } else {
                    intent.setClass(interlouctionactivity.this, CommunityDetailActivity.class);
                    intent.putExtra("topicId", topicList.get(position).topicId);
                    startActivity(intent);
                }
            }
        });

        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MyInterlocutionActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        curPage =1;
        isRefresh= true;
        refreshLayout.setEnableLoadmore(true);
        topicList.clear();
        interlocutionAdapter.setItems(topicList);
        interlocutionAdapter.notifyDataSetChanged();
        getAskTopicList1();
        if (TextUtils.isEmpty(labeld)) {
            getWaitOpenList();
        } else {
            getAskTopicList(labeld);
        }


    }

    private void getChildLabel() {

        RequestParams params = new RequestParams();//添加参数
        params.addFormDataPart("categoryId", "39");
        // On success the tab list is rebuilt from scratch. A server answer of [A, B] gives ["待抢答",
        // "全部", A, B]. addList runs first, so a repeated call does not duplicate entries, and
        // labeld is reset to the first tab. On either failure path the tabs are left as they were.
        HttpRequestUtil.httpRequest(1, Api.getChildLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                addList();
                labelInfoList.addAll(response.responseData.labelInfoList);
                labelInfoList.add(1, new CourseLabeInfo("0", "全部"));
                interlocutionHortraAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String code, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });

    }

    private void getWaitOpenList() {

        RequestParams params = new RequestParams();//添加参数
        params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        // Page size 10 here matches the size-10 test in listCallback that detects the last page.
        params.addFormDataPart("curPage", "" + curPage);
        params.addFormDataPart("pageSize", "10");
        Log.d("llll", AccountInfo.getInstance().loadAccount().userId);
        // listRequestId is read now, when the request is built, so the callback can later tell
        // whether a tab switch happened in between.
        HttpRequestUtil.httpRequest(1, Api.getWaitOpenList, params, listCallback(listRequestId));
    }

    private void getAskTopicList(String labeld) {

        RequestParams params = new RequestParams();//添加参数
        // The parameter shadows the labeld field. A null id, which is possible before the labels
        // load, is sent as "".
        params.addFormDataPart("labelId", labeld == null ? "" : labeld);
        params.addFormDataPart("hbUserId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("askStatusStr", "(2,3,4)");
        params.addFormDataPart("curPage", "" + curPage);
        params.addFormDataPart("pageSize", "10");

        HttpRequestUtil.httpRequest(1, Api.getAskTopicList, params, listCallback(listRequestId));
    }

    private void getAskTopicList1() {

        RequestParams params = new RequestParams();//添加参数
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.getWaitQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // On a non-empty answer the list is shown and the empty text hidden. On an empty
                // answer the reverse happens and show_dot is hidden as well.
                viewpager_list = response.responseData.askTopicAddList;
                if (viewpager_list.size() > 0) {
                    wait_list.setVisibility(View.VISIBLE);
                    noViewPager.setVisibility(View.GONE);
                    bannerAdapter.setItems(viewpager_list);
                    bannerAdapter.notifyDataSetChanged();
                } else {
                    wait_list.setVisibility(View.GONE);
                    noViewPager.setVisibility(View.VISIBLE);
                    show_dot.setVisibility(View.GONE);
                }
                // Resizes wait_list for the new item count, then measures topLL with UNSPECIFIED
                // specs. That gives its full natural height, which the scroll listener compares
                // against the scroll offset to show or hide topRl.
                setPullLvHeight(wait_list, viewpager_list.size());
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                topLL.measure(w, h);
                height = topLL.getMeasuredHeight();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", "轮播" + msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败  轮播" + msg);
            }
        });
    }

    private void robQuestion(final String topicId, final String hbUserId) {

        RequestParams params = new RequestParams();//添加参数
        params.addFormDataPart("topicId", topicId);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("replyStatus", "0");

        HttpRequestUtil.httpRequest(1, Api.robQuestion, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The replyId returned by the booking request is passed on together with topicId
                // and hbUserId to the answer screen. On onDefeat the server's message is shown as
                // a toast instead.
                replyId = response.responseData.askTopicReplyExpert.replyId;
                Intent intent = new Intent();
                intent.setClass(interlouctionactivity.this, interlocutionAnswerActivity.class);
                intent.putExtra("topicId", topicId);
                intent.putExtra("hbUserId", hbUserId);
                intent.putExtra("replyId", replyId);
                startActivity(intent);
            }

            @Override
            public void onDefeat(String code, String msg) {
                ToastUtil.show(interlouctionactivity.this, "" + msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败***" + msg);
            }
        });
    }

    private void onRefresh() {
        curPage = 1;
        isRefresh = true;
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // a pull-to-refresh reloads from the first page
                curPage = 1;
                isRefresh = true;
                refreshLayout.setEnableLoadmore(true);
                topicList.clear();
                interlocutionAdapter.setItems(topicList);
                interlocutionAdapter.notifyDataSetChanged();
                if (isRefreshflag == 0) {
                    getWaitOpenList();
                } else {
                    getAskTopicList(labeld);
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // isRefresh is false once a short or empty page has arrived. With pages of 10, 10
                // and 4, the next load-more shows the toast and disables itself instead of asking
                // for page 4.
                if (!isRefresh) {
                    ToastUtil.show(interlouctionactivity.this, "没有更多数据了");
                    refreshlayout.setEnableLoadmore(false);
                    refreshLayout.finishLoadmore();
                } else {
                    refreshlayout.setEnableLoadmore(true);
                    // curPage is incremented before the request. onListRequestFailed undoes the
                    // increment if the request fails.
                    curPage++;
                    if (isRefreshflag == 0) {
                        getWaitOpenList();
                    } else {
                        getAskTopicList(labeld);
                    }
                }


            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        // Lets the refresh layout trigger load-more by itself when the list reaches its end, in
        // addition to the scroll view's onLoadMore path.
        refreshLayout.setEnableAutoLoadmore(true);

    }


    @Override
    protected void onRestart() {

        super.onRestart();
    }

    private void addList() {
        // Clears first so the list always starts with this single local entry, whose label id is
        // "". The server labels are appended after it.
        labelInfoList.clear();

        CourseLabeInfo courseLabeInfo = new CourseLabeInfo();
        courseLabeInfo.setLabelName("待抢答");
        courseLabeInfo.setLabelId("");
        labelInfoList.add(courseLabeInfo);
        labeld ="";
    }

    /**
     * The answer to a page of either list, the waiting one or the answered one, made for the
     * listRequestId given; an answer to a request made before the latest refresh or tab switch is
     * dropped.
     */
    private LoginRequestCallback listCallback(final int requestId) {
        return new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // The answer belongs to an earlier tab selection, so it is ignored. Touching
                // topicList here would mix in another tab's items.
                if (requestId != listRequestId) {
                    return;
                }
                // A page of fewer than 10 items is taken as the last one. isRefresh set to false
                // makes the next load-more show a toast and disable itself instead of requesting
                // again. The same rule serves the waiting list and the answered list.
                if (response.responseData.askTopicAddList == null || response.responseData.askTopicAddList.size() == 0) {
                    isRefresh = false;
                    // The empty view shows only when nothing has been loaded at all. An empty
                    // later page keeps the items already shown.
                    if (topicList.isEmpty()) {
                        no_view.setVisibility(View.VISIBLE);
                    }
                } else if (response.responseData.askTopicAddList.size() < 10) {
                    isRefresh = false;
                }
                if(response.responseData.askTopicAddList != null && response.responseData.askTopicAddList.size()>0){
                    no_view.setVisibility(View.GONE);
                }
                // Results are appended. A pull-to-refresh or tab switch clears topicList first, so
                // page 1 starts from an empty list.
                if (response.responseData.askTopicAddList != null) {
                    topicList.addAll(response.responseData.askTopicAddList);
                }
                interlocutionAdapter.setItems(topicList);
                interlocutionAdapter.notifyDataSetChanged();
                Log.e("##########", "items1===" + topicList.size());

                // The same callback serves pull-to-refresh and load-more, so both indicators are
                // closed whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.d("YZF", "" + msg);
                onListRequestFailed(requestId);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Log.d("YZF", "数据请求失败" + msg);
                onListRequestFailed(requestId);
            }
        };
    }

    private void onListRequestFailed(int requestId) {
        // Failures from stale requests are ignored, for the same reason as in listCallback.
        if (requestId != listRequestId) {
            return;
        }
        // Undoes the load-more increment so the next attempt asks for the same page again. If page
        // 3 fails, curPage drops to 2 and the next load-more requests 3 again. It never goes below
        // 1.
        if (curPage > 1) {
            curPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Sizes a ListView that sits inside a scroll view by measuring its first size items through
     * the adapter, instead of letting the list size itself.
     */
    private void setPullLvHeight(ListView pullLv, int size) {
        ListAdapter listAdapter = pullLv.getAdapter();
        int totalHeight = 0;
        for (int i = 0, len = size; i < len; i++) {
            View listItem = listAdapter.getView(i, null, pullLv);
            // measure(0, 0) passes a zero UNSPECIFIED spec in both directions, so each row reports
            // its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // The item total is capped at the pixel value Utils.dip2px gives for 120, and beyond that
        // wait_list scrolls on its own. Divider heights are added after the cap: three 50px rows
        // with a 2px divider give 150 + 2 * 2 = 154 if the cap is larger.
        if (totalHeight >= Utils.dip2px(this, 120)) {
            totalHeight = Utils.dip2px(this, 120);
        }
        ViewGroup.LayoutParams params = pullLv.getLayoutParams();
        params.height = totalHeight + (pullLv.getDividerHeight() * (pullLv.getCount() - 1));
        pullLv.setLayoutParams(params);
    }
}
