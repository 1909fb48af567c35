/*
 * Connects EditAddressActivity's annotated fields and its click handler to the inflated layout.
 * bind looks up each required view by id in source and casts it into the matching field. For the
 * five clickable ids it installs a DebouncingOnClickListener that forwards to onViewClicked, and
 * it keeps those views in an InnerUnbinder. That unbinder's unbind removes the listeners and nulls
 * the fields, and it may run only once.
 */
package com.jalverio.doctors.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method that needed it.
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_name_et, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.m_name_et, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.m_mobile_et, "field 'mMobileEt'");
    target.mMobileEt = finder.castView(view, R.id.m_mobile_et, "field 'mMobileEt'");
    view = finder.findRequiredView(source, R.id.m_addr_tv, "field 'mAddrTv' and method 'onViewClicked'");
    target.mAddrTv = finder.castView(view, R.id.m_addr_tv, "field 'mAddrTv'");
    // The view is kept in the unbinder because unbind must remove its listener, and it does so
    // through this reference rather than through the activity's field.
    unbinder.addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_detail_et, "field 'mDetailEt'");
    target.mDetailEt = finder.castView(view, R.id.m_detail_et, "field 'mDetailEt'");
    view = finder.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
    target.mChoiceIv = finder.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'");
    unbinder.choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_delete_tv, "field 'mDeleteTv' and method 'onViewClicked'");
    target.mDeleteTv = finder.castView(view, R.id.m_delete_tv, "field 'mDeleteTv'");
    unbinder.deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = finder.castView(view, R.id.m_right_tv, "field 'mRightTv'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // m_back_iv has no field in the activity, so the unbinder's reference is the only way to
    // remove its listener later.
    view = finder.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * An overridable factory, so a subclass of this binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends EditAddressActivity> implements Unbinder {
    private T target;

    View addrView;

    View choiceView;

    View deleteView;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is cleared after the first call, so a second unbind throws IllegalStateException
     * instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled. The back icon's listener goes
     * through backView, since the activity holds no reference to that view.
     */
    protected void unbind(T target) {
      target.mTitleTv = null;
      target.mNameEt = null;
      target.mMobileEt = null;
      addrView.setOnClickListener(null);
      target.mAddrTv = null;
      target.mDetailEt = null;
      choiceView.setOnClickListener(null);
      target.mChoiceIv = null;
      deleteView.setOnClickListener(null);
      target.mDeleteTv = null;
      rightView.setOnClickListener(null);
      target.mRightTv = null;
      backView.setOnClickListener(null);
    }
  }
}
