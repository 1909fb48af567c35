/*
 * Connects the views of a GuideFragment layout to its fields and returns an Unbinder that undoes
 * this. bind finds each required view by id in source, casts it into the matching field, and
 * routes clicks on the right-hand header text to target.onViewClicked through a debouncing
 * listener. Only that view is also kept in the unbinder, so unbind can detach its listener while
 * clearing the fields. An unbinder works once; a second unbind call throws.
 */
package com.jalverio.doctors.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GuideFragment$$ViewBinder<T extends GuideFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so the clickable view can be stored in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The description names both the field and the click method, so the error raised for a missing
    // view covers both bindings.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept here because unbind nulls the target's field and still needs the view to remove its
    // listener.
    unbinder.mRightTvView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has already passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GuideFragment> implements Unbinder {
    private T target;

    View mRightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes a later unbind call fail at the check above instead of
      // touching released views.
      target = null;
    }

    protected void unbind(T target) {
      target.mBackIv = null;
      target.mTitleTv = null;
      target.tab = null;
      target.viewpager = null;
      // Removing the listener drops the anonymous listener's reference to the fragment.
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
    }
  }
}
