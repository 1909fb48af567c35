/*
 * Shows a search row above a tab strip and a pager of news pages. When the view is created, the
 * fields are bound, the account's user id is read and the article labels are requested. The
 * success callback builds a fixed first page plus one NewsFragment per label, installs the adapter
 * and links the tabs. The chosen page is kept in currentPager, so a rebuilt view reopens on the
 * same tab. Tapping the search row opens SearchArticleActivity with the context kept from
 * onAttach.
 */
package com.jalverio.doctors.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.SearchArticleActivity;
import com.jalverio.doctors.activity.home.MainActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends Fragment {
    @BindView(R.id.m_search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    TabLayout tab;
    FragmentAdapter fragmentAdapter;
    String userId;
    NewsFragment newsFragment;
    List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList();
    List<SearchInfo> items = new ArrayList<>();
    /**
     * This index outlives the view, so a view rebuilt after being destroyed reopens this page once
     * the labels arrive again.
     */
    int currentPager = 0;
    /**
     * This stays null unless the host is a MainActivity. onViewClicked builds its Intent from it.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.context = context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article, null);
        // Binding must come before initView, because the request callback writes to viewpager and
        // tab.
        ButterKnife.bind(this, view);
        // The user id is read before initView so that the label request carries the current
        // account.
        userId = AccountInfo.getInstance().loadAccount().userId;
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after a label response. Until then there is nothing to refresh.
        if (fragmentAdapter != null) fragmentAdapter.notifyDataSetChanged();
    }

    private void initView() {
        requestLabel();
    }

    private void requestLabel() {//获取标签
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", userId);
        HttpRequestUtil.httpRequest(1, Api.articleLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse loginResponse) {
                // An answer that arrives after the view is gone has nowhere to show its pages.
                if (getView() == null) {
                    return;
                }
                // The first page always uses label id "0", titled "最新". Label pages follow in the
                // order the server returns them, so titles and fragmentList stay index-aligned for
                // the adapter. Both lists start empty, since a rebuilt view asks again.
                fragmentList.clear();
                titles.clear();
                fragmentList.add(NewsFragment.newInstance("0"));
                titles.add("最新");
                // Each entry's LabelId picks a page's content and its LabelName gives the tab
                // title. For example, two labels give three pages: the fixed first one and one per
                // label.
                items = loginResponse.responseData.categoryArticleList;
                for (int i = 0; i < items.size(); i++) {
                    newsFragment = NewsFragment.newInstance(items.get(i).LabelId);
                    titles.add(items.get(i).LabelName);
                    fragmentList.add(newsFragment);
                }
                fragmentAdapter = new FragmentAdapter(getChildFragmentManager(),
                        fragmentList, titles);
                viewpager.setAdapter(fragmentAdapter);
                // ViewPager clamps an index past the last page. This call comes before the
                // listener is set, so it does not fire that listener.
                viewpager.setCurrentItem(currentPager);
                // With 3 labels there are 4 pages and a limit of 2, so from page 0 the pages 0 to
                // 2 stay alive. ViewPager raises any limit below 1 to 1, so with 0 labels the
                // value -1 becomes 1.
                viewpager.setOffscreenPageLimit(items.size() - 1);
                // Tabs are built from the pager's current adapter, so this call must come after
                // setAdapter.
                tab.setupWithViewPager(viewpager);
                viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Only the selection is tracked. The next label response reopens this
                        // page.
                        currentPager = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // Both failure callbacks are empty, so a rejected or failed request leaves the pager
            // without an adapter and the strip without tabs.
            @Override
            public void onDefeat(String errorCode, String msg) {

            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }


    @OnClick(R.id.m_search_ll)
    public void onViewClicked(View view) {
        // Only the search row is bound to this handler, so there is a single case.
        switch (view.getId()) {
            case R.id.m_search_ll:
                Intent intnet = new Intent();
                intnet.setClass(context, SearchArticleActivity.class);
                startActivity(intnet);
                break;
            default:
                break;
        }
    }
}
