/*
 * Connects ChooseAddressActivity's annotated fields and handlers to its inflated views, and undoes
 * this on unbind. bind finds each required view by id and casts it into the target's field. The
 * right-hand text and the back button call onViewClicked through a debouncing click listener, and
 * list item clicks pass their position to OnItemsClick. The three views that get listeners are
 * kept in the unbinder, so unbind can detach those listeners after clearing the fields.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseAddressActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.ChooseAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = (TextView) finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept here because unbind must remove this listener even after target.mRightTv has been
    // nulled.
    unbinder.rightView = view;
    // The debouncing wrapper means a burst of rapid taps reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv' and method 'OnItemsClick'");
    target.mAddressLv = (ListView) finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    unbinder.addressView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the row view and the row id are dropped.
        target.OnItemsClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = (LinearLayout) finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The back button has a handler but no field, so only its view is looked up.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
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
   * Holds the activity between bind and the first unbind call.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.ChooseAddressActivity> implements Unbinder {
    private T target;

    View rightView;

    View addressView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled and listeners detached, so the views no longer call into the activity and
     * the activity no longer references the views.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightTv = null;
      ((AdapterView<?>) addressView).setOnItemClickListener(null);
      target.mAddressLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      backView.setOnClickListener(null);
    }
  }
}
