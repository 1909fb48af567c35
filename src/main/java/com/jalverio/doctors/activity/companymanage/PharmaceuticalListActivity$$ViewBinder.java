/*
 * Binds the list screen's views to the activity's fields by resource id, and wires the back and
 * add buttons to onViewClicked through debounced click listeners. bind fills the target's fields
 * in layout order and returns an unbinder. The unbinder keeps the two clickable views so it can
 * remove their listeners, and it nulls every bound field when unbind is called.
 */
package com.jalverio.doctors.activity.companymanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.jalverio.doctors.widget.QuickLocationBar;

public class PharmaceuticalListActivity$$ViewBinder<T extends PharmaceuticalListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_back_iv, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = finder.castView(view, R.id.m_back_iv, "field 'mBackIv'");
    // Kept on the unbinder so the listener can be removed later even after the field on the target
    // has been cleared.
    unbinder.mBackIvView = view;
    // Debouncing drops a quick repeated tap, so the back or add action is not fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.null_view, "field 'nullView'");
    target.nullView = finder.castView(view, R.id.null_view, "field 'nullView'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.select_dialog, "field 'selectDialog'");
    target.selectDialog = finder.castView(view, R.id.select_dialog, "field 'selectDialog'");
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    return unbinder;
  }

  /**
   * Overridable so a subclass can return its own unbinder that also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PharmaceuticalListActivity> implements Unbinder {
    private T target;

    View mBackIvView;

    View mRightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the click listeners before nulling the fields, so the views no longer hold a path
     * back into the activity.
     */
    protected void unbind(T target) {
      mBackIvView.setOnClickListener(null);
      target.mBackIv = null;
      target.mTitleTv = null;
      mRightTvView.setOnClickListener(null);
      target.mRightTv = null;
      target.list = null;
      target.nullView = null;
      target.text = null;
      target.selectDialog = null;
      target.select = null;
    }
  }
}
