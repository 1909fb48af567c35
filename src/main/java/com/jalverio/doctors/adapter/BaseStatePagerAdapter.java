package com.jalverio.doctors.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** Fragment pager that saves and drops the state of pages out of reach. */
public class BaseStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public BaseStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
