/*
 * Connects DoctorManageDetail's bound fields and click handlers to views found in the given
 * source, and returns an unbinder that reverses the work. bind looks up each view by id and casts
 * it into the target's field. For the two clickable views it routes clicks through debouncing
 * listeners to onViewClicked. It keeps both views on the unbinder so unbind can remove their
 * listeners.
 */
package com.jalverio.doctors.activity.companymanage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class DoctorManageDetail$$ViewBinder<T extends DoctorManageDetail> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source; the description string names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'backgroudLL'");
    target.backgroudLL = finder.castView(view, R.id.m_backgroud_ll, "field 'backgroudLL'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    // Stored on the unbinder so unbind can detach the click listener after the target's field has
    // been nulled.
    unbinder.rightIvView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    // The back icon has a click handler but no field, so the unbinder is the only place its view
    // is kept.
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
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends DoctorManageDetail> implements Unbinder {
    private T target;

    View rightIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so unbinding twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes both click listeners so the views no longer call into
     * the target.
     */
    protected void unbind(T target) {
      target.backgroudLL = null;
      target.mTitleTv = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      target.tabLayout = null;
      target.viewPager = null;
      backIvView.setOnClickListener(null);
    }
  }
}
