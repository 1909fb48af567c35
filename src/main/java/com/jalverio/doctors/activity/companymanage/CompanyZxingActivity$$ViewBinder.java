/*
 * Butter Knife binder for CompanyZxingActivity. bind looks up each required view by id in source,
 * casts it into the matching activity field, and attaches debounced click listeners to null_view
 * and m_back_iv that both forward to onViewClicked. The returned InnerUnbinder keeps the two
 * clicked views so that unbind can detach their listeners and null the fields.
 */
package com.jalverio.doctors.activity.companymanage;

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

public class CompanyZxingActivity$$ViewBinder<T extends CompanyZxingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.m_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_zxing_lv, "field 'zxingLv'");
    target.zxingLv = finder.castView(view, R.id.m_zxing_lv, "field 'zxingLv'");
    // null_view is both a field and a click target, so one lookup serves both. The view is also
    // kept in the unbinder so its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView' and method 'onViewClicked'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    unbinder.nullViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // m_back_iv has no field in the activity. Only the unbinder holds a reference to it, for
    // removing the listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until the first unbind. The click views it stores are the only way to reach
   * m_back_iv at unbind time.
   */
  protected static class InnerUnbinder<T extends CompanyZxingActivity> implements Unbinder {
    private T target;

    View nullViewClickable;

    View backIvClickable;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners through the stored views, because the back icon has no field on the
     * target to reach it by.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.refreshLayout = null;
      target.zxingLv = null;
      nullViewClickable.setOnClickListener(null);
      target.nullView = null;
      backIvClickable.setOnClickListener(null);
    }
  }
}
