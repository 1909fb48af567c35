/*
 * Builds a two-tab screen. The title bar's back button closes it, and a ViewPager, through
 * FragmentAdapter, holds the user-search and group-search fragments. TabLayout takes its tabs from
 * that pager.
 */
package com.jalverio.doctors.activity.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.home.BaseActivity;
import com.jalverio.doctors.adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search entry for new contacts: one tab finds users (SearchFriendFragment), the other groups
 * (SearchGroupFragment).
 */
public class AddFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ((TextView) findViewById(R.id.m_title_tv)).setText("添加");
        findViewById(R.id.m_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SearchFriendFragment());
        fragments.add(new SearchGroupFragment());
        // Fragments and titles pair up by position, so a new page needs both added in the same
        // order.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList("找人", "找群")));
        // Builds the tabs from the adapter's page titles and keeps tab taps and swipes in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
