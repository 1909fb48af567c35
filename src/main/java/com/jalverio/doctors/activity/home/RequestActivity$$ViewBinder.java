/*
 * Wires RequestActivity's views. bind looks up the title text, the count text and the list by id
 * and casts each into the target's fields. It then puts a debounced click listener on the back
 * icon that calls onViewClicked. The returned InnerUnbinder keeps the target and the back view, so
 * unbind can null the three fields and detach that listener, once only.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class RequestActivity$$ViewBinder<T extends RequestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout set
    // before binding must contain every id used here.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.request, "field 'mCheckTv'");
    target.mCheckTv = finder.castView(view, R.id.request, "field 'mCheckTv'");
    view = finder.findRequiredView(source, R.id.m_request_lv, "field 'mRequestLv'");
    target.mRequestLv = finder.castView(view, R.id.m_request_lv, "field 'mRequestLv'");
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    // Kept so unbind can later remove the click listener from this same view.
    unbinder.view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RequestActivity> implements Unbinder {
    private T target;

    View view2131296614;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCheckTv = null;
      target.mRequestLv = null;
      view2131296614.setOnClickListener(null);
    }
  }
}
