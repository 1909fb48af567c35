/*
 * Connects the @BindView fields of CreateSeriesActivity to views in the inflated layout, and later
 * clears them. bind looks up each id through the Finder in source, casts it to the field's type
 * and assigns it to target, then returns an InnerUnbinder that holds the target. The description
 * string passed with each id names the field in the error raised when a view is missing or has the
 * wrong type. Calling unbind nulls every bound field, and a second call is rejected.
 */
package com.jalverio.doctors.activity.classroom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.GridViewForScrollView;

/**
 * T may be CreateSeriesActivity or a subclass, so the same bindings also serve subclasses.
 */
public class CreateSeriesActivity$$ViewBinder<T extends CreateSeriesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds target before any field is set.
    CreateSeriesActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the field description if the id is absent from source, so each
    // lookup stops bind at the first missing view.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.courseName_textView, "field 'courseName_textView'");
    target.courseName_textView = finder.castView(view, R.id.courseName_textView, "field 'courseName_textView'");
    view = finder.findRequiredView(source, R.id.seriesName_editText, "field 'seriesName_editText'");
    target.seriesName_editText = finder.castView(view, R.id.seriesName_editText, "field 'seriesName_editText'");
    view = finder.findRequiredView(source, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    target.addGoods_imageView = finder.castView(view, R.id.addGoods_imageView, "field 'addGoods_imageView'");
    view = finder.findRequiredView(source, R.id.goods_gridView, "field 'goods_gridView'");
    target.goods_gridView = finder.castView(view, R.id.goods_gridView, "field 'goods_gridView'");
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
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // All thirteen fields are now set; the caller keeps this unbinder to clear them later.
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears their own extra fields.
   */
  protected CreateSeriesActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CreateSeriesActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the one target whose fields this binder set, and nulls that reference after clearing.
   */
  protected static class InnerUnbinder<T extends CreateSeriesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes any later unbind call hit the check above.
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity no longer holds those views.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.courseName_textView = null;
      target.seriesName_editText = null;
      target.addGoods_imageView = null;
      target.goods_gridView = null;
      target.startTime_layout = null;
      target.startTime_imageView = null;
      target.startTime_textView = null;
      target.duration_layout = null;
      target.duration_imageView = null;
      target.duration_textView = null;
      target.button = null;
    }
  }
}
