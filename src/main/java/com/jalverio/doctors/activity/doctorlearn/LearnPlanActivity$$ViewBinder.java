/*
 * Connects LearnPlanActivity's annotated fields to views in its inflated layout and routes
 * back-button clicks to onViewClicked, returning an InnerUnbinder that undoes this. bind looks up
 * each id with findRequiredView, casts it to the field's type and assigns it on the target. The
 * back-button view is also kept on the unbinder so its listener can be removed later. unbind may
 * run once: it clears that listener and nulls every bound field, and a second call throws.
 */
package com.jalverio.doctors.activity.doctorlearn;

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

public class LearnPlanActivity$$ViewBinder<T extends LearnPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field and method so a missing view id yields an error that points
    // at them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.mBackIvView = view;
    // Clicks reach doClick through the debouncing listener, which forwards the view to
    // onViewClicked so its switch on the id works.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LearnPlanActivity> implements Unbinder {
    private T target;

    /**
     * Kept so unbind can detach the click listener without going through the target's field.
     */
    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here instead of working on
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed first because it refers to the target.
      mBackIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.nullView = null;
      target.refreshLayout = null;
    }
  }
}
