/*
 * Binds each view field of EmployeesActivity by resource id, using findRequiredView, which fails
 * if a view is missing. It also connects the back and right icons to onViewClicked through
 * debouncing click listeners. The returned InnerUnbinder keeps both clicked views so that unbind
 * can remove their listeners and clear the target's fields, and it works only once.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmployeesActivity$$ViewBinder<T extends EmployeesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    // This view is stored in a field and also gets a click handler, so the unbinder keeps it as
    // well in order to detach the handler later.
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_employees_lv, "field 'mEmployeesLv'");
    target.mEmployeesLv = finder.castView(view, R.id.m_employees_lv, "field 'mEmployeesLv'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_keyword_et, "field 'mKeywordEt'");
    target.mKeywordEt = finder.castView(view, R.id.m_keyword_et, "field 'mKeywordEt'");
    // The back icon has no field; it is looked up only so its click handler can be attached.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected hook that lets a subclass binder supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EmployeesActivity> implements Unbinder {
    private T target;

    View rightIv;

    View backIv;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because the first unbind sets target to null, any second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners from the two saved views and sets every bound field of the
     * target to null.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightIv.setOnClickListener(null);
      target.mRightIv = null;
      target.mEmployeesLv = null;
      target.refreshPtr = null;
      target.mKeywordEt = null;
      backIv.setOnClickListener(null);
    }
  }
}
