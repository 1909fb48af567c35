/*
 * Shows the signed-in user's recommendation records in a paged pull-to-refresh list and lets each
 * record be shared. getList fetches pages of ten rows. It replaces the rows on page 1, appends
 * them on later pages, and enables load-more until the server's total is reached. Sharing runs in
 * a fixed order: shareRecommend stores the row index, shareCircle registers the share and stores
 * the returned startId, storage permissions are requested, and only then does share open the
 * dialog. The dialog's callbacks read the same index and startId, and outcomes of sharing outside
 * the app are reported through startKitTrack.
 */
package com.jalverio.doctors.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.activity.patient.SharePatientActivity;
import com.jalverio.doctors.adapter.HasRecommendAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.ShareInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.jalverio.doctors.utils.PermissionUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.HasStartkitInfo;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's share-click listener, the permission-grant callback and the share dialog's
 * in-app/out-app listener, so all three flows meet in this activity's index and startId fields.
 */
public class HasRecommendActivity extends BaseActivity implements HasRecommendAdapter.ShareRecommendListener,
        PermissionUtils.PermissionGrant, ShareDialog.OnShareInAppListener{
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    /**
     * Holds a reference to startkitInfos, passed in on every successful fetch, so adapter
     * positions match indexes into that list.
     */
    HasRecommendAdapter recommendAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as curPage; refresh resets it to 1 and load-more increments it
     * before calling getList.
     */
    private int pageNum=1;
    /**
     * Rows from all pages fetched so far, in display order; the item click handler, share and
     * onShareInApp all index into it.
     */
    private List<HasStartkitInfo> startkitInfos=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_recommend);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        initView();
        // pageNum starts at 1, so this first fetch takes the replace-the-list path.
        getList();
    }

    private void initView() {
        mTitleTv.setText("推荐记录");
        recommendAdapter=new HasRecommendAdapter(this);
        recommendAdapter.setListener(this);
        list.setAdapter(recommendAdapter);
        // When the adapter has no rows, the ListView shows nullView instead.
        list.setEmptyView(nullView);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(HasRecommendActivity.this,RecommendDetailActivity.class);
                // The position is a direct index into startkitInfos because the adapter displays
                // that same list.
                intent.putExtra("shareId",startkitInfos.get(position).shareId);
                startActivity(intent);
            }
        });
        CommonUtils.setRefreshHeaderAndFooter(refreshLayout);
        // Load-more stays off until a response shows that the server has more rows than are
        // loaded.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes getList's success handler clear the old rows before adding
                // the fresh first page.
                pageNum=1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNum++;
                getList();
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Triggers load-more when the last row comes into view; for example, first visible
                // 5 plus 5 visible reaches a total of 10. The isEnableLoadmore check stops
                // requests once every row is loaded.
                if (firstVisibleItem + visibleItemCount >= totalItemCount && refreshLayout.isEnableLoadmore()) {
                    refreshLayout.autoLoadmore();
                }
            }
        });
    }

    private void getList() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        // The userId comes from the stored account, so a signed-in account must exist before this
        // runs.
        HttpRequestUtil.httpRequest(1, Api.getAlreadyStartkitList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // Page 1 means a first load or a refresh, so earlier rows are dropped; later pages
                // append.
                if (pageNum == 1) {
                    startkitInfos.clear();
                }
                startkitInfos.addAll(response.responseData.startkitList);
                // total arrives as a string. With total "23", pages of 10 leave 10 and then 20
                // rows with load-more on, and the third page reaches 23 and turns it off. A null
                // total leaves load-more enabled, and a non-numeric total makes parseInt throw.
                if (response.responseData.total != null && startkitInfos.size() >= Integer.parseInt(response.responseData.total)) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                recommendAdapter.setStartkitInfos(startkitInfos);
                recommendAdapter.notifyDataSetChanged();
                // Both are called because the same handler serves refresh and load-more, so
                // whichever indicator is running stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
        }
    }
    /**
     * Row chosen by the most recent shareRecommend call; share and onShareInApp read it after the
     * asynchronous shareCircle round trip.
     */
    private int index;
    private void share() {
        // The link combines the row's shareId, the startId returned by shareCircle and the user's
        // uniqueCode. share is only reached after shareCircle has stored startId.
        String url = Api.SHARE_URL+Api.share_recommend+ "?shareId="+startkitInfos.get(index).shareId+"&startId="+startId+"&fromunique=" +
                AccountInfo.getInstance().loadAccount().uniqueCode;
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setListener(this);
        shareDialog.setMore(true);
        shareDialog.setTitle("精品推荐");
        shareDialog.setContent(startkitInfos.get(index).startTitle);
        shareDialog.setUrl(url);
        // Uses the row's cover logo when present and falls back to the app's default share logo
        // otherwise.
        if(startkitInfos.get(index).startkitShare!=null&&!TextUtils.isEmpty(startkitInfos.get(index).startkitShare.coverLogo)) {
            shareDialog.setImageUrl(Utils.UrlWithHttp(startkitInfos.get(index).startkitShare.coverLogo));
        }else {
            shareDialog.setImageUrl(Utils.UrlWithHttp(Api.shareLogo));
        }
        shareDialog.setFrom("shareRecommend");
        shareDialog.show();
        shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
        // Stretches the dialog window to the full width of the default display.
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
        // 设置宽度
        lp.width = display.getWidth();
        shareDialog.getWindow().setAttributes(lp);
    }

    /**
     * Both storage permissions must be granted before the share dialog opens.
     */
    private static final String[] requestPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public void onPermissionGranted(int requestCode) {
        // Only request code 100 leads to the share dialog; other codes are ignored.
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PermissionUtils.CODE_MULTI_PERMISSION) {
            // If every permission is granted, the dialog opens; otherwise the user is sent toward
            // the app settings dialog.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                share();
            } else {
                PermissionUtils.showToAppSettingDialog(this);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share SDK so it can finish shares that returned from
        // other apps.
        UMShareAPI.get(HasRecommendActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void shareRecommend(int index) {
        // The index is stored first because shareCircle's request parameters, and every later
        // step, read it.
        this.index=index;
        shareCircle();
    }

    @Override
    public void onShareInApp() {
        // In-app sharing passes the row's details to SharePatientActivity as a Gson JSON string in
        // the "text" extra.
        Intent intent = new Intent(this, SharePatientActivity.class);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.id = startkitInfos.get(index).shareId;
        shareInfo.userId = AccountInfo.getInstance().loadAccount().userId;
        shareInfo.title = startkitInfos.get(index).startTitle;
        shareInfo.startId = startId;
        if(startkitInfos.get(index).startkitShare!=null&&!TextUtils.isEmpty(startkitInfos.get(index).startkitShare.coverLogo)) {
            shareInfo.logo = Utils.UrlWithHttp(startkitInfos.get(index).startkitShare.coverLogo);
        }else {
            shareInfo.logo = Utils.UrlWithHttp(Api.shareLogo);
        }
        // brief is left unset when the row has no startkitShare.
        if (startkitInfos.get(index).startkitShare != null) {
            shareInfo.brief = startkitInfos.get(index).startkitShare.briefDesc;
        }
        shareInfo.stype = "1";
        Gson gson = new Gson();
        String json = gson.toJson(shareInfo);
        intent.putExtra("text", json);
        startActivity(intent);
    }

    @Override
    public void onShareOutApp() {
        // Records a completed outside-app share with status 1.
        startKitTrack("分享内容成功",1);
    }

    @Override
    public void onCancelOutApp() {
        // Records a cancelled outside-app share with status 11.
        startKitTrack("分享取消",11);
    }

    /**
     * Reports a share event for the current startId; the result is ignored in every callback, so
     * failures have no effect on the UI.
     */
    private void startKitTrack(String startAct,int startStatus){
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("startId", startId);
        requestParams.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        requestParams.addFormDataPart("startAct",startAct);
        requestParams.addFormDataPart("startStatus",startStatus);
        HttpRequestUtil.httpRequest(1, Api.addStartKitTrack, requestParams, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    /**
     * Set from the shareCircle response and read by share, onShareInApp and startKitTrack.
     */
    private String startId;
    /**
     * Registers the selected row's share with the server; on success it continues to the
     * permission request and then to share.
     */
    private void shareCircle() {
        RequestParams params =new RequestParams();
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        params.addFormDataPart("shareId", startkitInfos.get(index).shareId);
        params.addFormDataPart("startType", "1");
        params.addFormDataPart("startTitle", startkitInfos.get(index).startTitle);
        HttpRequestUtil.httpRequest(1, Api.shareCircle, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                Log.i("@@@@@@@@","成功");
                // startId is stored before permissions are requested because share, which runs
                // after the grant, builds its link from it.
                startId=response.responseData.startkit.startId;
                PermissionUtils.requestMultiPermissions(requestPermissions, HasRecommendActivity.this, HasRecommendActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failures are only logged, so no dialog is shown and startId keeps its previous
                // value.
                Log.i("@@@@@@@@",errorCode+msg);
            }

            @Override
            public void onDefeat(String code, String msg) {
                Log.i("@@@@@@@@",code+msg);
            }
        });
    }
}
