/*
 * Main doctor-learning screen, with a title bar holding search and plan buttons, one tab and page
 * per article label, and a plan banner. onCreate binds the views and sets up the title bar. It
 * then starts two independent requests. initView loads the labels and builds one LearnMainFragment
 * per label behind a ViewPager whose tabs stay in step with it. getThisMonthFlag decides whether
 * the banner shows and stores the projectId the banner opens. Clicks on the four bound views all
 * go through onViewClicked.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.model.AccountInfo;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.jalverio.doctors.utils.CommonUtils;
import com.jalverio.doctors.utils.HttpRequestUtil;
import com.personal.baseutils.Api;
import com.personal.baseutils.listener.LoginRequestCallback;
import com.personal.baseutils.model.LoginResponse;
import com.personal.baseutils.model.SearchInfo;

import java.util.ArrayList;
import java.util.List;

public class LearnMainActivity extends BaseActivity {
    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_search_iv)
    ImageView mSearchIv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.learn_plan)
    LinearLayout learnPlan;
    /**
     * Page fragments in label order, so index i matches tab i and items entry i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private BaseFragmentAdapter adapter;
    /**
     * Starts as an empty list so it is never null before the label request replaces it with the
     * server list.
     */
    List<SearchInfo> items = new ArrayList<>();

    /**
     * Set only when the month flag comes back true; until then, or if the flag is false, it stays
     * null.
     */
    private String projectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_learn_main);
        BarTextColorUtils.StatusBarLightMode(this,true);

        // Must follow setContentView, since binding looks up views in the inflated layout, and
        // must precede initTitle, which uses the bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
        getThisMonthFlag();
    }

    @OnClick({R.id.learn_plan, R.id.m_back_iv, R.id.m_search_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent is built, and it is used only by the branches that start an activity; the
        // back button just finishes.
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_search_iv:
                intent.setClass(LearnMainActivity.this,SearchEssayActivity.class);
                startActivity(intent);
                break;
            case R.id.m_right_tv:
                intent.setClass(LearnMainActivity.this,LearnPlanActivity.class);
                startActivity(intent);
                break;
            // Passes the projectId from getThisMonthFlag; if that request has not succeeded yet,
            // the extra is null.
            case R.id.learn_plan:
                intent.setClass(LearnMainActivity.this,LearnPlanDetailActivity.class);
                intent.putExtra("projectId",projectId);
                startActivity(intent);
                break;
        }
    }

    /**
     * Tabs and pages are built only after the label request succeeds; until then the pager has no
     * adapter and the tab bar is empty.
     */
    private void initView() {

        RequestParams params = new RequestParams();
        HttpRequestUtil.httpRequest(1, Api.articleLabel, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                items = response.responseData.categoryArticleList;

                // Each label yields one page and one tab at the same index, so three labels give
                // pages 0–2 and tabs 0–2, which keeps the two listeners below in step.
                for (int i = 0; i < items.size(); i++) {
                    fragments.add(LearnMainFragment.getIntance(items.get(i).LabelId));
                    tabLayout.addTab(tabLayout.newTab().setText(items.get(i).LabelName));
                }
                adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
                viewPager.setAdapter(adapter);

                // Pager swipes move the tab indicator, and the tab listener below moves the pager
                // on taps; passing false to setCurrentItem jumps straight to the page without
                // animating.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition(), false);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }

    private void initTitle() {
        mTitleTv.setText("医生学习");
        mSearchIv.setVisibility(View.VISIBLE);
        mSearchIv.setImageResource(R.mipmap.icon_title_search);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("学习计划");
    }

    /**
     * Asks whether the logged-in doctor has a learning plan this month; userId is sent only when
     * one is stored.
     */
    private void getThisMonthFlag(){
        RequestParams params = new RequestParams();
        if (CommonUtils.haveUserId()) {
            params.addFormDataPart("userId", AccountInfo.getInstance().loadAccount().userId);
        }
        HttpRequestUtil.httpRequest(1, Api.getThisMonthLearndoctorFlag, params, new LoginRequestCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                // True shows the banner and keeps the projectId it leads to; false hides it and
                // leaves any earlier projectId unchanged.
                if (response.responseData.learndoctorFlag){
                    learnPlan.setVisibility(View.VISIBLE);
                    projectId = response.responseData.projectId;
                }else {
                    learnPlan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onDefeat(String code, String msg) {

            }
        });
    }
}
