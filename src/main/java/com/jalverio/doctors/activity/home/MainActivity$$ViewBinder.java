/*
 * Connects MainActivity's view fields and tab clicks to the activity_home layout. bind finds each
 * required view by id, casts it, stores it on the activity, and gives the five tab containers a
 * debouncing click listener that forwards to onViewClicked. The InnerUnbinder it returns keeps
 * those five containers, so unbind can clear the activity's view fields and detach the listeners.
 * unbind may be called only once.
 */
package com.jalverio.doctors.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.doctors.R;

/**
 * findRequiredView throws when an id is absent, so every id used here must exist in the bound
 * layout.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each container can be recorded on it as soon as it gets a
    // listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message_iv, "field 'mMessageIv'");
    target.mMessageIv = finder.castView(view, R.id.message_iv, "field 'mMessageIv'");
    view = finder.findRequiredView(source, R.id.message_tv, "field 'mMessageTv'");
    target.mMessageTv = finder.castView(view, R.id.message_tv, "field 'mMessageTv'");
    view = finder.findRequiredView(source, R.id.cart_iv, "field 'mCartIv'");
    target.mCartIv = finder.castView(view, R.id.cart_iv, "field 'mCartIv'");
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'mCartTv'");
    target.mCartTv = finder.castView(view, R.id.cart_tv, "field 'mCartTv'");
    view = finder.findRequiredView(source, R.id.company_iv, "field 'mCompanyIv'");
    target.mCompanyIv = finder.castView(view, R.id.company_iv, "field 'mCompanyIv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'mCompanyTv'");
    target.mCompanyTv = finder.castView(view, R.id.company_tv, "field 'mCompanyTv'");
    view = finder.findRequiredView(source, R.id.shop_iv, "field 'mHomeIv'");
    target.mHomeIv = finder.castView(view, R.id.shop_iv, "field 'mHomeIv'");
    view = finder.findRequiredView(source, R.id.shop_tv, "field 'mHomeTv'");
    target.mHomeTv = finder.castView(view, R.id.shop_tv, "field 'mHomeTv'");
    view = finder.findRequiredView(source, R.id.mine_iv, "field 'mMineIv'");
    target.mMineIv = finder.castView(view, R.id.mine_iv, "field 'mMineIv'");
    view = finder.findRequiredView(source, R.id.mine_tv, "field 'mMineTv'");
    target.mMineTv = finder.castView(view, R.id.mine_tv, "field 'mMineTv'");
    view = finder.findRequiredView(source, R.id.message_show, "field 'messageShow'");
    // messageShow is declared as a plain View, so no cast is needed.
    target.messageShow = view;
    view = finder.findRequiredView(source, R.id.message_ll, "method 'onViewClicked'");
    unbinder.messageLlView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cart_ll, "method 'onViewClicked'");
    unbinder.cartLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_ll, "method 'onViewClicked'");
    unbinder.companyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_ll, "method 'onViewClicked'");
    unbinder.shopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_ll, "method 'onViewClicked'");
    unbinder.mineLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the five containers whose click listeners must be removed.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View messageLlView;

    View cartLlView;

    View companyLlView;

    View shopLlView;

    View mineLlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the view fields first, then removes the click listeners so the containers no longer
     * call into the activity.
     */
    protected void unbind(T target) {
      target.mMessageIv = null;
      target.mMessageTv = null;
      target.mCartIv = null;
      target.mCartTv = null;
      target.mCompanyIv = null;
      target.mCompanyTv = null;
      target.mHomeIv = null;
      target.mHomeTv = null;
      target.mMineIv = null;
      target.mMineTv = null;
      target.messageShow = null;

      messageLlView.setOnClickListener(null);
      cartLlView.setOnClickListener(null);
      companyLlView.setOnClickListener(null);
      shopLlView.setOnClickListener(null);
      mineLlView.setOnClickListener(null);
    }
  }
}
