/*
 * Connects CreateCourseActivity's annotated fields and click method to the views of its inflated
 * layout. bind looks up each view id in source, casts it to the field's type and stores it on
 * target; five ids instead get a click listener that forwards to onViewClicked. It returns an
 * InnerUnbinder holding target and those five views, whose unbind nulls every field and then
 * removes the listeners. Every id is required, so a layout missing one fails at bind time instead
 * of leaving a null field.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

/**
 * Fields are written directly on target, so the activity's bound fields must not be private; the
 * type bound lets a subclass of the activity reuse this binder.
 */
public class CreateCourseActivity$$ViewBinder<T extends com.jalverio.doctors.activity.classroom.CreateCourseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the click-only views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.account_textView, "field 'account_textView'");
    target.account_textView = finder.castView(view, R.id.account_textView, "field 'account_textView'");
    view = finder.findRequiredView(source, R.id.courseName_editText, "field 'courseName_editText'");
    target.courseName_editText = finder.castView(view, R.id.courseName_editText, "field 'courseName_editText'");
    view = finder.findRequiredView(source, R.id.labe_textView, "field 'labe_textView'");
    target.labe_textView = finder.castView(view, R.id.labe_textView, "field 'labe_textView'");
    view = finder.findRequiredView(source, R.id.addLabe_imageView, "field 'addLabe_imageView'");
    target.addLabe_imageView = finder.castView(view, R.id.addLabe_imageView, "field 'addLabe_imageView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.single_radioButton, "field 'single_radioButton'");
    target.single_radioButton = finder.castView(view, R.id.single_radioButton, "field 'single_radioButton'");
    view = finder.findRequiredView(source, R.id.more_radilButton, "field 'more_radilButton'");
    target.more_radilButton = finder.castView(view, R.id.more_radilButton, "field 'more_radilButton'");
    view = finder.findRequiredView(source, R.id.good_layout, "field 'good_layout'");
    target.good_layout = finder.castView(view, R.id.good_layout, "field 'good_layout'");
    view = finder.findRequiredView(source, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    target.addGoods_imageView = finder.castView(view, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'time_layout'");
    target.time_layout = finder.castView(view, R.id.time_layout, "field 'time_layout'");
    view = finder.findRequiredView(source, R.id.series_layout, "field 'series_layout'");
    target.series_layout = finder.castView(view, R.id.series_layout, "field 'series_layout'");
    view = finder.findRequiredView(source, R.id.addSeries_imageView, "field 'addSeries_imageView'");
    target.addSeries_imageView = finder.castView(view, R.id.addSeries_imageView, "field 'addSeries_imageView'");
    view = finder.findRequiredView(source, R.id.startTime_layout, "field 'startTime_layout'");
    target.startTime_layout = finder.castView(view, R.id.startTime_layout, "field 'startTime_layout'");
    view = finder.findRequiredView(source, R.id.startTime_imageView, "field 'startTime_imageView'");
    target.startTime_imageView = finder.castView(view, R.id.startTime_imageView, "field 'startTime_imageView'");
    view = finder.findRequiredView(source, R.id.startTime_textView, "field 'startTime_textView'");
    target.startTime_textView = finder.castView(view, R.id.startTime_textView, "field 'startTime_textView'");
    view = finder.findRequiredView(source, R.id.duration_layout, "field 'duration_layout'");
    target.duration_layout = finder.castView(view, R.id.duration_layout, "field 'duration_layout'");
    view = finder.findRequiredView(source, R.id.duration_imageView, "field 'duration_imageView'");
    target.duration_imageView = finder.castView(view, R.id.duration_imageView, "field 'duration_imageView'");
    view = finder.findRequiredView(source, R.id.duration_textView, "field 'duration_textView'");
    target.duration_textView = finder.castView(view, R.id.duration_textView, "field 'duration_textView'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The id price_textView fills the field priceTv; the description uses the field name so an
    // error points at the Java side.
    view = finder.findRequiredView(source, R.id.price_textView, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price_textView, "field 'priceTv'");
    // Each discount row's layout and its day and amount fields are bound separately; the row
    // delete buttons below are bound only for clicks.
    view = finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = finder.castView(view, R.id.discount1, "field 'discount1'");
    view = finder.findRequiredView(source, R.id.discount1_day, "field 'discount1Day'");
    target.discount1Day = finder.castView(view, R.id.discount1_day, "field 'discount1Day'");
    view = finder.findRequiredView(source, R.id.discount1_num, "field 'discount1Num'");
    target.discount1Num = finder.castView(view, R.id.discount1_num, "field 'discount1Num'");
    view = finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = finder.castView(view, R.id.discount2, "field 'discount2'");
    view = finder.findRequiredView(source, R.id.discount2_day, "field 'discount2Day'");
    target.discount2Day = finder.castView(view, R.id.discount2_day, "field 'discount2Day'");
    view = finder.findRequiredView(source, R.id.discount2_num, "field 'discount2Num'");
    target.discount2Num = finder.castView(view, R.id.discount2_num, "field 'discount2Num'");
    view = finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = finder.castView(view, R.id.discount3, "field 'discount3'");
    view = finder.findRequiredView(source, R.id.discount3_day, "field 'discount3Day'");
    target.discount3Day = finder.castView(view, R.id.discount3_day, "field 'discount3Day'");
    view = finder.findRequiredView(source, R.id.discount3_num, "field 'discount3Num'");
    target.discount3Num = finder.castView(view, R.id.discount3_num, "field 'discount3Num'");
    view = finder.findRequiredView(source, R.id.youhui_show, "field 'youhuiShow'");
    target.youhuiShow = finder.castView(view, R.id.youhui_show, "field 'youhuiShow'");
    view = finder.findRequiredView(source, R.id.youhui_1, "field 'youhui1'");
    target.youhui1 = finder.castView(view, R.id.youhui_1, "field 'youhui1'");
    view = finder.findRequiredView(source, R.id.youhui_2, "field 'youhui2'");
    target.youhui2 = finder.castView(view, R.id.youhui_2, "field 'youhui2'");
    view = finder.findRequiredView(source, R.id.youhui_3, "field 'youhui3'");
    target.youhui3 = finder.castView(view, R.id.youhui_3, "field 'youhui3'");
    // Click-only views aren't stored on target; the unbinder keeps them so it can remove their
    // listeners later.
    view = finder.findRequiredView(source, R.id.addPrice_imageView, "method 'onViewClicked'");
    unbinder.addPriceView = view;
    // DebouncingOnClickListener lets at most one click through per main-loop pass, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the add-discount button; the view id alone tells onViewClicked which case
    // to run.
    view = finder.findRequiredView(source, R.id.discount, "method 'onViewClicked'");
    unbinder.discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three delete buttons share onViewClicked too; each one hides and empties its own row.
    view = finder.findRequiredView(source, R.id.discount1_delete, "method 'onViewClicked'");
    unbinder.discount1DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount2_delete, "method 'onViewClicked'");
    unbinder.discount2DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount3_delete, "method 'onViewClicked'");
    unbinder.discount3DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller keeps this to release the bindings later; nothing is cleared until unbind is
    // called.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: target, to null its fields, and the five click views, to detach their
   * listeners.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.classroom.CreateCourseActivity> implements Unbinder {
    /**
     * Set to null after unbinding, which marks the bindings as cleared.
     */
    private T target;

    View addPriceView;

    View discountView;

    View discount1DeleteView;

    View discount2DeleteView;

    View discount3DeleteView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so an exception inside leaves target set.
      target = null;
    }

    /**
     * Fields are nulled first and listeners removed after; the click views come from the
     * unbinder's own fields, so nulling target's fields does not affect them.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.account_textView = null;
      target.courseName_editText = null;
      target.labe_textView = null;
      target.addLabe_imageView = null;
      target.radioGroup = null;
      target.single_radioButton = null;
      target.more_radilButton = null;
      target.good_layout = null;
      target.addGoods_imageView = null;
      target.goods_gridView = null;
      target.time_layout = null;
      target.series_layout = null;
      target.addSeries_imageView = null;
      target.startTime_layout = null;
      target.startTime_imageView = null;
      target.startTime_textView = null;
      target.duration_layout = null;
      target.duration_imageView = null;
      target.duration_textView = null;
      target.recyclerView = null;
      target.button = null;
      target.priceTv = null;
      target.discount1 = null;
      target.discount1Day = null;
      target.discount1Num = null;
      target.discount2 = null;
      target.discount2Day = null;
      target.discount2Num = null;
      target.discount3 = null;
      target.discount3Day = null;
      target.discount3Num = null;
      target.youhuiShow = null;
      target.youhui1 = null;
      target.youhui2 = null;
      target.youhui3 = null;

      // Removing the listeners drops the anonymous classes that hold target, so these views no
      // longer reference the activity.
      addPriceView.setOnClickListener(null);
      discountView.setOnClickListener(null);
      discount1DeleteView.setOnClickListener(null);
      discount2DeleteView.setOnClickListener(null);
      discount3DeleteView.setOnClickListener(null);
    }
  }
}
