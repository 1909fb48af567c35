/*
 * Connects MotherClassActivity's annotated fields and click handler to the views in its layout.
 * bind looks up each required view by id and casts it into the target's field. The seven clickable
 * views get a debouncing listener that forwards to onViewClicked, and each of them is kept in the
 * returned unbinder. InnerUnbinder.unbind later removes those listeners and nulls the fields, and
 * it may be called only once.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MotherClassActivity$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.MotherClassActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so removing one of these ids from the layout breaks at bind time.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitletv'");
    target.mTitletv = finder.castView(view, R.id.m_title_tv, "field 'mTitletv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept so that unbind can remove this listener; m_right_tv is both a field and a click target.
    unbinder.rightTvView = view;
    // The debouncing listener ignores a click that follows right after another one, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    target.mBackgroudLl = finder.castView(view, R.id.m_backgroud_ll, "field 'mBackgroudLl'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The remaining ids have no field in the activity: only a listener is attached, and each view
    // is held in the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.textView, "method 'onViewClicked'");
    unbinder.textViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_class_ll, "method 'onViewClicked'");
    unbinder.myClassLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_play_ll, "method 'onViewClicked'");
    unbinder.noPlayLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.play_ll, "method 'onViewClicked'");
    unbinder.playLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.class_ll, "method 'onViewClicked'");
    unbinder.classLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.MotherClassActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View textViewView;

    View backIvView;

    View myClassLlView;

    View noPlayLlView;

    View playLlView;

    View classLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes every listener set in bind and nulls every bound field, so the views stop calling
     * into the activity and the activity no longer holds its views.
     */
    protected void unbind(T target) {
      target.mTitletv = null;
      rightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.mBackgroudLl = null;
      target.listview = null;
      target.refreshLayout = null;
      target.scrollView = null;
      textViewView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
      myClassLlView.setOnClickListener(null);
      noPlayLlView.setOnClickListener(null);
      playLlView.setOnClickListener(null);
      classLlView.setOnClickListener(null);
    }
  }
}
