/*
 * Binds CompanyInfoActivity's annotated view fields and click handler to views found through a
 * Finder. The five displayed views are looked up, cast and stored in the target's fields. The back
 * icon, area row and files entry are used only for clicks: each gets a debouncing listener that
 * forwards to onViewClicked and is kept on the InnerUnbinder. Unbind clears the fields and those
 * listeners, and it throws if it is called twice.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class CompanyInfoActivity$$ViewBinder<T extends com.jalverio.doctors.activity.mine.CompanyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the click-only views can be stored on it as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.m_company_name_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.m_status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.m_status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.m_area_tv, "field 'mAreaTv'");
    target.mAreaTv = finder.castView(view, R.id.m_area_tv, "field 'mAreaTv'");
    // The field name mLaberGv is used as it stands; the description string must match the field
    // name for the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.m_label_gv, "field 'mLaberGv'");
    target.mLaberGv = finder.castView(view, R.id.m_label_gv, "field 'mLaberGv'");
    // The three click-only views get no field on the activity, so their only references are kept
    // on the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backIvView = view;
    // Debouncing drops a click that arrives too soon after the previous one, so a double tap on
    // the area row cannot open two city pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_area_ll, "method 'onViewClicked'");
    unbinder.areaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_files_tv, "method 'onViewClicked'");
    unbinder.filesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until the first unbind and the three clickable views whose listeners need
   * removing.
   */
  protected static class InnerUnbinder<T extends com.jalverio.doctors.activity.mine.CompanyInfoActivity> implements Unbinder {
    private T target;

    View backIvView;

    View areaLlView;

    View filesTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, any later unbind always throws this
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all five view fields and detaches the three listeners, so the views no longer call
     * back into the activity.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mCompanyNameTv = null;
      target.mStatusTv = null;
      target.mAreaTv = null;
      target.mLaberGv = null;
      backIvView.setOnClickListener(null);
      areaLlView.setOnClickListener(null);
      filesTvView.setOnClickListener(null);
    }
  }
}
