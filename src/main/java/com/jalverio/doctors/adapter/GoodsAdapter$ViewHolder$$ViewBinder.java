/*
 * Binds the five view fields of GoodsAdapter.ViewHolder to views found by resource id in a source,
 * and returns an Unbinder that later nulls those same fields. bind must run before the holder's
 * fields are read. unbind may run once, and a second call throws IllegalStateException.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends GoodsAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each field uses findRequiredView, so a layout lacking any of the five ids fails during bind
   * instead of leaving a null field. castView then converts the found view to the field's declared
   * type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.goods_layout, "field 'goods_layout'");
    target.goods_layout = finder.castView(view, R.id.goods_layout, "field 'goods_layout'");
    view = finder.findRequiredView(source, R.id.goods_imageView, "field 'goods_imageView'");
    target.goods_imageView = finder.castView(view, R.id.goods_imageView, "field 'goods_imageView'");
    view = finder.findRequiredView(source, R.id.title_textView, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.title_textView, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.price_textView, "field 'price_textView'");
    target.price_textView = finder.castView(view, R.id.price_textView, "field 'price_textView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can supply its own InnerUnbinder, for example one that clears
   * extra fields by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as a used flag: it is null after the first unbind, so a second call throws
      // instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the holder stops referring to the row's views.
     */
    protected void unbind(T target) {
      target.goods_layout = null;
      target.goods_imageView = null;
      target.title_textView = null;
      target.price_textView = null;
      target.delete = null;
    }
  }
}
