/*
 * Binds CreateGroupActivity's annotated view fields and click handlers at runtime. bind finds each
 * required view in source, casts it into the matching field, and routes clicks on the confirm
 * label, back icon and search row to onViewClicked through DebouncingOnClickListener. The views
 * that got listeners are kept in an InnerUnbinder, whose unbind nulls every bound field and
 * detaches those listeners, and which works only once.
 */
package com.jalverio.doctors.activity.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.QuickLocationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter is bounded by the activity, so a subclass of it can be bound with the same
 * code.
 */
public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CreateGroupActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout
    // being bound, so every id here must exist in that layout.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The confirm label is both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    // Kept so unbind can remove this listener later.
    viewBinding.rightTvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // debounced, before it can reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.select_dialog, "field 'selectDialog'");
    target.selectDialog = finder.castView(view, R.id.select_dialog, "field 'selectDialog'");
    // The back icon and search row are bound only for clicks; the activity has no fields for them.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    viewBinding.backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    viewBinding.searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  /**
   * A subclass binder can override this to supply its own unbinder.
   */
  protected CreateGroupActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CreateGroupActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreateGroupActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View backIvView;

    View searchLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the fields so the activity no longer holds the views, then removes the three click
     * listeners saved during bind.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.recyclerView = null;
      target.listView = null;
      target.mRightTv = null;
      target.nullView = null;
      target.refreshLayout = null;
      target.select = null;
      target.text = null;
      target.selectDialog = null;
      rightTvView.setOnClickListener(null);
      backIvView.setOnClickListener(null);
      searchLlView.setOnClickListener(null);
    }
  }
}
