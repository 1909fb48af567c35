/* Stands in for the ultra-ptr fork with load-more: PtrDefaultHandler2, refresh and load-more callbacks allowed when the
 * content is at its top (refresh) or at its end (load-more). */
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler2 {

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    public abstract void onLoadMoreBegin(PtrFrameLayout frame);

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !content.canScrollVertically(1);
    }
}
