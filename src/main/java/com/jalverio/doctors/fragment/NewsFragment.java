/*
 * Shows a paged article list for one label, with pull-down refresh, pull-up load-more, and share
 * and open actions for each article. newInstance places the label id in the arguments;
 * onCreateView reads it, sets up the adapter and pull handler, and requests page 1. requestItems
 * is the one request path: pageNum and isRefresh, shared with the pull handler, choose which page
 * is requested and whether load-more may run, and each response replaces or extends items. Tapping
 * a row opens ArticleWebActivity with the article's link, and results from other activities are
 * passed on to UMShareAPI.
 */
package com.jalverio.doctors.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.ArticleWebActivity;
import com.jalverio.doctors.adapter.NewsAdapter;
import com.jalverio.doctors.dialog.ShareDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;
import com.personal.baseutils.utils.ToastUtil;
import com.personal.baseutils.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.weavey.loading.lib.LoadingLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class NewsFragment extends Fragment {
    @BindView(R.id.m_news_lv)
    ListView mNewsLv;
    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;

    String labelId;
    /**
     * One-based page counter; raised before a load-more request and stepped back when that request
     * fails.
     */
    int pageNum = 1;
    /**
     * Rows from every page loaded so far, in arrival order; click positions index this list.
     */
    List<SearchInfo> items = new ArrayList<>();
    NewsAdapter newsAdapter;
    @BindView(R.id.loading)
    LoadingLayout loading;
    /**
     * True while more pages may exist; set false when a page returns fewer than 10 articles and
     * back to true by pull-down refresh.
     */
    boolean isRefresh = true;
    String imageUrl;
    String shareUrl;
    String titleString;

    /**
     * The label id travels in the arguments so onCreateView can read it after the fragment is
     * created.
     */
    public static NewsFragment newInstance(String labelId) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("labelId", labelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        labelId = getArguments().getString("labelId");
        initView();
        return view;
    }

    private void initView() {
        Log.e("qqqqqqq!@!@#@#@#@", "initView()");
        // Layout shown while the loading layout is in its loading state.
        loading.setLoadingPage(R.layout.define_loading_page);
        newsAdapter = new NewsAdapter(getActivity());
        newsAdapter.setOnShareListener(new NewsAdapter.OnShareListener() {
            @Override
            public void share(String title, String thumb, String url, String articleId, String content) {
                String userInfo = CommonUtils.getUserInfo();
                String json = "{\"articleId\":\"" + articleId + "\",\"fromunique\":\"" + AccountInfo.getInstance().loadAccount().userId + "\"," + userInfo + "}";

                CommonUtils.encrypt(json);
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.setTitle(title);
                shareDialog.setContent(content);
                // The shared link has the form SHARE_URL + "articleDetails/" + articleId +
                // "?fromunique=" + uniqueCode; article 42 gives
                // ".../articleDetails/42?fromunique=<code>".
                shareDialog.setUrl(Api.SHARE_URL+"articleDetails/" + articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                shareDialog.setImageUrl(thumb);
                shareDialog.show();
                shareDialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                // The dialog's width is set to the full display width so it spans the screen.
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                shareDialog.getWindow().setAttributes(lp);

            }
        });
        mNewsLv.setAdapter(newsAdapter);
        // onRefresh only installs the pull handler and starts no request; the first page comes
        // from the requestItems call that follows.
        onRefresh();
        requestItems();
    }

    private void onRefresh() {
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding above and below the spinner gives the pull header room.
        header.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(header);
        refreshPtr.addPtrUIHandler(header);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // A short last page disables load-more, so the pull only shows a notice and closes
                // the indicator without a request.
                if (!isRefresh) {
                    ToastUtil.show(getActivity(), "没有更多数据了");
                    refreshPtr.refreshComplete();
                } else {
                    // Raising pageNum before the request means a failure must undo it, as both
                    // failure callbacks do.
                    pageNum++;
                    requestItems();
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh starts again from page 1 and allows load-more again.
                pageNum = 1;
                isRefresh = true;
                // The list is cleared when the first page arrives, so a failed refresh keeps the
                // old rows.
                requestItems();
            }
        });

    }

    private void requestItems() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("labelId", labelId);
        params.addFormDataPart("keyWord", "");
        params.addFormDataPart("curPage", pageNum);
        // The page size of 10 is the same number the success callback compares against to detect
        // the last page.
        params.addFormDataPart("pageSize", "10");
        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // A zero total shows the empty page and closes the pull indicator.
                if (response.responseData.totalCount.equals("0") ) {
                       loading.setStatus(LoadingLayout.Empty);
                       refreshPtr.refreshComplete();
                } else {
                    // Example: page 3 returning 7 articles sets isRefresh false, so the next
                    // pull-up shows the notice instead of asking for page 4.
                    if (response.responseData.articlesList.size()<10){
                        isRefresh=false;
                    }
                    // Page 1 replaces the rows; any later page is appended to them.
                    if (pageNum == 1) {
                        items.clear();
                    }
                    items.addAll(response.responseData.articlesList);
                    // With a nonzero total this branch is reached only when page 1 itself brought
                    // no articles.
                    if (items.size() == 0) {
                        loading.setDefineBackgroundColor(R.color.white);
                        loading.setStatus(LoadingLayout.Empty);
                    } else {
                        loading.setStatus(LoadingLayout.Success);
                        // The adapter is handed the whole accumulated list, not just the newly
                        // arrived page.
                        newsAdapter.setItems(items);
                        newsAdapter.notifyDataSetChanged();
                    }
                    refreshPtr.refreshComplete();
                }
            }

            @Override
            public void onDefeat(String code, String msg) {
                // Errors show content state, close the pull indicator and step pageNum back after
                // a failed load-more.
                loading.setStatus(LoadingLayout.Success);
                // Example: a failed request for page 3 leaves pageNum at 2, so the next pull-up
                // asks for page 3 again.
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Handled the same way as onDefeat: content state, pageNum stepped back after a
                // load-more, indicator closed.
                loading.setStatus(LoadingLayout.Success);
                if (pageNum > 1) {
                    pageNum--;
                }
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        String userInfo = CommonUtils.getUserInfo();
        String json = "{\"articleId\":\"" + items.get(position).articleId + "\",\"fromunique\":\"" + AccountInfo.getInstance().loadAccount().userId + "\"," + userInfo + "}";
        Intent intent = new Intent(getActivity(), ArticleWebActivity.class);
        // The url and share_url extras carry the same link the share dialog builds, keyed by the
        // row's article id.
        intent.putExtra("url", Api.SHARE_URL+"articleDetails/" + items.get(position).articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        intent.putExtra("articleId", items.get(position).articleId);
        intent.putExtra("share_url", Api.SHARE_URL+"articleDetails/" + items.get(position).articleId + "?fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        // The thumbnail address is passed through Utils.UrlWithHttp before being sent on.
        intent.putExtra("thumb", Utils.UrlWithHttp(items.get(position).snapPicture));
        intent.putExtra("title", items.get(position).title);
        intent.putExtra("content", items.get(position).brief);
        startActivity(intent);
    }

    /**
     * 分享回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets UMShareAPI complete share flows whose result comes back to this
        // fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
