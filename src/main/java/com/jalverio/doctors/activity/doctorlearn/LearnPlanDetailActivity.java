/*
 * Shows one learning project as three tabs over a ViewPager: a summary tab and two content-list
 * tabs, all keyed by the projectId passed in the launching intent. onCreate runs initTitle before
 * initView because initView reads projectId and the title text that initTitle sets. The summary
 * fragment receives the displayed title, and the two LearnContentFragment instances differ only in
 * the "0" or "1" they are given, in the same order as the tab titles.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LearnPlanDetailActivity extends BaseActivity {

    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles in the same order as fragments; FragmentAdapter pairs them by index.
     */
    private ArrayList<String> titles = new ArrayList<>(); // title
    private List<Fragment> fragments = new ArrayList<>(); // fragment列表
    private FragmentAdapter adapter;
    private String projectId;
    private String month;
    private String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    @OnClick(R.id.m_back_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;

        }
    }

    private void initView() {

        titles.add("概况");
        titles.add("待学习内容");
        titles.add("已学习内容");
        // Reads the title text set by initTitle, so the summary tab gets the same heading, e.g.
        // month plus name.
        fragments.add(LearnSurveyFragment.getInstance(projectId, mTitleTv.getText().toString()));
        fragments.add(LearnContentFragment.getInstance(projectId, "0"));
        fragments.add(LearnContentFragment.getInstance(projectId, "1"));

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Tabs are built from the adapter's titles; the listener set next then handles selection
        // itself.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // false skips the paging animation, so tapping the third tab from the first jumps
                // straight there.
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

    private void initTitle() {
        projectId = getIntent().getStringExtra("projectId");
        month = getIntent().getStringExtra("month");
        name = getIntent().getStringExtra("name");
        // Month followed by name is used only when both extras are non-empty; otherwise the title
        // is built from the current time in a yyyy-MM pattern plus a fixed suffix.
        if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(name)) {
            mTitleTv.setText(month + name);
        } else {
            // Milliseconds are divided by 1000 to give seconds, passed as a string to
            // Utils.convertDate.
            mTitleTv.setText(Utils.convertDate("" + System.currentTimeMillis() / 1000, "yyyy-MM") + "学习计划");
        }
    }
}
