/*
 * Shows the user's orders as four tabs, each an OrderFragment given a different order status
 * string, in a ViewPager linked to a TabLayout. Titles and fragments are added in the same order,
 * so index i of one matches index i of the other in the FragmentAdapter. On each page change the
 * selected fragment is flagged with setChange(true).
 */
package com.jalverio.doctors.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.fragment.OrderFragment;
import com.jalverio.doctors.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {


    @BindView(R.id.m_back_iv)
    ImageView mBackIv;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    FragmentAdapter fragmentAdapter;
    List<String> titles = new ArrayList<>();
    /**
     * Paired by index with titles; both lists are filled once in initView.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderlist);
        BarTextColorUtils.StatusBarLightMode(this,true);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        mTitleTv.setText("我的订单");
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");
        OrderFragment allFragment = new OrderFragment();
        // Empty status string for the first tab; the others pass "1", "2,11,12" and "0", the third
        // being a comma-separated list handed over as one string.
        allFragment.setOrderStatus("");
        fragmentList.add(allFragment);
        OrderFragment waitPayFragment = new OrderFragment();
        waitPayFragment.setOrderStatus("1");
        fragmentList.add(waitPayFragment);
        OrderFragment waitGetFragment = new OrderFragment();
        waitGetFragment.setOrderStatus("2,11,12");
        fragmentList.add(waitGetFragment);
        OrderFragment completeFragment = new OrderFragment();
        completeFragment.setOrderStatus("0");
        fragmentList.add(completeFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        // A limit of 3 with four pages keeps every fragment alive, since from any page the other
        // three are within reach, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(3);
        // Must run after setAdapter so the tabs are built from the adapter's titles.
        tab.setupWithViewPager(viewpager);
        // The listener is set after setCurrentItem(0), so the first page is not flagged through
        // this path at start; it is flagged only when the user comes back to it.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every fragment added in initView is an OrderFragment, which this cast relies on.
                OrderFragment orderFragment =  (OrderFragment)fragmentAdapter.getItem(position);
                orderFragment.setChange(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @OnClick(R.id.m_back_iv)
    public void onViewClicked() {
        finish();
    }
}
