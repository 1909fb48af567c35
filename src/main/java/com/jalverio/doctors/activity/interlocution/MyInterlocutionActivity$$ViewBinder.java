/*
 * Connects MyInterlocutionActivity's @BindView fields to the views of its layout and releases them
 * again. bind looks up each id in source, where findRequiredView fails if the view is absent,
 * casts the view to the field's type and stores it in the target. The returned InnerUnbinder keeps
 * the target so that unbind can later null the same five fields. Any field added to the activity
 * needs a matching pair of lines here and a matching null in unbind(T).
 */
package com.jalverio.doctors.activity.interlocution;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInterlocutionActivity$$ViewBinder<T extends MyInterlocutionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.m_back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.listView_myanswer, "field 'listView_myanswer'");
    target.listView_myanswer = finder.castView(view, R.id.listView_myanswer, "field 'listView_myanswer'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refresh_ptr, "field 'refreshPtr'");
    target.refreshPtr = finder.castView(view, R.id.refresh_ptr, "field 'refreshPtr'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInterlocutionActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once only: target is cleared after the first call, so a second call throws
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_iv = null;
      target.listView_myanswer = null;
      target.nullView = null;
      target.refreshPtr = null;
      target.mTitleTv = null;
    }
  }
}
