/*
 * Shows a two-page tabbed screen: a ViewPager hosting a PatientListFragment and a RecordFragment,
 * with a TabLayout whose tabs come from the same adapter. onCreate sets the layout and binds the
 * views before initView runs, because initView writes to those bound views. Clicks in the header
 * either close the screen or open the add-patient or patient-search screen.
 */
package com.jalverio.doctors.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.fragment.PatientListFragment;
import com.jalverio.doctors.fragment.RecordFragment;
import com.jalverio.doctors.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientListNewActivity extends BaseActivity {


    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_right_tv)
    TextView mRightTv;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles, kept in the same order as fragments so that index i of each list describes the
     * same page.
     */
    List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    FragmentAdapter fragmentAdapter;
    /**
     * Index of the page on screen; it starts at 0 for the first setCurrentItem call and
     * onPageSelected overwrites it whenever the user changes tabs.
     */
    int currentPager = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        BarTextColorUtils.StatusBarLightMode(this, true);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout; initView then relies on these fields being set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("患者列表");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText("新增");
        search.setVisibility(View.VISIBLE);
        titles.add("患者");
        titles.add("添加记录");
        fragments.add(new PatientListFragment());
        fragments.add(new RecordFragment());
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(currentPager);
        // With two titles the limit is 1, so the page that is off screen stays alive instead of
        // being destroyed and rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(titles.size() - 1);
        // Called after setAdapter so the tabs can be built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                currentPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.m_back_iv, R.id.search, R.id.m_right_tv})
    public void onViewClicked(View view) {
        // One Intent serves both navigation cases; the back case never uses it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_right_tv:
                intent.setClass(this, AddPatientWay.class);
                startActivity(intent);
                break;
            case R.id.search:
                intent.setClass(this, SearchPatientActivity.class);
                startActivity(intent);
                break;
        }
    }


}
