/*
 * Connects TicketActivity's layout to its fields and click handler. bind finds each required view
 * by id and casts it into the matching field; the three tab buttons and the back icon get
 * listeners that forward to onViewClicked. The returned InnerUnbinder keeps those four clickable
 * views so that unbind can detach their listeners and clear the activity's fields.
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

public class TicketActivity$$ViewBinder<T extends TicketActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored in it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.not_used_btn, "field 'mNotUsedBtn' and method 'onViewClicked'");
    target.mNotUsedBtn = finder.castView(view, R.id.not_used_btn, "field 'mNotUsedBtn'");
    unbinder.notUsedBtnView = view;
    // Rapid repeat clicks are collapsed into one before reaching onViewClicked; the same applies
    // to the other buttons below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.used_btn, "field 'mUsedBtn' and method 'onViewClicked'");
    target.mUsedBtn = finder.castView(view, R.id.used_btn, "field 'mUsedBtn'");
    unbinder.usedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.overdue_btn, "field 'mOverdueBtn' and method 'onViewClicked'");
    target.mOverdueBtn = finder.castView(view, R.id.overdue_btn, "field 'mOverdueBtn'");
    unbinder.overdueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager is bound to a field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The back icon has no field on the activity, so the unbinder is the only place it is kept.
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; it can be used only once.
   */
  protected static class InnerUnbinder<T extends TicketActivity> implements Unbinder {
    private T target;

    View notUsedBtnView;

    View usedBtnView;

    View overdueBtnView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the four click listeners and nulls every bound field, the ViewPager included; the
     * views are otherwise left as they are.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      notUsedBtnView.setOnClickListener(null);
      target.mNotUsedBtn = null;
      usedBtnView.setOnClickListener(null);
      target.mUsedBtn = null;
      overdueBtnView.setOnClickListener(null);
      target.mOverdueBtn = null;
      target.mViewPager = null;
      backIvView.setOnClickListener(null);
    }
  }
}
