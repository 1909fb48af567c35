/*
 * Hosts a single ChatMessageNewFragemnt inside a ViewPager, reusing a layout that also contains a
 * header area, a divider and a tab strip. onCreate hides those three views so only the pager
 * content shows. It then hands a one-element fragment list to BaseFragmentAdapter.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.BaseFragmentAdapter;
import com.jalverio.doctors.fragment.ChatMessageNewFragemnt;

import java.util.ArrayList;
import java.util.List;

public class ChatNewMessageActivity extends BaseActivity {
    @BindView(R.id.m_backgroud_ll)
    LinearLayout mBackgroudLl;
    @BindView(R.id.part_line)
    View partLine;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    private List<Fragment> fragmentList = new ArrayList<>();
    BaseFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        ButterKnife.bind(this);

        // The layout's header, divider and tabs are hidden; the pager holds only one page, so
        // there is nothing to switch between.
        mBackgroudLl.setVisibility(View.GONE);
        partLine.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        fragmentList.add(new ChatMessageNewFragemnt());
        // The adapter receives getSupportFragmentManager and the list, so the pages are the
        // fragments in fragmentList, in order.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
    }
}
