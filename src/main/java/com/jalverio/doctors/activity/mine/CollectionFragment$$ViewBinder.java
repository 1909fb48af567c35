/*
 * Assigns CollectionFragment's annotated view fields from the fragment's inflated layout, and
 * clears them again on unbind. Each field is found by id as a required view and cast to its
 * declared type. No listeners are attached, so the unbinder only has to null the six fields. The
 * unbinder keeps the fragment until unbind is called once; a second call throws.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionFragment$$ViewBinder<T extends com.jalverio.doctors.activity.mine.CollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null, so a layout missing any of these ids
    // fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    view = finder.findRequiredView(source, R.id.m_collect_lv, "field 'mCollectLv'");
    target.mCollectLv = (ListView) finder.castView(view, R.id.m_collect_lv, "field 'mCollectLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = (LinearLayout) finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    // The returned unbinder is the only way to clear these fields again.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment between bind and the first unbind call.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.CollectionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target was set to null by the first unbind, so calling it again is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * There are no listeners to remove; nulling the fields is enough to stop the fragment from
     * referencing the views.
     */
    protected void unbind(T target) {
      target.nullView = null;
      target.mTitleTv = null;
      target.mRightIv = null;
      target.mCollectLv = null;
      target.refreshLayout = null;
      target.mBackgroudLl = null;
    }
  }
}
