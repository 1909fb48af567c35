/*
 * Connects LearnMainActivity's eight view fields to its layout and routes clicks on the back,
 * search, right-text and plan views to onViewClicked. Each lookup uses findRequiredView, which
 * fails if the id is missing, followed by castView to the field's type. The four clickable views
 * are also stored in InnerUnbinder, so unbind can detach their listeners as well as null the
 * activity's fields.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class LearnMainActivity$$ViewBinder<T extends LearnMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message names both the field and the method, so a lookup failure reports everything that
    // needed this view.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    unbinder.mBackIvView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice and start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = finder.castView(view, R.id.m_search_iv, "field 'mSearchIv'");
    unbinder.mSearchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.learn_plan, "field 'learnPlan' and method 'onViewClicked'");
    target.learnPlan = finder.castView(view, R.id.learn_plan, "field 'learnPlan'");
    unbinder.learnPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearnMainActivity> implements Unbinder {
    private T target;

    /**
     * These hold the clickable views so that unbind can remove their listeners; they are not
     * cleared by unbind.
     */
    View mBackIvView;

    View mSearchIvView;

    View mRightTvView;

    View learnPlanView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot: a second unbind throws because target was nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed just before its field is nulled, so the detached views stop
      // calling into the activity once unbind has run.
      mBackIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      mSearchIvView.setOnClickListener(null);
      target.mSearchIv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mBackgroudLl = null;
      target.tabLayout = null;
      target.viewPager = null;
      learnPlanView.setOnClickListener(null);
      target.learnPlan = null;
    }
  }
}
