/*
 * Binds each widget field of a HomeCourseDetailFragment to its view in an inflated layout for
 * ButterKnife, and clears those fields again later. bind looks up all fourteen ids in a fixed
 * order, casts each view to its field's type and assigns it. It then returns an InnerUnbinder that
 * holds the target. Calling unbind on that object nulls the same fourteen fields and drops the
 * target, so the bindings can be released exactly once.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class HomeCourseDetailFragment$$ViewBinder<T extends HomeCourseDetailFragment> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup but returned only after every field is assigned. If
   * the layout lacks an id, findRequiredView fails with the quoted field description, and binding
   * stops partway with the earlier fields already set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // source is the root searched for each id; the quoted text only names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.title_textView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_textView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.time_textView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.time_textView, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.discount1, "field 'discount1'");
    target.discount1 = finder.castView(view, R.id.discount1, "field 'discount1'");
    view = finder.findRequiredView(source, R.id.discount2, "field 'discount2'");
    target.discount2 = finder.castView(view, R.id.discount2, "field 'discount2'");
    view = finder.findRequiredView(source, R.id.discount3, "field 'discount3'");
    target.discount3 = finder.castView(view, R.id.discount3, "field 'discount3'");
    view = finder.findRequiredView(source, R.id.price_discount, "field 'priceDiscount'");
    target.priceDiscount = finder.castView(view, R.id.price_discount, "field 'priceDiscount'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.name_textView, "field 'nameTextView'");
    target.nameTextView = finder.castView(view, R.id.name_textView, "field 'nameTextView'");
    view = finder.findRequiredView(source, R.id.organization_textView, "field 'organizationTextView'");
    target.organizationTextView = finder.castView(view, R.id.organization_textView, "field 'organizationTextView'");
    view = finder.findRequiredView(source, R.id.individualResume_textView, "field 'individualResumeTextView'");
    target.individualResumeTextView = finder.castView(view, R.id.individualResume_textView, "field 'individualResumeTextView'");
    view = finder.findRequiredView(source, R.id.m_pic_ll, "field 'mPicLl'");
    target.mPicLl = finder.castView(view, R.id.m_pic_ll, "field 'mPicLl'");
    view = finder.findRequiredView(source, R.id.class_recycler, "field 'classRecycler'");
    target.classRecycler = finder.castView(view, R.id.class_recycler, "field 'classRecycler'");
    return unbinder;
  }

  /**
   * This method is protected and not final, so a subclass binder can return its own InnerUnbinder
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeCourseDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the fields are reset, so a second unbind call throws instead of
     * silently running again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the fragment keeps no reference to the old
     * view tree.
     */
    protected void unbind(T target) {
      target.titleTextView = null;
      target.number = null;
      target.timeTextView = null;
      target.discount1 = null;
      target.discount2 = null;
      target.discount3 = null;
      target.priceDiscount = null;
      target.money = null;
      target.circleImageView = null;
      target.nameTextView = null;
      target.organizationTextView = null;
      target.individualResumeTextView = null;
      target.mPicLl = null;
      target.classRecycler = null;
    }
  }
}
