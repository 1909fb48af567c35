/*
 * Shows a full-width popup listing paged entries fetched from the server, with pull-to-refresh and
 * load-more. The constructor inflates and binds the layout, attaches the adapter and listeners,
 * and requests the first page. Each gesture adjusts the shared page counter and calls getDynamic,
 * whose callback replaces the list on page 1 or appends to it otherwise. Tapping an entry opens a
 * detail screen with that entry's shareId, and tapping the open layout dismisses the popup and
 * notifies the listener.
 */
package com.jalverio.doctors.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.RecommendDetailActivity;
import com.jalverio.doctors.adapter.DynamicHomeAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.GuideInfo;
import com.personal.baseutils.model.LoginResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import com.personal.baseutils.utils.ToastUtil;

public class DynamicDialog extends PopupWindow {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.open_layout)
    LinearLayout openLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    private DynamicHomeAdapter dynamicAdapter;
    private OnDynamicListener listener;
    /**
     * The 1-based page number sent as curPage; refresh resets it to 1, load-more raises it, and
     * onLoadFailed lowers it again while it is above 1.
     */
    private int page = 1;
    /**
     * Holds every loaded page in order, so a list position maps straight to an entry for the
     * item-click handler.
     */
    private List<GuideInfo> guideInfos = new ArrayList<>();

    public DynamicDialog(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_dynamic, null);
        // Must run before the lines below, which use the bound fields listView and refreshLayout.
        ButterKnife.bind(this, view);
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Lets load-more fire even when the rows shown do not fill the screen.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        dynamicAdapter = new DynamicHomeAdapter(context);
        listView.setAdapter(dynamicAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, RecommendDetailActivity.class);
                // position indexes guideInfos, the same list handed to the adapter, so row and
                // entry stay aligned.
                intent.putExtra("shareId",guideInfos.get(position).startkit.shareId);
                context.startActivity(intent);
            }
        });
        getDynamic();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getDynamic();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; a failed load steps it back again.
                page ++;
                getDynamic();
            }
        });
        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDynamic();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void setListener(OnDynamicListener listener) {
        this.listener = listener;
    }

    /**
     * Posts one page request with curPage taken from page, 10 rows per page, typeFlag and
     * placeType fixed at "1", and userId only when a stored account has a non-empty one. For
     * example, after two load-mores page is 3, so curPage=3 and pageSize=10 are sent.
     */
    private void getDynamic() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("typeFlag", "1");
        params.addFormDataPart("placeType", "1");
        if (AccountInfo.getInstance().loadAccount() != null && !TextUtils.isEmpty(AccountInfo.getInstance().loadAccount().userId)) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getDynamic, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 means the initial load or a refresh, so old entries are dropped; any
                // later page appends whatever startkitTrackList holds.
                if (page == 1) {
                   guideInfos.clear();
                }
                guideInfos.addAll(response.responseData.startkitTrackList);
                dynamicAdapter.setGuideInfos(guideInfos);
                dynamicAdapter.notifyDataSetChanged();
                // Both finish calls run whichever gesture started the request, on success and on
                // failure alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int code, String msg) {
                onLoadFailed(msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                onLoadFailed(msg);
            }
        });
    }

    /**
     * Shared by both failure callbacks. It undoes the load-more step so the next attempt asks for
     * the same page, stops both indicators, and toasts only a non-empty message. For example, a
     * failure at page 3 goes back to 2, while a failed refresh at page 1 stays at 1.
     */
    private void onLoadFailed(String msg) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(context, msg);
        }
    }

    /**
     * Called after the popup is dismissed through the open layout.
     */
    public interface OnDynamicListener {
        void onDynamic();
    }
}
