/*
 * Pages through a fixed list of fragments, one page per fragment, and titles each page from a
 * separate title list.
 */
package com.jalverio.doctors.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private List<String> list_Title;

    public FragmentAdapter(FragmentManager fm, List<Fragment> list_fragment, List<String> list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }


    @Override
    public Fragment getItem(int i) {
        return list_fragment.get(i);
    }


    @Override
    public int getCount() {

        return list_fragment.size();

    }

    /**
     * 标签页标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a non-empty title list; the index wraps, so with four pages and two titles, page 3
        // takes title 3 % 2 = 1.
        return list_Title.get(position % list_Title.size());
    }
}
