/*
 * Wires the fragment's view fields and click handlers to a layout. bind looks up each required
 * view by id, casts it to its field's type, and assigns it to the fragment. Clickable views are
 * recorded in an InnerUnbinder and given a debouncing listener that forwards to the fragment's
 * single onViewClicked. The returned Unbinder later removes those listeners and nulls every field,
 * and it can be used exactly once.
 */
package com.jalverio.doctors.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * The type parameter lets the same binder serve MineFragment or any subclass, since every field it
 * writes is declared on MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A single local is reused for every lookup; each view is consumed by its cast, unbinder field
    // and listener before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from source, so a layout missing any of these
    // ids fails here rather than leaving a null field. The description string only appears in that
    // error message.
    view = finder.findRequiredView(source, R.id.m_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.m_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.m_name_iv, "field 'mNameIv'");
    target.mNameIv = finder.castView(view, R.id.m_name_iv, "field 'mNameIv'");
    // The description names both the field and the method because this one view is assigned to
    // myMoney and also receives a click listener.
    view = finder.findRequiredView(source, R.id.my_money, "field 'myMoney' and method 'onViewClicked'");
    target.myMoney = finder.castView(view, R.id.my_money, "field 'myMoney'");
    // The raw view is kept on the unbinder because unbind nulls target.myMoney before it could be
    // used to detach the listener.
    unbinder.moneyView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread, so a double tap opens only one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same onViewClicked, and the fragment tells the
        // sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balanceMoney'");
    target.balanceMoney = finder.castView(view, R.id.balance_money, "field 'balanceMoney'");
    view = finder.findRequiredView(source, R.id.m_service_phone_ll, "field 'mServicePhoneLl' and method 'onViewClicked'");
    target.mServicePhoneLl = finder.castView(view, R.id.m_service_phone_ll, "field 'mServicePhoneLl'");
    unbinder.servicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_company_ll, "field 'mCompanyLl' and method 'onViewClicked'");
    target.mCompanyLl = finder.castView(view, R.id.m_company_ll, "field 'mCompanyLl'");
    unbinder.companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    target.mNocompanyLl = finder.castView(view, R.id.m_nocompany_ll, "field 'mNocompanyLl'");
    view = finder.findRequiredView(source, R.id.m_change_psw_ll, "field 'mChangePswLl' and method 'onViewClicked'");
    target.mChangePswLl = finder.castView(view, R.id.m_change_psw_ll, "field 'mChangePswLl'");
    unbinder.changePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.hospital_name, "field 'hospitalName'");
    target.hospitalName = finder.castView(view, R.id.hospital_name, "field 'hospitalName'");
    view = finder.findRequiredView(source, R.id.parent_ll, "field 'parentLl'");
    target.parentLl = finder.castView(view, R.id.parent_ll, "field 'parentLl'");
    view = finder.findRequiredView(source, R.id.parent_name, "field 'parentName'");
    target.parentName = finder.castView(view, R.id.parent_name, "field 'parentName'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneIv' and method 'onViewClicked'");
    target.phoneIv = finder.castView(view, R.id.phone, "field 'phoneIv'");
    unbinder.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message, "field 'messageIv' and method 'onViewClicked'");
    target.messageIv = finder.castView(view, R.id.message, "field 'messageIv'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only carry a click handler and have no field on the fragment, so the
    // unbinder's reference is the only thing this binder keeps.
    view = finder.findRequiredView(source, R.id.m_head_ll, "method 'onViewClicked'");
    unbinder.headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_order_ll, "method 'onViewClicked'");
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_pay, "method 'onViewClicked'");
    unbinder.wantPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_want_get, "method 'onViewClicked'");
    unbinder.wantGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_success, "method 'onViewClicked'");
    unbinder.successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_address, "method 'onViewClicked'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_record, "method 'onViewClicked'");
    unbinder.recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_set, "method 'onViewClicked'");
    unbinder.setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_score_ll, "method 'onViewClicked'");
    unbinder.scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_collect_ll, "method 'onViewClicked'");
    unbinder.collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must hold this Unbinder and call unbind once, when the fragment's views go away.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment and the 16 clickable views, which is the state unbind needs to undo what
   * bind attached.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Set to null after the first unbind and used as the marker that bindings are already cleared.
     */
    private T target;

    /**
     * Each of these fields is filled by bind just before a listener is attached, so all of them
     * are non-null when unbind runs.
     */
    View moneyView;

    View servicePhoneView;

    View companyView;

    View changePswView;

    View phoneView;

    View messageView;

    View headView;

    View orderView;

    View wantPayView;

    View wantGetView;

    View successView;

    View addressView;

    View recordView;

    View setView;

    View scoreView;

    View collectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs while target is still set, and target is cleared only after that
      // hook returns.
      unbind(target);
      target = null;
    }

    /**
     * Detaches every listener, so the views no longer reference the fragment through their
     * anonymous handlers. It also nulls every field bind assigned, so the fragment stops holding
     * the views. Each view recorded in bind is handled here.
     */
    protected void unbind(T target) {
      target.mHeadIv = null;
      target.mNameIv = null;
      moneyView.setOnClickListener(null);
      target.myMoney = null;
      target.money = null;
      target.balanceMoney = null;
      servicePhoneView.setOnClickListener(null);
      target.mServicePhoneLl = null;
      companyView.setOnClickListener(null);
      target.mCompanyLl = null;
      target.mNocompanyLl = null;
      changePswView.setOnClickListener(null);
      target.mChangePswLl = null;
      target.score = null;
      target.sex = null;
      target.age = null;
      target.hospitalName = null;
      target.parentLl = null;
      target.parentName = null;
      phoneView.setOnClickListener(null);
      target.phoneIv = null;
      messageView.setOnClickListener(null);
      target.messageIv = null;
      headView.setOnClickListener(null);
      orderView.setOnClickListener(null);
      wantPayView.setOnClickListener(null);
      wantGetView.setOnClickListener(null);
      successView.setOnClickListener(null);
      addressView.setOnClickListener(null);
      recordView.setOnClickListener(null);
      setView.setOnClickListener(null);
      scoreView.setOnClickListener(null);
      collectView.setOnClickListener(null);
    }
  }
}
