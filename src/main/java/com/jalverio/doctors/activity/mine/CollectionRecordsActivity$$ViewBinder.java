/*
 * Binds CollectionRecordsActivity's annotated view fields and click handler to views found through
 * a Finder. Each required view is looked up and cast into the matching target field, and the
 * delete icon, done text and back icon each get a debouncing listener that forwards the tapped
 * view to onViewClicked. The returned InnerUnbinder keeps the three clickable views so that unbind
 * can detach their listeners and clear the fields, and it throws on a second unbind.
 */
package com.jalverio.doctors.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.MyViewPager;

public class CollectionRecordsActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.CollectionRecordsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, and the method too where one applies, for the error
    // raised if a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIvView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a double tap
    // cannot start two delete dialogs or toggles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field on the activity, so the unbinder is the only thing holding it and
    // it is used only to clear its listener.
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
    return new InnerUnbinder<T>(target);
  }

  /**
   * Owns the references needed to undo the binding: the target, which is cleared after unbind, and
   * the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.CollectionRecordsActivity> implements Unbinder {
    private T target;

    View rightIvView;

    View rightTvView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind always throws instead
      // of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes each click listener, so the views no longer call into
     * the activity after unbinding.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.tabLayout = null;
      target.viewPager = null;
      rightIvView.setOnClickListener(null);
      target.mRightIv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
