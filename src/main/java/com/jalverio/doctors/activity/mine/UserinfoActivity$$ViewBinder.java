/*
 * Connects UserinfoActivity's fields and click handler to its layout. Each view is found by id,
 * cast and assigned to the matching field, and the avatar row and back icon both get debouncing
 * listeners that call onViewClicked. The returned unbinder keeps those two views so it can later
 * remove their listeners and clear the fields; it can be used only once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class UserinfoActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.UserinfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    // The avatar row is both a field and a click target, so its view is also stored in the
    // unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.m_head_ll, "field 'mHeadLl' and method 'onViewClicked'");
    target.mHeadLl = finder.castView(view, R.id.m_head_ll, "field 'mHeadLl'");
    unbinder.headLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_info_lv, "field 'mInfoLv'");
    target.mInfoLv = finder.castView(view, R.id.m_info_lv, "field 'mInfoLv'");
    // The back icon has no field; it is looked up only to attach the click listener and is kept in
    // the unbinder so the listener can be removed.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.UserinfoActivity> implements Unbinder {
    private T target;

    View headLlView;

    View backIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first call, so a second unbind throws
      // IllegalStateException instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the two click listeners and nulls every bound field; it relies on bind having stored
     * headLlView and backIvView.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mHeadIv = null;
      headLlView.setOnClickListener(null);
      target.mHeadLl = null;
      target.mInfoLv = null;
      backIvView.setOnClickListener(null);
    }
  }
}
