/*
 * Binds the four views of one address-list row to the holder's fields, looking each up by id in
 * the given source and casting it to the field's type. It returns an Unbinder that later sets
 * those same fields to null. bind must run before the holder's fields are read, and unbind works
 * only once because a second call throws.
 */
package com.jalverio.doctors.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class ChooseAddrAdapter$ViewHolder$$ViewBinder<T extends ChooseAddrAdapter.ViewHolder>
        implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it holds the target from the start, and it is returned
    // unchanged after all four fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, so a row layout missing any of
    // these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.m_mobile_tv, "field 'mMobileTv'");
    target.mMobileTv = finder.castView(view, R.id.m_mobile_tv, "field 'mMobileTv'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Simplifies unbinding views from the target view. */
  protected static class InnerUnbinder<T extends ChooseAddrAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is cleared after the first call, a repeated unbind is reported here instead
      // of nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Sets to null exactly the four fields that bind assigned, releasing the row's views.
     */
    protected void unbind(T target) {
      target.mNameTv = null;
      target.mMobileTv = null;
      target.mChoiceIv = null;
      target.mAddrTv = null;
    }
  }
}
