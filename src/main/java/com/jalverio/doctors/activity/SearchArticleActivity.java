/*
 * Lets the user search articles by keyword and browse the paged results in a list with pull-down
 * refresh and pull-up paging. Typing in the search box, pressing the search button or pulling down
 * resets paging and requests page 1, while pulling up requests the next page. Every request reads
 * the shared fields keyWord and pageNum. Its success callback appends to items, which the adapter
 * displays and the item-click handler indexes into, so items must match what the list shows.
 * isRefresh records whether more pages are expected.
 */
package com.jalverio.doctors.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;

    @BindView(R.id.m_search_et)
    EditText mSearchEt;

    @BindView(R.id.m_news_lv)
    ListView mNewsLv;

    @BindView(R.id.refresh_ptr)
    PtrClassicFrameLayout refreshPtr;
    /**
     * Shared by the list, the share callback and every response; items is handed to it again after
     * each change.
     */
    NewsAdapter newsAdapter;

    /**
     * One-based page sent as curPage; reset to 1 on every new search or pull-down and incremented
     * before each pull-up request.
     */
    int pageNum = 1;
    /**
     * Despite its name, acts as a "more pages may exist" flag: cleared when a page arrives with
     * fewer than 10 articles, and set again only when paging restarts.
     */
    boolean isRefresh = true;

    String keyWord;
    /**
     * Results accumulated across pages; cleared before page 1 is requested so later pages append
     * in order.
     */
    List<SearchInfo> items = new ArrayList<>();
    /**
     * Identifies the latest request; responses to earlier requests leave items and pageNum alone.
     */
    int requestSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        // initView uses the ButterKnife-bound fields, so it must run after bind.
        initView();
    }

    private void initView() {

        newsAdapter = new NewsAdapter(this);
        // The share link carries the article id and the current account's unique code as query
        // parameters, so loadAccount must return an account when a share is started.
        newsAdapter.setOnShareListener(new NewsAdapter.OnShareListener() {
            @Override
            public void share(String title, String thumb, String url, String articleId, String content) {
                String userId = CommonUtils.getUserInfo();
                String result = "{\"articleId\":\"" + articleId + "\"," + userId + "}";
                CommonUtils.encrypt(result);
                ShareDialog dialog = new ShareDialog(SearchArticleActivity.this);
                dialog.setTitle(title);
                dialog.setContent(content);
                dialog.setUrl(Api.SHARE_URL + Api.share_article_details + "?articleId=" + articleId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
                dialog.setImageUrl(thumb);
                dialog.show();
                // The width is set after show, stretching the dialog to the full display width.
                dialog.getWindow().setWindowAnimations(R.style.dialog_animstyle);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = display.getWidth(); //设置宽度
                dialog.getWindow().setAttributes(lp);
            }
        });

        mNewsLv.setAdapter(newsAdapter);

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Every nonempty edit starts a fresh search from page 1 with the whole current
                // text; for example, typing "ab" sends two requests, one for "a" and then one for
                // "ab".
                if (!charSequence.toString().isEmpty()) {
                    keyWord = charSequence.toString();
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                } else {
                    // An emptied box sends no request; the list is only cleared on screen.
                    keyWord = "";
                    requestSeq++;
                    items.clear();
                    newsAdapter.setItems(items);
                    newsAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Despite its name, this only configures the pull-to-refresh header and handler; no
        // request is sent until text is entered or the user pulls.
        onRefresh();
    }


    private void onRefresh() {
        MaterialHeader ptrHeader = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        ptrHeader.setColorSchemeColors(colors);
        ptrHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ptrHeader.setPadding(0, 15, 0, 10);
        refreshPtr.setHeaderView(ptrHeader);
        refreshPtr.addPtrUIHandler(ptrHeader);
        refreshPtr.setDurationToClose(500);
        refreshPtr.setPinContent(false);
        refreshPtr.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Once a short page has marked the end, pulling up only shows a toast and closes
                // the indicator, so pageNum does not move past the last page.
                if (!isRefresh) {
                    ToastUtil.show(SearchArticleActivity.this, "没有更多数据了");
                    refreshPtr.refreshComplete();
                    return;
                }
                pageNum++;
                requestItems();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down restarts from page 1 with the current keyWord, which is still null if
                // nothing has been typed yet.
                pageNum = 1;
                isRefresh = true;
                items.clear();
                requestItems();
            }
        });
    }

    /**
     * Sends one page request built from keyWord and pageNum with a fixed page size of 10, and
     * shows a progress indicator that every callback dismisses along with the refresh indicator.
     */
    private void requestItems() {

        RequestParams params = new RequestParams();
        final int seq = ++requestSeq;
        final int page = pageNum;
        CommonUtils.loadProgress(this);
        params.addFormDataPart("labelId", "");
        params.addFormDataPart("keyWord", keyWord);
        params.addFormDataPart("curPage", pageNum);
        params.addFormDataPart("pageSize", "10");

        HttpRequestUtil.httpRequest(1, Api.articleList, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (seq != requestSeq) {
                    CommonUtils.dismiss(SearchArticleActivity.this);
                    refreshPtr.refreshComplete();
                    return;
                }

                // A page shorter than the page size is taken as the last one. For example, 23
                // matching articles arrive as pages of 10, 10 and 3, and the third sets the flag
                // so the next pull-up stops. A total that is an exact multiple of 10 needs one
                // extra, empty page before the end is detected.
                if (response.responseData.articlesList.size() < 10) {
                    isRefresh = false;
                }
                // Appends rather than replaces, which is why callers clear items before requesting
                // page 1.
                items.addAll(response.responseData.articlesList);
                newsAdapter.setItems(items);
                newsAdapter.notifyDataSetChanged();
                CommonUtils.dismiss(SearchArticleActivity.this);
                refreshPtr.refreshComplete();
            }

            @Override
            public void onDefeat(String code, String msg) {
                if (seq == requestSeq && page > 1) {
                    pageNum--;
                }
                // Server-reported errors show their message; transport failures in onFailure only
                // close the indicators.
                ToastUtil.show(SearchArticleActivity.this, msg);
                CommonUtils.dismiss(SearchArticleActivity.this);
                refreshPtr.refreshComplete();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (seq == requestSeq && page > 1) {
                    pageNum--;
                }
                CommonUtils.dismiss(SearchArticleActivity.this);
                refreshPtr.refreshComplete();
            }
        });
    }

    @OnItemClick(R.id.m_news_lv)
    public void OnItemClick(int position) {
        if (position >= items.size()) {
            return;
        }
        String userId = CommonUtils.getUserInfo();
        String result = "{\"articleId\":\"" + items.get(position).articleId + "\"," + userId + "}";
        CommonUtils.encrypt(result);
        Intent intent = new Intent(this, ArticleWebActivity.class);
        // Opens the same link the share dialog uses and passes the title, thumbnail and summary to
        // the article page.
        intent.putExtra("url", Api.SHARE_URL + Api.share_article_details + "?articleId=" + items.get(position).articleId + "&fromunique=" + AccountInfo.getInstance().loadAccount().uniqueCode);
        intent.putExtra("title", items.get(position).title);
        intent.putExtra("thumb", Utils.UrlWithHttp(items.get(position).snapPicture));
        intent.putExtra("content", items.get(position).brief);
        startActivity(intent);
    }

    @OnClick({R.id.m_back_iv, R.id.m_search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_tv:
                // Unlike typing, the button ignores empty input and leaves the current list
                // unchanged.
                keyWord = mSearchEt.getText().toString();
                if (!Utils.isEmpty(keyWord)) {
                    pageNum = 1;
                    isRefresh = true;
                    items.clear();
                    requestItems();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 分享结果回调交给友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass call so that share results started from ShareDialog reach
        // UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
