/*
 * Shows the user's coupons on three pages (unused, used, expired), each a TicketFragment in a
 * ViewPager, with three header buttons acting as tabs. showView highlights the button for a page
 * index and is called both on swipes, through the page-change listener, and on button clicks, so
 * buttons and page stay in step. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy; in between, each CouponEvent updates the count shown on the matching button.
 */
package com.jalverio.doctors.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;
import com.jalverio.doctors.fragment.TicketFragment;
import com.jalverio.doctors.model.CouponEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description :<优惠券列表>
 */
public class TicketActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button mNotUsedBtn;
    @BindView(R.id.used_btn)
    Button mUsedBtn;
    @BindView(R.id.overdue_btn)
    Button mOverdueBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    FragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Index of the page shown at start; 0 opens on the unused coupons.
     */
    int NUM = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so CouponEvents are received only during
        // that span.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("我的优惠券");
        TicketFragment fragment1 = new TicketFragment();
        // Each fragment gets the index of its page (0, 1, 2), the same numbering showView and the
        // buttons use.
        fragment1.setTag(0);
        TicketFragment fragment2 = new TicketFragment();
        fragment2.setTag(1);
        TicketFragment fragment3 = new TicketFragment();
        fragment3.setTag(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // Titles must be added in the same order as the fragments so each title pairs with its
        // page.
        titleList.add("未使用");
        titleList.add("使用记录");
        titleList.add("已过期");
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages' fragments alive, so none is rebuilt when switching
        // pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Called directly so the initial highlight is set without waiting for a page-change
        // callback.
        showView(NUM);
    }

    /**
     * The button whose index equals i gets themecolor and the other two the secondary colour; e.g.
     * i = 1 highlights only the used button.
     */
    private void showView(int i) {
        mNotUsedBtn.setTextColor(getResources().getColor(i == 0 ? R.color.themecolor : R.color.second_txt_color));
        mUsedBtn.setTextColor(getResources().getColor(i == 1 ? R.color.themecolor : R.color.second_txt_color));
        mOverdueBtn.setTextColor(getResources().getColor(i == 2 ? R.color.themecolor : R.color.second_txt_color));
    }

    @OnClick({R.id.m_back_iv, R.id.not_used_btn, R.id.used_btn, R.id.overdue_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // Highlight is set first, then the page; if the page changes, onPageSelected calls
                // showView again with the same index.
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.used_btn:
                showView(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.overdue_btn:
                showView(2);
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    @Subscribe
    public void onCouponEvent(CouponEvent message) {
        // Types 0 and 1 update their own buttons and any other type, 2 included, updates the
        // expired button; e.g. type 1 with number 3 gives "使用记录(3)".
        if (message.getType() == 0) {
            mNotUsedBtn.setText("未使用(" + message.getNumber() + ")");
        } else if (message.getType() == 1) {
            mUsedBtn.setText("使用记录(" + message.getNumber() + ")");
        } else {
            mOverdueBtn.setText("已过期(" + message.getNumber() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
