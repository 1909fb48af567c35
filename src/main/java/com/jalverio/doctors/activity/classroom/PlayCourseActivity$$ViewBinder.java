/*
 * Binds PlayCourseActivity's six view fields and routes clicks on m_right_tv, m_back_iv and
 * textView to its onViewClicked. Each required view is looked up by id, cast to the field's type
 * and assigned. The three clickable views are also stored in the unbinder so their listeners can
 * be removed later. Each click goes through a DebouncingOnClickListener, so rapid repeated taps
 * are collapsed before reaching onViewClicked. The returned InnerUnbinder undoes everything
 * exactly once.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayCourseActivity$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.PlayCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // m_right_tv is both a field and a click target, so the same view is assigned to mRightTv and
    // kept in view2131296840.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    // m_back_iv has no field; it is looked up only to attach the click listener and is kept in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView is likewise bound only for its click, which opens LiveWorkSpaceActivity through
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    unbinder.view2131297208 = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.PlayCourseActivity> implements Unbinder {
    private T target;

    /**
     * These three fields keep the click-bound views after bind, so unbind can detach their
     * listeners even though the activity has no field for two of them.
     */
    View view2131296840;

    View view2131296614;

    View view2131297208;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      // Clearing the listener on each stored view also drops the listener's reference to the
      // activity.
      view2131296840.setOnClickListener(null);
      target.mRightTv = null;
      target.mBackgroudLl = null;
      target.listView = null;
      target.refreshLayout = null;
      target.nullView = null;
      view2131296614.setOnClickListener(null);
      view2131297208.setOnClickListener(null);
    }
  }
}
