/*
 * Binds ChooseTicketActivity's views for ButterKnife. bind fills the title, the two buttons and
 * the pager fields from source and attaches debounced click listeners to the buttons and the back
 * icon, all of which call onViewClicked. The back icon has no field and is only kept in the
 * unbinder so its listener can be removed. unbind clears the listeners and fields once; a second
 * call throws IllegalStateException.
 */
package com.jalverio.doctors.activity.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChooseTicketActivity$$ViewBinder<T extends ChooseTicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // The quoted text names both the field and the click method, so a missing view is reported for
    // both.
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'notUsedBtn' and method 'onViewClicked'");
    target.notUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'notUsedBtn'");
    unbinder.notUsedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'usedBtn' and method 'onViewClicked'");
    target.usedBtn = finder.castView(view, R.id.used_btn, "field 'usedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // Only a click target: no activity field is assigned, so the view is held by the unbinder
    // alone.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChooseTicketActivity> implements Unbinder {
    private T target;

    View notUsedBtnView;

    View usedBtnView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Listeners are removed from the saved views, since the matching fields are nulled alongside
      // them.
      notUsedBtnView.setOnClickListener(null);
      target.notUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.usedBtn = null;
      target.mViewPager = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
