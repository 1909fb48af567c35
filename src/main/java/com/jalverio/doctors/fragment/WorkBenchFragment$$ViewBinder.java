/*
 * Connects a WorkBenchFragment to its inflated layout. bind looks up each required view by id in
 * the source and casts it into the matching field of the target. Each clickable view also gets a
 * listener that forwards to target.onViewClicked. Every view given a listener is remembered in an
 * InnerUnbinder, which bind returns. A later unbind call on that object nulls the fields and
 * detaches those listeners, and a second call fails, so unbind can run only once per bind.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkBenchFragment$$ViewBinder<T extends WorkBenchFragment> implements ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the source, and castView throws if the view
   * is not of the field's type. The quoted description is what appears in those errors, so a
   * layout change that drops or retypes any of these views fails here at bind time rather than
   * later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each listener-bearing view can be recorded on it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.viewflipper_scroll, "field 'viewFlipperScroll'");
    target.viewFlipperScroll = finder.castView(view, R.id.viewflipper_scroll, "field 'viewFlipperScroll'");
    view = finder.findRequiredView(source, R.id.open_layout, "field 'openLayout' and method 'onViewClicked'");
    target.openLayout = finder.castView(view, R.id.open_layout, "field 'openLayout'");
    // Recorded so unbind can still reach this view and clear its listener after target.openLayout
    // has been nulled.
    unbinder.openLayoutView = view;
    // DebouncingOnClickListener ignores a click that comes too quickly after a previous one, so a
    // fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_open_iv, "field 'mOpenIv'");
    target.mOpenIv = finder.castView(view, R.id.m_open_iv, "field 'mOpenIv'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.show, "field 'show'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view = finder.findRequiredView(source, R.id.m_medicine, "field 'mMedicine' and method 'onViewClicked'");
    target.mMedicine = finder.castView(view, R.id.m_medicine, "field 'mMedicine'");
    unbinder.mMedicineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_doctor, "field 'mDoctor' and method 'onViewClicked'");
    target.mDoctor = finder.castView(view, R.id.m_doctor, "field 'mDoctor'");
    unbinder.mDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_company, "field 'mCompany' and method 'onViewClicked'");
    target.mCompany = finder.castView(view, R.id.m_company, "field 'mCompany'");
    unbinder.mCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_patient, "field 'addPatient' and method 'onViewClicked'");
    target.addPatient = finder.castView(view, R.id.add_patient, "field 'addPatient'");
    unbinder.addPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.horizontal, "field 'horizontal'");
    target.horizontal = finder.castView(view, R.id.horizontal, "field 'horizontal'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // These five views have no field in the target. The unbinder's reference is the only one kept,
    // and it is what lets unbind remove their listeners.
    view = finder.findRequiredView(source, R.id.m_invite, "method 'onViewClicked'");
    unbinder.mInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_classroom_ll, "method 'onViewClicked'");
    unbinder.mClassroomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_question_ll, "method 'onViewClicked'");
    unbinder.mQuestionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.movements_ll, "method 'onViewClicked'");
    unbinder.movementsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_manage_ll, "method 'onViewClicked'");
    unbinder.mManageLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subtype that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views found by bind. The view fields are package-level and
   * filled directly by bind, which sets every one of them before it returns.
   */
  protected static class InnerUnbinder<T extends WorkBenchFragment> implements Unbinder {
    private T target;

    View mCompanyView;

    View mDoctorView;

    View mMedicineView;

    View addPatientView;

    View openLayoutView;

    View mInviteView;

    View mClassroomLlView;

    View mQuestionLlView;

    View movementsLlView;

    View mManageLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: unbind nulls it after clearing, so a second call
      // throws here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every view field bound above and sets each recorded view's click listener to null, so
     * the views no longer hold listeners that reference the target. The recorded View fields
     * themselves stay set.
     */
    protected void unbind(T target) {
      target.refreshLayout = null;
      target.viewFlipperScroll = null;
      openLayoutView.setOnClickListener(null);
      target.openLayout = null;
      target.mOpenIv = null;
      target.list = null;
      target.show = null;
      mMedicineView.setOnClickListener(null);
      target.mMedicine = null;
      mDoctorView.setOnClickListener(null);
      target.mDoctor = null;
      mCompanyView.setOnClickListener(null);
      target.mCompany = null;
      addPatientView.setOnClickListener(null);
      target.addPatient = null;
      target.horizontal = null;
      target.scrollView = null;
      mInviteView.setOnClickListener(null);
      mClassroomLlView.setOnClickListener(null);
      mQuestionLlView.setOnClickListener(null);
      movementsLlView.setOnClickListener(null);
      mManageLlView.setOnClickListener(null);
    }
  }
}
