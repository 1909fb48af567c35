/*
 * Binds a QuestionNewDialog's back button, tab strip, pager and product grid to its fields, and
 * sends back-button clicks to onClicked. bind looks up each required view by id and casts it into
 * the target field. It returns an unbinder that can later undo both the fields and the click
 * listener. The unbinder keeps its own reference to the back view, so it can detach the listener
 * without reading the target's field.
 */
package com.jalverio.doctors.dialog;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

public class QuestionNewDialog$$ViewBinder<T extends QuestionNewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so the back view can be stored on it as soon as it
    // is found; createUnbinder is protected so a subclass can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_imageView, "field 'back' and method 'onClicked'");
    target.back = finder.castView(view, R.id.back_imageView, "field 'back'");
    unbinder.backImageView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goodsGrid'");
    target.goodsGrid = finder.castView(view, R.id.goods_gridView, "field 'goodsGrid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuestionNewDialog> implements Unbinder {
    private T target;

    View backImageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call is rejected with an exception
      // instead of being ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listener is removed first so the back view stops holding a reference to the dialog, then
     * each bound field is cleared.
     */
    protected void unbind(T target) {
      backImageView.setOnClickListener(null);
      target.back = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.goodsGrid = null;
    }
  }
}
