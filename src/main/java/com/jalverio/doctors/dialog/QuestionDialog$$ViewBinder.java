/*
 * Connects the views of a QuestionDialog layout to its seven fields and later releases them. bind
 * finds each required view in source by id and casts it into the matching field of target. No
 * click listeners are installed here, so InnerUnbinder needs nothing but target. Its unbind nulls
 * all seven fields once, and a second call throws because target is cleared after the first.
 */
package com.jalverio.doctors.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class QuestionDialog$$ViewBinder<T extends QuestionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent, so every one of the
    // seven ids must exist in the content passed as source.
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.back_imageView, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    target.selected_recyclerView = finder.castView(view, R.id.selected_recyclerView, "field 'selected_recyclerView'");
    view = finder.findRequiredView(source, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    target.wait_recyclerView = finder.castView(view, R.id.wait_recyclerView, "field 'wait_recyclerView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.select_show, "field 'selectShow'");
    target.selectShow = finder.castView(view, R.id.select_show, "field 'selectShow'");
    view = finder.findRequiredView(source, R.id.unselect_show, "field 'unselectShow'");
    target.unselectShow = finder.castView(view, R.id.unselect_show, "field 'unselectShow'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends QuestionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a repeat call throws instead of
      // touching a dialog that was already unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.back_imageView = null;
      target.selected_recyclerView = null;
      target.wait_recyclerView = null;
      target.goods_gridView = null;
      target.selectShow = null;
      target.unselectShow = null;
      target.nullView = null;
    }
  }
}
