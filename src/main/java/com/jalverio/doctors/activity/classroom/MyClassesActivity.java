/*
 * Shows the user's courses split into four tabs, each backed by its own MyClassFragment inside a
 * ViewPager. onCreate binds the views, sets the title and calls initView, which builds the tab
 * labels and the fragments in one loop so that both lists share positions. Two listeners keep tabs
 * and pages in step, one for each direction. A click on the back icon closes the screen, and a
 * click on textView opens LiveWorkSpaceActivity.
 */
package com.jalverio.doctors.activity.classroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.utils.BarTextColorUtils;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.ArrayList;
import java.util.List;

public class MyClassesActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();
    private BaseFragmentAdapter categoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_liveclass);
        // This must run before the title line and initView, because the bound fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this);
        mTitleTv.setText("我的课程");
        initView();
        BarTextColorUtils.StatusBarLightMode(this, true);
    }

    @OnClick({R.id.m_back_iv, R.id.textView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.textView:
                LiveWorkSpaceActivity.start(MyClassesActivity.this);
                break;

        }
    }

    private void initView() {
        courseTagInfoList.add(new CourseLabeInfo("0", "审核中"));
        courseTagInfoList.add(new CourseLabeInfo("1", "审核通过"));
        courseTagInfoList.add(new CourseLabeInfo("2", "审核不通过"));
        courseTagInfoList.add(new CourseLabeInfo("", "全部"));
        // One pass adds the tab, the fragment and its courseStatus argument for the same entry, so
        // tab i always shows fragment i. For example, the third tab, labelled from entry 2, shows
        // a fragment whose courseStatus is "2".
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            MyClassFragment myClassFragment = new MyClassFragment();
            Bundle bundle = new Bundle();
            bundle.putString("courseStatus", courseTagInfoList.get(i).getLabelId());
            myClassFragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(myClassFragment);
        }
        categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // Swiping the pager moves the tab indicator here, and the listener below does the reverse
        // when a tab is tapped. Without both, tabs and pages would drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
