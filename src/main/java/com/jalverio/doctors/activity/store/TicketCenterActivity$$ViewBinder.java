/*
 * Connects TicketCenterActivity's annotated fields and click handler to the views in its layout.
 * bind looks up each required id through the Finder, casts it into the matching field, and gives
 * the right icon and the back button debounced listeners that both call onViewClicked. The
 * returned InnerUnbinder keeps those two views so unbind can detach their listeners and null out
 * every field.
 */
package com.jalverio.doctors.activity.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TicketCenterActivity$$ViewBinder<T extends TicketCenterActivity> implements ViewBinder<T> {


  /**
   * findRequiredView throws if an id is absent from source. Its description string names the field
   * or method that needed the view.
   */
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_iv, "field 'mRightIv' and method 'onViewClicked'");
    target.mRightIv = finder.castView(view, R.id.m_right_iv, "field 'mRightIv'");
    unbinder.rightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens TicketActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_ticket_lv, "field 'mTicketLv'");
    target.mTicketLv = finder.castView(view, R.id.m_ticket_lv, "field 'mTicketLv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.m_empty_tv, "field 'mEmptyTv'");
    target.mEmptyTv = finder.castView(view, R.id.m_empty_tv, "field 'mEmptyTv'");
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
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target and the two clickable views so their listeners can be cleared later.
   */
  protected static class InnerUnbinder<T extends TicketCenterActivity> implements Unbinder {
    private T target;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      rightView.setOnClickListener(null);
      target.mRightIv = null;
      target.mTicketLv = null;
      target.refreshLayout = null;
      target.mEmptyTv = null;
      backView.setOnClickListener(null);
    }
  }
}
