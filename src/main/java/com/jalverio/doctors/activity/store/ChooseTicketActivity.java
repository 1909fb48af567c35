/*
 * Lets the user pick a coupon from two ChoiceTickectFragment pages in a ViewPager and returns the
 * choice to the caller. categoryId and couponId come from the starting intent and are handed to
 * the fragments before paging is set up. The two buttons and page swipes both go through showView
 * to recolour the buttons. A CouponEvent posted over EventBus ends the screen: type 3 puts
 * "success" and the coupon into the incoming intent, any other type puts "failed", and in both
 * cases that intent is returned with RESULT_OK.
 */
package com.jalverio.doctors.activity.store;

import android.content.Intent;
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
import com.jalverio.doctors.fragment.ChoiceTickectFragment;
import com.jalverio.doctors.model.CouponEvent;
import com.jalverio.doctors.utils.BarTextColorUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChooseTicketActivity extends BaseActivity {

    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.not_used_btn)
    Button notUsedBtn;
    @BindView(R.id.used_btn)
    Button usedBtn;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    FragmentAdapter pagerAdapter;
    /**
     * Starting page index; it is not reassigned in this class, so the pager opens on page 0.
     */
    int NUM = 0;

    String couponId;
    String categoryId;
    /**
     * Kept as a field so onCouponEvent can reuse the starting intent as the result.
     */
    Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_ticket);
        BarTextColorUtils.StatusBarLightMode(this, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        intent = getIntent();
        categoryId = intent.getStringExtra("categoryId");
        couponId = intent.getStringExtra("couponId");
        initView();
    }

    private void initView() {
        mTitleTv.setText("优惠券");
        // Page 0 gets tag 0 and the incoming couponId; page 1 gets tag 1 and only the category id.
        ChoiceTickectFragment usedFragment = new ChoiceTickectFragment();
        usedFragment.setTag(0);
        usedFragment.setCouponId(couponId);
        usedFragment.setcId(categoryId);
        ChoiceTickectFragment notUsedFragment = new ChoiceTickectFragment();
        notUsedFragment.setTag(1);
        notUsedFragment.setcId(categoryId);
        fragments.add(usedFragment);
        fragments.add(notUsedFragment);
        titleList.add("未使用");
        titleList.add("使用记录");
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titleList);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages and a limit of 2, both fragments stay alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showView(position);
            }
        });
        mViewPager.setCurrentItem(NUM);
        // Called directly so the button colours are right on first display without relying on the
        // page listener.
        showView(NUM);
    }

    @Subscribe
    public void onCouponEvent(CouponEvent event) {
        // Type 3 carries the chosen coupon; any other type reports failure.
        if (event.getType() == 3) {
            intent.putExtra("status", "success");
            intent.putExtra("result", event.getCouponInfo());
        } else {
            intent.putExtra("status", "failed");
        }
        // The result is RESULT_OK in both cases, so callers must read the "status" extra to tell
        // them apart.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.m_back_iv, R.id.not_used_btn, R.id.used_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.not_used_btn:
                // not_used_btn moves to page 1 and used_btn to page 0; showView is called
                // alongside setCurrentItem so the colours change at once.
                showView(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.used_btn:
                showView(0);
                mViewPager.setCurrentItem(0);
                break;
        }
    }

    private void showView(int position) {
        // Highlights usedBtn when position is 0 and notUsedBtn when it is 1; for example, position
        // 1 gives usedBtn the secondary colour and notUsedBtn the theme colour.
        usedBtn.setTextColor(getResources().getColor(position == 0 ? R.color.themecolor : R.color.second_txt_color));
        notUsedBtn.setTextColor(getResources().getColor(position == 1 ? R.color.themecolor : R.color.second_txt_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
