/*
 * Binds AboutActivity's title text, score row, service row and version text by id. It sends clicks
 * from the two rows and the back icon to onViewClicked. The returned unbinder keeps the three
 * clickable views so unbinding can remove their listeners and null the target's fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each clickable view is stored on the unbinder right after it is found, because unbind needs
    // it to clear the listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // One lookup serves both the mScoreLl field and the click handler; the description string
    // names both for the error message.
    view = finder.findRequiredView(source, R.id.m_score_ll, "field 'mScoreLl' and method 'onViewClicked'");
    target.mScoreLl = finder.castView(view, R.id.m_score_ll, "field 'mScoreLl'");
    unbinder.scoreLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_service_ll, "field 'mServiceLl' and method 'onViewClicked'");
    target.mServiceLl = finder.castView(view, R.id.m_service_ll, "field 'mServiceLl'");
    unbinder.serviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version_textView, "field 'version_textView'");
    target.version_textView = finder.castView(view, R.id.version_textView, "field 'version_textView'");
    // The back icon has no field on the activity, so only the unbinder keeps a reference to it.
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
   * Keeps the target and the three listener-bearing views. unbind succeeds once; it then clears
   * target, so a second call throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends AboutActivity> implements Unbinder {
    private T target;

    View scoreLlView;

    View serviceLlView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and detaches all three listeners, so the views stop holding the
     * activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      scoreLlView.setOnClickListener(null);
      target.mScoreLl = null;
      serviceLlView.setOnClickListener(null);
      target.mServiceLl = null;
      target.version_textView = null;
      backIvView.setOnClickListener(null);
    }
  }
}
