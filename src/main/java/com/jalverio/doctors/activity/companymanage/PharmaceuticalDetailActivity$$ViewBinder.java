/*
 * Connects PharmaceuticalDetailActivity's annotated fields to views in its layout and wires its
 * two clickable icons to onViewClicked. bind looks up each view by id and casts it to the field's
 * type. It keeps the clickable views in an InnerUnbinder, which later clears the fields and
 * removes the listeners.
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

public class PharmaceuticalDetailActivity$$ViewBinder<T extends PharmaceuticalDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View viewRes;

    // findRequiredView fails with the given description when the id is absent from the layout, so
    // every listed view must exist.
    viewRes = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'backgroudLL'");
    target.backgroudLL = finder.castView(viewRes, R.id.m_backgroud_ll, "field 'backgroudLL'");
    viewRes = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(viewRes, R.id.m_title_tv, "field 'mTitleTv'");
    // The right icon is both a field and a click target, so one lookup serves both, and the view
    // is stored for unbinding.
    viewRes = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(viewRes, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = viewRes;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeat clicks before
    // calling onViewClicked.
    viewRes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewRes = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(viewRes, R.id.tabLayout, "field 'tabLayout'");
    viewRes = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(viewRes, R.id.viewPager, "field 'viewPager'");
    // The back icon has no field. Only its listener is set, and the view is kept so the listener
    // can be cleared later.
    viewRes = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = viewRes;
    viewRes.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends PharmaceuticalDetailActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once: target is set to null after clearing, so a second call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
