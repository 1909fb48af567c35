package com.jalverio.doctors.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment pager without titles: the callers add their tabs by hand. Its pages keep their views
 * while the pager lives, so a page that comes back does not run onCreateView again.
 */
public class BaseFragmentAdapter extends FragmentAdapter {
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
