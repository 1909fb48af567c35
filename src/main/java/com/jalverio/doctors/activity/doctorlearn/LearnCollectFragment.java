/*
 * Lists the user's collected articles and lets several be deleted at once. It reuses
 * LearnMainFragment's list and paging, but swaps in a collection-page request and adapter type 2.
 * Deletion is driven by RefreshEvent messages on the default EventBus. One turns on selection
 * mode, in which item clicks toggle selection instead of opening. One confirms and sends the
 * selected ids. One reloads from page 1.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.dialog.ConfirmDialog;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.model.RefreshEvent;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏
 */

public class LearnCollectFragment extends LearnMainFragment {
    /**
     * True while selection mode is on; itemClick reads it to choose between opening an item and
     * toggling its selection.
     */
    boolean isSelect = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDeleteView(RefreshEvent event) {
        // event.getType() must not be null. A type that matches none of the three strings is
        // ignored.
        if (event.getType().equals("deleteRecords")) {
            page = 1;
            getArticlesList();
        } else if (event.getType().equals("deleteSelectRecords")) {
            adapter.setSelect(true);
            isSelect = true;
            adapter.notifyDataSetChanged();
        } else if (event.getType().equals("deleteSelectRecordsSure")) {
            Log.d("Xing", "选中：" + adapter.getSelectIDs().toString());
            if (adapter.getSelectIDs().size() > 0) {
                // Joins the ids with commas and no trailing comma; for example, ids a, b, c become
                // "a,b,c".
                StringBuilder builder = new StringBuilder();
                for (String id : adapter.getSelectIDs()) {
                    if (builder.length() > 0) {
                        builder.append(",").append(id);
                    } else {
                        builder.append(id);
                    }
                }
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
                confirmDialog.setCaption("提示");
                confirmDialog.setMessage("确认删除这些内容?");
                confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestCollectionDelete(builder.toString());
                    }
                });
                confirmDialog.show();
            }
            // Selection mode ends as soon as the dialog is shown, before the user answers, and
            // also when nothing was selected. The confirm listener keeps the joined builder.
            adapter.setSelect(false);
            isSelect = false;
            adapter.notifyDataSetChanged();

        }
    }

    public void requestCollectionDelete(String IDs) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("articleIds", IDs);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        // On success the list restarts at page 1, so the removed articles disappear. Failures
        // leave the list unchanged.
        HttpRequestUtil.httpRequest(1, Api.batchDeleteArticlesCollection, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                page = 1;
                getArticlesList();
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void onDefeat(String code, String errorMsg) {

            }
        });
    }

    @Override
    protected void itemClick(int position) {
        if (!isSelect) {
            super.itemClick(position);
        } else {
            adapter.setSelect(position);
        }
    }

    @Override
    protected void getArticlesList() {
        RequestParams params = new RequestParams();
        // Pages hold 10 items. A shorter page is taken as the last one and turns load-more off;
        // for example, 7 items disable it and 10 keep it on.
        params.addFormDataPart("curPage", page);
        params.addFormDataPart("pageSize", 10);
        params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);

        HttpRequestUtil.httpRequest(1, Api.getArticlesCollectionPage, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {

                if (page == 1) {
                    // Page 1 clears the old items first, so a refresh or a reload after deletion
                    // does not keep stale entries.
                    articlesList.clear();
                }
                if (response.responseData.articlesCollectionList.size() < 10) {
                    refreshLayout.setEnableLoadmore(false);
                } else {
                    refreshLayout.setEnableLoadmore(true);
                }
                setListView(response.responseData.articlesCollectionList);

            }

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onDefeat(String code, String errorMsg) {

            }
        });
    }

    @Override
    protected int getAdapterType() {
        return 2;
    }
}
