/*
 * Looks up the activity's five views by id and stores them in its fields, then returns an unbinder
 * that clears those fields again. A missing id makes findRequiredView fail, and the description
 * string names the field in that error.
 */
package com.jalverio.doctors.activity.classroom;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ClassroomActivity$$ViewBinder<T extends ClassroomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target until unbind
    // is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'back_imageView'");
    target.back_imageView = finder.castView(view, R.id.m_back_iv, "field 'back_imageView'");
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'title_textView'");
    target.title_textView = finder.castView(view, R.id.m_title_tv, "field 'title_textView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply a different unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClassroomActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound view field so the activity stops holding references to its views.
     */
    protected void unbind(T target) {
      target.back_imageView = null;
      target.title_textView = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.textView = null;
    }
  }
}
