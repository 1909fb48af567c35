/* Stand-in for nereo's MultiImageSelector: opens MultiImageSelectorActivity to pick one image (single()) or up to
 * count(n) images (9 by default); the paths come back under EXTRA_RESULT. */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

public class MultiImageSelector {
    public static final String EXTRA_RESULT = MultiImageSelectorActivity.EXTRA_RESULT;
    private int mCount = 9;
    private boolean mSingle;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector single() {
        mSingle = true;
        return this;
    }

    public MultiImageSelector count(int count) {
        mCount = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_COUNT, mCount)
                .putExtra(MultiImageSelectorActivity.EXTRA_SINGLE, mSingle), requestCode);
    }
}
