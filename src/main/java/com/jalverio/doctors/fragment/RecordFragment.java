/*
 * Lists the current user's invitation records 20 per page, with pull-to-refresh, load-more and a
 * re-invite action on each row. onCreateView binds views and registers on EventBus before initView
 * wires the listeners and fetches page 1; onDestroyView unregisters. Every reload path (pull-down,
 * a PatientChange event, a successful re-invite) sets pageNum to 1 and clears items before calling
 * requestRecord. That order matters because requestRecord always appends. A failed load steps
 * pageNum back.
 */
package com.jalverio.doctors.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.adapter.RecordAdapter;
import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.dialog.InviteDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.OnStatusListenner;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.DoctorInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordFragment extends Fragment {
    @BindView(R.id.m_record_lv)
    ListView mRecordLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.null_view)
    LinearLayout nullView;

    /**
     * Receives items through setItems after every response, both success and failure.
     */
    RecordAdapter recordAdapter;
    int pageNum = 1;
    /**
     * Shared with the adapter and indexed by row position in the re-invite dialog. Only
     * requestRecord appends to it.
     */
    List<DoctorInfo> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so RefreshEvents reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    private void initView() {
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more starts off; requestRecord turns it on only after a full page of 20 arrives.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // Clearing first is required because requestRecord appends; without it, page 1
                // would be added on top of the old rows.
                items.clear();
                requestRecord();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                requestRecord();
            }
        });
        recordAdapter = new RecordAdapter(getActivity());
        recordAdapter.setOnStatusListenner(new OnStatusListenner() {
            @Override
            public void status(String status, final int position) {
                final ConfirmDialog dialog=new ConfirmDialog(getActivity());
                // The name shown in the dialog comes from items at the tapped row, the same row
                // requestInvitation reads.
                dialog.setMessage("是否再次邀请 "+items.get(position).name+"?");
                dialog.setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestInvitation(position);
                    }
                });

                dialog.setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        mRecordLv.setAdapter(recordAdapter);
        mRecordLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstItem, int visibleItem, int totalItem) {
                // Fires only while load-more is enabled, which means only after the last page came
                // back full.
                if (firstItem + visibleItem >= totalItem && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });

        requestRecord();
    }

    /**
     * Reloads from page 1 when a RefreshEvent of type "PatientChange" is posted; other types are
     * ignored. A null type would throw at equals.
     */
    @Subscribe
    public void onReflash(RefreshEvent event){
        if(event.getType().equals("PatientChange")){
            pageNum=1;
            items.clear();
            requestRecord();
        }

    }

    /**
     * 邀请记录再次邀请接口
     */
    private void requestInvitation(final int position) {
        RequestParams params = new RequestParams();

        params.addFormDataPart("name", items.get(position).name);
        params.addFormDataPart("mobile", items.get(position).mobile);
        // An empty addCount is sent as "0", and an empty addLastTime further down is left out of
        // the request.
        if (TextUtils.isEmpty(items.get(position).addCount)) {
            params.addFormDataPart("addCount", "0");
        } else {
            params.addFormDataPart("addCount", items.get(position).addCount);
        }
        // An empty inviter name falls back to the current user's userName.
        if (TextUtils.isEmpty(items.get(position).invitationName)) {
            params.addFormDataPart("invitationName", AccountInfo.getInstance().loadAccount().userName);
        } else {
            params.addFormDataPart("invitationName", items.get(position).invitationName);
        }
        params.addFormDataPart("sCode", items.get(position).sCode);
        if (!TextUtils.isEmpty(items.get(position).addLastTime)) {
            params.addFormDataPart("addLastTime", items.get(position).addLastTime);
        }
        params.addFormDataPart("flag", "3");
        HttpRequestUtil.httpRequest(1, Api.doInvitationUser, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                InviteDialog dialog = new InviteDialog(getActivity());
                dialog.show();
                // A successful re-invite reloads from page 1 so the list shows the updated record.
                pageNum = 1;
                items.clear();
                requestRecord();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * Asks for page pageNum with 20 rows (flag "3", inviterUid set to the current user) and
     * appends the rows to items.
     */
    private void requestRecord() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("flag", "3");
        params.addFormDataPart("inviterUid", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "20");
        HttpRequestUtil.httpRequest(1, Api.getAddRecord, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A short page marks the end: 20 rows turn load-more on and 7 turn it off. If the
                // last page holds exactly 20 rows, load-more stays on, and the next request
                // returns fewer rows and turns it off.
                if (response.responseData.list.size() < 20) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                items.addAll(response.responseData.list);
                recordAdapter.setItems(items);
                recordAdapter.notifyDataSetChanged();
                // Either gesture may have started this request, so both indicators are finished.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                // The empty view is attached only after the first response, so it cannot appear
                // before any data has come back.
                mRecordLv.setEmptyView(nullView);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                onRecordError();
                CommonUtils.onFailure(getActivity(), errorCode + "", msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onRecordError();
                CommonUtils.onFailure(getActivity(), code + "", msg);
            }
        });
    }

    /**
     * Steps back a raised page number, redraws whatever items already holds, and stops both
     * indicators, just as a success would.
     */
    private void onRecordError() {
        if (pageNum > 1) {
            pageNum--;
        }
        recordAdapter.setItems(items);
        recordAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        mRecordLv.setEmptyView(nullView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
