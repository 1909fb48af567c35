/*
 * Builds its whole screen in code: a black ViewPager whose adapter creates one fit-centred
 * ImageView per entry in the serialized "imags" list and loads that entry's media URL into it.
 * Pages are removed as the pager discards them, and each page closes the activity on tap.
 */
package com.jalverio.doctors.utils;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalverio.doctors.activity.home.BaseActivity;
import com.personal.baseutils.model.AskTopicMedia;
import com.personal.baseutils.utils.Utils;

import java.util.List;

/**
 * Shows the question's pictures full screen on black, opening at extra "index"; a tap closes it.
 */
public class ShowPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must hold a serializable list of AskTopicMedia; a missing extra leaves the
        // pager empty.
        final List<AskTopicMedia> imags = (List<AskTopicMedia>) getIntent().getSerializableExtra("imags");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xff000000);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imags == null ? 0 : imags.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, as returned from instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowPicActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Pages are built lazily, so only pictures near the current page are loaded at a
                // time.
                Utils.LoadPicUrl(ShowPicActivity.this, imags.get(position).getMediaUrl(), imageView, "", "pic");
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view undoes the addView in instantiateItem; the pager calls this
                // for pages that leave its offscreen range.
                container.removeView((View) object);
            }
        });
        // Called after the adapter is set, so the pager has pages to move to; a missing "index"
        // opens the first picture.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }
}
