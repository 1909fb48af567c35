/*
 * Connects SearchEssayActivity's annotated fields and click handler to views in the inflated
 * layout and returns an unbinder that undoes this. bind looks up each id with findRequiredView and
 * casts and stores flowLayout and mEditTv. It then attaches debounced click listeners on the back
 * and delete views, and both call onViewClicked, which switches on the view id. The returned
 * InnerUnbinder keeps the two clickable views so unbind can detach their listeners and null the
 * fields.
 */
package com.jalverio.doctors.activity.doctorlearn;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.XCFlowLayout;

public class SearchEssayActivity$$ViewBinder<T extends com.jalverio.doctors.activity.doctorlearn.SearchEssayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string identifies the field in the error raised when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.flowLayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowLayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.m_edit_tv, "field 'mEditTv'");
    target.mEditTv = finder.castView(view, R.id.m_edit_tv, "field 'mEditTv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    unbinder.deleteView = view;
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

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.doctorlearn.SearchEssayActivity> implements Unbinder {
    private T target;

    View backView;

    View deleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws and each binding can be
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.flowLayout = null;
      target.mEditTv = null;
      backView.setOnClickListener(null);
      deleteView.setOnClickListener(null);
    }
  }
}
