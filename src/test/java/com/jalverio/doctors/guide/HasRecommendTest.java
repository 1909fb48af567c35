/*
 * Opens the records screen from the guide tab's right-hand title view and checks its single
 * record. Tapping the record starts a screen with shareId 3101, and its track view leads to a
 * details screen that lists four acts.
 */
package com.jalverio.doctors.guide;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.jalverio.doctors.R;
import com.jalverio.doctors.activity.GuideDetailsActivity;
import com.jalverio.doctors.activity.HasRecommendActivity;
import com.jalverio.doctors.fragment.GuideFragment;

import org.junit.Test;

/** My recommendation records (HasRecommendActivity) and who acted on one (GuideDetailsActivity). */
public class HasRecommendTest extends GuideTest {

    @Test
    public void reviewMyRecommendationRecords() {
        GuideFragment g = guide(logIn());
        // On the guide fragment, the right title view is the way into HasRecommendActivity.
        g.getView().findViewById(R.id.m_right_tv).performClick();
        HasRecommendActivity h = follow(g.getActivity(), HasRecommendActivity.class);
        ListView lv = h.findViewById(R.id.list);
        waitFor("the records", () -> lv.getAdapter().getCount() == 1);
        assertEquals("孕期营养指南", text(row(lv, 0), R.id.m_title_tv));
        lv.performItemClick(row(lv, 0), 0, 0);
        // Only the intent that was started is checked, not the screen it would open.
        assertEquals("3101", nextStarted(h).getStringExtra("shareId"));
        row(lv, 0).findViewById(R.id.m_track_tv).performClick();
        GuideDetailsActivity d = follow(h, GuideDetailsActivity.class);
        ListView tracks = d.findViewById(R.id.m_track_lv);
        waitFor("the tracks", () -> tracks.getAdapter().getCount() == 4);
    }
}
