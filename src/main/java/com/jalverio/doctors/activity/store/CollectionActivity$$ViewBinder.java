/*
 * Binds CollectionActivity's views and click handlers from its layout and clears them again on
 * unbind. bind finds each required view by id, casts it into the matching target field, and wires
 * the back and right icons to onViewClicked through debouncing listeners. The two clickable views
 * are kept in the InnerUnbinder so their listeners can be removed later.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity$$ViewBinder<T extends com.jalverio.doctors.activity.store.CollectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so click views can be recorded in it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field or method being bound and appears in the error if the
    // view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // Both icons route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_collect_lv, "field 'mCollectLv'");
    target.mCollectLv = (ListView) finder.castView(view, R.id.m_collect_lv, "field 'mCollectLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder returned by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views until unbind.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.store.CollectionActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches both click listeners so nothing here still references
     * the activity's views.
     */
    protected void unbind(T target) {
      target.nullView = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.mCollectLv = null;
      target.refreshLayout = null;
      backIvView.setOnClickListener(null);
    }
  }
}
