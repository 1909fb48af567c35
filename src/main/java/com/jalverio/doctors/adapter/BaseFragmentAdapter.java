package com.jalverio.doctors.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Fragment pager without titles: the callers add their tabs by hand. */
public class BaseFragmentAdapter extends FragmentAdapter {
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
