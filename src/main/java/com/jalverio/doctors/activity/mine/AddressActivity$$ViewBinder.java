/*
 * Connects AddressActivity's annotated fields and click handler to views in its layout. bind looks
 * up each required id, casts the view and stores it on the activity. It also forwards clicks on
 * the add and back views to onViewClicked through DebouncingOnClickListener. The returned
 * InnerUnbinder keeps both clickable views so their listeners can be removed later.
 */
package com.jalverio.doctors.activity.mine;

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

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AddressActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_address_lv, "field 'mAddressLv'");
    target.mAddressLv = finder.castView(view, R.id.m_address_lv, "field 'mAddressLv'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // m_right_tv is both a field and a click target, so the view is also kept in the unbinder.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // m_back_iv has no field, so the unbinder holds the only reference needed to clear its
    // listener.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.mBackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    View mRightTvView;

    View mBackIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Works once: target is nulled after clearing, and a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mAddressLv = null;
      target.nullView = null;
      target.refreshLayout = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      mBackIvView.setOnClickListener(null);
    }
  }
}
