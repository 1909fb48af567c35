/*
 * Connects PatientDetailActivity's seven annotated view fields and its click handler to the
 * layout, and disconnects them on request. bind finds each required id in source and casts it into
 * the matching field. The back, phone and message views get no field; each gets a debouncing
 * listener that forwards to onViewClicked and is kept in the returned InnerUnbinder. unbind clears
 * all fields and those three listeners, and may run only once.
 */
package com.jalverio.doctors.activity.patient;

import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class PatientDetailActivity$$ViewBinder<T extends PatientDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. A layout lacking one of these ids fails in findRequiredView, and
    // the description string names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex_image, "field 'sexImage'");
    target.sexImage = finder.castView(view, R.id.sex_image, "field 'sexImage'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    // The three clickable views share one handler; onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // The debouncing listener ignores a second tap that follows in quick succession, so one double
    // tap opens at most one confirm dialog or chat screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'onViewClicked'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "method 'onViewClicked'");
    unbinder.messageView = view;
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

  /**
   * Holds the target and the three clickable views. Only this object can remove those listeners,
   * since the activity keeps no field for those views.
   */
  protected static class InnerUnbinder<T extends PatientDetailActivity> implements Unbinder {
    private T target;

    View backIvView;

    View phoneView;

    View messageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws. target is nulled only after the fields are cleared, and that marks
      // the bindings as gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields so the activity holds no views, and removes the listeners so the views no
     * longer reach the activity.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.gallery = null;
      target.icon = null;
      target.name = null;
      target.sexImage = null;
      target.age = null;
      target.grid = null;
      backIvView.setOnClickListener(null);
      phoneView.setOnClickListener(null);
      messageView.setOnClickListener(null);
    }
  }
}
