/*
 * Hosts the event management screen: four tabs, each backed by a MovementsManageFragment whose
 * numeric tag is parsed from the label id, shown as pages of a ViewPager. Swiping the pager moves
 * the tab indicator. Tapping a tab moves the pager and posts an "addEvents" RefreshEvent on
 * EventBus so that registered fragments reload. The right title button opens AddMovementsActivity.
 */
package com.jalverio.doctors.activity.movements;

import android.content.Intent;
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
import com.jalverio.doctors.model.RefreshEvent;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MovementsManageActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab definitions as label id and label name. The ids "1" to "4" become each fragment's tag
     * and so its request type.
     */
    private List<CourseLabeInfo> courseTagInfoList = new ArrayList<>();
    private BaseFragmentAdapter categoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movements_manage);
        // Binding must happen before initView uses the tab layout, pager and title views.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.m_back_iv, R.id.m_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                Intent intent = new Intent();
                intent.setClass(this,AddMovementsActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initView(){
        mTitleTv.setText("活动管理");
        mRightTv.setText("新增");
        mRightTv.setVisibility(View.VISIBLE);
        courseTagInfoList.add(new CourseLabeInfo("1","待审核"));
        courseTagInfoList.add(new CourseLabeInfo("2","未开始"));
        courseTagInfoList.add(new CourseLabeInfo("3","进行中"));
        courseTagInfoList.add(new CourseLabeInfo("4","已结束"));
        // Tabs and fragments are both added in the order of courseTagInfoList, so tab position i
        // matches page i. Any change to the list keeps the two in step.
        for (int i = 0; i < courseTagInfoList.size(); i++) {
            MovementsManageFragment fragment = new MovementsManageFragment();
            Bundle bundle = new Bundle();
            // A label id of "3" gives tag 3; parseInt throws NumberFormatException for an id that
            // is not numeric.
            bundle.putInt("tag", Integer.parseInt(courseTagInfoList.get(i).getLabelId()));
            fragment.setArguments(bundle);
            tabLayout.addTab(tabLayout.newTab().setText(courseTagInfoList.get(i).getLabelName()));
            fragmentList.add(fragment);
        }
        categoryAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(categoryAdapter);
        // Keeps the tab indicator following pager swipes; the tab listener below handles the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Posted on every tab selection, including those caused by swiping, since the page
                // listener selects the tab. Every registered fragment that receives the event
                // reloads, not only the page being shown.
                EventBus.getDefault().post(new RefreshEvent("addEvents"));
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
